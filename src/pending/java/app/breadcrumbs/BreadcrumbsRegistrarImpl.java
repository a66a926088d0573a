package app.breadcrumbs;

import yk0.g_2;

/**
 * Holds no state, so repeated calls and a null handler all behave the same way.
 */
public class BreadcrumbsRegistrarImpl implements BreadcrumbsRegistrar {

    /**
     * Does not register the handler; only logs that registration is unavailable.
     *
     * @param handler interface for handling breadcrumbs events
     */
    @Override
    public void registerHandler(BreadcrumbsHandler handler) {
        g_2.f().b("Could not register handler for breadcrumbs events.");
    }
}
