/*
 * Holds the details of one error: title, detail, source, code, category, stack trace and
 * timestamp. The nested builder owns a single ErrorReport and fills it through the static setters.
 * Each with-method returns the builder so calls can chain, and build hands back that same
 * instance.
 */
package app.licensing;

public class ErrorReport {
    public String title;
    public String detail;
    public String source;
    public String code;
    public String category;
    /**
     * getStackTrace returns this array reference as stored.
     */
    public StackTraceElement[] stackTrace;
    /**
     * Stays 0 unless a timestamp is set. The String fields likewise stay null until set.
     */
    public long timestamp;

    public static void setCategory(ErrorReport report, String category) {
        report.category = category;
    }

    public static void setCode(ErrorReport report, String code) {
        report.code = code;
    }

    public static void setTimestamp(ErrorReport report, long timestamp) {
        report.timestamp = timestamp;
    }

    public static void setTitle(ErrorReport report, String title) {
        report.title = title;
    }

    public static void setDetail(ErrorReport report, String detail) {
        report.detail = detail;
    }

    public static void setSource(ErrorReport report, String source) {
        report.source = source;
    }

    public static void setStackTrace(ErrorReport report, StackTraceElement[] stackTrace) {
        report.stackTrace = stackTrace;
    }

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getSource() {
        return source;
    }

    public StackTraceElement[] getStackTrace() {
        return stackTrace;
    }

    /**
     * Returns false for this class. Subclasses may override it, since neither the class nor the
     * method is final.
     */
    public boolean isRecoverable() {
        return false;
    }

    public static class ErrorReportBuilder {
        /**
         * Created along with the builder and never replaced. So every build call returns the same
         * object, and a with-call made after build still changes the report already handed out.
         */
        public final ErrorReport report = new ErrorReport();

        public ErrorReport build() {
            return report;
        }

        public ErrorReportBuilder withCategory(String category) {
            ErrorReport.setCategory(report, category);
            return this;
        }

        public ErrorReportBuilder withCode(String code) {
            ErrorReport.setCode(report, code);
            return this;
        }

        public ErrorReportBuilder withTimestamp(long timestamp) {
            ErrorReport.setTimestamp(report, timestamp);
            return this;
        }

        public ErrorReportBuilder withTitle(String title) {
            ErrorReport.setTitle(report, title);
            return this;
        }

        public ErrorReportBuilder withDetail(String detail) {
            ErrorReport.setDetail(report, detail);
            return this;
        }

        public ErrorReportBuilder withSource(String source) {
            ErrorReport.setSource(report, source);
            return this;
        }

        public ErrorReportBuilder withStackTrace(StackTraceElement[] stackTrace) {
            ErrorReport.setStackTrace(report, stackTrace);
            return this;
        }
    }
}
