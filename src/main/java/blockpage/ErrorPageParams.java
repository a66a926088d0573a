/*
 * Builds key/value Params for the block page, each factory using one fixed key. Fixed-value pairs
 * share a key: riskStyleFile and warningStyleFile, riskHeaderIcon and warningHeaderIcon, and
 * ltrTextDirection and rtlTextDirection. A caller therefore picks one from each pair. The
 * remaining factories wrap whatever text the caller passes.
 */
package blockpage;

public abstract class ErrorPageParams {
    /**
     * The value names a stylesheet that ErrorPageAssets supplies, so the two file names must
     * change together.
     */
    public static Param riskStyleFile() {
        return new Param("CSS_STYLE_FILE", "style_risk.css");
    }

    public static Param warningStyleFile() {
        return new Param("CSS_STYLE_FILE", "style_warning.css");
    }

    public static Param siteDomain(String domain) {
        return new Param("SITE_DOMAIN", domain);
    }

    public static Param blockedDescription(String description) {
        return new Param("BLOCKED_DESCRIPTION", description);
    }

    public static Param blockedHeader(String header) {
        return new Param("BLOCKED_HEADER", header);
    }

    public static Param helpPageLink(String link) {
        return new Param("HELP_PAGE_LINK", link);
    }

    public static Param riskHeaderIcon() {
        return new Param("HEADER_ICON", "risk.png");
    }

    public static Param warningHeaderIcon() {
        return new Param("HEADER_ICON", "warning.png");
    }

    public static Param pageName(String name) {
        return new Param("PAGE_NAME", name);
    }

    public static Param proceedButton(String text) {
        return new Param("BUTTON_PROCEED", text);
    }

    public static Param proceedButtonVisibility(boolean visible) {
        // Visibility is sent as a class-like word rather than a boolean. For example,
        // proceedButtonVisibility(false) yields PROCEED_BUTTON_VISIBILITY = "invisible", and true
        // yields an empty value.
        return new Param("PROCEED_BUTTON_VISIBILITY", visible ? "" : "invisible");
    }

    public static Param proceedLink(String link) {
        return new Param("PROCEED_LINK", link);
    }

    public static Param ltrTextDirection() {
        return new Param("TEXT_DIRECTION", "ltr");
    }

    public static Param rtlTextDirection() {
        return new Param("TEXT_DIRECTION", "rtl");
    }

    /**
     * Immutable key/value pair. The key is one of the fixed names used by the factories above.
     */
    public static class Param {
        public final String key;
        public final String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }
    }
}
