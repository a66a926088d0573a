/*
 * Stores blocking rules in two settings lists, one for user rules and one for admin rules, picked
 * by each rule's owner. Reads stamp the owner on every returned rule from the list it came from,
 * so after getAllRules or getRulesFor a rule's owner matches its source list.
 */
package permission.status;

import com.quanorix.framework.android.IAndroidApi;
import call.blocking.BlockingRule;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import rulesettings.RuleSettingKeys;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsServiceModule;

public class PermissionRuleStore implements IAndroidApi {
    public final SettingsServiceModule database;

    public PermissionRuleStore(SettingsServiceModule repository) {
        this.database = repository;
    }

    public void insertRule(BlockingRule rule) {
        this.database.listAdd(tableFor(rule.getOwner()), rule);
    }

    public void removeRule(BlockingRule rule) {
        // Matches by UUID rather than object equality, then removes the stored instance it found;
        // if no stored rule has that UUID, nothing is removed.
        BlockingRule target = null;
        String uuid = rule.getRuleUuid();
        SettingKeyItem key = tableFor(rule.getOwner());

        Iterator iterator=this.database.getListItems(key).iterator();
        while(iterator.hasNext()){
            BlockingRule candidate = (BlockingRule)iterator.next();
            if(candidate.getRuleUuid().equals(uuid)){
                target=candidate;
                break;
            }
        }

        if (target != null) {
            this.database.listRemove(key, target);
        }
    }

    public List getAllRules() {
        ArrayList rules = new ArrayList();
        // User rules come first in the combined list, then admin rules.
        rules.addAll(assignRole(this.database.getListItems(RuleSettingKeys.USER_RULES), BlockingRule.Owner.USER));
        rules.addAll(assignRole(this.database.getListItems(RuleSettingKeys.ADMIN_RULES), BlockingRule.Owner.ADMIN));
        return rules;
    }

    public final SettingKeyItem tableFor(BlockingRule.Owner owner) {
        // Any owner other than ADMIN, null included, maps to the user list.
        return owner == BlockingRule.Owner.ADMIN ? RuleSettingKeys.ADMIN_RULES : RuleSettingKeys.USER_RULES;
    }

    public List getRulesFor(BlockingRule.Owner owner) {
        // Unlike tableFor, this test sends any owner other than USER to the admin list.
        return assignRole(this.database.getListItems(owner == BlockingRule.Owner.USER ? RuleSettingKeys.USER_RULES : RuleSettingKeys.ADMIN_RULES), owner);
    }

    public int countFor(BlockingRule.Owner owner) {
        return this.database.getListItems(tableFor(owner)).size();
    }

    /**
     * Mutates the given rules in place and returns the same list object.
     */
    public final List assignRole(List rules, BlockingRule.Owner role) {
        Iterator iterator = rules.iterator();
        while(iterator.hasNext()) {
            ((BlockingRule) iterator.next()).setOwner(role);
        }
        return rules;
    }

    public void updateRule(BlockingRule rule) {
        this.database.listUpdate(tableFor(rule.getOwner()), rule);
    }
}
