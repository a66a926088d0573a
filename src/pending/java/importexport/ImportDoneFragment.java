/*
 * Runs the last page of the import chain. Attaching connects the presenter to this controller and
 * sets the import title. After that, the wizard calls accepts for each flow event, and a NEXT
 * event calls finishImport.
 */
package importexport;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.config6.CommandKeys;

import com.quanorix.framework.commands.CommandHelper;

import app.resources.ids.ResourceIdBlockTwo;
import importexportviews.ImportDonePresenter;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;


import app.wizard2.FlowHandler;
import app.wizard2.StepContext;

/**
 * Last page of the import chain. The settings import starts only when the flow delivers FINISH.
 */
public class ImportDoneFragment extends PageController implements FlowHandler {
    public final ImportDonePresenter presenter = new ImportDonePresenter();
    public StepContext navigator3;

    @Override
    public void onAttachToFragment(PageFragment fragmentContract) {
        super.onAttachToFragment(fragmentContract);
        setTitleRes(ResourceIdBlockTwo.importTitle);
        presenter.attachTo(this);
        // The toggle listener is set only after attachTo, so the presenter is already bound to
        // this controller when the listener is added.
        presenter.setToggleListener(new ToggleListener());
    }

    @Override
    public void onAttach(StepContext context) {
        this.navigator3 = context;
    }

    /**
     * Sends importSettings with no payload. It is called from accepts on every NEXT, so a second
     * NEXT sends the command a second time.
     */
    public void finishImport() {
        CommandHelper.send(CommandKeys.importSettings);
    }

    @Override
    public boolean accepts(IWizardEvent key) {
        // Only NEXT starts the import. Every action is accepted, whether or not it starts
        // anything.
        if (WizardEvent.NEXT == key) {
            finishImport();
        }
        return true;
    }

    @Override
    public PageContentFragment getFragment() {
        return presenter;
    }
}
