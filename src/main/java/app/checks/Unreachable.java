package app.checks;

public final class Unreachable {
    /**
     * Never returns normally; every call throws NoWhenBranchMatchedException instead.
     */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
