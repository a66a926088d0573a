/*
 * Audit status page tied to the quavaVikSource audit source, the quavaVikStatus raw resource and
 * the shared CheckRegistry.
 */
package app.feature.modules;

import app.audit2.AuditStatusPresenter;

import security.audit.AuditSourceKeys;

import app.res.RawRes;

import status.CheckRegistry;

public class AuditNavigationModule extends AuditStatusPresenter {

    public AuditNavigationModule() {
        super(AuditSourceKeys.quavaVikSource, RawRes.quavaVikStatus, CheckRegistry.getInstance());
    }
}
