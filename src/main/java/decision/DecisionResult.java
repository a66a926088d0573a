/*
 * Pairs one decision record with an untyped list of items; both references are stored as given.
 */
package decision;

import java.util.List;

/*
decision record with its list of items
*/
public class DecisionResult {
	public final DecisionRecord record;
	public final List items;

	public DecisionResult(final DecisionRecord record, final List items) {
		this.record = record;
		this.items = items;
	}

	public List getItems() {
		return items;
	}

	public DecisionRecord getRecord() {
		return record;
	}
}
