package app.wizard;

public interface WizardStep {

    /**
     * StepLogBuilder logs this name as the message.
     */
    String getName();
}
