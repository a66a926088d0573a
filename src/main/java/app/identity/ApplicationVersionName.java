package app.identity;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationVersionName {
    public final String value;

    public static final ApplicationVersionName of(String str) {
        return new ApplicationVersionName(str);
    }

    public ApplicationVersionName(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public static String checkValue(String str) {
        return str;
    }

    public static boolean valueEquals(String str, Object obj) {
        if (!(obj instanceof ApplicationVersionName)) {
            return false;
        }
        if (!Intrinsics.areEqual(str, ((ApplicationVersionName) obj).getValue())) {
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
        return "ApplicationVersionName(value=" + str + ')';
    }

    @Override
    public String toString() {
        return toStringImpl(this.value);
    }
}
