package com.quanorix.commongui.gui.wizard;

import com.quanorix.commoncore.common.serialization.BinaryReader;
import com.quanorix.commoncore.common.serialization.BinaryWriter;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.OnValidationStatusListener;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.header.WizardHeaderController;
import com.quanorix.commongui.gui.wizard.step.OpenPageStep;
import com.quanorix.commongui.gui.wizard.step.WizardPageStep;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.DebugMode;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.entities.AccessAuthorization;
import com.quanorix.commontools.core.customizations.CommonProductConfig2;
import com.quanorix.commontools.core.customizations.ProductConfigProvider;
import com.quanorix.commontools.core.library.Utils;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.logger.Logger;
import com.quanorix.telemetrylogger.TelemetryLogger;
import com.quanorix.utilities.AccessRight;

import java.util.HashMap;
import java.util.Map;

/** Parent controller of all wizard flows. */
public abstract class WizardController extends PageController implements IWizardListener {

    /**
     * Runs in the field initializer, before any subclass constructor body, so an overriding
     * createWizardFragment must not depend on subclass fields.
     */
    public final WizardFragment m_fragment = createWizardFragment();
    public final WizardInterpreter m_interpreter = new WizardInterpreter();

    public boolean m_ownsActionHeader = false;
    public IWizardTreeBuilder m_treeBuilder;
    public Class<? extends IWizardTreeBuilder> m_treeBuilderClass;
    public WizardHeaderController m_currentHeader;
    public Class<? extends WizardHeaderController> m_currentHeaderClass;
    public IWizardSubPage m_currentPageController;
    public DetachableWizardController m_currentDetachableWizardController;

    public ActionButton m_skipButton;
    public ActionButton m_nextButton;
    public boolean m_wizardInitialized = false;

    public final WizardStepNavigation m_stepPageNavigation = new WizardStepNavigation(this);

    /** Creates instance of controller. */
    public WizardController() {
        // Registers this controller as a runtime parameter so wizard steps can reach it, and
        // listens for interpreter callbacks such as onFinishWizard.
        m_interpreter.setInitialParameter(WizardPageStep.RUNTIME_PARAM_WIZARD_CONTROLLER, this);
        m_interpreter.addWizardListener(this);
    }

    /**
     * Creates state of wizard page with tree builder to be restored in later.
     * @param treeBuilderClass Class of builder for tree definition.
     */
    public static StateWriter<ControllerStateKey> getOpenPageState(Class<? extends IWizardTreeBuilder> treeBuilderClass) {
        StateWriter<ControllerStateKey> state = new StateWriter<>();
        // onRestoreState reads the same key and rebuilds the builder from this class name.
        state.writeString(ControllerStateKey.WIZARD_TREE_BUILDER_CLASS, treeBuilderClass.getName());
        return state;
    }

    /**
     * Configures the frame for the page just opened. m_currentPageController must already be set
     * and must be a PageController, or the casts fail.
     */
    public final void applyFlags(OpenPageStep<?> step) {

        int flags = step.getFlags();

        // disable actions preserved by wizard
        if (m_ownsActionHeader) {
            ((PageController) m_currentPageController).setHeaderLocked(true);
        }

        // reset dynamic buttons, then enable if needed
        m_skipButton = null;
        // Cleared for every step, so a button kept from the previous page cannot trigger NEXT or
        // SKIP on a step that lacks that transition.
        m_nextButton = null;

        // Without this flag, no wizard buttons are kept, and onFragmentClick passes every click
        // through to the page.
        if ((flags & OpenPageStep.FLAG_MAINTAIN_BOTTOM_BUTTONS_BAR) != 0) {

            ((PageController) m_currentPageController).setBottomButtonsBarLocked(true);

            // handle buttons and click events
            if (step.getTransition(WizardEvent.SKIP) != null) {
                // Shown only when the step defines a SKIP transition; an alternate button from the
                // step replaces the default. Either button may stay null.
                m_skipButton = CommonButtonBarButtons.BUTTON_SKIP;
                if (step.getAlternateSkipButton() != null) {
                    m_skipButton = step.getAlternateSkipButton();
                }
            }

            if (step.getTransition(WizardEvent.NEXT) != null) {
                m_nextButton = CommonButtonBarButtons.BUTTON_NEXT;
                if (step.getAlternateNextButton() != null) {
                    m_nextButton = step.getAlternateNextButton();
                }
            }

            showBottomBarButtons(m_skipButton, m_nextButton);

        } else {
            hideBottomBarButtons();
        }

        // progress bar
        if ((flags & OpenPageStep.FLAG_WIZARD_PROGRESS) == 0) {
            m_fragment.hideProgressBar();
        } else {
            showProgressBar();
        }
    }

    /**
     * Each opened page gets a new wrapper. The old one is detached so late events from the
     * previous page are ignored instead of driving the interpreter.
     */
    public final void assignDetachableWizardController() {

        if (m_currentDetachableWizardController != null) {
            m_currentDetachableWizardController.detach();
        }

        m_currentDetachableWizardController = new DetachableWizardController();
    }

    /** Creates instance of wizard fragment. */
    public WizardFragment createWizardFragment() {
        return new WizardFragment();
    }

    @Override
    public AccessAuthorization getAccessAuthorization() {
        // The current page's authorization takes precedence. The wizard's own is used only while
        // no PageController page is open.
        AccessAuthorization parentAuthorization = super.getAccessAuthorization();

        if (m_currentPageController instanceof PageController) {
            PageController curPage = (PageController) m_currentPageController;
            return curPage.getAccessAuthorization();
        } else {
            return parentAuthorization;
        }
    }

    /** Gets controller for currently implemented page. */
    @SuppressWarnings("unchecked")
    public <T extends PageController & IWizardSubPage> T getCurrentPageController() {
        // Unchecked cast: callers pick T, and the stored page must really be a PageController.
        return (T) m_currentPageController;
    }

    /** Gets implied access rights. */
    @Override
    public AccessRight getRequiredAccessRight() {

        AccessRight res = super.getRequiredAccessRight();

        if (m_currentPageController instanceof PageController) {
            PageController curPage = (PageController) m_currentPageController;
            res = curPage.getRequiredAccessRight();
        }

        return res;
    }

    /** Gets wizard tree builder associated with current wizard. */
    public IWizardTreeBuilder getTreeBuilder() {
        // Logs and still returns null; initializeWizard then skips interpreter setup.
        if (m_treeBuilder == null) {
            Logger.error(getClass(), "getTreeBuilder() - null not supported");
        }

        return m_treeBuilder;
    }

    /**
     * Order matters: navigation and flags come first, then page init, then the saved controller
     * state. The content view is created before the fragment state is restored into it.
     */
    public final void initSubpageState(OpenPageStep<?> step, StateReader<ControllerStateKey> pageState, StateReader<FragmentStateKey> fragmentState) {

        PageController pageController = (PageController) m_currentPageController;

        // enable navigation
        pageController.setPageNavigation(m_stepPageNavigation);

        // apply flags
        applyFlags(step);

        // initializes subpage
        m_currentPageController.onWizardPageInit(m_currentDetachableWizardController);

        TelemetryLogger.trackWizardPage(getTreeBuilder().getClass(),
                pageController.getClass());

        // A saved state replaces the step's initial state; it is not merged with it.
        PageContentFragment contentFrgmnt;
        // restore state --> if saved state, use this only
        if (pageState != null) {
            pageController.onRestoreState(pageState);
        } else if (step.getPageInitialState() != null) {
            StateWriter<ControllerStateKey> saved = step.getPageInitialState();
            // A new reader over the stored bytes, so the same initial state applies each time the
            // step is opened.
            StateReader<ControllerStateKey> reader = new StateReader<>(saved.getBytes());
            pageController.onRestoreState(reader);
        }

        contentFrgmnt = pageController.getFragment();

        m_fragment.setWizardContent(pageController, contentFrgmnt);

        PageFragment pageFrgmnt = getPageFrameFragment();
        // The up button is enabled only when the step defines a BACK transition.
        pageFrgmnt.getActionBar().setUpButtonEnabled(step.getTransition(WizardEvent.BACK) != null);

        // sets action bar handler
        pageController.onAttachToFragment(getPageFrameFragment());
        // A release build offers the debug page (onAction) when the product configuration allows it.
        if (getProvider(ProductConfigProvider.class).getValue(CommonProductConfig2.SHOW_DEBUG_PAGE_IN_RELEASE_ENABLED)) {
            pageFrgmnt.getActionBar().setOnActionListener(this);
            pageFrgmnt.getActionBar().addFixedActionButtons(ActionButtonFactory.createButtons(CommonActionButtons.DEBUG_BUTTON), false);
        }

        // restore fragment state
        if (fragmentState != null) {

            // Restored only after setWizardContent has created the fragment's view.
            PageContentFragment fragment = pageController.getFragment();
            fragment.onRestoreState(fragmentState);
        }
    }

    /**
     * builder.build fills initialParameters as a side effect and returns the first transition. The
     * parameters are copied into the interpreter afterwards and do nothing with a null builder.
     */
    public final void initializeWizard() {
        // initialize interpreter
        IWizardTreeBuilder builder = getTreeBuilder();

        if (builder != null) {

            Map<IWizardExecutionContext.Key, Object> initialParameters = new HashMap<>();

            m_interpreter.setDebugTag(builder.getClass().getSimpleName());
            m_interpreter.setInitialTransition(builder.build(initialParameters));

            for (Map.Entry<IWizardExecutionContext.Key, Object> param : initialParameters.entrySet()) {
                m_interpreter.setInitialParameter(param.getKey(), param.getValue());
            }
        }
    }

    public final <T extends PageController> void loadSubpageHeader(OpenPageStep<T> step) {

        Class<? extends WizardHeaderController> headerControllerType = step.getHeaderControllerClass();

        // Compared by class identity. The same class keeps the existing header instance and only
        // reattaches it.
        if (headerControllerType != m_currentHeaderClass) {

            if (headerControllerType != null) {

                // load new controller class
                m_currentHeader = Utils.getInstance(WizardHeaderController.class, headerControllerType);
                m_fragment.setWizardHeader(m_currentHeader);
                // openPage assigns the new wrapper before this, so the header gets the live
                // wrapper and not a detached one.
                m_currentHeader.onAttachToWizard(m_currentDetachableWizardController);

            } else { // no header

                m_fragment.unloadCurrentHeaderContent();
                m_currentHeader = null;
            }

            // Also recorded when null, so a later step without a header does not unload again.
            m_currentHeaderClass = headerControllerType;

        } else { // same header

            if (m_currentHeader != null) {
                m_currentHeader.onReattachToWizard(m_currentDetachableWizardController);
            }
        }
    }

    public final void navigateStepBack() {
        m_interpreter.performTransition(WizardEvent.BACK);
    }

    /** Handles triggered action. */
    @Override
    public void onAction(int actionKey) {

        // The debug button is handled here and never forwarded to the page.
        if (actionKey == CommonActionButtons.DEBUG_BUTTON.getCode()) {
            CommandHelper.fireEvent(GuiEventCode.SHOW_DEBUG_PAGE, DebugMode.APPLICATION_DEBUG);
        } else if (m_currentPageController instanceof PageController) {

            PageController curPage = (PageController) m_currentPageController;
            curPage.onAction(actionKey);
        }
    }

    /** Called when wizard is assigned to activity. */
    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);

        // set up fragment event listener
        m_fragment.setOnFragmentClickListener(this);

        // The first attach builds and starts the interpreter. Later attaches, including after
        // onRestoreState, resume the current step instead of restarting.
        if (!m_wizardInitialized) {
            initializeWizard();

            m_wizardInitialized = true;
            m_interpreter.start();
        } else {
            m_interpreter.resumeCurrentStep();
        }
    }

    @Override
    public void onDestroy() {

        if (m_fragment != null) {
            m_fragment.onDestroy();
        }

        // The page is destroyed before its wrapper is detached; super.onDestroy runs last.
        if (m_currentPageController != null) {

            if (m_currentPageController instanceof PageController) {
                ((PageController) m_currentPageController).destroy();
            }
            m_currentPageController = null;
        }

        if (m_currentDetachableWizardController != null) {
            m_currentDetachableWizardController.detach();
            m_currentDetachableWizardController = null;
        }

        super.onDestroy();
    }

    /** Handles wizard finish event. */
    @Override
    public void onFinishWizard(IWizardEvent event) {
        // navigate back from wizard
        navigateBack();
    }

    @Override
    public void onForeground() {
        if (null != getCurrentPageController()) {
            getCurrentPageController().onForeground();
        }
    }

    /** Called when fragment detects click. */
    @Override
    public void onFragmentClick(int code) {

        // override next and skip click, then propagate if not handled
        if (m_nextButton != null && code == m_nextButton.getCode()) {
            // m_nextButton is non-null only when the current step defines NEXT. The wrapper drops
            // the event if it has been detached.
            m_currentDetachableWizardController.invokeWizardEvent(WizardEvent.NEXT);
            return;
        }

        if (m_skipButton != null && code == m_skipButton.getCode()) {
            m_currentDetachableWizardController.invokeWizardEvent(WizardEvent.SKIP);
            return;
        }

        // pass the click event to current page
        PageController contentController = null;
        if (getCurrentPageController() != null) {

            contentController = getCurrentPageController();
            contentController.getOnFragmentClickListener();
        }

        // forwards the click event
        if (contentController != null) {
            contentController.onFragmentClick(code);
        }
    }

    @Override
    public void onPageStateChanged() {
        super.onPageStateChanged();

        if (m_currentPageController instanceof PageController) {
            ((PageController) m_currentPageController).onPageStateChanged();
        }
    }

    /** Restores state of controller. */
    @Override
    public void onRestoreState(StateReader<ControllerStateKey> savedState) {

        // recreate interpreted tree
        if (savedState.containsKey(ControllerStateKey.WIZARD_TREE_BUILDER_CLASS)) {
            try {
                // Unchecked cast of the loaded class. If the class is not found, the error is
                // logged and the builder keeps its previous value.
                Class<? extends IWizardTreeBuilder> behaviour = (Class<? extends IWizardTreeBuilder>) Class
                        .forName(savedState.readString(ControllerStateKey.WIZARD_TREE_BUILDER_CLASS));

                setTreeBuilderClass(behaviour);
            } catch (ClassNotFoundException ex) {
                Logger.error(getClass(), "onRestoreState() - ", ex);
            }
        }

        // restore interpreter state
        byte[] state = savedState.readByteArray(ControllerStateKey.WIZARD_INTERPRETER_STATE);

        if (state != null) {

            initializeWizard();

            BinaryReader reader = new BinaryReader(state);
            m_interpreter.read(reader);

            // Makes the next onAttachToFragment resume the restored step instead of starting over.
            m_wizardInitialized = true;
        }
    }

    /** Saves state of controller. */
    @Override
    public void onSaveState(StateWriter<ControllerStateKey> stateWriter) {

        // save tree builder class
        if (m_treeBuilderClass != null) {
            // Only a builder set through setTreeBuilderClass is recorded; one given only through
            // setTreeBuilder is not saved.
            stateWriter.writeString(ControllerStateKey.WIZARD_TREE_BUILDER_CLASS,
                    m_treeBuilderClass.getName());
        }

        BinaryWriter writer = new BinaryWriter();
        m_interpreter.write(writer);

        stateWriter.writeByteArray(ControllerStateKey.WIZARD_INTERPRETER_STATE, writer.getBytes());
    }

    /**
     * Performs onSaveState of subpage implemented in member m_currentPageController.
     * @param state Writer for subpage state.
     * @param fragmentState Writer for subpage fragment state.
     */
    public void onSaveSubpageState(StateWriter<ControllerStateKey> state,
            StateWriter<FragmentStateKey> fragmentState) {
        // Requires an open page; its fragment state is saved separately from its controller state.
        getCurrentPageController().onSaveState(state);
        getCurrentPageController().getFragment().onSaveState(fragmentState);
    }

    @Override
    public void onWizardEntered(WizardEvent entryEvent) {
        // do nothing
    }

    @Override
    public void onWizardStepEnter(WizardStep step) {
        // do nothing
    }

    /** Notifies wizard about event when either user triggers some action or event is send programmatically. */
    public boolean onWizardEvent(IWizardEvent triggeredEvent) {
        // Delegated to the current subpage, which must be open.
        return m_currentPageController.onWizardEvent(triggeredEvent);
    }

    /**
     * Navigates into new subpage and initializes it with given content.
     * @param pageClass Subpage class.
     * @param step Step to be handled.
     * @param executionContext Execution context.
     * @param controllerState State to restore.
     * @param fragmentState State of fragment to restore.
     */
    public <T extends PageController> void openPage(Class<T> pageClass, OpenPageStep<T> step,
            IWizardExecutionContext executionContext,
            StateReader<ControllerStateKey> controllerState,
            StateReader<FragmentStateKey> fragmentState) {

        // assign detachable functions
        assignDetachableWizardController();

        // loads subpage header
        loadSubpageHeader(step);

        // creates new page
        PageController curPage = Utils.getInstance(PageController.class, pageClass);

        // The right button is enabled again for every page opened.
        getPageFrameFragment().setRightButtonEnabled(true);

        // sets view
        m_currentPageController = (IWizardSubPage) curPage;

        // The page is made current before its state is initialised, since initSubpageState and
        // applyFlags read m_currentPageController.
        initSubpageState(step, controllerState, fragmentState);

        onOpenSubpage();
        // Sent last, after the page's state and view are fully set up.
        onWizardEvent(WizardEvent.PAGE_OPENED);
    }

    /** Called on opening of subpage. Implemented and used in inherits. */
    public void onOpenSubpage() {
        // do nothing - implemented in inherits
    }

    /**
     * Sets if wizard handles action header functions and hides them for child sections.
     * @param ownsActionHeader True if wizard should lock sections action header.
     */
    public void setOwnsActionHeader(boolean ownsActionHeader) {
        m_ownsActionHeader = ownsActionHeader;
    }

    /** Sets handler for wizard tree definition. */
    public void setTreeBuilder(IWizardTreeBuilder treeBuilder) {
        m_treeBuilder = treeBuilder;
    }

    /**
     * Sets class of builder for wizard tree definition. Every reinitialization of wizard is based on this definition.
     */
    public void setTreeBuilderClass(Class<? extends IWizardTreeBuilder> builderClass) {

        m_treeBuilderClass = builderClass;
        // Both fields are updated together, so onSaveState records the class of the builder in
        // use.
        m_treeBuilder = Utils.getInstance(IWizardTreeBuilder.class, builderClass);
    }

    /** Shows progress bar with current progress of wizard. */
    public void showProgressBar() {

        int allWeight = m_interpreter.getTotalProgressWeight();
        int currentWeight = m_interpreter.getCurrentProgressWeight();

        // Arguments are passed as (current, total).
        m_fragment.showProgressBar(currentWeight, allWeight);
    }

    @Override
    public WizardFragment getFragment() {
        return m_fragment;
    }

    /**
     * Wizard controller wrapper allows to detach (instead of destroying) old subpage event listeners. Every time new
     * subpage is opened, new wrapper is initialized and state of the old one is set to detached.
     */
    public class DetachableWizardController implements IWizardController {

        /**
         * Once detached, a wrapper is never reattached, and its invoke calls become no-ops.
         */
        public boolean m_isDetached = false;

        public final void detach() {
            m_isDetached = true;
        }

        @Override
        public IWizardEvent getCurrentEntryEvent() {
            return m_interpreter.getCurrentEntryEvent();
        }

        @Override
        public IWizardExecutionContext getExecutionContext() {
            return m_interpreter.getExecutionContext();
        }

        @Override
        public WizardHeaderController getHeaderController() {
            return m_currentHeader;
        }

        @Override
        public OnValidationStatusListener getPageStatusValidationListener() {
            // A new listener is created on every call.
            return new CommonValidationListener();
        }

        @Override
        public PageController getTopPageController() {
            // The top page is the wizard itself, not the current subpage.
            return WizardController.this;
        }

        @Override
        public void invokeRedirectEvent() {
            if (!m_isDetached) {
                m_interpreter.invokeRedirectEvent();
            }
        }

        @Override
        public void invokeWizardEvent(IWizardEvent event) {
            if (!m_isDetached) {
                m_interpreter.invokeWizardEvent(event);
            }
        }
    }

    /** Handles navigation using wizard (back and forward). */
    public class WizardStepNavigation extends PageNavigation {

        public WizardStepNavigation(WizardController controller) {
            super();
        }

        @Override
        public void navigateBack() {
            // Back navigation from a subpage becomes the wizard's BACK transition and does not
            // leave the wizard.
            navigateStepBack();
        }
    }
}
