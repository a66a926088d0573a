package app.wizard;

import logging.Logger2;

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
        Logger2.withFlags(256)
                .field("wizard_page", pageClass)
                .field("step_page", parentClassForLog)
                .log("");
    }

    /**
     * Each builder owns one logger, so every withField call adds to the fields of its single log
     * call.
     */
    public static class StepLogBuilder {

        public final Logger2 log = Logger2.withFlags(512);

        public StepLogBuilder() {

        }

        public StepLogBuilder withField(String name, Object value) {
            log.field(name, value);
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

        public final Logger2 log = Logger2.withFlags(64);

        public PageLogBuilder() {

        }

        public PageLogBuilder withField(String name, Object value) {
            log.field(name, value);
            return this;
        }

        public void logPage(WizardPage page) {
            log.log(page.getName());
        }
    }
}
