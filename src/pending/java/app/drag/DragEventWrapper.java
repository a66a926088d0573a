/*
 * Holds a platform DragEvent; drag code reads the drag coordinates through getEvent.
 */
package app.drag;

import android.view.DragEvent;

public final class DragEventWrapper {

	public final DragEvent event;

	public DragEventWrapper(DragEvent event) {
		this.event = event;
	}

	public final DragEvent getEvent() {
		return event;
	}
}
