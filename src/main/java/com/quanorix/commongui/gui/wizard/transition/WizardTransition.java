package com.quanorix.commongui.gui.wizard.transition;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.step.WizardStep;

import java.util.List;

/**
 * Tranzicija izmedju koraka wizarda
 */
public interface WizardTransition {

    /**
     * Utvrdjuje sledeci korak na koji treba da se predje
     * 
     * @return Sledeci korak na koji treba da se predje ili null
     */
    public WizardStep getNextStep(IWizardExecutionContext context);

    /**
     * Medoda koja obilazi sve korake u kompoziciji svih tranzicija
     * 
     * @return lista svih koraka do kojih tranzicija moze da dovede
     */
    public List<WizardStep> traverse();
}
