/*
 * A mutable holder for a report's source, file, message, title, category and enabled flag.
 * ReportParamsBuilder fills one instance through the static setters and hands it out with
 * getParams.
 */
package report;

import java.io.File;

import app.report4.ReportBuilder;

public class ReportParams {
    public ReportBuilder source;
    public File file;
    public String message;
    public String title;
    public String category;
    /**
     * Stays false unless withEnabled(true) is called. Fields that are never set stay null.
     */
    public boolean enabled;

    /**
     * The builder creates a single instance up front and getParams returns that same object. A
     * with call made after getParams therefore changes an object that was already handed out, and
     * two getParams calls return the same instance. Every with method returns this for chaining.
     */
    public static class ReportParamsBuilder {
        public ReportParams params = new ReportParams();

        public ReportParams getParams() {
            return params;
        }

        public ReportParamsBuilder withSource(ReportBuilder source) {
            ReportParams.setSource(params, source);
            return this;
        }

        public ReportParamsBuilder withFile(File file) {
            ReportParams.setFile(params, file);
            return this;
        }

        public ReportParamsBuilder withEnabled(boolean enabled) {
            ReportParams.setEnabled(params, enabled);
            return this;
        }

        public ReportParamsBuilder withMessage(String message) {
            ReportParams.setMessage(params, message);
            return this;
        }

        public ReportParamsBuilder withTitle(String title) {
            ReportParams.setTitle(params, title);
            return this;
        }

        public ReportParamsBuilder withCategory(String category) {
            ReportParams.setCategory(params, category);
            return this;
        }
    }

    /**
     * The builder writes only through these static setters, although the fields are public too.
     */
    public static void setSource(ReportParams reportParams, ReportBuilder reportBuilder) {
        reportParams.source = reportBuilder;
    }

    public static void setCategory(ReportParams reportParams, String category) {
        reportParams.category = category;
    }

    public static void setEnabled(ReportParams reportParams, boolean enabled) {
        reportParams.enabled = enabled;
    }

    public static void setFile(ReportParams reportParams, File file) {
        reportParams.file = file;
    }

    public static void setMessage(ReportParams reportParams, String message) {
        reportParams.message = message;
    }

    public static void setTitle(ReportParams reportParams, String title) {
        reportParams.title = title;
    }

    public ReportBuilder getSource() {
        return source;
    }

    public File getFile() {
        return file;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
