package blockpage;

public abstract class ErrorPageParams {
    public static Param riskStyleFile() {
        return new Param("CSS_STYLE_FILE", "style_risk.css");
    }

    public static Param warningStyleFile() {
        return new Param("CSS_STYLE_FILE", "style_warning.css");
    }

    public static Param siteDomain(String str) {
        return new Param("SITE_DOMAIN", str);
    }

    public static Param blockedDescription(String str) {
        return new Param("BLOCKED_DESCRIPTION", str);
    }

    public static Param blockedHeader(String str) {
        return new Param("BLOCKED_HEADER", str);
    }

    public static Param helpPageLink(String str) {
        return new Param("HELP_PAGE_LINK", str);
    }

    public static Param riskHeaderIcon() {
        return new Param("HEADER_ICON", "risk.png");
    }

    public static Param warningHeaderIcon() {
        return new Param("HEADER_ICON", "warning.png");
    }

    public static Param pageName(String str) {
        return new Param("PAGE_NAME", str);
    }

    public static Param proceedButton(String str) {
        return new Param("BUTTON_PROCEED", str);
    }

    public static Param proceedButtonVisibility(boolean visible) {
        return new Param("PROCEED_BUTTON_VISIBILITY", visible ? "" : "invisible");
    }

    public static Param proceedLink(String str) {
        return new Param("PROCEED_LINK", str);
    }

    public static Param ltrTextDirection() {
        return new Param("TEXT_DIRECTION", "ltr");
    }

    public static Param rtlTextDirection() {
        return new Param("TEXT_DIRECTION", "rtl");
    }

    public static class Param {
        public final String key;
        public final String value;

        public Param(String str, String str2) {
            this.key = str;
            this.value = str2;
        }

        public String getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }
    }
}
