/*
 * Records one pointer's change between two samples: id, time, position and pressed state for the
 * current sample and the previous one, plus pressure. In toString, positions are longs formatted
 * by Offsets.toDisplayString and the id is formatted by InputTypeFlags.idToString. Every field
 * except consumed is fixed at construction. consumed starts false and consume is the only method
 * that changes it, so once set it stays set.
 */
package touch;

import geometry.Offsets;

import kotlin.jvm.internal.DefaultConstructorMarker;

import pointer.InputTypeFlags;

public final class IndirectPointerInputChange {

    public final long id;
    public final long uptimeMillis;
    public final long position;
    public final boolean pressed;
    public final float pressure;
    public final long previousUptimeMillis;
    public final long previousPosition;
    public final boolean previousPressed;
    public boolean consumed;

    /**
     * Getters cover id, uptime, positions and pressed states; pressure and previousUptimeMillis
     * are read through their public fields.
     */
    public final long getId() {return id;}

    public final long getUptimeMillis() {return uptimeMillis;}

    public final long getPosition() {return position;}

    public final boolean getPressed() {return pressed;}

    public final long getPreviousPosition() {return previousPosition;}

    public final boolean getPreviousPressed() {return previousPressed;}

    public final boolean isConsumed() {return consumed;}

    public final void consume() {
        consumed = true;
    }

    @Override
    public String toString() {
        return "IndirectPointerInputChange(id=" + InputTypeFlags.idToString(id) + ", uptimeMillis=" + uptimeMillis + ", position=" + Offsets.toDisplayString(position) + ", pressed=" + pressed + ", pressure=" + pressure + ", previousUptimeMillis=" + previousUptimeMillis + ", previousPosition=" + Offsets.toDisplayString(previousPosition) + ", previousPressed=" + previousPressed + ", isConsumed=" + consumed + ')';
    }


    public IndirectPointerInputChange(long id, long uptimeMillis, long position, boolean pressed, float pressure, long previousUptimeMillis, long previousPosition, boolean previousPressed) {
        this.id = id;
        this.uptimeMillis = uptimeMillis;
        this.position = position;
        this.pressed = pressed;
        this.pressure = pressure;
        this.previousUptimeMillis = previousUptimeMillis;
        this.previousPosition = previousPosition;
        this.previousPressed = previousPressed;
    }

    /**
     * Marker overload that delegates to the main constructor and ignores the marker argument.
     */
    public IndirectPointerInputChange(long id, long uptimeMillis, long position, boolean pressed, float pressure, long previousUptimeMillis, long previousPosition, boolean previousPressed, DefaultConstructorMarker $constructor_marker) {
        this(id, uptimeMillis, position, pressed, pressure, previousUptimeMillis, previousPosition, previousPressed);
    }
}
