/*
 * A named wizard event with a redirect target and flags for saving step state, storing the target
 * in history and marking forward movement. Events compare by name only. The predefined NEXT, SKIP
 * and BACK are created and linked to each other in the static block.
 */
package com.quanorix.commongui.gui.wizard.transition;

import androidx.annotation.NonNull;

/**
 * Dogada koja se redirektuje na postojeci wizard dogadaj
 */
public class WizardEvent implements Comparable<WizardEvent>, IWizardEvent {

    /**
     * Created with every flag false and no redirect target, unlike the three events configured in
     * the static block.
     */
    public static WizardEvent PAGE_OPENED = new WizardEvent("page_opened");

    /**
     * These fields are not final and are assigned in the static block below.
     */
    public static WizardEvent NEXT;

    public static WizardEvent SKIP;

    public static WizardEvent BACK;

    // Identifikator dogadjaja, po njemu se dogadjaji porede
    public final String m_name;

    // moze da pokaze na drugi postojeci dogadjaj ili sama na sebe
    public WizardEvent m_redirectToEvent;

    // da li dati dogadjaj moze da bude target u historiji
    public boolean m_storeTargetInHistory = false;

    public boolean m_isForwardEvent = false;

    // Dali da se sacuva stanje koraka u okviru ovog dogadjaja
    public boolean m_saveStepState = false;

    static {
        // NEXT redirects to itself, saves step state, stores its target in history and is a
        // forward event.
        NEXT = new WizardEvent("next", true);
        NEXT.setRedirectToEvent(NEXT).setSaveStepState(true).setForwardEvent(true);
        // SKIP stores its target in history and counts as forward, but it redirects to NEXT and
        // leaves saveStepState false.
        SKIP = new WizardEvent("skip", true).setRedirectToEvent(NEXT).setForwardEvent(true);
        // BACK redirects to itself, with the history, state-saving and forward flags all false.
        BACK = new WizardEvent("back");
        BACK.setRedirectToEvent(BACK);
    }

    public WizardEvent(String name) {
        this(name, false, null);
    }

    public WizardEvent(String name, boolean storeTargetInHistory) {
        this(name, storeTargetInHistory, null);
    }

    public WizardEvent(String name, boolean storeTargetInHistory, WizardEvent redirectToEvent) {
        m_name = name;
        m_redirectToEvent = redirectToEvent;
        m_storeTargetInHistory = storeTargetInHistory;
    }

    @Override
    public int compareTo(@NonNull WizardEvent another) {
        return this.m_name.compareTo(another.m_name);
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public WizardEvent getRedirectToEvent() {
        return m_redirectToEvent;
    }

    @Override
    public boolean getSaveStepState() {
        return m_saveStepState;
    }

    @Override
    public boolean getStoreTargetInHistory() {
        return m_storeTargetInHistory;
    }

    public boolean isForwardEvent() {
        return m_isForwardEvent;
    }

    /**
     * Each setter returns this, so calls can be chained as in the static block.
     */
    public WizardEvent setForwardEvent(boolean forword) {
        this.m_isForwardEvent = forword;
        return this;
    }

    public WizardEvent setRedirectToEvent(WizardEvent redirectToEvent) {
        m_redirectToEvent = redirectToEvent;
        return this;
    }

    public WizardEvent setSaveStepState(boolean saveStepState) {
        this.m_saveStepState = saveStepState;
        return this;
    }

    @Override
    public String toString() {
        return "Event[" + m_name + ']';
    }

}
