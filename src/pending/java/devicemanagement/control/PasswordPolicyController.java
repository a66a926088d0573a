/*
 * Holds password policy state and pushes it to the device admin through one PolicyRule per policy,
 * kept in rules. enabledItems decides which policies count when unmet requirements are collected,
 * and enforced gates both pushing and collecting; it follows device-admin events and the
 * admin-active query. Commands, import, activation and admin events each update values, re-sync
 * security-level dependent items where needed, and end by publishing the unmet set. The
 * constructor must build rules before any value is applied, and onInit must fill enabledItems
 * before items are added or removed.
 */
package devicemanagement.control;

import com.quanorix.framework.components.ApplicationComponents;

import static app.policy.PasswordPolicy.PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT;
import static app.policy.PasswordPolicy.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE;
import static app.policy.PasswordPolicy.PASSWORD_POLICY_MAX_PASSWORD_AGE;
import static app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_LENGTH;
import static app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_LETTERS;
import static app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS;
import static app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_NUMERIC;
import static app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_SYMBOLS;
import static app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS;
import static app.policy.PasswordPolicy.PASSWORD_POLICY_SECURITY_LEVEL;

import android.os.Build;

import com.quanorix.framework.commands.Handler;

import app.config6.CommandKeys;
import app.devicemanagement.DeviceManagementSettings;
import app.events3.EventKeys;
import app.policy.LockConfig;
import app.policy.PasswordPolicy;
import app.policy.PolicyToggle;
import app.policy.PolicyValue;
import app.policy.SecurityLevel;
import app.scheduler.HandlerDispatcher;
import app.security.PasswordPolicyFactory;
import device2.DeviceAdminController;
import devicemanagement.DeviceManagementCommands;
import devicemanagement.DeviceManagementEvents;
import devicemanagement.DeviceManagementProducers;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import featuremodules.ConditionalModule;
import tasks.Task;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PasswordPolicyController extends ConditionalModule {
    /**
     * Captured once from the min-length range so applyLengthRequirement can restore the lower
     * bound after raising it.
     */
    public static final int defaultMinLength = PASSWORD_POLICY_MIN_LENGTH.getRange().getLowerBound();
    /**
     * Filled with every policy in onInit; null until then.
     */
    public Set<PasswordPolicy> enabledItems;
    /**
     * While false, applyValue pushes nothing and collectUnmetRequirements returns an empty set.
     */
    public boolean enforced = false;
    public Map<PasswordPolicy, PolicyRule> rules;

    /**
     * Non-static inner class: subclasses pass the owning controller through outer.super(). By
     * default a rule ignores values and always counts as satisfied.
     */
    public abstract class PolicyRule {
        public PolicyRule() {
        }

        public void apply(int i) {
        }

        public boolean isSatisfied() {
            return true;
        }
    }

    public PasswordPolicyController() {
        super(DeviceManagementSettings.passwordPolicyActive, null, null);
        // Order matters: initWipeAndTimeoutRules creates the map that the other two add to.
        initWipeAndTimeoutRules();
        initMinLengthRules();
        initSecurityLevelRule();
    }

    public final void addPolicyItems(SecurityLevel securityLevel) {
        this.enabledItems.addAll(securityLevel.getRules());
        applyItems(securityLevel.getRules());
    }

    public final void removePolicyItems(SecurityLevel securityLevel) {
        this.enabledItems.removeAll(securityLevel.getRules());
        resetItems(securityLevel.getRules());
    }

    public final void resetItems(Collection<PasswordPolicy> collection) {
        for (PasswordPolicy passwordPolicy : collection) {
            applyValue(passwordPolicy, passwordPolicy.getDefault());
        }
    }

    public final void applyItems(Collection<PasswordPolicy> collection) {
        for (PasswordPolicy passwordPolicy : collection) {
            applyValue(passwordPolicy, passwordPolicy.getMinimum());
        }
    }

    public final void applyValue(PasswordPolicy passwordPolicy, int i) {
        if (this.enforced) {
            // When enforced, every policy reaching here needs an entry in rules, or get returns
            // null.
            this.rules.get(passwordPolicy).apply(i);
        }
    }

    public final void publishRequirements(Set<PasswordPolicy> set) {
        CommandHelper.send(DeviceManagementEvents.passwordRequirementsChanged, set);
    }

    public final Set<PasswordPolicy> collectUnmetRequirements() {
        HashSet hashSet = new HashSet();
        if (this.enforced) {
            for (PasswordPolicy passwordPolicy : PasswordPolicy.values()) {
                // Checked in declaration order; a policy counts only if enabled and its rule
                // reports unsatisfied.
                if (this.enabledItems.contains(passwordPolicy) && !this.rules.get(passwordPolicy).isSatisfied()) {
                    hashSet.add(passwordPolicy);
                }
            }
        }
        return hashSet;
    }

    @Handler(declaredIn = DeviceManagementCommands.class, key = "DEVICE_MANAGEMENT_GET_SCREEN_LOCK_REQUIREMENTS")
    public LockConfig getScreenLockRequirements() {
        return PasswordPolicyFactory.createPolicy();
    }

    @Override
    public void onInit() {
        this.enabledItems = new HashSet<>(Arrays.asList(PasswordPolicy.values()));
        super.onInit();
    }

    @Handler(declaredIn = EventKeys.class, key = "IMPORT_SUCCESS")
    private void reloadPolicies() {
        if (isActivated()) {
            // enforced is refreshed from the admin-active query first, so the pushes below follow
            // the current admin state.
            this.enforced = ((Boolean) CommandHelper.send(CommandKeys.deviceAdminIsActive).getResult()).booleanValue();
            // Syncing first adjusts enabledItems for dependent security-level rules, so applyItems
            // pushes minimums for the updated set.
            syncItemsFromPolicy();
            applyItems(this.enabledItems);
            applyLengthRequirement();
            publishRequirements(collectUnmetRequirements());
        }
    }

    @Override
    public void onActivated() {
        reloadPolicies();
        if ("SAMSUNG".equals(Build.MANUFACTURER.toUpperCase())) {
            // On devices whose manufacturer string matches this value, reloads repeat on a timer:
            // the first retry runs 30 s later with a count of 20, and runRetry reposts with the
            // count minus one, giving 21 more reloads 30 s apart unless the module deactivates.
            HandlerDispatcher.getInstance().postDelayed(createRetryTask(20, 30000), 30000L);
        }
    }

    @Override
    public void onDeactivated() {
        // Defaults are pushed only if still enforced; the publish then reports what remains unmet.
        resetItems(this.enabledItems);
        publishRequirements(collectUnmetRequirements());
    }

    @Override
    public CmdCodeItem getDependency() {
        return DeviceManagementProducers.status;
    }

    public final Task createRetryTask(int i, int i2) {
        return () -> runRetry(i, i2);
    }

    public final void runRetry(int i, int i2) {
        reloadPolicies();
        // The reload runs before this check, so a count of 0 still reloads once.
        if (i <= 0 || !isActivated()) {
            return;
        }
        HandlerDispatcher.getInstance().postDelayed(createRetryTask(i - 1, i2), i2);
    }

    @Handler(declaredIn = EventKeys.class, key = "DEVICE_ADMIN_ADDED")
    public void onDeviceAdminAdded() {
        // Set before the reload, which replaces it with the admin-active result when activated.
        this.enforced = true;
        reloadPolicies();
    }

    @Handler(declaredIn = EventKeys.class, key = "DEVICE_ADMIN_REMOVED")
    public void onDeviceAdminRemoved() {
        // Only the flag changes: nothing is reset or published.
        this.enforced = false;
    }

    @Handler(declaredIn = EventKeys.class, key = "DEVICE_ADMIN_PASSWORD_CHANGED")
    public void onPasswordChanged() {
        if (isActivated()) {
            publishRequirements(collectUnmetRequirements());
        }
    }

    @Handler(declaredIn = EventKeys.class, key = "DEVICE_ADMIN_PASSWORD_EXPIRING")
    public void onPasswordExpiring() {
        if (isActivated()) {
            publishRequirements(collectUnmetRequirements());
        }
    }

    public final void syncItemsFromPolicy() {
        for (PasswordPolicy passwordPolicy : PasswordPolicy.values()) {
            SecurityLevel dependentRules = passwordPolicy.getDependentRules();
            if (dependentRules != null) {
                // A minimum equal to the dependent level's number turns those rules on and pushes
                // their minimums; any other value turns them off and pushes their defaults.
                if (passwordPolicy.getMinimum() == dependentRules.getLevel()) {
                    addPolicyItems(dependentRules);
                } else {
                    removePolicyItems(dependentRules);
                }
            }
        }
    }

    public final void applyLengthRequirement() {
        // For this one security-level minimum, min length gets a floor of 6: the lower bound is
        // raised and a minimum below it, such as 4, is set to 6 through setItemValue. For any
        // other level the bound returns to defaultMinLength and the stored value is left as is.
        if (PASSWORD_POLICY_SECURITY_LEVEL.getMinimum() == 393216) {
            PasswordPolicy passwordPolicy = PASSWORD_POLICY_MIN_LENGTH;
            passwordPolicy.getRange().setLowerBound(6);
            if (passwordPolicy.getMinimum() < 6) {
                setItemValue(passwordPolicy, 6);
                return;
            }
            return;
        }
        PASSWORD_POLICY_MIN_LENGTH.getRange().setLowerBound(defaultMinLength);
    }

    @Handler(declaredIn = DeviceManagementCommands.class, key = "DEVICE_MANAGEMENT_UPDATE_PASSWORD_POLICY_ITEM")
    public void updatePolicyItem(PolicyValue policyValue) {
        PasswordPolicy policy = policyValue.getPolicy();
        setItemValue(policy, policyValue.getValue());
        // Only policies with dependent rules can change which items are enabled, so only they
        // trigger a resync.
        if (policy.getDependentRules() != null) {
            syncItemsFromPolicy();
        }
        if (policy == PASSWORD_POLICY_SECURITY_LEVEL) {
            applyLengthRequirement();
        }
        publishRequirements(collectUnmetRequirements());
    }

    public final void setItemValue(PasswordPolicy passwordPolicy, int i) {
        passwordPolicy.setValue(i);
        applyValue(passwordPolicy, i);
    }

    public final void setItemFlag(PasswordPolicy passwordPolicy, boolean z) {
        passwordPolicy.setEnabled(z);
        // Enabling pushes the policy's minimum; disabling pushes its default.
        applyValue(passwordPolicy, z ? passwordPolicy.getMinimum() : passwordPolicy.getDefault());
    }

    @Handler(declaredIn = DeviceManagementCommands.class, key = "DEVICE_MANAGEMENT_ACTIVATE_PASSWORD_POLICY_ITEM")
    public void activatePolicyItem(PolicyToggle policyToggle) {
        PasswordPolicy policy = policyToggle.getPolicy();
        setItemFlag(policy, policyToggle.isEnabled());
        if (policy.getDependentRules() != null) {
            syncItemsFromPolicy();
        }
        publishRequirements(collectUnmetRequirements());
    }

    public final void initWipeAndTimeoutRules() {
        DeviceAdminController deviceAdminController = (DeviceAdminController) resolve(DeviceAdminController.class);
        HashMap hashMap = new HashMap();
        this.rules = hashMap;
        hashMap.put(PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE, new MaxFailedAttemptsRule(this, deviceAdminController));
        this.rules.put(PASSWORD_POLICY_MAX_PASSWORD_AGE, new MaxPasswordAgeRule(this, deviceAdminController));
        this.rules.put(PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT, new DeviceLockTimeoutRule(this, deviceAdminController));
    }

    public final void initMinLengthRules() {
        // Because this shared rule keeps the base no-op apply and always-true check, these six
        // values are never pushed and never show as unmet.
        MinLengthRule minLengthRule = new MinLengthRule(this);
        this.rules.put(PASSWORD_POLICY_MIN_LENGTH, minLengthRule);
        this.rules.put(PASSWORD_POLICY_MIN_LETTERS, minLengthRule);
        this.rules.put(PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS, minLengthRule);
        this.rules.put(PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS, minLengthRule);
        this.rules.put(PASSWORD_POLICY_MIN_NUMERIC, minLengthRule);
        this.rules.put(PASSWORD_POLICY_MIN_SYMBOLS, minLengthRule);
    }

    public final void initSecurityLevelRule() {
        // Unlike the other rules, this one gets its DeviceAdminController from
        // ApplicationComponents.getAndroidApi rather than resolve.
        this.rules.put(PASSWORD_POLICY_SECURITY_LEVEL, new SecurityLevelRule(this, (DeviceAdminController) ApplicationComponents.getAndroidApi(DeviceAdminController.class)));
    }
}
