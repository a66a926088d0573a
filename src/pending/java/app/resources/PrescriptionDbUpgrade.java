package app.resources;

import app.base2.BaseServiceHolder;

import app.inject2.AppServices;

public class PrescriptionDbUpgrade extends BaseServiceHolder {
    @Override
    public void upgrade(int oldVersion, int newVersion) {
        AppServices.getContext().deleteDatabase("browser_prescriptions");
    }
}
