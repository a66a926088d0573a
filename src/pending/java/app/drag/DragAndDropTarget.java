package app.drag;

/**
 * Keeps track of the targets that take part in a drag and drop session.
 */
public interface DragAndDropTarget {

	/**
	 * Returns whether the given target takes part in the current drag and drop session.
	 */
	boolean acceptDrag(DragTarget target);

	/**
	 * Registers the given target with the current drag and drop session.
	 */
	void dropped(DragTarget target);
}
