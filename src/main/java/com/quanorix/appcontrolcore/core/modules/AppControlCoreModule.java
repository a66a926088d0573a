/*
 * Checks installed applications against the app-control rule settings and keeps the latest
 * compliance results. It also blocks a running application that is out of compliance, tracks
 * required applications that are missing, and, on a device-owner device, suspends non-compliant
 * packages. Activation, setting changes and install or uninstall events each build a
 * ComplianceEvaluator and an AppComplianceResolveOperation and hand them to a background task. The
 * task posts its result back through onComplianceResolved, which updates the shared m_compliance
 * and m_requiredApplicationsCache, fires the list-changed events and rechecks the running
 * application. The application start and finish handlers keep m_runningApplicationId current, and
 * that field is what the blocking check reads.
 */
package com.quanorix.appcontrolcore.core.modules;

import android.net.Uri;
import android.os.Build;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolcore.common.rule.AppControlRuleBase;
import com.quanorix.appcontrolcore.common.rule.InstallationSourceRule;
import com.quanorix.appcontrolcore.common.rule.RequiredApplicationRule;
import com.quanorix.appcontrolcore.core.modules.compliance.CategoryEvaluationStrategy;
import com.quanorix.appcontrolcore.core.modules.compliance.ComplianceEvaluator;
import com.quanorix.appcontrolcore.core.modules.compliance.ExceptionEvaluationStrategy;
import com.quanorix.appcontrolcore.core.modules.compliance.NameEvaluationStrategy;
import com.quanorix.appcontrolcore.core.modules.compliance.PermissionEvaluationStrategy;
import com.quanorix.appcontrolcore.core.modules.compliance.SourceEvaluationStrategy;
import com.quanorix.appcontrolcore.core.settings.SettingKey;
import com.quanorix.appcontrolcore.core.tasks.AppComplianceResolveTask;
import com.quanorix.appcontrolcore.core.tasks.operations.AppComplianceResolveOperation;
import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.GuiEventCode;
import com.quanorix.commoncore.common.entities.BlockedApplication;
import com.quanorix.commoncore.common.entities.BlockedApplicationType;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.common.entities.MonitoredApplication;
import com.quanorix.commoncore.core.helpers.ApplicationMonitoringHelper;
import com.quanorix.commoncore.core.helpers.IntentServicesHelper;
import com.quanorix.commoncore.core.module.ActivableModuleBase;
import com.quanorix.commoncore.modules.SuspendAppsModule;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * {@link AppControlCoreModule} is managing application monitoring to check that
 * starting applications are compliant. If the application is found to be out of
 * compliance (against any enabled rules), it is blocked and
 * {@link GuiEventCode#APP_BLOCKED} event is fired.<br>
 * <br>
 * Additional checks made by this module include:
 * <ul>
 * <li>check whether all required applications are installed
 * ({@link EventCode#MISSING_APPLICATIONS_LIST_CHANGED} event is fired upon any
 * change)</li>
 * <li>check of all installed or updated applications (after list of such
 * applications is changed)</li>
 * </ul>
 *
 */
public class AppControlCoreModule extends ActivableModuleBase implements IEventHandler, ISettingsChangeListener
{
	/**
	 * Compliance of selected applications.
	 */
	public ApplicationsCompliance m_compliance = new ApplicationsCompliance();

	/**
	 * Single instance that handles application monitoring.
	 */
	public ApplicationMonitoringHelper<BlockedApplicationType> m_applicationMonitoringHelper;

	/**
	 * Package name of running application
	 */
	public String m_runningApplicationId;

	/**
	 * Holds the required applications currently reported missing; onComplianceResolved and the
	 * uninstall handler change it, and fireMissingApplicationsListChanged reads it.
	 */
	public RequiredApplicationsCache m_requiredApplicationsCache = new RequiredApplicationsCache();

	/**
	 * Created lazily by getComplianceResolveTask, which also attaches the result listener; use the
	 * getter rather than this field, or results will not be delivered.
	 */
	public AppComplianceResolveTask m_complianceResolveTask;

	/**
	 * Creates a new instance of {@link AppControlCoreModule} class.
	 */
	public AppControlCoreModule()
	{
		// Ties the module's active state to the APP_CONTROL_ACTIVE setting, its change event and
		// its set-active command.
		super(SettingKey.APP_CONTROL_ACTIVE, EventCode.APP_CONTROL_ACTIVE_CHANGED, CmdCode.APP_CONTROL_SET_ACTIVE);
	}

	/**
	 * Usage monitoring is offered only when device owner is not enabled;
	 * suspendPackagesBasedOnComplianceRules needs device owner, so on a given device only one of
	 * the two paths applies.
	 */
	@Handler(declaredIn = CmdCode.class, key = "IS_USAGE_MONITORING_AVAILABLE")
	private boolean isUsageMonitoringAvailable()
	{
		return !ApplicationComponents.getAndroidApi(DeviceOwner.class).isEnabled();
	}

	/**
	 * Used both to decide whether the evaluator gets any rule strategies and whether application
	 * monitoring is started or stopped.
	 */
	public final boolean applicationBlockingEnabled()
	{
		// Requires both the module to be active (switched on and licensed) and the blocking
		// setting; either alone is not enough.
		return isActive() && isEnabled() && SettingsHelper.get(SettingKey.APP_CONTROL_BLOCKING_ACTIVE);
	}

	/**
	 * m_applicationMonitoringHelper is created in onInit, so this must not be called before onInit
	 * has run.
	 */
	public void blockApplication(BlockedApplication<BlockedApplicationType> blockedApplication)
	{
		m_applicationMonitoringHelper.blockApplication(blockedApplication);
	}

	/**
	 * Blocks the running application if it is out of compliance with current set of rules. This method is called when the
	 * application is run and when compliance is resolved.
	 */
	public final void checkCurrentRunningApplicationCompliance()
	{
		// Compared below with the tracked running package; the check goes on only when the two
		// names differ.
		String applicationName = AndroidApiServiceManager.get(PackageManager.class).getPackageName();
		String lastApplication = m_runningApplicationId;

		// A null id means the last monitored application has finished (or none has started), so
		// there is nothing to block.
		if (lastApplication != null && !lastApplication.equals(applicationName))
		{
			ApplicationCompliance compliance = m_compliance.getApplicationCompliance(m_runningApplicationId);
			// A null compliance means the package has not been evaluated yet, so it is let through
			// until a resolve finishes; onComplianceResolved calls this method again at that
			// point.
			if (compliance != null && !compliance.isCompliant())
			{
				// Fetches the full InstalledApplication record, because the monitoring helper's
				// checks and BlockedApplication work on that type, not on a package name.
				InstalledApplication installedApp = CommandHelper.send(com.quanorix.commoncore.common.CmdCode.INSTALLED_APPS_GET_APP, m_runningApplicationId).getResult();

				if (m_applicationMonitoringHelper.canBlockApplication(installedApp))
				{
					blockApplication(installedApp, BlockedApplicationType.OUT_OF_COMPLIANCE);
				}
			}
		}
	}

	/**
	 * When blocking is off, the evaluator is returned with no strategies at all, so a disabled
	 * module applies none of the rule lists.
	 */
	public final ComplianceEvaluator createComplianceEvaluator()
	{
		ComplianceEvaluator evaluator = new ComplianceEvaluator();

		if (applicationBlockingEnabled()) {
			// Name rules and package-name rules are separate settings, but both are checked by
			// NameEvaluationStrategy, one instance per list.
			evaluator.addEvaluationStrategy(new NameEvaluationStrategy(SettingsHelper.getList(SettingKey.APP_CONTROL_NAME_RULES)));
			evaluator.addEvaluationStrategy(new NameEvaluationStrategy(SettingsHelper.getList(SettingKey.APP_CONTROL_PACKAGE_NAME_RULES)));
			evaluator.addEvaluationStrategy(new CategoryEvaluationStrategy(SettingsHelper.getList(SettingKey.APP_CONTROL_CATEGORY_RULES)));
			evaluator.addEvaluationStrategy(new PermissionEvaluationStrategy(SettingsHelper.getList(SettingKey.APP_CONTROL_PERMISSION_RULES)));
			// The block-unknown-sources flag is a single boolean, so it is wrapped in one
			// InstallationSourceRule inside a one-element list to fit the strategy's list
			// constructor.
			evaluator.addEvaluationStrategy(new SourceEvaluationStrategy(Arrays.asList(new InstallationSourceRule(SettingsHelper.get(SettingKey.APP_CONTROL_BLOCK_UNKNOWN_SOURCES)))));
			// Exceptions are added last, after every blocking strategy.
			evaluator.addEvaluationStrategy(new ExceptionEvaluationStrategy(SettingsHelper.getList(SettingKey.APP_CONTROL_EXCEPTIONS)));
		}

		return evaluator;

	}

	/**
	 * clear is true for a full re-evaluation, which drops all stored results first, and false for
	 * incremental updates such as newly installed or changed applications.
	 */
	public final void evaluateApplicationCompliance(Collection<InstalledApplication> applicationList, boolean clear)
	{
		// The evaluator and required rules are taken from the settings now, at submit time, so the
		// background task works on a fixed set of rules even if the settings change while it runs.
		AppComplianceResolveOperation taskData = new AppComplianceResolveOperation(
				applicationList,
				getRequiredApplicationsRules(),
				clear,
				createComplianceEvaluator());

		// Runs asynchronously; the results come back only through the listener installed in
		// getComplianceResolveTask.
		TasksHelper.processTask(getComplianceResolveTask(), taskData);
	}

	public final void fireMissingApplicationsListChanged()
	{
		// Sends a new list, so later changes to the cache do not change the list already given to
		// listeners.
		CommandHelper.fireEvent(EventCode.MISSING_APPLICATIONS_LIST_CHANGED, new ArrayList<>(m_requiredApplicationsCache.getMissingApplications()));
	}

	public final AppComplianceResolveTask getComplianceResolveTask()
	{
		if (m_complianceResolveTask == null)
		{
			m_complianceResolveTask = new AppComplianceResolveTask();
			// Message types other than 0 are ignored here.
			m_complianceResolveTask.setOnMessageListener(new TaskBase.MessageListener()
			{
				@Override
				public void handleMessage(int messageType, Object data)
				{
					// message type 0 carries the resolved operation
					if (messageType == 0)
						onComplianceResolved((AppComplianceResolveOperation) data);
				}
			});
		}
		return m_complianceResolveTask;
	}

	@Handler(declaredIn = CmdCode.class, key = "GET_APPS_MATCHED_BY_RULE")
	public List<ApplicationCompliance> getMatchedByRule(AppControlRuleBase rule)
	{
		return m_compliance.getMatchedBy(rule);
	}

	public final List<RequiredApplicationRule> getRequiredApplicationsRules()
	{
		// Returns an empty rule list when the module is inactive or the premium feature set is
		// off.
		return isActive() && isEnabled() ? SettingsHelper.getList(SettingKey.APP_CONTROL_REQUIRED_RULES) : Collections.<RequiredApplicationRule>emptyList();
	}

	@Handler(declaredIn = EventCode.class, key = "APPLICATION_FINISHED")
	@InactiveHandler
	public void handleApplicationFinished(MonitoredApplication application)
	{
		// Clearing the id makes checkCurrentRunningApplicationCompliance do nothing until the next
		// application starts.
		m_runningApplicationId = null;
	}

	@Handler(declaredIn = EventCode.class, key = "APPLICATION_STARTED")
	@InactiveHandler
	public void handleApplicationStarted(MonitoredApplication application)
	{
		// The id must be set before the check, since the check reads it from the field rather than
		// from the event.
		m_runningApplicationId = application.getPackageName();
		checkCurrentRunningApplicationCompliance();
	}

	@Handler(declaredIn = CmdCode.class, key = "GET_ALL_OUT_OF_COMPLIANCE_APPLICATIONS")
	public List<ApplicationCompliance> handleGetAllOutOfComplianceApplications()
	{
		// Returns a copy, so callers cannot change the stored non-compliant list.
		return new ArrayList<ApplicationCompliance>(m_compliance.getNonCompliantApplications());
	}

	@Handler(declaredIn = CmdCode.class, key = "GET_APPLICATIONS_SECURITY_STATUS")
	public ApplicationsCompliance handleGetApplicationsSecurityStatus()
	{
		// Returns the live shared object, not a snapshot; callers see later updates and can change
		// its contents.
		return m_compliance;
	}

	@Handler(declaredIn = CmdCode.class, key = "GET_COMPLIANCE_DETAIL")
	public ApplicationCompliance handleGetComplianceDetail(String packageName)
	{
		return m_compliance.getApplicationCompliance(packageName);
	}

	@Handler(declaredIn = CmdCode.class, key = "GET_IN_COMPLIANCE_APPS_LIST")
	public List<ApplicationCompliance> handleGetComplianceDetails()
	{
		return new ArrayList<ApplicationCompliance>(m_compliance.getInComplianceList());
	}

	@Handler(declaredIn = CmdCode.class, key = "GET_USER_OUT_OF_COMPLIANCE_APPLICATIONS")
	public List<ApplicationCompliance> handleGetUserOutOfComplianceApplications()
	{
		ArrayList<ApplicationCompliance> list = new ArrayList<ApplicationCompliance>();
		List<ApplicationCompliance> alerts = m_compliance.getNonCompliantApplications();

		// A null result is treated as empty, so this handler always returns a list.
		if (alerts != null) {
            for (ApplicationCompliance i : alerts) {
                // Only non-system applications are kept; for example, three non-compliant apps
                // with one system app among them give a list of two.
                if (!i.isSystemApplication())
                    list.add(i);
            }
        }

		return list;
	}

	@Handler(declaredIn = CmdCode.class, key = "INSTALL_REQUIRED_APP")
	public void handleInstallRequiredApplication(RequiredApplicationRule applicationRule)
	{
		// Opens the rule's install URL with a view intent; nothing here checks whether the install
		// succeeded.
		IntentServicesHelper.startViewAction(Uri.parse(applicationRule.getInstallUrl()));
	}

	// region Common Events listeners
	// ///////////////////////////////////////////////////////////////////////////////

	@Handler(declaredIn = EventCode.class, key = "INSTALLED_APPLICATIONS_CHANGED")
	@InactiveHandler
	public void handleInstalledApplicationsChanged(List<InstalledApplication> applications)
	{
		// Incremental: existing results for other packages are kept because clear is false.
		evaluateApplicationCompliance(applications, false);
	}

	@Handler(declaredIn = EventCode.class, key = "INSTALLED_APPLICATIONS_UNINSTALLED")
	@InactiveHandler
	public void handleInstalledApplicationsUninstalled(List<InstalledApplication> uninstalledApplicationList)
	{
		// Removed packages drop out of the results at once, without a task run, and the
		// out-of-compliance events and suspension update follow on every call, even if nothing was
		// removed.
		m_compliance.removeCompliances(uninstalledApplicationList);
		onOutOfComplianceChanged();

		// The missing-applications event fires only when the cache reports a change, for example
		// when an uninstalled app is matched by a required rule.
		if (m_requiredApplicationsCache.onApplicationsUninstalled(uninstalledApplicationList, getRequiredApplicationsRules()))
			fireMissingApplicationsListChanged();
	}

	// endregion Common Events listeners
	// ///////////////////////////////////////////////////////////////////////////////

	@Handler(declaredIn = CmdCode.class, key = "BLOCKING_IS_ACTIVE")
	public boolean isBlockingActive()
	{
		return SettingsHelper.get(SettingKey.APP_CONTROL_BLOCKING_ACTIVE);
	}

	@Override
	public boolean isEnabled()
	{
		// The module counts as enabled only while the premium feature set is licensed.
		return LicensingHelper.isPremiumFeatureSetActive();
	}

	@Override
	public void onActivate()
	{
		// The base class is updated first so that the calls after it see the new active state.
		super.onActivate();

		// Re-evaluation runs before monitoring starts here, while onDeactivate stops or refreshes
		// monitoring first and re-evaluates afterwards.
		reevaluateApplicationCompliance();
		refreshApplicationMonitoring();

		if (isUsageMonitoringAvailable())
		{
			CommandHelper.send(CmdCode.APP_CONTROL_USAGE_MONITORING_SET_ACTIVE, true);
		}

		// The application audit is switched together with this module, in both onActivate and
		// onDeactivate.
		CommandHelper.send(com.quanorix.securityauditcore.common.CmdCode.APP_AUDIT_SET_ACTIVE, true);
	}

	public final void onComplianceResolved(AppComplianceResolveOperation resultData)
	{
		boolean complianceChanged = false;
		boolean applicationsListChanged = false;

		// A clear result resets both stores and forces both events, even when the new results are
		// empty; for example, a full run with no installed apps still fires both lists as empty.
		if (resultData.isClear())
		{
			m_compliance.clear();
			m_requiredApplicationsCache.clear();
			applicationsListChanged = true;
			complianceChanged = true;
		}

		// updateCompliance reports whether anything changed, which keeps the event from firing
		// when nothing did.
		if (m_compliance.updateCompliance(resultData.getComplianceList()))
		{
			complianceChanged = true;
		}

		if (m_requiredApplicationsCache.addToMissingApplications(resultData.getMissingApplications()))
			applicationsListChanged = true;

		// Removal runs after addition, so an application that is both in the evaluated list and in
		// the missing result ends up not missing.
		if (m_requiredApplicationsCache.removeFromMissingApplications(resultData.getApplicationList()))
			applicationsListChanged = true;

		// fire events
		if (complianceChanged)
			onOutOfComplianceChanged();

		if (applicationsListChanged)
			fireMissingApplicationsListChanged();

		// New results may now mark the running package as non-compliant, so it is checked again
		// right away.
		checkCurrentRunningApplicationCompliance();
	}

	@Override
	public void onDeactivate()
	{
		super.onDeactivate();

		refreshApplicationMonitoring();
		// Re-evaluation after deactivation uses the now-reported active state, so the rule
		// strategies and required rules are built for the module's new state.
		reevaluateApplicationCompliance();

		if (isUsageMonitoringAvailable())
		{
			CommandHelper.send(CmdCode.APP_CONTROL_USAGE_MONITORING_SET_ACTIVE, false);
		}

		CommandHelper.send(com.quanorix.securityauditcore.common.CmdCode.APP_AUDIT_SET_ACTIVE, false);
	}

	@Override
	public void onInit()
	{
		// Every key registered here is handled in onSettingChanged; a new rule setting needs both
		// a registration and a branch there.
		SettingsHelper.registerSettingsChangeListener(SettingKey.APP_CONTROL_NAME_RULES, this);
		SettingsHelper.registerSettingsChangeListener(SettingKey.APP_CONTROL_PACKAGE_NAME_RULES, this);
		SettingsHelper.registerSettingsChangeListener(SettingKey.APP_CONTROL_CATEGORY_RULES, this);
		SettingsHelper.registerSettingsChangeListener(SettingKey.APP_CONTROL_PERMISSION_RULES, this);
		SettingsHelper.registerSettingsChangeListener(SettingKey.APP_CONTROL_BLOCK_UNKNOWN_SOURCES, this);
		SettingsHelper.registerSettingsChangeListener(SettingKey.APP_CONTROL_EXCEPTIONS, this);
		SettingsHelper.registerSettingsChangeListener(SettingKey.APP_CONTROL_REQUIRED_RULES, this);
		SettingsHelper.registerSettingsChangeListener(SettingKey.APP_CONTROL_BLOCKING_ACTIVE, this);

		// Marks the install-change and uninstall events as the commands whose handling follows the
		// module's active state.
		setActivableCommands(com.quanorix.commoncore.common.EventCode.INSTALLED_APPLICATIONS_CHANGED, com.quanorix.commoncore.common.EventCode.INSTALLED_APPLICATIONS_UNINSTALLED);

		// The helper must exist before super.onInit and before any blocking call, since
		// blockApplication and refreshApplicationMonitoring use it without a null check.
		m_applicationMonitoringHelper = new ApplicationMonitoringHelper<>(this);
		m_applicationMonitoringHelper.setHandlingEvents(Arrays.<CmdCodeItem>asList(com.quanorix.commoncore.common.EventCode.APPLICATION_STARTED, com.quanorix.commoncore.common.EventCode.APPLICATION_FINISHED));

		m_applicationMonitoringHelper.setBlockApplicationListener(new ApplicationMonitoringHelper.IBlockApplicationListener<BlockedApplicationType>()
		{
			@Override
			public void applicationBlocked(BlockedApplication<BlockedApplicationType> blockedApplication)
			{
				// Every application blocked through the helper is reported to the UI as an
				// APP_BLOCKED event carrying the blocked application.
				CommandHelper.fireEvent(GuiEventCode.APP_BLOCKED, blockedApplication);
			}
		});

		// Runs after the helper and listeners are set up, then the initial events publish the
		// current, possibly empty, lists to listeners.
		super.onInit();

		// fire events
		onOutOfComplianceChanged();
		fireMissingApplicationsListChanged();
	}

	public final void onOutOfComplianceChanged()
	{
		// The user-only list is fired before the full list, and suspension is updated last from
		// the same stored results.
		CommandHelper.fireEvent(EventCode.OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED, handleGetUserOutOfComplianceApplications());
		CommandHelper.fireEvent(EventCode.OUT_OF_COMPLIANCE_LIST_ALL_APPS_CHANGED, handleGetAllOutOfComplianceApplications());

		suspendPackagesBasedOnComplianceRules();
	}

	@Override
	public void onSettingChanged(SettingKeyItem<?> key, Object oldValue, SettingsChangeType changeType)
	{
		super.onSettingChanged(key, oldValue, changeType);

		// Any rule-list change makes the whole evaluation run again with clear set, because the
		// stored results were made with the old rules.
		if (key == SettingKey.APP_CONTROL_NAME_RULES || key == SettingKey.APP_CONTROL_PACKAGE_NAME_RULES
		|| key == SettingKey.APP_CONTROL_CATEGORY_RULES || key == SettingKey.APP_CONTROL_PERMISSION_RULES
		|| key == SettingKey.APP_CONTROL_BLOCK_UNKNOWN_SOURCES || key == SettingKey.APP_CONTROL_REQUIRED_RULES
		|| key == SettingKey.APP_CONTROL_EXCEPTIONS)
		{
			reevaluateApplicationCompliance();
		}
		// Turning blocking on or off also needs a full re-evaluation, because
		// createComplianceEvaluator adds rule strategies only while blocking is enabled.
		if (key == SettingKey.APP_CONTROL_BLOCKING_ACTIVE)
		{
			reevaluateApplicationCompliance();
		}

		// The blocking flag is the only setting here that starts or stops application monitoring.
		if (key == SettingKey.APP_CONTROL_BLOCKING_ACTIVE)
		{
			refreshApplicationMonitoring();
		}
	}

	@SuppressWarnings("unchecked")
	public final void reevaluateApplicationCompliance()
	{
		// Gets the complete installed list so the clear run rebuilds every result instead of
		// keeping stale ones.
		List<InstalledApplication> applications = (List<InstalledApplication>) CommandHelper.send(com.quanorix.commoncore.common.CmdCode.INSTALLED_APPS_GET_ALL_INSTALLED).getResult();
		evaluateApplicationCompliance(applications, true);
	}

	public final void refreshApplicationMonitoring()
	{
		if (applicationBlockingEnabled())
		{
			m_applicationMonitoringHelper.startApplicationMonitoring();
		}
		else
		{
			m_applicationMonitoringHelper.stopApplicationMonitoring();
		}
	}

	@Handler(declaredIn = CmdCode.class, key = "BLOCKING_SET_ACTIVE")
	public void setBlockingActive(Boolean active)
	{
		SettingsHelper.set(SettingKey.APP_CONTROL_BLOCKING_ACTIVE, active);
	}

	public final void suspendPackagesBasedOnComplianceRules()
	{
		// Package suspension needs Android N or newer and an enabled device owner; otherwise
		// nothing is suspended or released.
		if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.N) && ApplicationComponents.getAndroidApi(DeviceOwner.class).isEnabled())
		{
			List<String> packagesToAllow = new ArrayList<>();
			for (ApplicationCompliance compliance : m_compliance.getInComplianceList())
			{
				packagesToAllow.add(compliance.getPackageName());
			}

			List<String> packagesToForbid = new ArrayList<>();
			for (ApplicationCompliance compliance : m_compliance.getNonCompliantApplications())
			{
				packagesToForbid.add(compliance.getPackageName());
			}

			// Sends both lists together under the "APP_GUARD" tag, so compliant packages are
			// allowed and non-compliant ones suspended in one request.
			CommandHelper.send(CmdCode.UPDATE_PACKAGES_SUSPEND_STATE, new SuspendAppsModule.SuspendAppsRequest("APP_GUARD", packagesToForbid, packagesToAllow));
		}
	}

	/**
	 * Wraps the installed application with the reason for blocking and hands it to the helper
	 * through the overload above.
	 */
	public void blockApplication(InstalledApplication installedApplication, BlockedApplicationType blockedApplicationType)
	{
		blockApplication(new BlockedApplication<>(installedApplication, blockedApplicationType));
	}
}
