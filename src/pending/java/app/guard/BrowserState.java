/*
 * Browser protection states, each carrying whether it counts as blocked: the three BLOCKED_
 * constants are true and the other three are false. copyValues returns a fresh array per call.
 */
package app.guard;

public enum BrowserState {
    OUT_OF_COMPLIANCE(false),
    UNPROTECTED_BROWSER(false),
    LIMITED_BROWSER(false),
    BLOCKED_BROWSER(true),
    BLOCKED_LIMITED_BROWSER(true),
    BLOCKED_BROWSER_WEB_CONTROL(true);

    public final boolean blocked;

    BrowserState(boolean blocked) {
        this.blocked = blocked;
    }
    public static BrowserState[] copyValues() {
        return new BrowserState[]{
            OUT_OF_COMPLIANCE,
            UNPROTECTED_BROWSER,
            LIMITED_BROWSER,
            BLOCKED_BROWSER,
            BLOCKED_LIMITED_BROWSER,
            BLOCKED_BROWSER_WEB_CONTROL};
    }
}
