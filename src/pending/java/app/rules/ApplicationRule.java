/*
 * A Rule that carries one application id string. writeTo and readFrom first let Rule handle the
 * uuid and enabled flag, then store or load the id under "applicationId".
 */
package app.rules;

import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class ApplicationRule extends Rule {
    public String applicationId;

    public ApplicationRule() { }

    public ApplicationRule(String exception) {
        this.applicationId = exception;
        // A rule built this way gets its own uuid at once, which Rule uses for equality. The
        // no-arg constructor leaves the uuid empty until readFrom sets it.
        regenerateUuid();
    }

    @Override
    public void writeTo(ScopedAttachable attachable) {
        super.writeTo(attachable);
        Store data = new Store();
        data.putString("applicationId", applicationId);
        attachable.attach(data);
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public void readFrom(ScopedStore scopeReader) {
        super.readFrom(scopeReader);
        Store data = scopeReader.getStore();
        applicationId = data.getString("applicationId");
    }

    @Override
    public String toString() {
        return "Exception " + applicationId;
    }
}
