package app.drag;

/**
 * Callbacks of one drag and drop session. onDropped returns whether the drop was taken, and a node
 * returns false when it has no target.
 */
public interface DragTarget {

	/**
	 * This function is called when a drag and drop gesture starts.
	 */
	void onDragStarted(DragEventWrapper event);

	/**
	 * This function is called when a drag and drop gesture drops, which is propagated to the entered target.
	 */
	boolean onDropped(DragEventWrapper event);

	/**
	 * This function is called when a drag and drop ends or is cancelled.
	 */
	void onEnded(DragEventWrapper event);

	/**
	 * This function is called when a drag and drop gesture enters the boundary of a target.
	 */
	void onDragEntered(DragEventWrapper event);

	/**
	 * This function is called when a drag and drop gesture moves inside the boundary of a target.
	 */
	void onDragMoved(DragEventWrapper event);

	/**
	 * This function is called when a drag and drop gesture exits the boundary of a target.
	 */
	void onDragExited(DragEventWrapper event);
}
