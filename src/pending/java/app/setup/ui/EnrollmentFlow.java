/*
 * Builds the setup wizard's step graph, choosing the route from the FlowType given at
 * construction. createGraph switches on that type, adds auto-enroll flags to the caller's value
 * map for some types, and delegates to buildEnrollmentSteps, buildRemoteSteps or buildImportSteps.
 * These methods link page steps with StepChainBuilder, each new step routed from the previous or
 * the current one. They then join the steps with GraphBuilder into a chain of guarded entry nodes.
 * The completionTask, settingsTask and setupTask fields carry steps built in one method into
 * another, so the order of the build calls matters.
 */
package app.setup.ui;

import app.activation.ui.ActivationSource;
import app.activation5.ActivationFragment;
import app.activation5.ActivationStepsFactory;
import app.activation5.SecurityRiskRegistrationFragment;
import app.antivirus.AntivirusSettings;
import app.base2.SettingsKeys;
import app.base3.DeviceAdminFragment;
import app.choice.Entitlement;
import app.choice.SyncProfile;
import app.choice.VersionedName;
import app.conditions.Conditions;
import app.config.flags.FeatureFlags;
import app.config6.CommandKeys;
import app.events3.EventKeys;
import app.events3.RequestKeys;
import app.fragments.AccessibilityFragment;
import app.fragments.AdminRightsFragment;
import app.fragments.DeviceStatusFragment;
import app.fragments.OverlayPermissionFragment;
import app.fragments.PermissionsFragment;
import app.fragments.PreferenceFragment;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.graph.GraphBuilder;
import app.graph.StepGraph;
import app.permission8.PermissionGroups;
import app.protection.ProducerConstants;
import app.registry.ProducerRegistry;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import app.security.ISecurityService;
import importexport.DefaultImportExportFlow;
import importexport.ImportWizardFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import app.values.ValueFactory;
import com.quanorix.framework.environment.IEnvironmentInjector;
import app.webfeature.WebFeatureBinder;
import app.wizard2.ResultProvider;
import app.wizard2.StepChainBuilder;
import app.wizard2.ValueStore;
import com.quanorix.commongui.gui.wizard.step.OpenPageStep;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.step.Steps;
import consent.ConsentPreferences;
import consent.EulaRepository;
import enrollment2.AntiTheftNavGraph;
import enrollment2.AutoEnrollFragment;
import java.util.List;
import java.util.Map;
import settings5.InstallSourceFragment;
import settings5.ProtectionLevelFragment;

public class EnrollmentFlow implements ResultProvider, IEnvironmentInjector {
   /**
    * Set by linkGraphs to the first step of the flow-type chain and used as the auto-enroll entry,
    * so it stays null until linkGraphs has run.
    */
   public WizardStep completionTask;
   /**
    * The device status step, captured in linkGraphs and used as the entry when enabledProducer is
    * TRUE.
    */
   public WizardStep settingsTask;
   /**
    * Created lazily by getSetupTask, so every route that ends on the activation page shares one
    * step object.
    */
   public WizardStep setupTask;
   public EnrollmentFlow.FlowType flowType;

   public EnrollmentFlow(EnrollmentFlow.FlowType flowType) {
      this.flowType = flowType;
   }

   /**
    * Antitheft setup page with its own next and skip labels; buildEnrollmentSteps routes its SKIP
    * to BACK.
    */
   public static WizardStep createPrerequisiteTask() {
      OpenPageStep step = Steps.openPage(AntitheftSetupFragment.class, 0);
      step.setAlternateNextStringId(ResourceIds.styleLowerCb);
      step.setAlternateSkipStringId(ResourceIds.styleLowerDb);
      return step;
   }

   /**
    * Enabled only when accessibility is possible, and shown only while
    * accessibilityEnabledStateChanged holds FALSE.
    */
   public static WizardStep createHardwareTask() {
      return Steps.openPage(AccessibilityFragment.class, 0).setEnabledCondition(Conditions.valueIs(EventKeys.isAccessibilityPossible, Boolean.TRUE)).setVisibleCondition(Conditions.valueIs(EventKeys.accessibilityEnabledStateChanged, Boolean.FALSE));
   }

   /**
    * The same group list is used twice: with a title it forms the Entitlement in the page's
    * initial state, and merged into tags it forms the visibility condition.
    */
   public static WizardStep createImportTask(List groups) {
      VersionedName title = new VersionedName(ResourceIdBlockTwo.resIdTwoLowerH5);
      return Steps.openPage(PermissionsFragment.class, 0).setPageInitialState(PermissionsFragment.withEntitlement(new StateWriter(), new Entitlement(title, groups))).setVisibleCondition(Conditions.onlyIfAny(SyncProfile.mergeTags(groups)));
   }

   /**
    * The same permissions page, but with auto-ask enabled instead of an entitlement; the import
    * route uses it.
    */
   public static WizardStep createEnrollmentTask() {
      return Steps.openPage(PermissionsFragment.class, 0).setPageInitialState(PermissionsFragment.withAutoAsk(new StateWriter(), true));
   }

   /**
    * Chains the admin rights, device admin, overlay permission, install source and protection
    * level pages. Each later page is routed from the previous one. Admin rights is enabled only
    * when neither SETTINGS_ADMIN_PASSWORD nor its PBKDF2 variant is set. The protection level
    * page's condition is a constant TRUE value.
    */
   public static StepChainBuilder buildMainGraph() {
      StepChainBuilder builder = new StepChainBuilder();
      builder.setTransitions(Steps.openPage(AdminRightsFragment.class, OpenPageStep.FLAG_MAINTAIN_BOTTOM_BUTTONS_BAR).setAlternateNextStringId(ResourceIdBlockTwo.resIdTwoUpperQ1).setEnabledCondition(Conditions.negated(Conditions.anyOf(Conditions.isSet(SettingsKeys.SETTINGS_ADMIN_PASSWORD), Conditions.isSet(SettingsKeys.SETTINGS_ADMIN_PASSWORD_PBKDF2)))));
      StepChainBuilder.Origin prev = StepChainBuilder.Origin.FROM_PREVIOUS;
      StepChainBuilder.Origin curr = StepChainBuilder.Origin.FROM_CURRENT;
      StepChainBuilder.StepSource source = StepChainBuilder.StepSource.DEFAULT_PREVIOUS_STEP;
      builder.setTransitions(createPermissionTask()).setRoute(prev).setStep(curr, source);
      builder.setTransitions(createOptionTask()).setRoute(prev).setStep(curr, source);
      builder.setTransitions(Steps.openPage(InstallSourceFragment.class, 0).setEnabledCondition(Conditions.negated(Conditions.isTrue(AntivirusSettings.liveGridFeedbackSystemEnabled)))).setRoute(prev).setStep(curr, source);
      builder.setTransitions(Steps.openPage(ProtectionLevelFragment.class, OpenPageStep.FLAG_MAINTAIN_BOTTOM_BUTTONS_BAR).setEnabledCondition(Conditions.asValue(ValueFactory.of(Boolean.TRUE)))).setRoute(prev).setStep(curr, source);
      return builder;
   }

   public static WizardStep createLicenseTask() {
      // Enabled only while SETTINGS_DEVICE_STATUS_SHOWN is false, with an empty fallback graph.
      WizardStep step = Steps.openPage(DeviceStatusFragment.class, OpenPageStep.FLAG_MAINTAIN_BOTTOM_BUTTONS_BAR).setAlternateNextStringId(ResourceIds.styleK6).setEnabledCondition(Conditions.isFalse(SettingsKeys.SETTINGS_DEVICE_STATUS_SHOWN));
      step.setFallbackGraph(GraphBuilder.empty());
      return step;
   }

   public static WizardStep createOptionTask() {
      // Visible only while overlay permission is not granted, and enabled only when it can be
      // granted.
      return Steps.openPage(OverlayPermissionFragment.class, 0).setVisibleCondition(Conditions.valueIs(EventKeys.isOverlayPermissionGranted, Boolean.FALSE)).setEnabledCondition(Conditions.all(Conditions.valueIs(EventKeys.isOverlayPermissionPossible, Boolean.TRUE)));
   }

   public static WizardStep createPermissionTask() {
      // Enabled only when device admin is not active yet and adding it is possible.
      return Steps.openPage(DeviceAdminFragment.class, OpenPageStep.FLAG_MAINTAIN_BOTTOM_BUTTONS_BAR).setAlternateNextStringId(ResourceIds.styleLowerE6).setEnabledCondition(Conditions.all(Conditions.valueIs(CommandKeys.deviceAdminIsActive, Boolean.FALSE), Conditions.valueIs(CommandKeys.deviceAdminIsAddPossible, Boolean.TRUE)));
   }

   /**
    * Ignores the store and reads the EULA repository's current observed value; a null or false
    * value both give false.
    */
   public final boolean isFeatureEnabled(ValueStore store) {
      return Boolean.TRUE.equals(((EulaRepository)this.getComponent(EulaRepository.class)).observe().getValue());
   }

   /**
    * For ENROLLMENT_LINK, REMOTE_ENROLLMENT and DEVICE_OWNER_PROVISIONING, both auto-enroll keys
    * are put into the caller's map after the graph is built, and REMOTE_ENROLLMENT also sets
    * remoteEnrollmentKey. DEFAULT and IMPORT_SETTINGS_LINK put nothing. A null flowType throws
    * NullPointerException from the switch.
    */
   @Override
   public StepGraph createGraph(Map values) {
      switch(this.flowType) {
      case DEFAULT:
         return this.buildEnrollmentSteps(new AntiTheftNavGraph().defaultSteps());
      case ENROLLMENT_LINK: {
         StepGraph graph = this.buildEnrollmentSteps(new AntiTheftNavGraph().enrollmentLinkSteps());
         values.put(AutoEnrollFragment.autoEnrollKey, Boolean.TRUE);
         values.put(AutoEnrollFragment.enrollmentKey, Boolean.TRUE);
         return graph;
      }
      case IMPORT_SETTINGS_LINK:
         return this.buildImportSteps();
      case REMOTE_ENROLLMENT: {
         StepGraph graph = this.buildRemoteSteps(new AntiTheftNavGraph().remoteEnrollmentSteps());
         values.put(AutoEnrollFragment.autoEnrollKey, Boolean.TRUE);
         values.put(AutoEnrollFragment.enrollmentKey, Boolean.TRUE);
         values.put(PermissionsFragment.remoteEnrollmentKey, Boolean.TRUE);
         return graph;
      }
      case DEVICE_OWNER_PROVISIONING: {
         StepGraph graph = this.buildRemoteSteps(new AntiTheftNavGraph().deviceOwnerSteps());
         values.put(AutoEnrollFragment.autoEnrollKey, Boolean.TRUE);
         values.put(AutoEnrollFragment.enrollmentKey, Boolean.TRUE);
         return graph;
      }
      default:
         return null;
      }
   }

   /**
    * Pairs an always-visible activation page, opened with source STARTUP, with the shared setup
    * step, and returns the first step so callers can link the pair as one. Each call builds a new
    * activation step.
    */
   public final WizardStep buildStartupGraph() {
      StepChainBuilder builder = new StepChainBuilder();
      builder.setTransitions(Steps.openPage(ActivationStepsFactory.class, 0).setPageInitialState(ActivationFragment.forSource(ActivationSource.STARTUP)).setVisibleCondition(Conditions.always())).setRoute(StepChainBuilder.Origin.FROM_CURRENT);
      builder.setTransitions(this.getSetupTask()).setRoute(StepChainBuilder.Origin.FROM_PREVIOUS);
      return builder.getFirst();
   }

   /**
    * Links store link, antitheft setup, confirmation, intent resolver, remote connect and security
    * risk pages. It then continues two copies of that chain through addPostSteps and linkGraphs,
    * and finally builds the entry chain from the steps captured along the way.
    */
   public final StepGraph buildEnrollmentSteps(StepChainBuilder steps) {
      StepChainBuilder builder = new StepChainBuilder();
      StepChainBuilder.Origin curr = StepChainBuilder.Origin.FROM_CURRENT;
      StepChainBuilder.StepSource source = StepChainBuilder.StepSource.DEFAULT_PREVIOUS_STEP;
      builder.setTransitions(Steps.openPage(StoreLinkFragment.class, 0)).setStep(curr, source);
      WizardStep storeLinkStep = builder.getCurrent();
      StepChainBuilder.Origin prev = StepChainBuilder.Origin.FROM_PREVIOUS;
      // Each of these pages maps WizardEvent.SKIP to BACK.
      builder.setTransitions(createPrerequisiteTask()).setRoute(prev).setStep(curr, source).putResult(curr, WizardEvent.SKIP, GraphBuilder.action(WizardEvent.BACK));
      builder.setTransitions(Steps.openPage(ConfirmationFragment.class, 0)).setRoute(prev).setStep(curr, source).putResult(curr, WizardEvent.SKIP, GraphBuilder.action(WizardEvent.BACK));
      WizardStep confirmationStep = builder.getCurrent();
      builder.setTransitions(Steps.openPage(IntentResolver.class, 0).setVisibleCondition(Conditions.valueIs(ProducerRegistry.stepProducer, Boolean.TRUE))).setRoute(prev).setStep(curr, source).putResult(curr, WizardEvent.SKIP, GraphBuilder.action(WizardEvent.BACK));
      StepChainBuilder remoteConnect = builder.setTransitions(Steps.openPage(RemoteConnectFragment.class, 0)).setRoute(prev).setStep(curr, source);
      // Remote connect gets an extra route keyed by the openMandatoryAccount flag, and the
      // security risk page is also routed from the previous step under that same flag.
      remoteConnect.setRoute(curr, FeatureFlags.openMandatoryAccount);
      WizardStep remoteConnectStep = builder.getCurrent();
      builder.setTransitions(Steps.openPage(SecurityRiskRegistrationFragment.class, 0)).setRoute(prev).setRoute(prev, FeatureFlags.openMandatoryAccount).setStep(curr, source);
      // Adding remoteConnectStep again makes it the current point, so both copies taken below
      // continue from the remote connect page.
      builder.setTransitions(remoteConnectStep);
      // Each continuation gets its own copy. linkGraphs must run before the entry chain below is
      // built, because it sets completionTask and settingsTask.
      this.addPostSteps(builder.copy());
      this.linkGraphs(builder.copy(), steps);
      StepGraph autoEnrollGraph = GraphBuilder.when(Conditions.set(AutoEnrollFragment.autoEnrollKey, Boolean.TRUE), GraphBuilder.node(this.completionTask));
      // Entry nodes, in order: completionTask when autoEnrollKey is TRUE; the setup step when
      // Conditions.none() holds and enabledProducer is TRUE; settingsTask when enabledProducer is
      // TRUE; remote connect once consent is accepted; confirmation once the EULA value is TRUE.
      // The last node is an unguarded store link page. The lambdas read components only when they
      // are evaluated.
      return GraphBuilder.chain(autoEnrollGraph, GraphBuilder.when(Conditions.all(Conditions.none(), Conditions.valueIs(ProducerConstants.enabledProducer, Boolean.TRUE)), GraphBuilder.node(this.getSetupTask())), GraphBuilder.when(Conditions.valueIs(ProducerConstants.enabledProducer, Boolean.TRUE), GraphBuilder.node(this.settingsTask)), GraphBuilder.when(store -> this.isProtectionReady(store), GraphBuilder.node(remoteConnectStep)), GraphBuilder.when(store -> this.isFeatureEnabled(store), GraphBuilder.node(confirmationStep)), GraphBuilder.node(storeLinkStep));
   }

   /**
    * Appends a manual-mode page to the given chain. MANUALLY_COMMAND opens a new startup graph,
    * NEXT opens the setup step and BACK an empty graph. The returned graph guards the manual-mode
    * page with enabledProducer TRUE, followed by the chain's first step.
    */
   public final StepGraph buildRemoteSteps(StepChainBuilder steps) {
      OpenPageStep manualModeStep = Steps.openPage(ManualModeFragment.class, 0);
      // steps.getCurrent() runs after setTransitions(manualModeStep), because Java evaluates the
      // receiver before the arguments.
      StepChainBuilder transitions = steps.setTransitions(manualModeStep).setResult(StepChainBuilder.Origin.FROM_PREVIOUS, GraphBuilder.chain(GraphBuilder.when(Conditions.none(), GraphBuilder.node(this.getSetupTask())), GraphBuilder.node(steps.getCurrent())));
      StepChainBuilder.Origin curr = StepChainBuilder.Origin.FROM_CURRENT;
      transitions.putResult(curr, ManualModeFragment.MANUALLY_COMMAND, GraphBuilder.node(this.buildStartupGraph())).putResult(curr, WizardEvent.NEXT, GraphBuilder.node(this.getSetupTask())).putResult(curr, WizardEvent.BACK, GraphBuilder.empty());
      return GraphBuilder.chain(GraphBuilder.guard(Conditions.valueIs(ProducerConstants.enabledProducer, Boolean.TRUE), manualModeStep), GraphBuilder.node(steps.getFirst()));
   }

   /**
    * Builds the import route in order: the import flow, device status, auto-asking permissions,
    * accessibility, the web feature steps, device admin, overlay permission, the preference page,
    * the startup graph and finally the setup step. The import flow's default result and its
    * exitAction both lead to an empty graph.
    */
   public final StepGraph buildImportSteps() {
      StepChainBuilder builder = new StepChainBuilder();
      StepChainBuilder.Origin curr = StepChainBuilder.Origin.FROM_CURRENT;
      builder.setTransitions(new DefaultImportExportFlow().buildImportFlow()).setResult(curr, GraphBuilder.empty()).putResult(curr, ImportWizardFragment.exitAction, GraphBuilder.empty()).setPrevious();
      StepChainBuilder.Origin prev = StepChainBuilder.Origin.FROM_PREVIOUS;
      builder.setTransitions(createLicenseTask()).setRoute(prev).setResult(curr, builder.getNextGraph()).setPrevious();
      StepChainBuilder.StepSource source = StepChainBuilder.StepSource.DEFAULT_PREVIOUS_STEP;
      builder.setTransitions(createEnrollmentTask()).setRoute(prev).setStep(curr, source);
      builder.setTransitions(createHardwareTask()).setRoute(prev).setStep(curr, source);
      WebFeatureBinder.bind(this.getSecurityService(), builder);
      builder.setTransitions(createPermissionTask()).setRoute(prev).setResult(curr, builder.getNextGraph()).setPrevious();
      builder.setTransitions(createOptionTask()).setRoute(prev).setResult(curr, builder.getNextGraph()).setPrevious();
      builder.setTransitions(this.createStartupTask()).setRoute(prev).setResult(curr, builder.getNextGraph()).setPrevious();
      builder.setTransitions(this.buildStartupGraph()).setRoute(prev).setStep(curr, source);
      builder.setTransitions(this.getSetupTask()).setRoute(prev);
      return GraphBuilder.node(builder.getFirst());
   }

   /**
    * Created on the first call and cached. Its result is an empty graph, so no step follows it.
    * Every route ending here shares this instance, so changing it affects all of them.
    */
   public final WizardStep getSetupTask() {
      if(this.setupTask == null) {
         OpenPageStep step = Steps.openPage(ActivationFragment2.class, 0);
         step.setAlternateNextStringId(ResourceIds.styleA6);
         step.putResult(GraphBuilder.empty());
         this.setupTask = step;
      }

      return this.setupTask;
   }

   /**
    * Continues a copy of the enrollment chain with a redirect reached by SETUP_MANUALLY_COMMAND.
    * Then come the permissions page for the required groups, accessibility, the web feature steps,
    * the startup graph, the whole main graph and the setup step.
    */
   public final void addPostSteps(StepChainBuilder builder) {
      StepChainBuilder.Origin prev = StepChainBuilder.Origin.FROM_PREVIOUS;
      StepChainBuilder.Origin curr = StepChainBuilder.Origin.FROM_CURRENT;
      StepChainBuilder.StepSource source = StepChainBuilder.StepSource.DEFAULT_PREVIOUS_STEP;
      builder.setTransitions(Steps.redirect()).setRoute(prev, RemoteConnectFragment.SETUP_MANUALLY_COMMAND).setStep(curr, source);
      builder.setTransitions(createImportTask(PermissionGroups.getRequiredGroups())).setRoute(prev).setStep(curr, source);
      builder.setTransitions(createHardwareTask()).setRoute(prev).setStep(curr, source);
      WebFeatureBinder.bind(this.getSecurityService(), builder);
      builder.setTransitions(this.buildStartupGraph()).setRoute(prev).setStep(curr, source);
      builder.append(buildMainGraph()).setRoute(prev).setStep(curr, source);
      builder.setTransitions(this.getSetupTask()).setRoute(prev);
   }

   /**
    * Appends the flow-type chain, reached by CONNECT_REMOTE_COMMAND, then the install source,
    * device status, accessibility, device admin, overlay permission and manual-mode pages. Along
    * the way it records completionTask and settingsTask for buildEnrollmentSteps.
    */
   public final void linkGraphs(StepChainBuilder builder, StepChainBuilder steps) {
      this.completionTask = steps.getFirst();
      StepChainBuilder.Origin prev = StepChainBuilder.Origin.FROM_PREVIOUS;
      StepChainBuilder.Origin curr = StepChainBuilder.Origin.FROM_CURRENT;
      StepChainBuilder.StepSource source = StepChainBuilder.StepSource.DEFAULT_PREVIOUS_STEP;
      builder.append(steps).setRoute(prev, RemoteConnectFragment.CONNECT_REMOTE_COMMAND).setStep(curr, source);
      builder.setTransitions(Steps.openPage(InstallSourceFragment.class, 0).setEnabledCondition(Conditions.negated(Conditions.isTrue(AntivirusSettings.liveGridFeedbackSystemEnabled)))).setRoute(prev).setStep(curr, source);
      builder.setTransitions(createLicenseTask()).setRoute(prev).setStep(curr, source).setPrevious();
      this.settingsTask = builder.getCurrent();
      builder.setTransitions(createHardwareTask()).setRoute(prev).setStep(curr, source);
      builder.setTransitions(createPermissionTask()).setRoute(prev).setResult(curr, builder.getNextGraph()).setPrevious();
      builder.setTransitions(createOptionTask()).setRoute(prev).setResult(curr, builder.getNextGraph()).setPrevious();
      // The manual-mode routing mirrors buildRemoteSteps, and here too builder.getCurrent() is
      // evaluated after the manual-mode page has been added.
      builder.setTransitions(Steps.openPage(ManualModeFragment.class, 0)).setResult(prev, GraphBuilder.chain(GraphBuilder.when(Conditions.none(), GraphBuilder.node(this.getSetupTask())), GraphBuilder.node(builder.getCurrent()))).putResult(curr, ManualModeFragment.MANUALLY_COMMAND, GraphBuilder.node(this.buildStartupGraph())).putResult(curr, WizardEvent.NEXT, GraphBuilder.node(this.getSetupTask())).putResult(curr, WizardEvent.BACK, GraphBuilder.empty());
   }

   public final WizardStep createStartupTask() {
      // Visible whenever requestPending holds anything other than FALSE.
      return Steps.openPage(PreferenceFragment.class, 0).setVisibleCondition(Conditions.valueIsNot(RequestKeys.requestPending, Boolean.FALSE));
   }

   public final ISecurityService getSecurityService() {
      return (ISecurityService)this.getComponent(ISecurityService.class);
   }

   /**
    * Ignores the store and reports whether consent was accepted, which ConfirmationFragment
    * records when its accept item is chosen.
    */
   public final boolean isProtectionReady(ValueStore store) {
      return ((ConsentPreferences)this.getComponent(ConsentPreferences.class)).isAccepted();
   }

   public static enum FlowType {DEFAULT,ENROLLMENT_LINK,IMPORT_SETTINGS_LINK,DEVICE_OWNER_PROVISIONING,REMOTE_ENROLLMENT;

      /**
       * Returns a new array of the same five constants, in declaration order.
       */
      public static EnrollmentFlow.FlowType[] allTypes() {
         return new EnrollmentFlow.FlowType[]{DEFAULT, ENROLLMENT_LINK, IMPORT_SETTINGS_LINK, DEVICE_OWNER_PROVISIONING, REMOTE_ENROLLMENT};
      }
   }
}
