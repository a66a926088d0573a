/*
 * Keeps the device's password rules in line with stored policy settings and reports which active
 * rules the current password breaks. Each policy item maps to an executor that pushes a value to
 * the device administrator API and may check compliance. Setting changes, activation, import and
 * device-admin events all end in the same steps: save or read the setting, run the executors for
 * the affected items, recompute which child items are active, and fire the issues-changed GUI
 * event with the non-compliant set. Executors run only while the device admin flag is set, so with
 * no admin nothing reaches the device and no issues are reported.
 */
package com.quanorix.devicemanagementcore.core.modules;

import android.app.AlarmManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ActivableModuleWithParent;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.devicemanagementcore.common.GuiEventCode;
import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyItem;
import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyWithActiveFlag;
import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyWithValue;
import com.quanorix.devicemanagementcore.common.entities.PolicyChildrenItems;
import com.quanorix.devicemanagementcore.common.entities.ScreenLockRequirements;
import com.quanorix.devicemanagementcore.core.helpers.PasswordComplexityApi29Mapper;
import com.quanorix.devicemanagementcore.core.helpers.ScreenLockRequirementsHelper;
import com.quanorix.devicemanagementcore.core.settings.SettingKey;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PasswordPolicyModule extends ActivableModuleWithParent {

    /**
     * Executor per policy item, filled by the constructor; any item passed to executePolicyForItem
     * or checked for compliance needs an entry here, or the lookup returns null.
     */
    public Map<PasswordPolicyItem, PolicyExecutor> m_policyExecutors;

    /**
     * Items whose restrictions are currently in force. It starts as every item in onInit, and
     * child items are removed or re-added as their parent's setting moves away from or onto its
     * activation value.
     */
    public Set<PasswordPolicyItem> m_activePasswordPolicyItems;
    /**
     * Gates every executor call and compliance check; set from the device-admin query on load and
     * from the admin added or removed events.
     */
    public boolean m_isDeviceAdminActive = false;

    /**
     * Read once when the class initializes, before updateMinLengthSupportedRange can raise the
     * range's minimum to 6, so it keeps the original minimum for restoring later.
     */
    public static final int DEFAULT_MIN_PWD_LENGTH = PasswordPolicyItem.PASSWORD_POLICY_MIN_LENGTH.getRange().getMin();

    /**
     * initPolicyExecutors must run first because it creates the map that the security-level init
     * methods add to. The security-level executor differs by platform: from API 29 it only records
     * values and checks complexity, below that it sets a quality policy.
     */
    public PasswordPolicyModule() {
        super(SettingKey.PASSWORD_POLICY_IS_ACTIVE, null, null);

        initPolicyExecutors();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            initPasswordPolicySecurityLevelExecutorApi29();
        } else {
            initPasswordPolicySecurityLevelExecutor();
        }
    }

    /**
     * Full reapply of all settings, used on import, on activation and when a device admin is
     * added; it does nothing while the module is inactive.
     */
    @Handler(declaredIn = EventCode.class, key = "IMPORT_SUCCESS")
    private void loadPasswordPolicies() {
        if (isActive()) {
            m_isDeviceAdminActive = CommandHelper.send(
                    CmdCode.DEVICEADMIN_IS_ACTIVE).getResult();
            // Child activation is recomputed before the bulk enable so that items removed from the
            // active set are not re-applied with their setting values.
            updateActivePasswordPolicyItems();
            enablePwdRestrictions(m_activePasswordPolicyItems);
            // Runs after the restrictions are applied, so a raised minimum length is saved and
            // executed on top of them.
            updateMinLengthSupportedRange();
            fireIssuesChangedEvent(getOutOfComplianceItems());
        }
    }

    @Handler(declaredIn = com.quanorix.devicemanagementcore.common.CmdCode.class, key = "DEVICE_MANAGEMENT_UPDATE_PASSWORD_POLICY_ITEM")
    public void updatePasswordPolicyItem(final PasswordPolicyWithValue policyCommand) {
        final PasswordPolicyItem policy = policyCommand.getPasswordPolicyItem();
        // While the module is inactive the value is only saved; loadPasswordPolicies applies it
        // on activation.
        if (!isActive()) {
            policy.saveSettingValue(policyCommand.getValue());
            return;
        }
        updatePolicyValue(policy,
                policyCommand.getValue());

        // Only items with children can change which other items are active.
        if (policy.getChildrenItems() != null) {
            updateActivePasswordPolicyItems();
        }

        // The security level decides the allowed minimum password length, so the length range and
        // value may need adjusting.
        if (policy == PasswordPolicyItem.PASSWORD_POLICY_SECURITY_LEVEL) {
            updateMinLengthSupportedRange();
        }

        fireIssuesChangedEvent(getOutOfComplianceItems());
    }

    /**
     * Unlike updatePasswordPolicyItem this saves and executes regardless of whether the module is
     * active; the executor call is still skipped without a device admin.
     */
    @Handler(declaredIn = com.quanorix.devicemanagementcore.common.CmdCode.class, key = "DEVICE_MANAGEMENT_ACTIVATE_PASSWORD_POLICY_ITEM")
    public void activatePasswordPolicyItem(final PasswordPolicyWithActiveFlag policyCommand) {
        final PasswordPolicyItem policy = policyCommand.getPasswordPolicyItem();
        updatePolicyValue(policy,
                policyCommand.isActive());

        if (policy.getChildrenItems() != null) {
            updateActivePasswordPolicyItems();
        }

        fireIssuesChangedEvent(getOutOfComplianceItems());
    }

    @Handler(declaredIn = com.quanorix.devicemanagementcore.common.CmdCode.class, key = "DEVICE_MANAGEMENT_GET_SCREEN_LOCK_REQUIREMENTS")
    public ScreenLockRequirements getScreenLockRequirements() {
        return ScreenLockRequirementsHelper.getScreenLockRequirements();
    }

    /**
     * Saves first, then applies; the device call happens only with an active device admin, but the
     * setting is stored either way.
     */
    public final void updatePolicyValue(final PasswordPolicyItem policyItem, final int value) {
        policyItem.saveSettingValue(value);
        executePolicyForItem(policyItem, value);
    }

    /**
     * Turning an item on applies its stored setting value; turning it off applies its disabled
     * value while leaving the stored setting untouched.
     */
    public final void updatePolicyValue(final PasswordPolicyItem policyItem, final boolean isActive) {
        policyItem.saveIsActive(isActive);
        executePolicyForItem(policyItem, isActive ? policyItem.getSettingValue() :
                policyItem.getDisabledValue());
    }

    /**
     * For each item that has children, compares its saved setting with the children's activation
     * value: equal puts the children in force with their settings, anything else removes them and
     * applies their disabled values.
     */
    public final void updateActivePasswordPolicyItems() {
        for (final PasswordPolicyItem policy : PasswordPolicyItem.values()) {
            final PolicyChildrenItems childrenItems = policy.getChildrenItems();
            if (childrenItems != null) {
                if (policy.getSettingValue() == childrenItems.getActivationValue()) {
                    activeChildrenItems(childrenItems);
                } else {
                    deactivateChildren(childrenItems);
                }
            }
        }
    }

    public final void activeChildrenItems(final PolicyChildrenItems childrenItems) {
        m_activePasswordPolicyItems.addAll(childrenItems.getAll());
        enablePwdRestrictions(childrenItems.getAll());
    }

    public final void deactivateChildren(final PolicyChildrenItems childrenItems) {
        m_activePasswordPolicyItems.removeAll(childrenItems.getAll());
        disablePwdRestrictions(childrenItems.getAll());
    }

    @Override
    public void onInit() {
        // Must be set before super.onInit, since the base class may activate the module and
        // loadPasswordPolicies reads this set.
        m_activePasswordPolicyItems = new HashSet<>(Arrays.asList(PasswordPolicyItem.values()));
        super.onInit();
    }

    @Override
    public void onActivate() {
        loadPasswordPolicies();
    }

    @Override
    public void onDeactivate() {
        // Applies disabled values to the items in force but leaves the set itself unchanged, so a
        // later activation restores the same items.
        disablePwdRestrictions(m_activePasswordPolicyItems);
        fireIssuesChangedEvent(getOutOfComplianceItems());
    }

    @Override
    public CmdCodeItem getParentActiveGetterCommand() {
        return com.quanorix.devicemanagementcore.common.EventCode.DEVICE_MANAGEMENT_ACTIVE_CHANGED;
    }

    @Handler(declaredIn = EventCode.class, key = "DEVICE_ADMIN_ADDED")
    public void onDeviceAdminAdded() {
        // The flag is set before loading so the executors run even if the device-admin query
        // inside loadPasswordPolicies is skipped because the module is inactive.
        m_isDeviceAdminActive = true;
        loadPasswordPolicies();
    }

    @Handler(declaredIn = EventCode.class, key = "DEVICE_ADMIN_REMOVED")
    public void onDeviceAdminRemoved() {
        // Only clears the flag: nothing is undone on the device, later executions are skipped and
        // the reported issue set becomes empty.
        m_isDeviceAdminActive = false;
    }

    @Handler(declaredIn = EventCode.class, key = "DEVICE_ADMIN_PASSWORD_CHANGED")
    public void onPasswordChanged() {
        if (isActive()) {
            fireIssuesChangedEvent(getOutOfComplianceItems());
        }
    }

    @Handler(declaredIn = EventCode.class, key = "DEVICE_ADMIN_PASSWORD_EXPIRING")
    public void onPasswordExpiring() {
        if (isActive()) {
            fireIssuesChangedEvent(getOutOfComplianceItems());
        }
    }

    public final void executePolicyForItem(PasswordPolicyItem policyItem, int value) {
        if (m_isDeviceAdminActive) {
            m_policyExecutors.get(policyItem).execute(value);
        }
    }

    public final void enablePwdRestrictions(final Collection<PasswordPolicyItem> activePasswordPolicyItems) {
        for (final PasswordPolicyItem policyItem : activePasswordPolicyItems) {
            executePolicyForItem(policyItem, policyItem.getSettingValue());
        }
    }

    public final void disablePwdRestrictions(final Collection<PasswordPolicyItem> activePasswordPolicyItems) {
        for (final PasswordPolicyItem policyItem : activePasswordPolicyItems) {
            executePolicyForItem(policyItem, policyItem.getDisabledValue());
        }
    }

    public final void fireIssuesChangedEvent(final Set<PasswordPolicyItem> outOfComplianceItems) {
        CommandHelper.fireEvent(GuiEventCode.DEVICE_MANAGEMENT_PASSWORD_POLICY_ISSUES_CHANGED,
                outOfComplianceItems);
    }

    /**
     * Returns an empty set when there is no device admin. Otherwise it keeps active items whose
     * executor reports non-compliance; in this file only the max password age and security level
     * executors override the default compliant answer, so only those two can appear.
     */
    public final Set<PasswordPolicyItem> getOutOfComplianceItems() {
        final Set<PasswordPolicyItem> invalidPolicyItems = new HashSet<>();
        if (m_isDeviceAdminActive) {
            for (final PasswordPolicyItem policyItem : PasswordPolicyItem.values()) {
                if (m_activePasswordPolicyItems.contains(policyItem) && !(m_policyExecutors.get(
                        policyItem)).isInCompliance()) {
                    invalidPolicyItems.add(policyItem);
                }
            }
        }
        return invalidPolicyItems;
    }

    public final void updateMinLengthSupportedRange() {
        // 393216 is the complex password quality; it requires at least 6 characters
        if (PasswordPolicyItem.PASSWORD_POLICY_SECURITY_LEVEL.getSettingValue() == 393216) {
            PasswordPolicyItem.PASSWORD_POLICY_MIN_LENGTH.getRange().updateMinValue(6);
            // Example: level set to that quality with a min length of 4 makes the range start at
            // 6, and the length is saved as 6 and pushed to the device.
            if (PasswordPolicyItem.PASSWORD_POLICY_MIN_LENGTH.getSettingValue() < 6) {
                updatePolicyValue(PasswordPolicyItem.PASSWORD_POLICY_MIN_LENGTH, 6);
            }
        } else {
            // Any other level restores the original minimum; the stored length is not lowered
            // back.
            PasswordPolicyItem.PASSWORD_POLICY_MIN_LENGTH.getRange().updateMinValue(DEFAULT_MIN_PWD_LENGTH);
        }
    }

    /**
     * Builds the map with one executor per direct device-admin setter; the security level is added
     * separately by the constructor.
     */
    public final void initPolicyExecutors() {
        final DeviceAdministrator deviceAdministrator = ApplicationComponents.getAndroidApi(DeviceAdministrator.class);
        m_policyExecutors = new HashMap<>();
        m_policyExecutors.put(PasswordPolicyItem.PASSWORD_POLICY_MIN_LENGTH, new PolicyExecutor() {
            @Override
            public void execute(int value) {
                deviceAdministrator.setPasswordMinimumLength(value);
            }
        });

        m_policyExecutors.put(PasswordPolicyItem.PASSWORD_POLICY_MIN_LETTERS, new PolicyExecutor() {
            @Override
            public void execute(int value) {
                deviceAdministrator.setPasswordMinimumLetters(value);
            }
        });

        m_policyExecutors.put(PasswordPolicyItem.PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS, new PolicyExecutor() {
            @Override
            public void execute(int value) {
                deviceAdministrator.setPasswordMinimumLowerCaseLetters(value);
            }
        });

        m_policyExecutors.put(PasswordPolicyItem.PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS, new PolicyExecutor() {
            @Override
            public void execute(int value) {
                deviceAdministrator.setPasswordMinimumUpperCaseLetters(value);
            }
        });

        m_policyExecutors.put(PasswordPolicyItem.PASSWORD_POLICY_MIN_NUMERIC, new PolicyExecutor() {
            @Override
            public void execute(int value) {
                deviceAdministrator.setPasswordMinimumNumeric(value);
            }
        });

        m_policyExecutors.put(PasswordPolicyItem.PASSWORD_POLICY_MIN_SYMBOLS, new PolicyExecutor() {
            @Override
            public void execute(int value) {
                deviceAdministrator.setPasswordMinimumSymbols(value);
            }
        });

        m_policyExecutors.put(PasswordPolicyItem.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE,
                new PolicyExecutor() {
                    @Override
                    public void execute(int value) {
                        deviceAdministrator.setPasswordMaximumFailedAttempts(value);
                    }
                });

        m_policyExecutors.put(PasswordPolicyItem.PASSWORD_POLICY_MAX_PASSWORD_AGE,
                new PolicyExecutor() {
                    @Override
                    public void execute(int value) {
                        // The setting counts 30-day blocks turned into milliseconds; INTERVAL_DAY
                        // is a long, so the product is computed in long. Example: 3 gives 3 ×
                        // 86,400,000 × 30 = 7,776,000,000 ms.
                        final long passwordExpirationDelay = value * AlarmManager.INTERVAL_DAY * 30;
                        final long lastValue = SettingsHelper.get(
                                SettingKey.PASSWORD_POLICY_MAX_PASSWORD_AGE_LAST_SET_VALUE);
                        // Skips the device call when the same delay was last set successfully, so
                        // repeated reapplies do not reset the expiration.
                        if (lastValue != passwordExpirationDelay) {
                            final boolean result = deviceAdministrator.setPasswordExpiration(
                                    passwordExpirationDelay);
                            // Stores the delay only when the call succeeds, so a failed call is
                            // retried on the next execute.
                            if (result) {
                                SettingsHelper.set(SettingKey.PASSWORD_POLICY_MAX_PASSWORD_AGE_LAST_SET_VALUE,
                                        passwordExpirationDelay);
                            }
                        }
                    }

                    @Override
                    public boolean isInCompliance() {
                        return !deviceAdministrator.isPasswordExpired();
                    }
                });

        m_policyExecutors.put(PasswordPolicyItem.PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT, new PolicyExecutor() {
            @Override
            public void execute(int value) {
                // Multiplies the setting by 1000 in int arithmetic; for example 30 becomes 30000.
                deviceAdministrator.setDeviceLockTime(value * 1000);
            }
        });
    }

    public final void initPasswordPolicySecurityLevelExecutor() {
        final DeviceAdministrator deviceAdministrator = ApplicationComponents.getAndroidApi(DeviceAdministrator.class);
        m_policyExecutors.put(PasswordPolicyItem.PASSWORD_POLICY_SECURITY_LEVEL,
                new PolicyExecutor() {
                    @Override
                    public void execute(int value) {
                        deviceAdministrator.setPasswordQualityPolicy(value);
                    }

                    @Override
                    public boolean isInCompliance() {
                        return deviceAdministrator.isPasswordQualitySufficient();
                    }
                });
    }

    /**
     * From API 29 nothing is pushed to the device; the executor only remembers the last value, and
     * compliance compares the password complexity reported by the device with the stored level
     * mapped to an API 29 complexity.
     */
    @RequiresApi(29)
    public final void initPasswordPolicySecurityLevelExecutorApi29() {
        final DeviceAdministrator deviceAdministrator = ApplicationComponents.getAndroidApi(DeviceAdministrator.class);
        m_policyExecutors.put(PasswordPolicyItem.PASSWORD_POLICY_SECURITY_LEVEL,
                new PolicyExecutor() {
                    // Last value given to execute; it starts at 0 until the first call.
                    public int m_lastValue;

                    @Override
                    public void execute(int value) {
                        m_lastValue = value;
                    }

                    @Override
                    public boolean isInCompliance() {
                        // When the last applied value is the disabled value, for example after
                        // deactivation or deactivating the item, the level imposes nothing and
                        // counts as met.
                        if (m_lastValue == PasswordPolicyItem.PASSWORD_POLICY_SECURITY_LEVEL.getDisabledValue()) {
                            return true;
                        } else {
                            int complexity = PasswordComplexityApi29Mapper.mapToApi29PasswordComplexity(
                                    PasswordPolicyItem.PASSWORD_POLICY_SECURITY_LEVEL.getSettingValue());
                            return deviceAdministrator.getPasswordComplexity() >= complexity;
                        }
                    }
                }
        );
    }

    /**
     * Base for the anonymous executors; the private constructor limits subclasses to this class.
     * By default execute does nothing and isInCompliance reports compliant, so an executor
     * overrides only what its item needs.
     */
    public abstract class PolicyExecutor {
        private PolicyExecutor() {
        }

        public void execute(int value) {
        }

        public boolean isInCompliance() {
            return true;
        }
    }
}
