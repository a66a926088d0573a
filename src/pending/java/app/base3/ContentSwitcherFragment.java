/*
 * Page controller that hosts one child screen at a time inside an embedded fragment and switches
 * that child as the notification issue list changes. With no issues it shows the subclass's own
 * child class; otherwise it shows an issue list. On attach it wires the toolbar to the embedded
 * host and replays the last issues event, and later NOTIFICATION_ISSUES_CHANGED events arrive
 * through the handler. Opening a child first closes the previous one, and refresh and destroy are
 * passed on to the active child.
 */
package app.base3;

import com.quanorix.commongui.gui.common.controllers.PageController;

import app.config6.AppEventKeys;
import app.notify2.NotificationSpec;
import app.resid.ResourceIds;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.ui8.EmbeddedFragmentHost;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.commongui.gui.common.controllers.GuiStatusController;
import com.quanorix.commongui.gui.common.controllers.IssueListController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;
import factory.ClassFactory;
import java.util.List;
import com.quanorix.logger.Logger;

public abstract class ContentSwitcherFragment extends PageController {
	public GuiStatusController toolbarController = new GuiStatusController();
	public EmbeddedFragmentHost contentModel = new EmbeddedFragmentHost();
	public int lastCount;
	public BaseScreen activeChild;
	public final ContentSwitcherFragment.Navigator2 childListener;

	public ContentSwitcherFragment() {
		// MIN_VALUE never equals a list size, so the first issues event always triggers a switch.
		lastCount = Integer.MIN_VALUE;
		childListener = new ContentSwitcherCallbacks(this);
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);
		setStatus(ResourceIds.contentSwitcherTitle);
		toolbarController.setFragment(getPageFrameFragment().getActionBar());
		toolbarController.attachModel(contentModel.getHelper());
		// Replays the most recent issues event, so the content matches the current state without
		// waiting for the next event.
		onIssuesChanged((List)CommandHelper.getLastEventData(AppEventKeys.notificationIssuesChanged));
	}

	@Override
	public void refreshIfStale() {
		super.refreshIfStale();
		if(activeChild != null) {
			activeChild.refreshIfStale();
		}

	}

	/**
	 * Replaces the active child with a new instance of screenClass created by ClassFactory.
	 * Arguments, when present, are loaded before the child is shown. The navigator is set only
	 * when callbacked is true. If creation yields null, a warning is logged and activeChild stays
	 * null.
	 */
	public void openChild(Class screenClass, StateReader arguments, boolean callbacked) {
		closeActiveChild();
		activeChild = (BaseScreen) ClassFactory.create(BaseScreen.class, screenClass);
		if(activeChild != null) {
			if(arguments != null) {
				activeChild.onSettingsLoaded(arguments);
			}

			activeChild.setInputBlocked(true);
			PageContentFragment presenter = activeChild.getPresenter();
			contentModel.showEmbeddedFragment(presenter);
			activeChild.attachFragment(getPageFrameFragment());
			if(callbacked) {
				activeChild.setNavigator(childListener);
			}
		} else {
			Logger.warning(ContentSwitcherFragment.class, new Object[]{"34f369d44b81e6b412db019bbf0edd8240bbcc42b4301b95dba0916e4059a05d", screenClass});
		}

	}

	/**
	 * Calls onEnter and then onDestroyed on the child before clearing the reference. If either
	 * call throws, the error is logged and activeChild still points to the old screen.
	 */
	private void closeActiveChild() {
		if(activeChild != null) {
			try {
				activeChild.onEnter();
				activeChild.onDestroyed();
				activeChild = null;
			} catch (Exception e) {
				Logger.error(ContentSwitcherFragment.class, "0083fedbf54e05818fed8675a367353cba074c591722f89bfde39bc0158a9ea9", e);
			}
		}

	}

	public abstract Class getChildClass();

	// Pending issues replace the regular content with the issue list.
	@Handler(
			declaredIn = AppEventKeys.class,
			key = "NOTIFICATION_ISSUES_CHANGED"
	)
	public void onIssuesChanged(List<NotificationSpec> issues) {
		try {
			int size = issues.size();
			// Acts only when the count changes. For example, going from 2 to 3 issues rebuilds the
			// issue list, while going from 3 to 3 does nothing.
			if(size != lastCount) {
				notifyUpdated();
				if(size == 0) {
					openChild(getChildClass(), null, false);
					// Only the regular child receives the pending request, not the issue list.
					activeChild.setPendingRequest(getPendingRequest());
				} else {
					openChild(IssueListController.class, null, false);
				}

				// lastCount is stored only after a switch succeeds. If the switch throws, the next
				// event with the same count tries again.
				lastCount = size;
			}
		} catch (Exception e) {
			Logger.error(ContentSwitcherFragment.class, "b950fff54a5185cca9beeb4ef39e30d8a345f0ae4364607caf5f792663ae2cdc", e);
		}

	}

	@Override
	public void onDestroy() {
		toolbarController.onDestroyed();
		closeActiveChild();
		super.onDestroy();
	}

	@Override
	public PageContentFragment getFragment() {
		return contentModel;
	}
}
