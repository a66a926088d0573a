/*
 * Pairs each static file of the block page with the resource id that holds its contents: a logo, a
 * risk icon, a warning icon, and a base, risk and warning stylesheet. Each factory returns a new
 * PageAsset on every call.
 */
package blockpage;

import app.resources.ids.ResourceIdBlockOne;

public abstract class ErrorPageAssets {
    /**
     * Immutable pair of a file name and the resource id it is loaded from.
     */
    public static class PageAsset {
        public final int resourceId;
        public final String fileName;

        public PageAsset(String fileName, int resourceId) {
            this.fileName = fileName;
            this.resourceId = resourceId;
        }

        public String getFileName() {
            return this.fileName;
        }

        public int getResourceId() {
            return this.resourceId;
        }
    }

    public static PageAsset logo() {
        return new PageAsset("eset_logo.png", ResourceIdBlockOne.resIdOneB);
    }

    /**
     * "risk.png" and "warning.png" must stay equal to the HEADER_ICON values in ErrorPageParams,
     * or the icon named on the page will not match any asset.
     */
    public static PageAsset riskIcon() {
        return new PageAsset("risk.png", ResourceIdBlockOne.resIdOneD);
    }

    public static PageAsset warningIcon() {
        return new PageAsset("warning.png", ResourceIdBlockOne.resIdOneH);
    }

    public static PageAsset styleCss() {
        return new PageAsset("style.css", ResourceIdBlockOne.resIdOneE);
    }

    /**
     * "style_risk.css" and "style_warning.css" must stay equal to the CSS_STYLE_FILE values in
     * ErrorPageParams.
     */
    public static PageAsset riskStyleCss() {
        return new PageAsset("style_risk.css", ResourceIdBlockOne.resIdOneF);
    }

    public static PageAsset warningStyleCss() {
        return new PageAsset("style_warning.css", ResourceIdBlockOne.resIdOneG);
    }
}
