package app.drag;

public abstract class DragPositionKt {
	public static final long getPackedOffset(DragEventWrapper event) {
		float x = event.getEvent().getX();
		float y = event.getEvent().getY();

		// Convert the x and y coordinates to a packed long value
		long packedOffset = (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);

		return o4.e_2.e(packedOffset);
	}
}
