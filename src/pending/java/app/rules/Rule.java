/*
 * Base for persisted rules. Each rule has a random uuid, an enabled flag and an index, and
 * subclasses call super.writeTo or super.readFrom before handling their own Store. The uuid and
 * flag are saved only in the APPLICATION scope, and reading from any other scope gives a fresh
 * uuid and enables the rule.
 */
package app.rules;

import config.store.IndexedBinding;
import config.store.Scope2;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

import java.util.UUID;

public abstract class Rule implements IndexedBinding {
    public boolean enabled = true;
    public int index;
    /**
     * Stays empty until regenerateUuid or readFrom runs. Equality and hash depend only on this
     * string and the exact class.
     */
    public String ruleUUID = "";

    @Override
    public void writeTo(ScopedAttachable attachable) {
        Store data = new Store();
        if (attachable.getScope() == Scope2.APPLICATION) {
            data.putString("ruleUUID", ruleUUID);
            data.putBoolean("enabled", enabled);
        }
        attachable.attach(data);
    }

    public void regenerateUuid() {
        ruleUUID = UUID.randomUUID().toString();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes must match exactly, so a CategoryRule and a NameRule sharing a uuid are unequal.
        if (o == null || getClass() != o.getClass()) return false;

        Rule rule = (Rule) o;

        if (!ruleUUID.equals(rule.ruleUUID)) return false;

        return true;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public int hashCode() {
        return ruleUUID.hashCode();
    }

    @Override
    public void readFrom(ScopedStore scopeReader) {
        Store data = scopeReader.getStore();
        if (scopeReader.getScope() == Scope2.APPLICATION) {
            ruleUUID = data.getString("ruleUUID");
            enabled = data.getBoolean("enabled");

        } else {
            regenerateUuid();
            enabled = true;
        }
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }
}
