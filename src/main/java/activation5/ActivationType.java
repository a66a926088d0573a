/*
 * Holds the names of the activation handlers as class-level HandlerName constants, each wrapping
 * one fixed string. Callers pick a handler by referring to one of these fields. Because the class
 * is abstract and has only static members, it acts as a namespace rather than a type to
 * instantiate.
 */
package activation5;

import app.dispatch2.HandlerName;

public abstract class ActivationType {

    public static final HandlerName automaticActivation = new HandlerName("AUTOMATIC_ACTIVATION");

    public static final HandlerName associatedActivation = new HandlerName("ASSOCIATED_ACTIVATION");

    public static final HandlerName licenseKeyActivation = new HandlerName("LICENSE_KEY_ACTIVATION");

    public static final HandlerName licenseUpgradeActivation = new HandlerName("LICENSE_UPGRADE_ACTIVATION");

    public static final HandlerName licenseRefreshModule = new HandlerName("LICENSE_REFRESH_MODULE");

    public static final HandlerName licenseImportActivation = new HandlerName("LICENSE_IMPORT_ACTIVATION");

    public static final HandlerName webActivation = new HandlerName("WEB_ACTIVATION");

    public static final HandlerName webRenew = new HandlerName("WEB_RENEW");

    public static final HandlerName standaloneActivation = new HandlerName("STANDALONE_ACTIVATION");

    public static final HandlerName debugLicenseRefreshModule = new HandlerName("DEBUG_LICENSE_REFRESH_MODULE");
}
