/*
 * Drives an ActionBarFragment and keeps its buttons in step with the user's access rights. The
 * View constructor creates the fragment with the active language code, binds it, makes this
 * controller its click listener, loads the current access rights through a command and registers
 * for events; most other methods pass straight to the fragment. When the ACCESS_RIGHTS_CHANGED
 * event arrives, the rights are fetched again and all action buttons are refreshed. The
 * no-argument constructor creates no fragment, so the delegating methods need the View
 * constructor.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.View;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.SimpleClickController;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.entities.CurrentAccessRights;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.environment.IEnvironmentInjector;

import java.util.List;

public class ActionBarController extends SimpleClickController implements IEventHandler, IEnvironmentInjector
{
  public ActionBarFragment m_actionBarFragment;

  /**
   * Decides what backButtonPressed sends: SELECTING_ITEMS maps back to done, STANDARD maps it to
   * back.
   */
  public enum Mode
  {
    STANDARD, SELECTING_ITEMS,
  }

  /**
   * Kept here for backButtonPressed and set only through setMode, which also passes it to the
   * fragment.
   */
  public Mode m_mode = Mode.STANDARD;

  public ActionBarFragment createFragment()
  {
    // Reads the active language code from the localization component each time it is called.
    return new ActionBarFragment(getComponent(LocalizationServiceModule.class).getActiveLanguageCode());
  }

  public ActionBarController()
  {
  }

  public ActionBarController(View root)
  {
    m_actionBarFragment = createFragment();
    m_actionBarFragment.bindToView(root);
    m_actionBarFragment.setOnFragmentClickListener(this);
    // The rights are read once here; later changes arrive through onAccessRightsChanged.
    m_actionBarFragment.setCurrentAccessRights(getProvider(
        CommandProvider.class)
        .send(AuthorizationCmdCode.AUTHORIZATION_GET_CURRENT_ACCESS_RIGHTS)
        .getResult());
    // This registration is what delivers the ACCESS_RIGHTS_CHANGED handler below;
    // onApplicationReload repeats it.
    getProvider(CommandProvider.class).registerEventHandler(this);
  }

  public void addFixedActionButtons(List<ActionButton> customButtons,
                                    boolean refresh)
  {
    m_actionBarFragment.addFixedActionButtons(customButtons, refresh);
  }

  public void addOverflowActionButtons(List<ActionButton> customButtons,
                                       boolean refresh)
  {
    m_actionBarFragment.addOverflowActionButtons(customButtons, refresh);
  }

  /**
   * Routes back through onAction; e.g. after setMode(SELECTING_ITEMS), back sends DONE_BUTTON's
   * code rather than BACK_BUTTON's.
   */
  public void backButtonPressed()
  {
    if (m_mode == Mode.SELECTING_ITEMS)
    {
      /*
       * user pressed 'back' and selection mode is on -> finish selection
       */
      m_actionBarFragment.onAction(CommonActionButtons.DONE_BUTTON.getCode());
    }
    else
    {
      /*
       * user pressed 'back' and selection mode is off -> standard back action
       */
      m_actionBarFragment.onAction(CommonActionButtons.BACK_BUTTON.getCode());
    }
  }

  public void dismissOverflowMenu()
  {
    m_actionBarFragment.dismissOverflowMenu();
  }

  public int getActionButtonsLayoutHeight()
  {
    return m_actionBarFragment.getActionButtonsLayoutHeight();
  }

  public boolean isBottomButtonsVisible()
  {
    return m_actionBarFragment.isBottomButtonsVisible();
  }

  public boolean isSelectionMode()
  {
    // Asks the fragment, not m_mode, so it reflects the fragment's own selection state.
    return m_actionBarFragment.isSelectionMode();
  }

  public void menuButtonPressed()
  {
    // Sends OVERFLOW_BUTTON's code through onAction, the same path back presses take.
    m_actionBarFragment.onAction(CommonActionButtons.OVERFLOW_BUTTON.getCode());
  }

  @Handler(declaredIn = EventCode.class, key = "ACCESS_RIGHTS_CHANGED")
  public void onAccessRightsChanged()
  {
    m_actionBarFragment.setCurrentAccessRights(getProvider(
        CommandProvider.class)
        .send(AuthorizationCmdCode.AUTHORIZATION_GET_CURRENT_ACCESS_RIGHTS)
        .getResult());
    // The refresh follows the new rights so the buttons are rebuilt against them.
    m_actionBarFragment.refreshAllActionButtons();
  }

  public void onApplicationReload()
  {
    // Registers this controller again with the command provider; the constructor did the first
    // registration.
    getProvider(CommandProvider.class).registerEventHandler(this);
  }

  public void setBottomActionButtons(List<ActionButton> buttons)
  {
    m_actionBarFragment.setBottomActionButtons(buttons);
  }

  public void setBottomButtonsVisible(boolean visible)
  {
    m_actionBarFragment.setBottomButtonsVisible(visible);
  }

  public void setDefaultIcon(int resId)
  {
    m_actionBarFragment.setDefaultIcon(resId);
  }

  public void setFixedActionButtons(List<ActionButton> customButtons)
  {
    m_actionBarFragment.setFixedActionButtons(customButtons);
  }

  public void setFixedAndOverflowActionButtons(List<ActionButton> fButtons,
                                               List<ActionButton> ofButtons)
  {
    m_actionBarFragment.setFixedAndOverflowActionButtons(fButtons, ofButtons);
  }

  public void setHeader(int resId)
  {
    m_actionBarFragment.setHeader(resId);
  }

  public void setHeaderVisibility(boolean visible)
  {
    // getFragment returns the same m_actionBarFragment.
    getFragment().setHeaderVisibility(visible);
  }

  public void setMode(Mode mode)
  {
    m_mode = mode;
    // Both copies are updated together so backButtonPressed and the fragment agree.
    m_actionBarFragment.setMode(mode);
  }

  public void setOnActionListener(OnActionListener onActionListener)
  {
    m_actionBarFragment.setOnActionListener(onActionListener);
  }

  public void setSelectedItemsHeader(int count)
  {
    m_actionBarFragment.setSelectedItemsHeader(count);
  }

  public void setSelectionActionButtons(List<ActionButton> customButtons)
  {
    m_actionBarFragment.setSelectionActionButtons(customButtons);
  }

  public void setStatus(ItemStatus status)
  {
    m_actionBarFragment.setStatus(status);
  }

  public void setUpButtonEnabled(boolean enabled)
  {
    m_actionBarFragment.setUpButtonEnabled(enabled);
  }

  @Override
  public ActionBarFragment getFragment()
  {
    return m_actionBarFragment;
  }

  public void setHeader(String text)
  {
    m_actionBarFragment.setHeader(text);
  }

  /**
   * Callback passed to setOnActionListener; it receives the id of the action performed.
   */
  public interface OnActionListener
  {
    void onAction(int id);
  }
}
