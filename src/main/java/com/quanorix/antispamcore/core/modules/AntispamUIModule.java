/*
 * Handles the UI side of call filtering. It adds, updates, deletes and counts rules in settings
 * lists chosen by owner type, and decides whether to offer the call-screening role. It also
 * republishes the stored new-blocked-items counter to the GUI. The counter is watched through a
 * settings listener, so each change made by AntispamModule, or the reset made when the history
 * page is visited, leads to a refresh.
 */
package com.quanorix.antispamcore.core.modules;

import com.quanorix.antispamcore.common.EventCode;
import com.quanorix.antispamcore.common.GuiEventCode;
import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.antispamcore.common.entities.AntispamRule.OwnerType;
import com.quanorix.antispamcore.core.settings.SettingKey;
import com.quanorix.commoncore.androidapi.Roles;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsProvider;

import java.util.List;

public class AntispamUIModule extends ModuleBase implements ISettingsChangeListener, ICallFilterUIApi
{
    @Override
    public Class<? extends IDirectAccessModule> getAccessApi()
    {
        return ICallFilterUIApi.class;
    }

    @Override
    public void setOfferedDefaultCallScreeningRole(boolean value)
    {
        getProvider(SettingsProvider.class).set(SettingKey.ANTISPAM_OFFERED_DEFAULT_CALL_SCREENING, value);
    }

    @Override
    public boolean isDefaultCallScreeningApp()
    {
        return getComponent(Roles.class).isRoleHeld("android.app.role.CALL_SCREENING");
    }

    @Override
    public boolean shouldRequestCallScreeningRole()
    {
        // True only when the role has not been offered yet, the system offers the call-screening
        // role, and the app does not hold it already.
        return !getProvider(SettingsProvider.class).get(SettingKey.ANTISPAM_OFFERED_DEFAULT_CALL_SCREENING)
                && getComponent(Roles.class).isRoleAvailable("android.app.role.CALL_SCREENING")
                && !isDefaultCallScreeningApp();
    }

    @Override
    public void addRule(AntispamRule rule)
    {
        SettingKeyItem<AntispamRule> key = getRuleListSettingsKey(rule.getOwnerType());

        getSettingsProvider().addList(key, rule);
    }

    @Override
    public void updateRule(AntispamRule rule)
    {
        SettingKeyItem<AntispamRule> key = getRuleListSettingsKey(rule.getOwnerType());

        getSettingsProvider().updateList(key, rule);
    }

    /**
     * Matches rules by UUID and removes only the first match, then returns. If no stored rule has
     * that UUID, nothing changes.
     */
    @Override
    public void deleteRule(AntispamRule rule)
    {
        final String key = rule.getUUID();

        SettingKeyItem<AntispamRule> settingListKey = getRuleListSettingsKey(rule.getOwnerType());

        List<AntispamRule> rules = getSettingsProvider().getList(settingListKey);
        for (int i = 0, s = rules.size(); i < s; i++)
        {
            AntispamRule r = rules.get(i);
            if (r.getUUID().equals(key))
            {
                getSettingsProvider().removeList(settingListKey, r);
                return;
            }
        }
    }

    @Override
    public void onInit()
    {
        // The listener is registered before the first refresh so the GUI gets the current count
        // and every change after it.
        getSettingsProvider().registerSettingsChangeListener(SettingKey.ANTISPAM_LOG_NEW_ITEMS_COUNT, this);
        refreshAntispamLogsCount();
        super.onInit();
    }

    @Handler(declaredIn = EventCode.class, key = "USER_VISITED_ANTISPAM_HISTORY_PAGE")
    public void onAntispamHistoryPageVisited()
    {
        // Resetting the counter to 0 fires onSettingChanged, which passes the new count on to the
        // GUI.
        getSettingsProvider().set(SettingKey.ANTISPAM_LOG_LAST_MODIFICATION_TIME, System.currentTimeMillis());
        getSettingsProvider().set(SettingKey.ANTISPAM_LOG_NEW_ITEMS_COUNT, 0);
    }

    @Override
    public int getRulesCount(OwnerType ownerType)
    {
        final SettingKeyItem<AntispamRule> key = getRuleListSettingsKey(ownerType);
        final List<AntispamRule> rules = getSettingsProvider().getList(key);
        return rules.size();
    }

    public final SettingKeyItem<AntispamRule> getRuleListSettingsKey(OwnerType ownerType)
    {
        // Every owner type other than ADMIN, null included, maps to the user rule list.
        return (ownerType == OwnerType.ADMIN) ? SettingKey.ANTISPAM_ADMIN_RULE_LIST : SettingKey.ANTISPAM_USER_RULE_LIST;
    }

    @Override
    public void onSettingChanged(final SettingKeyItem<?> key, final Object newValue, final SettingsChangeType changeType)
    {
        // The listener is registered only for this key; the check keeps other keys from triggering
        // a refresh.
        if (key.equals(SettingKey.ANTISPAM_LOG_NEW_ITEMS_COUNT))
        {
            refreshAntispamLogsCount();
        }
    }

    public final void refreshAntispamLogsCount()
    {
        Integer newCount = getSettingsProvider().get(SettingKey.ANTISPAM_LOG_NEW_ITEMS_COUNT);
        // Reads the stored counter and hands it to fireEventIfChanged as the payload of
        // ANTISPAM_NEW_BLOCKED_COUNT_CHANGED.
        getCommandProvider().fireEventIfChanged(GuiEventCode.ANTISPAM_NEW_BLOCKED_COUNT_CHANGED, newCount);
    }
}
