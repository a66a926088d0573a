/*
 * Value holding a non-null PersistentList of messages. Equality and hash code depend only on that
 * list, and toString renders it as Loaded(messages=...).
 */
package antiphishing6;

import app.collections.persistent.PersistentList;
import runtime.Intrinsics;

public final class LoadedMessages {
    public final PersistentList messages;

    public LoadedMessages(PersistentList persistentList) {
        persistentList.getClass();
        this.messages = persistentList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof LoadedMessages)) {
            return false;
        }
        LoadedMessages loadingMessages = (LoadedMessages) obj;
        if (!Intrinsics.areEqual(this.messages, loadingMessages.messages)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Needs no null guard, because the constructor already rejected a null list.
        return this.messages.hashCode();
    }

    @Override
    public String toString() {
        return "Loaded(messages=" + this.messages + ")";
    }
}
