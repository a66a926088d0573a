/*
 * Security check whose compliance is a boolean fixed at construction, taken from a flag as given
 * or negated.
 */
package app.security.checks;

public class FlagSecurityCheck implements SecurityCheck {
    public boolean enabled;
    public boolean inverted;

    public FlagSecurityCheck(boolean flag) {
        this(flag, true);
    }

    public FlagSecurityCheck(boolean flag, boolean keepValue) {
        this.inverted = flag;
        // The flag is negated unless keepValue is set
        boolean result = true;
        // flag=true with keepValue=false takes this branch and yields enabled=false; the
        // one-argument constructor passes keepValue=true, so enabled equals flag.
        if (!keepValue ? flag : !flag) {
            result = false;
        }
        this.enabled = result;
    }

    @Override
    public boolean isCompliant() {
        return this.enabled;
    }
}
