package decision;

/*
row tying an app uid to the id of a stored decision record
*/
public class Feature {
	public final int uid;
	public final Long decisionId;

	public Feature(final int uid, final Long decisionId) {
		this.uid = uid;
		this.decisionId = decisionId;
	}
}
