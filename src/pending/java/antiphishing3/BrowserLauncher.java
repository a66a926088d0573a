/*
 * Two ways to open a browser: by flag, or for a message key.
 */
package antiphishing3;

import antiphishing2.MessageKey;

public interface BrowserLauncher {
    void launch(boolean showBlankPage);
    void launchFor(MessageKey messageKey);
}
