/*
 * Keeps one WorkToken per Dispatcher in an insertion-ordered map. tokenFor creates and stores a
 * token on the first request for a dispatcher and returns that same token afterwards. The remove
 * methods drop either one dispatcher's token or the tokens of every dispatcher that shares a work
 * spec id. The class has no locking of its own.
 */
package work.internal;

import collections.CollectionUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import model.Dispatcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InMemoryWorkStore implements InputTypeFlags {
    @NotNull
    public final Map<Dispatcher, WorkToken> workSpecMap=new LinkedHashMap<Dispatcher,WorkToken>();

    @Override
    @NotNull
    public WorkToken tokenFor(@NotNull final Dispatcher id) {
        Map<Dispatcher, WorkToken> map = workSpecMap;
        WorkToken token = map.get(id);
        // Null here means absent, because only tokenFor inserts and it never stores null.
        if (token == null) {
            token = new WorkToken(id);
            map.put(id, token);
        }
        return token;
    }

    @Override
    public boolean contains(@NotNull final Dispatcher id) {
        return workSpecMap.containsKey(id);
    }

    @Override
    @Nullable
    public WorkToken remove(@NotNull final Dispatcher id) {
        return workSpecMap.remove(id);
    }

    @Override
    @NotNull
    public List<WorkToken> remove(@NotNull final String workSpecId) {
        // Matches are collected first and removed in a second pass, since removing from the map
        // while iterating its entry set would throw ConcurrentModificationException.
        Iterable entries = workSpecMap.entrySet();
        Map matching = new LinkedHashMap();
        for (Object element : entries) {
            Map.Entry entry = (Map.Entry) element;
            // Objects.equals also matches when both work spec ids are null.
            if (Objects.equals(((Dispatcher) entry.getKey()).getWorkSpecId(), workSpecId)) {
                matching.put(entry.getKey(), entry.getValue());
            }
        }
        Map removed = matching;
        Iterable keys = removed.keySet();
        for (Object key : keys) {
            workSpecMap.remove((Dispatcher) key);
        }
        // Tokens come back in insertion order, and an id with no matches gives an empty list.
        return CollectionUtils.toList(removed.values());
    }
}
