package app.wizard;

public interface WizardPage {

    /**
     * PageLogBuilder logs this name as the message.
     */
    String getName();
}
