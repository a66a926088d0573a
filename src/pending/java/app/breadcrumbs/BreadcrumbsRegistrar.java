package app.breadcrumbs;

/**
 * Accepts a handler for breadcrumbs events; an implementation may keep or ignore it.
 */
public interface BreadcrumbsRegistrar {
    /**
     * Registers breadcrumbs event handler
     *
     * @param handler interface for handling breadcrumbs events
     */
    void registerHandler(BreadcrumbsHandler handler);
}
