package app.wizard;

import com.quanorix.logger.loggerv2.Logger;

public abstract class WizardLog {

    public static PageLogBuilder newPageLog() {
        return new PageLogBuilder();
    }

    public static StepLogBuilder newStepLog() {
        return new StepLogBuilder();
    }

    /**
     * Logs the page and step classes as fields with an empty message.
     */
    public static void logPageChange(Class<?> pageClass, Class<?> parentClassForLog) {
        Logger.asType(256)
                .set("wizard_page", pageClass)
                .set("step_page", parentClassForLog)
                .log("");
    }

    /**
     * Each builder owns one logger, so every withField call adds to the fields of its single log
     * call.
     */
    public static class StepLogBuilder {

        public final Logger log = Logger.asType(512);

        public StepLogBuilder() {

        }

        public StepLogBuilder withField(String name, Object value) {
            log.set(name, value);
            return this;
        }

        public void logStep(WizardStep step) {
            log.log(step.getName());
        }
    }

    /**
     * Same pattern as StepLogBuilder, with its own logger flags.
     */
    public static class PageLogBuilder {

        public final Logger log = Logger.asType(64);

        public PageLogBuilder() {

        }

        public PageLogBuilder withField(String name, Object value) {
            log.set(name, value);
            return this;
        }

        public void logPage(WizardPage page) {
            log.log(page.getName());
        }
    }
}
