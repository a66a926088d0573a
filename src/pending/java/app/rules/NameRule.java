/*
 * A Rule that names an application either by package name or by display name, as chosen by
 * NameType, and stores the text and type under "applicationId" and "type". Its creation time is
 * written and read only in the APPLICATION scope, the same way Rule treats its uuid and enabled
 * flag. Reading in any other scope sets the creation time to the current time.
 */
package app.rules;

import config.store.Scope2;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class NameRule extends Rule {
    public String applicationId;
    public long createdTime;
    public NameType type;

    public NameRule() { }

    public NameRule(NameType type, String applicationId, boolean blockUnknownSources) {
        this.type = type;
        this.applicationId = applicationId;
        this.createdTime = System.currentTimeMillis();
        // The third argument sets Rule's enabled flag, not an install-source setting, even though
        // the parameter is named for one.
        setEnabled(blockUnknownSources);
        regenerateUuid();
    }

    @Override
    public void writeTo(ScopedAttachable attachable) {
        super.writeTo(attachable);
        Store data = new Store();
        data.putString("applicationId", applicationId);
        data.putEnum("type", type);
        if (attachable.getScope() == Scope2.APPLICATION) {
            data.putLong("created_time", createdTime);
        }
        attachable.attach(data);
    }

    public String getApplicationId() {
        return applicationId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public NameType getType() {
        return type;
    }


    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public void readFrom(ScopedStore scopeReader) {
        super.readFrom(scopeReader);
        Store data = scopeReader.getStore();
        applicationId = data.getString("applicationId");
        type = (NameType) data.getEnum("type", NameType.class);
        if (scopeReader.getScope() == Scope2.APPLICATION) {
            createdTime = data.getLong("created_time");
        } else {
            // Outside the APPLICATION scope writeTo saves no time, so the moment of reading
            // becomes the creation time.
            createdTime = System.currentTimeMillis();
        }
    }

    public void setType(NameType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Name " + applicationId + " " + type;
    }

    public enum NameType {
        PACKAGE_NAME,
        APPLICATION_NAME;

        /**
         * Returns a new array on each call, holding both constants in declaration order.
         */
        public static NameType[] all() {
            return new NameType[] {
                PACKAGE_NAME,
                APPLICATION_NAME
            };
        }
    }
}
