package app.identity;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceManufacturer {
    public final String value;

    public static final DeviceManufacturer of(String str) {
        return new DeviceManufacturer(str);
    }

    public DeviceManufacturer(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public static String checkValue(String str) {
        return str;
    }

    public static boolean valueEquals(String str, Object obj) {
        if (!(obj instanceof DeviceManufacturer)) {
            return false;
        }
        if (!Intrinsics.areEqual(str, ((DeviceManufacturer) obj).getValue())) {
            return false;
        }
        return true;
    }

    public static final boolean stringsEqual(String str, String str2) {
        return Intrinsics.areEqual(str, str2);
    }

    @Override
    public boolean equals(Object obj) {
        return valueEquals(this.value, obj);
    }

    public static int hashCodeImpl(String str) {
        return str.hashCode();
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    public static String toStringImpl(String str) {
        return "DeviceManufacturer(value=" + str + ')';
    }

    @Override
    public String toString() {
        return toStringImpl(this.value);
    }
}
