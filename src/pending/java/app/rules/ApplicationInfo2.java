/*
 * Holds an application's package name, display name and install URL, and copies them to and from a
 * keyed Store under the same three keys, so writeTo and readFrom must stay in step. Equality and
 * hash both use the three strings. The index set through setIndex is left out of both and is never
 * persisted.
 */
package app.rules;

import config.store.IndexedBinding;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

import java.util.Objects;

public class ApplicationInfo2 implements IndexedBinding {
    public String applicationName;
    public String installUrl;
    public String packageName;
    public int index;

    public ApplicationInfo2() { }

    public ApplicationInfo2(String packageName, String applicationName, String installUrl) {
        this.packageName = packageName;
        this.applicationName = applicationName;
        this.installUrl = installUrl;
    }

    @Override
    public void writeTo(ScopedAttachable attachable) {
        // Writes the same three keys whatever the attachable's scope, unlike Rule, which checks
        // the scope.
        Store data = new Store();
        data.putString("packageName", packageName);
        data.putString("applicationName", applicationName);
        data.putString("installUrl", installUrl);
        attachable.attach(data);
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isPass = obj instanceof ApplicationInfo2;
        if (isPass) {
            ApplicationInfo2 info = (ApplicationInfo2) obj;
            return applicationName.equals(info.getApplicationName())
                    && installUrl.equals(info.getInstallUrl())
                    && packageName.equals(info.getPackageName());
        }
        // Reached only when obj is not an ApplicationInfo2, null included, so the result is false.
        return isPass;
    }

    @Override
    public int hashCode() {
        return Objects.hash(applicationName, installUrl, packageName);
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void readFrom(ScopedStore scopeReader) {
        // Reads all three fields in every scope, so a store missing a key leaves whatever
        // getString returns for an absent key in that field.
        Store data = scopeReader.getStore();
        packageName = data.getString("packageName");
        applicationName = data.getString("applicationName");
        installUrl = data.getString("installUrl");
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }
}
