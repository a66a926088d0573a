package decision;

import java.util.List;

/*
evaluates a single feature or a list of features
*/
public interface DecisionProvider {
	cp0.b_2 evaluate(Feature feature);
	/**
	 * Takes a raw List, so element types are not checked at compile time.
	 */
	cp0.b_2 evaluateList(List featureList);
}
