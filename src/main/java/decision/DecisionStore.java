/*
 * Reactive contract for submitting decision records and for observing one by id or all of them.
 */
package decision;

/*
reactive store of decision records
*/
public interface DecisionStore {
	io.reactivex.rxjava3.core.Single submit(DecisionRecord entry);
	io.reactivex.rxjava3.core.Completable observeRecord(long entryId);
	io.reactivex.rxjava3.core.Completable observeById(long entryId);
	io.reactivex.rxjava3.core.Single observeAll();
}
