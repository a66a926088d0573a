/*
 * Marker binder interface for the module install service, declaring no methods.
 */
package app.moduleinstall;

import android.os.IInterface;

public interface ModuleInstallService extends IInterface {
}
