/*
 * Hosts the import/export screen: admin rights by default, data kept for the session, and the
 * export flow as its starting wizard.
 */
package importexport;

import app.usb.PermissionLevel;

import app.data.SessionScope;

import app.wizard2.PageScreenProvider;
import app.wizard2.ResultProvider;

public class ImportExportActivity extends PageScreenProvider {
    @Override
    public PermissionLevel getDefaultRight() {
        return PermissionLevel.ADMIN;
    }

    @Override
    public ResultProvider createResultProvider() {
        return new DefaultImportExportFlow.ExportFlowFactory();
    }

    @Override
    public SessionScope getScope() {
        return SessionScope.SESSION;
    }
}
