/*
 * Abstract source for a prompt's title, subtitle, description, negative button text and allowed
 * authenticators, the last returned as a raw List.
 */
package crypto;

import java.util.List;

public abstract class PromptInfo {

    public abstract CharSequence getTitle();

    public abstract List getAllowedAuthenticators();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getDescription();

    public abstract CharSequence getNegativeButtonText();
}
