package app.identity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppComponent {
    public final int identifier;
    public final String packageName;

    public AppComponent(int i, String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(i, str);
    }

    public final int getIdentifier() {
        return this.identifier;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public AppComponent(int identifier, String str) {
        this.identifier = identifier;
        this.packageName = str;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppComponent)) {
            return false;
        }
        AppComponent appComponent = (AppComponent) other;
        if (!AppIdentifier.valueEquals(this.identifier, appComponent.identifier)) {
            return false;
        }
        if (!AppPackage.stringsEqual(this.packageName, appComponent.packageName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return AppIdentifier.hashCodeImpl(this.identifier) * 31 + AppPackage.hashCodeImpl(this.packageName);
    }

    @Override
    public String toString() {
        return "ExampleAppComponent(identifier=" + AppIdentifier.toStringImpl(this.identifier) + ", packageName=" + AppPackage.toStringImpl(this.packageName) + ")";
    }

    public abstract static class AppIdentifier {
        public static int checkValue(int i) {
            return i;
        }

        public static final boolean valueEquals(int i, int i2) {
            return i == i2;
        }

        public static int hashCodeImpl(int i) {
            return Integer.hashCode(i);
        }

        public static String toStringImpl(int i) {
            return "AppIdentifier(value=" + i + ')';
        }
    }

    public abstract static class AppPackage {
        public static String checkValue(String str) {
            return str;
        }

        public static final boolean stringsEqual(String str, String str2) {
            return Intrinsics.areEqual(str, str2);
        }

        public static int hashCodeImpl(String str) {
            return str.hashCode();
        }

        public static String toStringImpl(String str) {
            return "AppPackage(value=" + str + ')';
        }
    }
}
