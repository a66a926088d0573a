/*
 * Holds one call-blocking rule and converts it to and from a key/value Store for a given scope.
 * bindAttachable writes the persisted fields into a new Store and attaches it, and bindStore reads
 * the same keys back into the fields. Times are kept in minutes of the day in memory but exchanged
 * in seconds when the scope is CONFIG_ENGINE, and the rule UUID is written only outside that
 * scope. Index and owner never go through the Store; clone and their setters are the only ways
 * they change.
 */
package call.blocking;

import config.store.IndexedBinding;
import config.store.Scope;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;
import com.quanorix.utilities.StringUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BlockingRule implements IndexedBinding {

    public enum Owner {
        USER,
        ADMIN;

        public static Owner[] all() {
            return new Owner[] { USER, ADMIN };
        }
    }

    public int applyTo;
    public boolean blockCalls;
    public int days;
    public int groupId;
    public boolean ignoreTime;
    public int index;
    public Owner owner;
    public int ruleType;
    public String ruleUuid;
    public String ruleName;
    public int toMinutes;
    public int fromMinutes;
    public List numbers;

    /**
     * Maps the six known codes 0 to 5 to display labels, for example 4 gives "All numbers"; any
     * other value, including negative ones, yields an empty string rather than an error.
     */
    public static String describeApplyTo(int applyTo) {
        switch (applyTo) {
            case 0:
                return "All Unknown";
            case 1:
                return "All Known";
            case 2:
                return "Anonymous";
            case 3:
                return "Person";
            case 4:
                return "All numbers";
            case 5:
                return "Group";
            default:
                return "";
        }
    }

    /**
     * The numbers start as the shared immutable empty list, and groupId starts at -1 instead of 0.
     */
    public BlockingRule() {
        this.numbers = Collections.EMPTY_LIST;
        this.groupId = -1;
    }

    public void setNumbers(List list) {
        // Copies the argument, so later changes to the caller's list do not alter the rule.
        this.numbers = new ArrayList(list);
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public void setToMinutes(int toMinutes) {
        this.toMinutes = toMinutes;
    }

    @Override
    public void bindAttachable(ScopedAttachable scopedAttachable) {
        // The same key names are read back by bindStore, so renaming a key on one side breaks the
        // round trip.
        Store store = new Store();
        store.putBoolean("blockRule", this.blockCalls);
        store.putInt("typeRule", this.ruleType);
        store.putString("name", this.ruleName);
        store.putStringList("numbers", this.numbers);
        store.putInt("groupId", this.groupId);
        store.putInt("applyTo", this.applyTo);
        store.putBoolean("ignoreTime", this.ignoreTime);
        store.putInt("days", this.days);
        if (scopedAttachable.getScope() == Scope.CONFIG_ENGINE) {
            // the config engine keeps times in seconds
            int fromSeconds = this.fromMinutes * 60;
            int toSeconds = this.toMinutes * 60;
            store.putInt("fromTime", fromSeconds);
            store.putInt("toTime", toSeconds);
        } else {
            store.putInt("fromTime", this.fromMinutes);
            store.putInt("toTime", this.toMinutes);
            // The UUID is stored only in this branch, so a Store written for CONFIG_ENGINE carries
            // no ruleUUID key.
            store.putString("ruleUUID", this.ruleUuid);
        }
        scopedAttachable.attach(store);
    }

    @Override
    public BlockingRule clone() {
        // Copies every field, including index and owner, which the Store does not carry. The
        // numbers list is copied into a new ArrayList so the clone can be changed independently.
        BlockingRule blockingRule = new BlockingRule();
        blockingRule.index = this.index;
        blockingRule.ruleUuid = this.ruleUuid;
        blockingRule.owner = this.owner;
        blockingRule.blockCalls = this.blockCalls;
        blockingRule.ruleType = this.ruleType;
        blockingRule.ruleName = this.ruleName;
        blockingRule.numbers = new ArrayList(this.numbers);
        blockingRule.groupId = this.groupId;
        blockingRule.applyTo = this.applyTo;
        blockingRule.ignoreTime = this.ignoreTime;
        blockingRule.days = this.days;
        blockingRule.toMinutes = this.toMinutes;
        blockingRule.fromMinutes = this.fromMinutes;
        return blockingRule;
    }

    public int getApplyTo() {
        return this.applyTo;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public int getDays() {
        return this.days;
    }

    public int getFromMinutes() {
        return this.fromMinutes;
    }

    public Owner getOwner() {
        return this.owner;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    public String getRuleName() {
        return this.ruleName;
    }

    @Override
    public void bindStore(ScopedStore scopedStore) {
        // Reads the keys written by bindAttachable and overwrites every stored field. Index and
        // owner keep their current values.
        Store store = scopedStore.getStore();
        this.ruleUuid = store.getString("ruleUUID");
        this.blockCalls = store.getBoolean("blockRule");
        this.ruleType = store.getInt("typeRule");
        this.ruleName = store.getString("name");
        this.numbers = store.getValues("numbers");
        this.groupId = store.getInt("groupId");
        this.applyTo = store.getInt("applyTo");
        this.ignoreTime = store.getBoolean("ignoreTime");
        this.days = store.getInt("days");
        if (scopedStore.getScope() == Scope.CONFIG_ENGINE) {
            // seconds from the config engine, reduced to minutes of the day
            int fromSeconds = store.getInt("fromTime");
            int toSeconds = store.getInt("toTime");
            // Taking the remainder by 86400, the number of seconds in a day, before dividing by 60
            // keeps the result within one day. For example, 90000 seconds becomes 3600 seconds, so
            // fromMinutes is 60.
            this.fromMinutes = (fromSeconds % 86400) / 60;
            this.toMinutes = (toSeconds % 86400) / 60;
        } else {
            this.fromMinutes = store.getInt("fromTime");
            this.toMinutes = store.getInt("toTime");
        }
        // A rule read with a null or empty UUID gets a fresh random one, so after bindStore the
        // rule always has a non-empty UUID.
        if (StringUtils.isNullOrEmpty(this.ruleUuid)) {
            assignNewUuid();
        }
    }

    public List getNumbers() {
        // Returns a copy, so callers cannot modify the rule's list through the result.
        return new ArrayList(this.numbers);
    }

    public int getRuleType() {
        return this.ruleType;
    }

    public int getToMinutes() {
        return this.toMinutes;
    }

    public String getRuleUuid() {
        return this.ruleUuid;
    }

    public void assignNewUuid() {
        this.ruleUuid = UUID.randomUUID().toString();
    }

    public boolean isBlockCalls() {
        return this.blockCalls;
    }

    public boolean isRuleTypeValid() {
        int type = this.ruleType;
        // Only the codes 0, 1 and 5 count as valid; every other value, including unset defaults
        // other than 0, returns false.
        return type == 1 || type == 0 || type == 5;
    }

    public boolean isIgnoreTime() {
        return this.ignoreTime;
    }

    public void setApplyTo(int applyTo) {
        this.applyTo = applyTo;
    }

    public void setBlockCalls(boolean blockCalls) {
        this.blockCalls = blockCalls;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setIgnoreTime(boolean ignoreTime) {
        this.ignoreTime = ignoreTime;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setFromMinutes(int fromMinutes) {
        this.fromMinutes = fromMinutes;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }
}
