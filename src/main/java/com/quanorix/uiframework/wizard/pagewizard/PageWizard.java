/*
 * Wizard whose steps are pages: besides the base contract it accepts each page's result code and
 * result object, and a Bundle of page arguments.
 */
package com.quanorix.uiframework.wizard.pagewizard;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quanorix.uiframework.wizard.Wizard;

public abstract class PageWizard extends Wizard {
    public abstract void onWizardPageResult(int resultCode, @Nullable Object pageResult);

    public abstract void setPageArguments(@Nullable Bundle bundle);
}
