/*
 * On every upgrade call, whatever the old and new version numbers, deletes the
 * browser_prescriptions database through the application context.
 */
package app.resources;

import com.quanorix.framework.components.ApplicationComponents;

import app.base2.BaseServiceHolder;


public class PrescriptionDbUpgrade extends BaseServiceHolder {
    @Override
    public void upgrade(int oldVersion, int newVersion) {
        ApplicationComponents.getApplicationContext().deleteDatabase("browser_prescriptions");
    }
}
