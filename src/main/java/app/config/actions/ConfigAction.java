/*
 * Holds an action code split into a name and an argument string, with equality and hashing over
 * both fields. The companion's parse turns text of the form name/arguments into an instance, and
 * ConfigActionResolver matches the name against its sources and passes the arguments on.
 */
package app.config.actions;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigAction {
    public static final Companion Companion = new Companion(null);
    public final String arguments;
    public final String name;

    public ConfigAction(String name, String arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    public final String getName() {
        return this.name;
    }

    public final String getArguments() {
        return this.arguments;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfigAction)) {
            return false;
        }
        ConfigAction configAction = (ConfigAction) other;
        return Intrinsics.areEqual(this.name, configAction.name) && Intrinsics.areEqual(this.arguments, configAction.arguments);
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null here, because hashCode dereferences them even though equals
        // compares them with the null-tolerant areEqual.
        return (this.name.hashCode() * 31) + this.arguments.hashCode();
    }

    @Override
    public String toString() {
        return "ConfigAction(name=" + this.name + ", arguments=" + this.arguments + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        // Splits "name/arguments" at the first slash; without a slash after the first character the arguments are empty.
        public final ConfigAction parse(String stringCode) {
            String arguments;
            String name = stringCode;
            int slashIndex = stringCode.indexOf("/");
            // Worked cases: "sync/full" has the slash at 4, giving name "sync" and arguments
            // "full". "/full" has it at 0, so the whole text stays the name and the arguments are
            // empty.
            if (slashIndex > 0) {
                name = stringCode.substring(0, slashIndex);
                int argumentsStart = slashIndex + 1;
                // For "sync/" the start index equals the length, and substring at the length
                // yields empty arguments.
                arguments = stringCode.length() >= argumentsStart ? stringCode.substring(argumentsStart) : "";
            } else {
                arguments = "";
            }
            return new ConfigAction(name, arguments);
        }
    }
}
