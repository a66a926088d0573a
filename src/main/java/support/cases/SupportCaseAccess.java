package support.cases;

/**
 * Marker type of SupportCase's access constructor: Builder.build() passes null for it, and it carries nothing.
 */
public final class SupportCaseAccess {
    private SupportCaseAccess() {
    }
}
