package app.login;

/**
 * Always returns true, so any caller gated on it is always on. HiltKeySetProvider provides this value.
 */
public abstract class FlagGateZeta {
    public static final boolean isEnabled() {
        return true;
    }
}
