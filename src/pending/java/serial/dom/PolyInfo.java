/*
 * Immutable triple of a tag QName, an int index and a descriptor, with equals, hashCode and
 * toString covering all three fields in that order.
 */
package serial.dom;

import javax.xml.namespace.QName;

import kotlin.jvm.internal.Intrinsics;

public final class PolyInfo {
    public final QName tagName;
    public final int index;
    public final cw0.v_2 descriptor;

    public PolyInfo(QName tagName, int index, cw0.v_2 descriptor) {
        this.tagName = tagName;
        this.index = index;
        this.descriptor = descriptor;
    }

    public final String getSerialName() {
        // The serial name is read from descriptor.t().v() on each call and is not stored.
        return descriptor.t().v();
    }

    public final cw0.v_2 getDescriptor() {
        return this.descriptor;
    }

    public final int getIndex() {
        return this.index;
    }

    public final QName getTagName() {
        return this.tagName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PolyInfo)) {
            return false;
        }
        PolyInfo other = (PolyInfo) o;
        // Intrinsics.areEqual is null-safe, so two null tag names compare equal here.
        if (!Intrinsics.areEqual(tagName, other.tagName)) {
            return false;
        }
        if (index != other.index) {
            return false;
        }
        if (!Intrinsics.areEqual(descriptor, other.descriptor)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a tag hash of 1, index 2 and descriptor hash 3 give (1*31 + 2)*31 + 3 = 1026.
        return (tagName.hashCode() * 31 + Integer.hashCode(index)) * 31 + descriptor.hashCode();
    }

    @Override
    public String toString() {
        return "PolyInfo(tagName=" + tagName + ", index=" + index + ", descriptor=" + descriptor + ")";
    }
}
