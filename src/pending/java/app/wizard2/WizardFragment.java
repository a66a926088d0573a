/*
 * Runs a wizard inside a page frame by pairing a WizardInterpreter, which walks the step graph,
 * with a WizardContainer that shows the current page. A ResultProvider, set directly or by class
 * name, seeds the interpreter's root and values. On the first attach the interpreter begins; later
 * attaches only refresh its current node. Each opened page gets a fresh NavigationBridge through
 * which it posts events back to the interpreter, and the buttons, progress, menu, scope and rights
 * follow the current page. Saved state holds the provider class name and the serialized node
 * stack.
 */
package app.wizard2;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.common.ControllerStateKey;

import java.util.HashMap;
import java.util.Map;

import app.base3.BaseScreen;
import app.base3.MenuActions;
import app.base3.MenuItem;
import app.base3.MenuItems;
import app.base3.StateChangeListener;
import app.config6.AppEventKeys;
import app.config6.DebugMode;
import app.data.SessionScope;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.logger.Logger;
import app.navigation.NavigationError;
import app.reflect.ClassFactory;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.usb.PermissionLevel;
import app.wizard.WizardLog;
import com.quanorix.commongui.gui.wizard.step.OpenPageStep;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.step.WizardPageStep;
import binary.io.ByteBufferReader;
import binary.io.ByteBufferWriter;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

public abstract class WizardFragment extends PageController implements StepListener {

	public final HostCallback hostCallback;

	public final WizardContainer container;
	public MenuItem backAction;
	public MenuItem nextAction;
	/**
	 * Page class of the previous step, compared by reference in updateContainerClass.
	 */
	public Class lastContainerClass;
	public boolean stateRetained;
	public boolean initialized;
	/**
	 * Set in launchFragment from an object created as a BaseScreen, so the current page implements
	 * both types.
	 */
	public FlowHandler wizardFragment;
	public NavigationBridge navigationBridge;
	public ResultProvider treeBuilder;

	public final WizardInterpreter interpreter;

	/**
	 * Handed to each page as its StepContext. After release only the calls that move the flow are
	 * dropped, while getCurrentAction and getValueStore still read the interpreter.
	 */
	public class NavigationBridge implements StepContext {
		public boolean released;

		public NavigationBridge() {
			released = false;
		}

		/**
		 * Po uvolneni sa volania setFlow a resetFlow ignoruju.
		 */
		public void markReleased() {
			released = true;
		}

		@Override
		public void setFlow(IWizardEvent action) {
			if (!released) {
				getInterpreter(WizardFragment.this).setFlow(action);
			}
		}

		@Override
		public IWizardEvent getCurrentAction() {
			return getInterpreter(WizardFragment.this).getFlow();
		}

		@Override
		public ValueStore getValueStore() {
			return getInterpreter(WizardFragment.this).getStore();
		}

		@Override
		public void resetFlow() {
			if (!released) {
				getInterpreter(WizardFragment.this).reset();
			}
		}

		@Override
		public BaseScreen getFlowState() {
			return WizardFragment.this;
		}

		@Override
		public StateChangeListener getRouteState() {
			// Returns a new, unreleased bridge, so a later markReleased on this instance does not
			// affect it.
			return new NavigationBridge();
		}
	}

	public class HostCallback extends Navigator2 {

		public WizardFragment target;

		public HostCallback(WizardFragment fragment) {
			super();
			this.target = fragment;
		}

		/**
		 * Uses the enclosing fragment, not target, and posts BACK to its interpreter.
		 */
		@Override
		public void restartFlow() {
			WizardFragment.invokeStart(WizardFragment.this);
		}
	}

	public WizardFragment() {

		// createContainer is called from the constructor, so an override runs before the
		// subclass's own field initializers.
		this.hostCallback = new HostCallback(this);
		this.navigationBridge = null;
		this.lastContainerClass = null;
		this.stateRetained = false;
		this.initialized = false;
		this.interpreter = new WizardInterpreter();
		// Registering this controller as a listener is what lets a finished top-level flow reach
		// onFlowChanged.
		this.interpreter.putValue(WizardPageStep.RUNTIME_PARAM_WIZARD_CONTROLLER, this);
		this.interpreter.addListener(this);
		this.container = this.createContainer();
	}

	public static WizardInterpreter getInterpreter(WizardFragment fragment) {
		return fragment.interpreter;
	}

	public static void invokeStart(WizardFragment fragment) {
		fragment.sendStartEvent();
	}

	/**
	 * Vytvori stav s nazvom triedy tree buildera, ktory nacita
	 * {@link #onRestoreState(StateReader)}.
	 *
	 * @see WizardFragment#setTreeBuilderClass(Class)
	 */
	public static StateWriter createTreeBuilderBundle(Class treeBuilderClass) {

		StateWriter writer = new StateWriter();
		writer.writeString(ControllerStateKey.WIZARD_TREE_BUILDER_CLASS, treeBuilderClass.getName());
		return writer;
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {

		super.onAttachToFragment(fragment);
		container.setHost(this);

		// The first attach seeds the interpreter and starts it. If onRestoreState has already
		// loaded interpreter bytes, initialized is already set, so the attach only refreshes the
		// current node.
		if (!initialized) {
			this.loadTreeBuilderState();
			initialized = true;
			this.interpreter.begin();
		} else {
			this.interpreter.refreshCurrent();
		}
	}

	@Override
	public void recordLastRefresh() {

		super.recordLastRefresh();

		BaseScreen fragment2 = this.getWizardFragment();
		if (fragment2 != null) {
			fragment2.recordLastRefresh();
		}
	}

	@Override
	public void refreshIfStale() {

		BaseScreen fragment2 = this.getWizardFragment();
		if (fragment2 != null) {
			fragment2.refreshIfStale();
		}
	}

	@Override
	public void onFlowChanged(IWizardEvent action) {
		// The interpreter sends this to its top-level listeners when it pops its last node, so
		// finishing the wizard navigates back.
		this.navigateBack();
	}

	@Override
	public void refreshMenu() {

		super.refreshMenu();

		FlowHandler fragment = this.wizardFragment;
		if (fragment instanceof BaseScreen) {
			((BaseScreen)fragment).refreshMenu();
		}
	}

	/**
	 * Nacita triedu tree buildera a ulozeny stav interpretera.
	 *
	 * @param state Ulozeny stav.
	 *
	 * @see WizardFragment#setTreeBuilderClass(Class)
	 * @see WizardFragment#createTreeBuilderBundle(Class)
	 */
	@Override
	public void onRestoreState(StateReader state) {

		if (state.containsKey(ControllerStateKey.WIZARD_TREE_BUILDER_CLASS)) {
			try {
				this.setTreeBuilderClass(Class.forName(state.readString(ControllerStateKey.WIZARD_TREE_BUILDER_CLASS)));
			} catch (ClassNotFoundException e) {
				Logger.error(this.getClass(), "b394b2c4110fbe3118c4720031a87f2b9514c9531c9e076977ca69939a1263ee", e);
			}
		}

		byte[] bytes = state.readByteArray(ControllerStateKey.WIZARD_INTERPRETER_STATE);
		if (bytes != null) {
			// The provider must be loaded before readFrom, because the restored root node is built
			// from the interpreter's values, start event and root provider.
			this.loadTreeBuilderState();
			ByteBufferReader reader = new ByteBufferReader(bytes);
			this.interpreter.readFrom(reader);
			initialized = true;
		}
	}

	/**
	 * Ulozi triedu tree buildera a stav interpretera.
	 *
	 * @see WizardFragment#setTreeBuilderClass(Class)
	 * @see WizardFragment#createTreeBuilderBundle(Class)
	 */
	@Override
	public void onSaveState(StateWriter writer) {

		if (treeBuilderClass != null) {
			writer.writeString(
					ControllerStateKey.WIZARD_TREE_BUILDER_CLASS,
					treeBuilderClass.getName());
		}

		ByteBufferWriter writer2 = new ByteBufferWriter();
		interpreter.writeTo(writer2);
		writer.writeByteArray(ControllerStateKey.WIZARD_INTERPRETER_STATE, writer2.toByteArray());
	}

	@Override
	public void onRouteChanged(WizardEvent navigation) {
	}

	@Override
	public void onAction(int id) {

		// The next button posts NEXT and the back button posts SKIP through the current bridge;
		// any other id goes to the current page's click listener, if there is one.
		if (this.nextAction != null && id == this.nextAction.getResolvedId()) {
			this.navigationBridge.setFlow(WizardEvent.NEXT);
			return;
		}

		if (this.backAction != null && id == this.backAction.getResolvedId()) {
			this.navigationBridge.setFlow(WizardEvent.SKIP);
			return;
		}

		com.quanorix.commongui.gui.common.fragments.BaseFragment.ClickListener listener = null;

		BaseScreen fragment2 = this.getWizardFragment();
		if (fragment2 != null) {
			listener = fragment2.getListener();
		}

		if (listener != null) {
			listener.onItemSelected(id);
		}
	}

	@Override
	public void onMenuItemClick(int id) {

		if (id == MenuItems.ITEM_24.getResolvedId()) {
			CommandHelper.send(AppEventKeys.showDebugPage, DebugMode.APPLICATION_DEBUG);
			return;
		}

		FlowHandler fragment = this.wizardFragment;
		if (fragment instanceof BaseScreen) {
			((BaseScreen)fragment).onMenuItemClick(id);
		}
	}

	@Override
	public void onStepChanged(WizardStep step) {

	}

	public final void applyNavigationState(OpenPageStep step) {

		// The page id serves as a flag set. For example, with only FLAG_WIZARD_PROGRESS set, both
		// buttons stay null, notifyUpdated runs and the progress view is updated.
		int navState = step.getPageId();

		if (this.stateRetained) {
			// bindWizardFragment calls this after wizardFragment already points at the new page,
			// so the new page is the one that gets blocked and frozen.
			BaseScreen fragment = (BaseScreen)this.wizardFragment;
			fragment.setInputBlocked(true);
		}

		this.nextAction = null;
		this.backAction = null;

		if ((navState & OpenPageStep.FLAG_MAINTAIN_BOTTOM_BUTTONS_BAR) != 0) {
			BaseScreen fragment = (BaseScreen)this.wizardFragment;
			fragment.setFrozen(true);

			// A button exists only where the step has the matching transition, SKIP for back and
			// NEXT for next. Each one is replaced by the step's alternate button when one is
			// given.
			if (step.getTransition(WizardEvent.SKIP) != null) {
				this.backAction = MenuActions.MENU_ITEM_07;
				if (step.getAlternateSkipButton() != null) {
					this.backAction = step.getAlternateSkipButton();
				}
			}

			if (step.getTransition(WizardEvent.NEXT) != null) {
				this.nextAction = MenuActions.MENU_ITEM_09;
				if (step.getAlternateNextButton() != null) {
					this.nextAction = step.getAlternateNextButton();
				}
			}

			onItemChanged(this.backAction, this.nextAction);
		} else {
			notifyUpdated();
		}

		if ((navState & OpenPageStep.FLAG_WIZARD_PROGRESS) == 0) {
			this.container.notifyWizardChanged();
		} else {
			this.updateProgress();
		}
	}

	public final void resetNavigationBridge() {
		// The old bridge is released first, so a page still holding it can no longer move the
		// flow.
		NavigationBridge navigationBridge = this.navigationBridge;
		if (navigationBridge != null) {
			navigationBridge.markReleased();
		}

		this.navigationBridge = new NavigationBridge();
	}

	public WizardContainer createContainer() {
		return new WizardContainer();
	}

	public BaseScreen getWizardFragment() {
		return (BaseScreen)this.wizardFragment;
	}

	@Override
	public WizardContainer getFragment() {
		return this.container;
	}

	/**
	 * Returns null with a warning when no provider was set; loadTreeBuilderState then leaves the
	 * interpreter untouched.
	 */
	public ResultProvider getTreeBuilder() {
		if (treeBuilder != null)
			return this.treeBuilder;
		Logger.warning(this.getClass(), "1161d94817ef782247df151f2459283e691a29cb9bd5f772a372297dbb2ba1b3");
		return null;
	}

	public final void bindWizardFragment(OpenPageStep step, StateReader origState, StateReader presState) {
		BaseScreen frag = (BaseScreen)wizardFragment;

		// Steps run in this order: navigator, buttons and progress, bridge, settings, presenter
		// display, action bar, frame attach, then presenter state. The presenter is therefore
		// shown before its saved state is restored, and the action bar is frozen only when the
		// step has a BACK transition.
		frag.setNavigator(this.hostCallback);

		this.applyNavigationState(step);
		wizardFragment.onAttach(this.navigationBridge);

		WizardLog.logPageChange(this.getTreeBuilder().getClass(), frag.getClass());

		// Saved settings take priority over the step's own page bundle, which is read from a fresh
		// copy of its bytes.
		if (origState != null) {
			frag.onSettingsLoaded(origState);
		} else if (step.getPage() != null) {
			StateWriter writer = step.getPage();
			frag.onSettingsLoaded(new StateReader(writer.toByteArray()));
		}

		PageContentFragment presenter = frag.getPresenter();
		this.container.showScreen(frag, presenter);

		this.getPageFrameFragment().getActionBar().setFrozen(step.getTransition(WizardEvent.BACK) != null);

		frag.attachFragment(this.getPageFrameFragment());

		if (presState != null) {
			frag.getPresenter().restoreState(presState);
		}
	}

	/**
	 * Nastavi interpreter podla tree buildera a prevezme jeho hodnoty.
	 *
	 * @see WizardFragment#setTreeBuilderClass(Class)
	 * @see WizardFragment#createTreeBuilderBundle(Class)
	 */
	public final void loadTreeBuilderState() {

		ResultProvider interpreterProvider = getTreeBuilder();
		if (interpreterProvider != null)
		{
			Map result = new HashMap();
			// The tag becomes the prefix of node labels. For example, a provider class named
			// SetupTree yields SetupTree:1, then SetupTree:2 as nodes are entered.
			interpreter.setTag(interpreterProvider.getClass().getSimpleName());
			// The provider fills the map while building the root. Each entry is then copied into
			// the interpreter's values with its key cast to ValueStore.ValueKey, so any other key
			// type fails with a ClassCastException.
			interpreter.setRootProvider(interpreterProvider.provide(result));

			for (Object entry : result.entrySet()) {
				interpreter.putValue((ValueStore.ValueKey)((Map.Entry)entry).getKey(), ((Map.Entry)entry).getValue());
			}
		}
	}

	public final void updateContainerClass(OpenPageStep step) {
		Class parentClass = step.getPageClass();
		// Acts only when the step's page class differs by reference from the previous one; a step
		// without a page class just calls prepareClear.
		if (parentClass != lastContainerClass) {
			if (parentClass != null) {
				ClassFactory.instantiate(NavigationError.class, parentClass).getClass();
				this.container.failNavigation(null);
				throw null;
			} else {
				this.container.prepareClear();
			}

			lastContainerClass = parentClass;
		}
	}

	public final void sendStartEvent() {
		// Goes through the interpreter's queue, so during a dispatch it is handled after the
		// current event.
		this.interpreter.postEvent(WizardEvent.BACK);
	}

	public void onFragmentReady() {
	}

	public void saveFragmentState(StateWriter origState, StateWriter presState) {
		// Requires a current page. Its settings and its presenter's state go into the two separate
		// writers.
		BaseScreen frag = this.getWizardFragment();
		frag.onSettingsSaved(origState);

		PageContentFragment fragment2 = frag.getPresenter();
		fragment2.saveState(presState);
	}

	/**
	 * Uvolni kontajner, aktivny fragment wizardu a navigacny bridge.
	 */
	@Override
	public void onDestroy() {

		// The bridge is released after the page is destroyed, so a page still holding it posts
		// nothing further.
		if (container != null) {
			container.release();
		}

		FlowHandler fragment = this.wizardFragment;
		if (fragment != null) {
			if (fragment instanceof BaseScreen) {
				((BaseScreen)fragment).destroy();
			}

			this.wizardFragment = null;
		}

		if (navigationBridge != null) {
			navigationBridge.markReleased();
			this.navigationBridge = null;
		}

		super.onDestroy();
	}

	/**
	 * Shows a new page. The bridge is renewed before the page receives it, and PAGE_OPENED goes to the
	 * page only after binding.
	 */
	public void launchFragment(Class cls, OpenPageStep state, ValueStore initial, StateReader presState, StateReader screenState) {

		this.resetNavigationBridge();

		this.updateContainerClass(state);

		// The class is instantiated as a BaseScreen and then stored as a FlowHandler, so it has to
		// implement both.
		BaseScreen fragment2 = (BaseScreen)ClassFactory.instantiate(BaseScreen.class, cls);
		this.getPageFrameFragment().setRefreshing(true);

		this.wizardFragment = (FlowHandler)fragment2;
		// This call passes the fourth argument to onSettingsLoaded and the fifth to the
		// presenter's restoreState.
		this.bindWizardFragment(state, presState, screenState);
		this.onFragmentReady();

		// The boolean that accepts returns is discarded here.
		this.dispatchCommand(WizardEvent.PAGE_OPENED);
	}

	public void setStateRetained(boolean value) {
		this.stateRetained = value;
	}

	public void setTreeBuilder(ResultProvider values) {
		this.treeBuilder = values;
	}

	public void setTreeBuilderClass(Class cls) {
		this.treeBuilderClass = cls;
		treeBuilder = (ResultProvider)ClassFactory.instantiate(ResultProvider.class, treeBuilderClass);
	}

	public void updateProgress() {
		// The container shows the node's span as the current position and its cursor as the
		// maximum; for example, span 2 and cursor 5 give setWizardProgress(2, 5).
		int stepCount = this.interpreter.getStepValue();
		int stepValue = this.interpreter.getStepIndex();
		this.container.setWizardProgress(stepValue, stepCount);
	}

		@Override
		public SessionScope getScope() {
			// Comes from the current page when it is a BaseScreen and from the controller
			// otherwise; getDefaultRight follows the same rule.
			SessionScope scope = super.getScope();

			FlowHandler fragment = this.wizardFragment;
			if (fragment instanceof BaseScreen) {
				scope = ((BaseScreen)fragment).getScope();
			}

			return scope;
		}

		public boolean dispatchCommand(IWizardEvent command) {
			return wizardFragment.accepts(command);
		}

		@Override
		public PermissionLevel getDefaultRight() {
			PermissionLevel result = super.getDefaultRight();

			FlowHandler fragment = this.wizardFragment;
			if (fragment instanceof BaseScreen) {
				result = ((BaseScreen)fragment).getDefaultRight();
			}

			return result;
		}

	/**
	 * Set together with the provider by setTreeBuilderClass and saved by name in onSaveState.
	 */
	public Class treeBuilderClass;
}
