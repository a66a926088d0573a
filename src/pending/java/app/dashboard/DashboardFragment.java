/*
 * A test panel screen that, when attached, binds each button to a handler that runs one test
 * action. The handlers fall into groups: URL checks through UrlCheckService, whose result chain is
 * registered with addListener; toggles on DebugOptions; turning protection on or off through
 * CallBlockState and SettingsFacade; commands sent through CommandHelper; and seeding
 * RecordRepository with sample scan records. The enable and disable protection handlers write the
 * same component and settings with opposite values.
 */
package app.dashboard;

import android.view.View;

import antiphishing2.ScanRecord;

import app.antitheft3.AntiTheftKeys;
import app.blocking.BlockingSettingKeys;
import app.callblock.CallBlockState;
import app.config6.CommandKeys;
import app.data.WarningChoice;
import com.quanorix.framework.commands.CommandHelper;
import app.events.EventKeys;
import app.options.DebugOptions;
import app.protection.ProtectionSettings;
import app.resid.ResourceIds;
import app.ui3.MainMenuFragment;
import app.urlcheck.UrlCheckService;
import app.records.RecordRepository;

import call.blocking.BlockingRule;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.scamcore.next.entity.ResolveCategory;

import debug.menu.DebugActionsFragment;

import settings.SettingsFacade;

public class DashboardFragment extends MainMenuFragment {

  /**
   * Every listener is registered through getPresenter() before super.attachFragment(contract)
   * runs, so the bindings are in place by the time the superclass finishes attaching.
   */
  @Override
  public void attachFragment(final PageFragment contract) {
    getPresenter().setClickListener(ResourceIds.button_primary, this::onPrimaryTestClicked);
    getPresenter().setClickListener(ResourceIds.button_secondary, this::onSecondaryTestClicked);
    getPresenter().setClickListener(ResourceIds.button_phishing, this::onPhishingTestClicked);
    getPresenter().setClickListener(ResourceIds.button_scam, this::onScamTestClicked);

    getPresenter().setClickListener(ResourceIds.button_enable_protection, this::onEnableProtectionClicked);
    getPresenter().setClickListener(ResourceIds.button_disable_protection, this::onDisableProtectionClicked);

    // Opens DebugActionsFragment through the inherited navigateToClass instead of sending a
    // command.
    getPresenter().setClickListener(ResourceIds.button_debug_actions, new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        DashboardFragment.this.navigateToClass(DebugActionsFragment.class);
      }
    });

    // The full wipe and quick factory reset buttons send their anti-theft commands through
    // CommandHelper as soon as they are clicked, with no argument.
    getPresenter().setClickListener(ResourceIds.antitheft_full_wipe, new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        CommandHelper.send(AntiTheftKeys.PERFORM_FULL_WIPE);
      }
    });

    getPresenter().setClickListener(ResourceIds.antitheft_quick_factory_reset, new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        CommandHelper.send(AntiTheftKeys.PERFORM_QUICK_FACTORY_RESET);
      }
    });

    // The lock command is the only command in this method sent with an extra argument, the value
    // 2.
    getPresenter().setClickListener(ResourceIds.devicelock_lock, new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        CommandHelper.send(CommandKeys.LOCK_DEVICE, 2);
      }
    });

    getPresenter().setClickListener(ResourceIds.add_test_rules, new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        DashboardFragment.this.addTestResolveEntries();
      }
    });

    // Despite the start_service id, this button sends EventKeys.OPEN_DEBUG_MENU through
    // CommandHelper.
    getPresenter().setClickListener(ResourceIds.start_service, new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        CommandHelper.send(EventKeys.OPEN_DEBUG_MENU);
      }
    });

    // The start, stop, restart and cancel buttons only enable or disable DebugOptions option A and
    // option B (see the handlers below).
    getPresenter().setClickListener(ResourceIds.button_start, this::onStartCheckClicked);
    getPresenter().setClickListener(ResourceIds.button_stop, this::onStopClicked);
    getPresenter().setClickListener(ResourceIds.button_restart, this::onRestartClicked);
    getPresenter().setClickListener(ResourceIds.button_cancel, this::onCancelClicked);
    getPresenter().setClickListener(ResourceIds.show_details, this::onShowDetailsClicked);
    getPresenter().setClickListener(ResourceIds.hide_details, this::onHideDetailsClicked);

    super.attachFragment(contract);
  }

  /**
   * Works like checkUrl, but the check result is first chained with UrlCheckService.refresh()
   * through e, and then onActionCompleted is attached through H; the whole chain goes to
   * addListener.
   */
  public final void checkUrlWithCode(String url) {
    addListener(this.getComponent(UrlCheckService.class).check(url)
      .e(this.getComponent(UrlCheckService.class).refresh())
      .H(this::onActionCompleted));
  }

  /**
   * Seeds the repository with four sample scan records, each stamped with the current time and the
   * same package string, and each passed to deleteAsync.
   */
  public final void addTestResolveEntries() {
    final RecordRepository logManager = this.getComponent(RecordRepository.class);
    // Both malware records pass WarningChoice.PROCEED_ANYWAY. The phishing record is built without
    // a warning choice. The repository's deleteAsync stores the record (insertEntry).
    logManager.deleteAsync(new ScanRecord("www.malware.com", System.currentTimeMillis(), ResolveCategory.MALWARE, "com.android.chrome", WarningChoice.PROCEED_ANYWAY));
    // This repeats the first host and category, so two malware records for the same host are
    // passed; their timestamps come from separate currentTimeMillis calls and may be equal.
    logManager.deleteAsync(new ScanRecord("www.malware.com", System.currentTimeMillis(), ResolveCategory.MALWARE, "com.android.chrome", WarningChoice.PROCEED_ANYWAY));
    logManager.deleteAsync(new ScanRecord("www.phishing.com", System.currentTimeMillis(), ResolveCategory.PHISHING, "com.android.chrome"));
    logManager.deleteAsync(new ScanRecord("www.scam.com", System.currentTimeMillis(), ResolveCategory.SCAM, "com.android.chrome", WarningChoice.PROCEED_ANYWAY));
  }

  /**
   * The primary test is the only URL test routed through checkUrlWithCode; the secondary, phishing
   * and scam tests all use checkUrl.
   */
  public final void onPrimaryTestClicked(final View view) {
    checkUrlWithCode("3732.2025.0");
  }

  public final void onSecondaryTestClicked(final View view) {
    checkUrl("3732.2025.1");
  }

  public final void onShowDetailsClicked(final View view) {
    getComponent(DebugOptions.class).showDetails();
  }

  public final void onHideDetailsClicked(final View view) {
    getComponent(DebugOptions.class).hideDetails();
  }

  public final void onPhishingTestClicked(final View view) {
    checkUrl("3732.2026.0");
  }

  public final void onScamTestClicked(final View view) {
    checkUrl("3742.2026.0");
  }

  /**
   * Turns protection on in three places: the CallBlockState component, the BLOCKING_MASTER_ON and
   * RESTORE_ACTIVE settings, and a new default BlockingRule appended to BLOCKING_RULES.
   */
  public final void onEnableProtectionClicked(final View view) {
    getComponent(CallBlockState.class).setEnabled(true);

    SettingsFacade.set(ProtectionSettings.BLOCKING_MASTER_ON, Boolean.TRUE);

    SettingsFacade.set(ProtectionSettings.RESTORE_ACTIVE, Boolean.TRUE);
    // applyDefaults runs before addListItem, so the rule's fields are already set when it is added
    // to the list.
    final BlockingRule rule = new BlockingRule();
    rule.applyDefaults();
    SettingsFacade.addListItem(BlockingSettingKeys.BLOCKING_RULES, rule);
  }

  /**
   * Reverses the enable handler: the same component and the same two settings are set to false.
   */
  public final void onDisableProtectionClicked(final View view) {
    getComponent(CallBlockState.class).setEnabled(false);

    SettingsFacade.set(ProtectionSettings.BLOCKING_MASTER_ON, Boolean.FALSE);

    SettingsFacade.set(ProtectionSettings.RESTORE_ACTIVE, Boolean.FALSE);

    // Removes the BLOCKING_RULES setting that the enable path adds to.
    SettingsFacade.removeSetting(BlockingSettingKeys.BLOCKING_RULES);
  }

  /**
   * Start and stop enable and disable DebugOptions option A; restart and cancel below do the same
   * for option B.
   */
  public final void onStartCheckClicked(final View view) {
    getComponent(DebugOptions.class).enableOptionA();
  }

  public final void onStopClicked(final View view) {
    getComponent(DebugOptions.class).disableOptionA();
  }

  public final void onRestartClicked(final View view) {
    getComponent(DebugOptions.class).enableOptionB();
  }

  public final void onCancelClicked(final View view) {
    getComponent(DebugOptions.class).disableOptionB();
  }

  /**
   * Runs a URL check, attaches onActionCompleted through H and registers the chain with
   * addListener; unlike checkUrlWithCode, no refresh step is chained in.
   */
  public final void checkUrl(String url) {
    addListener(this.getComponent(UrlCheckService.class).check(url)
      .H(this::onActionCompleted));
  }
}
