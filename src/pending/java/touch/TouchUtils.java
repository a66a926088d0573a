/*
 * Translates Android input data into this package's types: tool types to PointerType codes, a
 * PointerInputEvent back to its MotionEvent, and a touch-navigation device's motion ranges to a
 * DirectionalMotionAxis code.
 */
package touch;

import android.view.InputDevice;
import android.view.MotionEvent;

import checks.Preconditions;

public abstract class TouchUtils {

    // Maps a MotionEvent tool type to a pointer type.
    public static final int toPointerType(int action) {
        // Expects getToolType(). A finger or any unrecognised tool type matches no case and
        // yields TOUCH.
        switch(action) {
            case MotionEvent.TOOL_TYPE_STYLUS:
                return PointerType.Companion.getStylus();

            case MotionEvent.TOOL_TYPE_ERASER:
                return PointerType.Companion.getEraser();

            case MotionEvent.TOOL_TYPE_MOUSE:
                return PointerType.Companion.getMouse();

            default: return PointerType.Companion.getTouch();
        }
    }

    public static final MotionEvent toMotionEvent(PointerInputEvent pointerEvent) {
        // Valid only for PointerInputChanges; any other PointerInputEvent implementation throws
        // ClassCastException.
        return ((PointerInputChanges) pointerEvent).getEvent();
    }

    public static final int getPrimaryAxis(MotionEvent $this$getPrimaryAxis) {
        if (!$this$getPrimaryAxis.isFromSource(InputDevice.SOURCE_TOUCH_NAVIGATION)) {
            Preconditions.fail("MotionEvent must be a touch navigation source");
            // The 0 returned if fail comes back equals the unspecified axis code.
            return 0;
        }

        int primaryAxis = DirectionalMotionAxis.Companion.getUnspecified();
        InputDevice device = $this$getPrimaryAxis.getDevice();
        // Without a device there are no motion ranges to compare.
        if (device == null) return primaryAxis;

        InputDevice.MotionRange xRange = device.getMotionRange(MotionEvent.AXIS_X);
        InputDevice.MotionRange yRange = device.getMotionRange(MotionEvent.AXIS_Y);
        if (xRange != null && yRange == null) return DirectionalMotionAxis.Companion.getHorizontal();

        if (yRange != null && xRange == null) return DirectionalMotionAxis.Companion.getVertical();

        // With x range 500 and y range 100 the ratio is 5.0, giving horizontal. A ratio of 400 to
        // 100 gives 4.0 and falls through to unspecified, as do equal ranges. A zero range on the
        // shorter axis counts as dominant.
        if (xRange != null && yRange != null) {
            // one axis must be clearly dominant (at least five times the other's range)
            if (xRange.getRange() > yRange.getRange() && (yRange.getRange() == (float) 0 || xRange.getRange() / yRange.getRange() >= 5.0F)) {
                return DirectionalMotionAxis.Companion.getHorizontal();
            }

            if (yRange.getRange() > xRange.getRange() && (xRange.getRange() == (float) 0 || yRange.getRange() / xRange.getRange() >= 5.0F)) {
                return DirectionalMotionAxis.Companion.getVertical();
            }
        }

        return primaryAxis;
    }
}
