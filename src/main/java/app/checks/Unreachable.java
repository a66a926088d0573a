package app.checks;

public final class Unreachable {
    /**
     * Never returns normally; every call throws hq0.i_2 instead.
     */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
