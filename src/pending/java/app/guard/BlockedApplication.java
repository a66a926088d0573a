/*
 * Pairs a categorized application with a block reason of any type. The reason stays null when the
 * one-argument constructor is used.
 */
package app.guard;

public class BlockedApplication {

    public CategorizedApplication application;
    public Object reason;

    public CategorizedApplication getApplication() {

        return application;
    }

    public Object getReason() {

        return reason;
    }

    public BlockedApplication(CategorizedApplication application) {

        this.application = application;
    }

    public BlockedApplication(CategorizedApplication application, Object reason) {

        this.application = application;
        this.reason = reason;
    }

    @Override
    public String toString() {

        // The reason is printed through string concatenation, so a null reason appears as null.
        return "BlockedApplication{" +
            " m_categorizedApplication=" + application +
            ", m_blockReason=" + reason +
            "}";
    }
}
