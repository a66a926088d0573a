/*
 * Drives app startup in three phases that must run in order, as startSequence does. initialize
 * runs the pre-step and init step, sets needsFullUpgrade when the environment is incompatible or
 * the stored settings version is -1, seeds install defaults and resets the mode key. upgrade then
 * either only stores the target version (full upgrade) or runs every upgrade step when the stored
 * version is lower, and in every case signals the startup gate. runAll gathers base tasks,
 * subclass tasks and a lazily loaded final group from the dispatcher, and drains them depth-first.
 */
package app.lifecycle;

import com.quanorix.commoncore.core.settings.SettingKey;

import app.base2.StartupGate;

import com.quanorix.framework.android.BuildInfo;

import app.inject2.ServiceHub;

import app.inject2.ServiceKey;

import app.license.DateUtils2;

import h30.TaskAction;

import app.viewmodel.ViewModelFactoryDelegate;

import java.util.ArrayList;
import java.util.List;

import k30.Sequence;

import app.push.AppInitializer;
import app.push.ReceiverAppInitializer;

import app.dispatch2.CommandDispatcher;

import settings.SettingsBridge;
import com.quanorix.framework.settings.SettingsServiceModule;

import q30.Environment;

import app.license.state.LicenseStateHolder;

import app.association.AssociationViewModel;

import com.quanorix.logger.Logger;

public abstract class BaseScheduler implements Sequence, ViewModelFactoryDelegate {
    public abstract TaskStep createMainStep();

    public abstract int getTargetVersion();

    public abstract GroupTask createTaskList();

    public abstract TaskStep createCompletionStep();

    /**
     * Reported by isStopped; loadItems passes its negation to the dispatcher when collecting
     * startup tasks.
     */
    public boolean stopped = false;

    /**
     * Set by initialize and read by performUpgrade; when true, no upgrade step runs and only the
     * target version is written.
     */
    public boolean needsFullUpgrade = false;

    public void runPreStep() {
        runStep(new AppInitializer());
    }

    public final void runMainStep() {
        runStep(createMainStep());
    }

    public final void runPostStep() {
        runStep(createCompletionStep());
    }

    /**
     * Running a step means calling isReady and ignoring its result; a null step, such as from
     * createMainStep or createCompletionStep, is skipped.
     */
    public void runStep(TaskStep step) {
        if (step != null) {
            step.isReady();
        }
    }

    public final void runInitStep() {
        runStep(new ReceiverAppInitializer());
    }

    public void onPrepare() {
    }

    public void collectTasks(List out) {
        // Added as one group, so drainTasks runs its children where the group sits.
        GroupTask commands = createTaskList();
        out.add(commands);
    }

    public final void collectAllTasks(List out) {
        collectBaseTasks(out);
        collectTasks(out);
    }

    /**
     * loadItems is not called here but when drainTasks reaches this group and asks for its
     * children, so the dispatcher is queried after every earlier task has run.
     */
    public void collectFinalTasks(List out) {
        out.add((GroupTask) () -> BaseScheduler.this.loadItems());
    }

    /**
     * Run order when drained is analytics, reports, main step, then completion step; each is
     * wrapped so nothing runs until drainTasks reaches it.
     */
    public void collectBaseTasks(List out) {
        out.add(wrapAction(() -> flushAnalytics()));
        out.add(wrapAction(() -> flushReports()));

        out.add(wrapAction(() -> runMainStep()));
        out.add(wrapAction(() -> runPostStep()));
    }

    public void applyModeFlag() {
        Boolean isWizardCompleted = (Boolean) ((SettingsBridge) create(SettingsBridge.class))
                .get(SettingKey.STARTUP_WIZARD_COMPLETED);
        // A completed wizard picks ENABLED, anything else DISABLED, and the hub's keys are reset
        // to that single state.
        ServiceKey state = isWizardCompleted ? ModeState.ENABLED : ModeState.DISABLED;
        ServiceHub.getInstance().resetKeys(state);
    }

    public final void applyDefaults() {
        SettingsBridge store = (SettingsBridge) create(SettingsBridge.class);

        // Both values are written only when absent, so later starts keep the first install date
        // and version.
        if (!store.contains(SettingKey.INSTALL_DATE)) {
            store.set(SettingKey.INSTALL_DATE, DateUtils2.currentTimeMillis());
        }
        if (!store.contains(SettingKey.FIRST_INSTALLED_VERSION)) {
            store.set(SettingKey.FIRST_INSTALLED_VERSION, BuildInfo.getBuildVersion());
        }
    }

    public final void upgrade() {
        // A fresh task list is built for each call; needsFullUpgrade must already be set by
        // initialize.
        GroupTask commands = createTaskList();
        performUpgrade(commands);
    }

    @Override
    public Sequence.Outcome startSequence() {
        // initialize must come before upgrade because it sets the flag that upgrade reads.
        initialize();
        upgrade();
        runAll();

        return Sequence.SUCCESS;
    }

    // On a fresh setup only the version is stored; otherwise every upgrade step runs from the stored version.
    public void performUpgrade(GroupTask tasks) {
        SettingsBridge store;
        int ver = getTargetVersion();
        if (needsFullUpgrade) {
            store = (SettingsBridge) create(SettingsBridge.class);
            store.set(SettingKey.SETTINGS_VERSION, ver);
        } else {
            SettingsBridge bridge2 = (SettingsBridge) create(SettingsBridge.class);
            int origVer = (Integer) bridge2.get(SettingKey.SETTINGS_VERSION);
            // Example: stored 3 and target 5 calls upgrade(3, 5) on each step and then stores 5;
            // stored 5 leaves both the steps and the setting untouched.
            if (origVer < ver) {
                for (Object task : tasks.getChildren()) {
                    // Each child must be a TaskStep and each of its tasks an UpgradeStep, or the
                    // cast throws and stops the upgrade.
                    for (Object step : ((TaskStep) task).getTasks()) {
                        UpgradeStep upgradeStep = (UpgradeStep) step;
                        try {
                            upgradeStep.upgrade(origVer, ver);
                        } catch (Throwable th) {
                            Logger.error(getClass(), new Object[]{"e55ed9b37fe6ebc259e3c9e73ff33a0486b5924fe1a4641cd8ae5d92cc4a7e7b", upgradeStep, th});
                        }
                    }
                }
                SettingsBridge bridge3 = (SettingsBridge) create(SettingsBridge.class);
                bridge3.set(SettingKey.SETTINGS_VERSION, ver);
            }
        }
        // Reached on both the full-upgrade and the normal path, whether or not any step ran.
        StartupGate startupGate = (StartupGate) getViewModel(StartupGate.class);
        startupGate.signalReady();
    }

    @Override
    public boolean isStopped() {
        return this.stopped;
    }

    /**
     * Every isReady call runs the action again and always reports true.
     */
    public TaskStep wrapAction(TaskAction action) {
        return new TaskStep() {
            @Override
            public boolean isReady() {
                action.execute();
                return true;
            }
        };
    }

    /**
     * Each item must be a TaskAction; the copy list is sized to the input to avoid regrowth.
     */
    public List wrapAll(List items) {
        List copies = new ArrayList(items.size());
        for (Object task : items) {
            copies.add(wrapAction((TaskAction) task));
        }
        return copies;
    }

    public final void runAll() {
        ArrayList allCommands = new ArrayList();
        collectAllTasks(allCommands);
        collectFinalTasks(allCommands);
        drainTasks(allCommands);
    }

    // Group tasks are expanded in place so their children run next.
    public void drainTasks(List items) {
        while (items.size() > 0) {
            // Removing from the head and inserting children at index 0 gives depth-first order:
            // for [G(a, b), c] the run order is a, b, c.
            Task t = (Task) items.remove(0);
            if (t instanceof GroupTask) {
                GroupTask task = (GroupTask) t;
                items.addAll(0, task.getChildren());
            } else {
                TaskStep step = (TaskStep) t;
                runStep(step);
            }
        }
    }

    // Like drainTasks, but stops once the time budget is used up.
    public void drainTasksWithin(List items, long timeMillis) {
        long started = System.currentTimeMillis();
        // The budget is checked only before each task, so one slow step can overrun it; leftover
        // tasks stay in the list for a later call, and a budget of 0 runs nothing.
        while (items.size() > 0 && System.currentTimeMillis() - started < timeMillis) {
            Task t = (Task) items.remove(0);
            if (t instanceof GroupTask) {
                GroupTask task = (GroupTask) t;
                items.addAll(0, task.getChildren());
            } else {
                TaskStep step = (TaskStep) t;
                runStep(step);
            }
        }
    }

    public final void initialize() {
        runPreStep();
        boolean fullUpgrade = false;
        // A stored settings version of -1 or an incompatible environment forces the full path,
        // which only records the target version.
        if (!((Environment) getViewModel(Environment.class)).isCompatible()
                || ((Integer) ((SettingsServiceModule) getViewModel(SettingsServiceModule.class)).get(SettingKey.SETTINGS_VERSION)).intValue() == -1) {
            fullUpgrade = true;
        }
        this.needsFullUpgrade = fullUpgrade;
        runInitStep();
        // Defaults and the mode key are applied after the flag is decided and before the subclass
        // hook onPrepare.
        applyDefaults();
        applyModeFlag();
        onPrepare();
    }

    public final List loadItems() {
        // The dispatcher's startup tasks are each wrapped as a TaskStep, so they run through
        // runStep like the others.
        CommandDispatcher dispatcher = (CommandDispatcher) createWithExtras(CommandDispatcher.class);
        return wrapAll(dispatcher.collectStartupTasks(!isStopped()));
    }

    public final void flushAnalytics() {
        AssociationViewModel bridge = (AssociationViewModel) getViewModel(AssociationViewModel.class);
        bridge.collectStatus();
    }

    public final void flushReports() {
        LicenseStateHolder bridge = (LicenseStateHolder) getViewModel(LicenseStateHolder.class);
        bridge.refresh();
    }
}
