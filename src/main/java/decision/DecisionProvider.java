package decision;

import java.util.List;

/*
evaluates a single feature or a list of features
*/
public interface DecisionProvider {
	io.reactivex.rxjava3.core.Completable evaluate(Feature feature);
	/**
	 * Takes a raw List, so element types are not checked at compile time.
	 */
	io.reactivex.rxjava3.core.Completable evaluateList(List featureList);
}
