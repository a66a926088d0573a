/*
 * Holds the text and file name for a generated block or warning page. A Builder fills it by
 * writing straight into one config instance through the static setters. The mode is fixed at
 * construction, while the other fields stay public and mutable. BlockPageWriter reads these values
 * to fill its template.
 */
package app.blockpage;

public class BlockPageConfig {
    public String details;
    public String fileName;
    public String footer;
    public final Mode mode;
    public String title;
    public String message;

    /**
     * build() hands back the same object the builder keeps editing, so with-calls made after
     * build() still change the returned config.
     */
    public static class Builder {
        public final BlockPageConfig config;

        public Builder(Mode mode) {
            this.config = new BlockPageConfig(mode);
        }

        public BlockPageConfig build() {
            return this.config;
        }

        public Builder withDetails(String details) {
            BlockPageConfig.setDetails(this.config, details);
            return this;
        }

        public Builder withFooter(String footer) {
            BlockPageConfig.setFooter(this.config, footer);
            return this;
        }

        public Builder withTitle(String title) {
            BlockPageConfig.setTitle(this.config, title);
            return this;
        }

        public Builder withMessage(String message) {
            BlockPageConfig.setMessage(this.config, message);
            return this;
        }
    }

    public enum Mode {
        BLOCK,
        WARN;

        /**
         * Returns a new array on each call, so callers may change it without affecting the enum.
         */
        public static Mode[] allModes() {
            return new Mode[]{BLOCK, WARN};
        }
    }

    /**
     * Text fields start as empty strings rather than null. The writer calls isEmpty() on details,
     * so passing null through withDetails would make writePage throw.
     */
    public BlockPageConfig(Mode mode) {
        this.fileName = "block.html";
        this.title = "";
        this.message = "";
        this.details = "";
        this.footer = "";
        this.mode = mode;
    }

    public String getDetails() {
        return this.details;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFooter() {
        return this.footer;
    }

    public Mode getMode() {
        return this.mode;
    }

    public String getMessage() {
        return this.message;
    }

    public String getTitle() {
        return this.title;
    }

    public static void setTitle(BlockPageConfig pageConfig, String title) {
        pageConfig.title = title;
    }

    public static void setMessage(BlockPageConfig pageConfig, String message) {
        pageConfig.message = message;
    }

    public static void setFooter(BlockPageConfig pageConfig, String footer) {
        pageConfig.footer = footer;
    }

    public static void setDetails(BlockPageConfig pageConfig, String details) {
        pageConfig.details = details;
    }
}
