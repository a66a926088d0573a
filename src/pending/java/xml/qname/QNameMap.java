/*
 * Maps QName keys to non-null values by grouping them by namespace URI. Two parallel arrays hold
 * the URIs and, for each URI, a HashMap keyed by local part; lookups scan the arrays linearly. Map
 * calls pass through the *Name methods to the *Parts methods. putParts moves namespaces with more
 * entries toward the front and grows the arrays. removeParts and EntryIterator.remove close the
 * gap left by a namespace that becomes empty. entrySet, keySet and values return live views built
 * once in the constructor; they read the outer fields on every call and iterate through
 * EntryIterator, which walks one namespace map after another.
 */
package xml.qname;

import app.charsets.h_2;

import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.xml.namespace.QName;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Map keyed by {@link QName} that keeps one {@link HashMap} of local names per namespace URI.
 */
public final class QNameMap implements Map, kotlin.jvm.internal.markers.KMutableMap {
    /**
     * Namespace URIs parallel to maps; only slots below namespaceCount are in use, and removals
     * null out the slot they vacate.
     */
    public String[] namespaces;
    /**
     * Per-namespace maps from local part to value, where maps[i] belongs to namespaces[i]; clear
     * and the no-arg constructor allocate length 8.
     */
    public HashMap[] maps;
    /**
     * Number of leading slots in use in both arrays; every scan stops here rather than at the
     * array length.
     */
    public int namespaceCount;
    /**
     * Running total of entries across all namespace maps. Single puts and removals adjust it by
     * one; the bulk view operations recompute it by summing map sizes.
     */
    public int size;
    /**
     * Live views created once per instance; they hold no array references, so they stay valid
     * after clear replaces the arrays.
     */
    public final Set entrySetView;
    public final Set keySetView;
    public final Collection valuesView;

    /**
     * Takes the arrays as given without copying them, so the caller must supply non-null maps
     * below namespaceCount and a size equal to their total; copy() and the no-arg constructor are
     * the callers shown.
     */
    public QNameMap(String[] namespaces, HashMap[] maps, int namespaceCount, int size) {
        this.namespaces = namespaces;
        this.maps = maps;
        this.namespaceCount = namespaceCount;
        this.size = size;
        // Entry view whose elements are Map.Entry objects with QName keys; adding entries goes
        // through putName and removing them touches the per-namespace maps directly.
        final class EntrySetView implements Set, kotlin.jvm.internal.markers.KMutableSet {
            /**
             * Used by removeAll to pick out the caller's entries for one namespace; a non-QName
             * key fails the cast.
             */
            public static boolean matchesNamespace(String namespace, Map.Entry entry) {
                Objects.requireNonNull(entry);
                return Intrinsics.areEqual(((QName) entry.getKey()).getNamespaceURI(), namespace);
            }

            /**
             * Rebuilds a QName-keyed entry as a local-part entry, so it can be compared against
             * the entries of one namespace's HashMap.
             */
            public static SimpleEntry toSimpleEntry(Map.Entry entry) {
                Objects.requireNonNull(entry);
                return new SimpleEntry(Objects.requireNonNull(((QName) entry.getKey()).getLocalPart()), entry.getValue());
            }

            /**
             * Iterator mapper that wraps each local entry with its namespace slot index; the
             * namespace argument is only null-checked, because IndexedEntry reads the namespace
             * back from the array.
             */
            public static IndexedEntry newIndexedEntry(QNameMap outer, int index, String namespace, Map.Entry entry) {
                Objects.requireNonNull(namespace);
                Objects.requireNonNull(entry);
                return outer.new IndexedEntry(index, entry);
            }

            @Override
            public boolean add(Object element) {
                return addEntry((Map.Entry) element);
            }

            @Override
            public boolean addAll(Collection collection) {
                Objects.requireNonNull(collection);
                // Uses the non-short-circuit loop so that every element is put even after one
                // reports a change.
                boolean changedAny = false;
                for (Object element : collection) {
                    if (addEntry((Map.Entry) element)) {
                        changedAny = true;
                    }
                }
                return changedAny;
            }

            @Override
            public void clear() {
                QNameMap.this.clear();
            }

            @Override
            public final boolean contains(Object element) {
                if (!(element instanceof Map.Entry)) {
                    return false;
                }
                return containsEntry((Map.Entry) element);
            }

            @Override
            public boolean containsAll(Collection collection) {
                Objects.requireNonNull(collection);
                QNameMap outer = QNameMap.this;
                // An empty collection is contained trivially.
                if (collection.isEmpty()) {
                    return true;
                }
                for (Object element : collection) {
                    Map.Entry entry = (Map.Entry) element;
                    // Membership is decided by comparing the stored value under the key with the
                    // entry's value, not by locating the entry object.
                    if (!Intrinsics.areEqual(outer.get(entry.getKey()), entry.getValue())) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Returns true only when the key was absent; replacing an existing key's value still
             * returns false, although the map changed.
             */
            public boolean addEntry(Map.Entry entry) {
                Objects.requireNonNull(entry);
                // putName already counts a newly added entry
                return putName((QName) entry.getKey(), entry.getValue()) == null;
            }

            /**
             * Matches when get returns a value equal to the entry's value, using null-tolerant
             * equality.
             */
            public boolean containsEntry(Map.Entry entry) {
                Objects.requireNonNull(entry);
                return Intrinsics.areEqual(QNameMap.this.get(entry.getKey()), entry.getValue());
            }

            public int getSize() {
                return QNameMap.this.size();
            }

            /**
             * Finds the entry's namespace slot, then removes the local-part/value pair from that
             * map's entry set, so the entry is removed only when both key and value match.
             */
            public boolean removeEntry(Map.Entry entry) {
                Objects.requireNonNull(entry);
                String namespace = ((QName) entry.getKey()).getNamespaceURI();
                QNameMap outer = QNameMap.this;
                Objects.requireNonNull(namespace);
                int count = getNamespaceCount(outer);
                for (int i = 0; i < count; i++) {
                    if (Intrinsics.areEqual(getNamespaces(outer)[i], namespace)) {
                        HashMap map = getMaps(outer)[i];
                        Objects.requireNonNull(map);
                        Set entries = map.entrySet();
                        String localPart = ((QName) entry.getKey()).getLocalPart();
                        Objects.requireNonNull(localPart);
                        Object value = entry.getValue();
                        // Only the first matching namespace is examined; a value mismatch returns
                        // false without scanning further slots.
                        if (entries.remove(new SimpleEntry(localPart, value))) {
                            // Unlike removeParts, this path does not drop a namespace whose map
                            // has become empty, so an empty map can stay in its slot.
                            setSize(outer, outer.size() - 1);
                            return true;
                        }
                        return false;
                    }
                }
                return false;
            }

            @Override
            public boolean isEmpty() {
                return QNameMap.this.isEmpty();
            }

            @Override
            public Iterator iterator() {
                QNameMap outer = QNameMap.this;
                return outer.new EntryIterator((index, namespace, entry) -> newIndexedEntry(outer, (Integer) index,
                        (String) namespace, (Map.Entry) entry));
            }

            @Override
            public final boolean remove(Object element) {
                if (!(element instanceof Map.Entry)) {
                    return false;
                }
                return removeEntry((Map.Entry) element);
            }

            /**
             * Processes each namespace slot in turn: it removes the caller's entries for that URI
             * from the slot's entry set and then recomputes size from the map sizes.
             */
            @Override
            public boolean removeAll(Collection collection) {
                Objects.requireNonNull(collection);
                int count = getNamespaceCount(QNameMap.this);
                int sum = 0;
                for (int i = 0; i < count; i++) {
                    String namespace = getNamespaces(QNameMap.this)[i];
                    Objects.requireNonNull(namespace);
                    // Filters the whole collection once per namespace, so the cost grows with the
                    // namespace count times the collection size.
                    List list = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.filter(CollectionsKt.asSequence((Iterable) collection),
                            element -> matchesNamespace(namespace, (Map.Entry) element)),
                            element -> toSimpleEntry((Map.Entry) element)));
                    HashMap map = getMaps(QNameMap.this)[i];
                    Objects.requireNonNull(map);
                    map.entrySet().removeAll(list);
                    // Summing the remaining sizes leaves size correct whichever entries the entry
                    // set removed; for example, maps of 3 and 2 with one match removed give 4.
                    sum += map.size();
                }
                // The change flag compares the old total with the new one: old 5 and new 4 means
                // true.
                boolean changedAny = QNameMap.this.size() != sum;
                setSize(QNameMap.this, sum);
                return changedAny;
            }

            /**
             * Groups the caller's entries by namespace URI into local-part entries, then has each
             * namespace map keep only its own group.
             */
            @Override
            public boolean retainAll(Collection collection) {
                Objects.requireNonNull(collection);
                // Namespaces absent from the collection get no list here; the loop below treats
                // that as an empty list and empties their map.
                HashMap byNamespace = new HashMap<>();
                for (Object element : collection) {
                    Map.Entry entry = (Map.Entry) element;
                    String namespace = ((QName) entry.getKey()).getNamespaceURI();
                    Object list = byNamespace.get(namespace);
                    if (list == null) {
                        list = new ArrayList<>();
                        byNamespace.put(namespace, list);
                    }
                    ((List) list).add(new SimpleEntry(Objects.requireNonNull(((QName) entry.getKey()).getLocalPart()),
                            entry.getValue()));
                }
                int count = getNamespaceCount(QNameMap.this);
                int sum = 0;
                for (int i = 0; i < count; i++) {
                    List list = (List) byNamespace.get(getNamespaces(QNameMap.this)[i]);
                    HashMap map = getMaps(QNameMap.this)[i];
                    Objects.requireNonNull(map);
                    // An empty list clears the map, but the empty map stays in its slot; toString
                    // checks for emptiness to keep its separators right.
                    map.entrySet().retainAll(list != null ? list : new ArrayList<>());
                    sum += map.size();
                }
                boolean changedAny = QNameMap.this.size() != sum;
                setSize(QNameMap.this, sum);
                return changedAny;
            }

            @Override
            public final int size() {
                return getSize();
            }

            @Override
            public Object[] toArray(Object[] array) {
                Objects.requireNonNull(array);
                return kotlin.jvm.internal.CollectionToArray.toArray(this, array);
            }

            @Override
            public Object[] toArray() {
                return kotlin.jvm.internal.CollectionToArray.toArray(this);
            }
        }
        entrySetView = new EntrySetView();
        // Key view of QNames; adding keys is unsupported, while removal and retention reach the
        // underlying maps.
        final class KeySetView implements Set, kotlin.jvm.internal.markers.KMutableSet {
            /**
             * Builds the QName from the slot's namespace and the local part; the index is not
             * used.
             */
            public static QName toQName(int index, String namespace, Map.Entry entry) {
                Objects.requireNonNull(namespace);
                Objects.requireNonNull(entry);
                String localPart = (String) entry.getKey();
                return new QName(namespace, localPart);
            }

            @Override
            public boolean add(Object element) {
                return (Boolean) (Object) addKey((QName) element);
            }

            @Override
            public boolean addAll(Collection collection) {
                return (Boolean) (Object) addAllKeys(collection);
            }

            /**
             * Throws for any non-null name, so add can never return; a null name fails the null
             * check first.
             */
            public Void addKey(QName name) {
                Objects.requireNonNull(name);
                throw new UnsupportedOperationException();
            }

            @Override
            public void clear() {
                QNameMap.this.clear();
            }

            @Override
            public final boolean contains(Object element) {
                if (!(element instanceof QName)) {
                    return false;
                }
                return hasKey((QName) element);
            }

            @Override
            public boolean containsAll(Collection collection) {
                Objects.requireNonNull(collection);
                if (collection.isEmpty()) {
                    return true;
                }
                for (Object element : collection) {
                    QName name = (QName) element;
                    if (!contains(name)) {
                        return false;
                    }
                }
                return true;
            }

            public Void addAllKeys(Collection collection) {
                Objects.requireNonNull(collection);
                throw new UnsupportedOperationException();
            }

            public boolean hasKey(QName name) {
                Objects.requireNonNull(name);
                return QNameMap.this.containsKey(name);
            }

            public int getSize() {
                return QNameMap.this.size();
            }

            /**
             * A non-null previous value means the key was present, since stored values are never
             * null.
             */
            public boolean removeKey(QName name) {
                Objects.requireNonNull(name);
                return QNameMap.this.remove(name) != null;
            }

            @Override
            public boolean isEmpty() {
                return QNameMap.this.isEmpty();
            }

            /**
             * Each iterator yields a fresh QName per entry, and its remove goes through
             * EntryIterator.remove, which keeps size and the slots consistent.
             */
            @Override
            public Iterator iterator() {
                return new EntryIterator((index, namespace, entry) -> toQName((Integer) index, (String) namespace,
                        (Map.Entry) entry));
            }

            @Override
            public final boolean remove(Object element) {
                if (!(element instanceof QName)) {
                    return false;
                }
                return removeKey((QName) element);
            }

            /**
             * Removes names one by one through remove, so namespaces that become empty are
             * compacted; the result is true if any single removal succeeded.
             */
            @Override
            public boolean removeAll(Collection collection) {
                Objects.requireNonNull(collection);
                boolean changedAny = false;
                for (Object element : collection) {
                    if (remove((QName) element)) {
                        changedAny = true;
                    }
                }
                return changedAny;
            }

            /**
             * Collects the local parts to keep per namespace and applies keySet().retainAll to
             * each namespace map; a namespace with no listed names is emptied but keeps its slot.
             */
            @Override
            public boolean retainAll(Collection collection) {
                Objects.requireNonNull(collection);
                Map byNamespace = new LinkedHashMap<>();
                for (Object element : collection) {
                    QName name = (QName) element;
                    String namespace = name.getNamespaceURI();
                    Object list = byNamespace.get(namespace);
                    if (list == null) {
                        list = new ArrayList<>();
                        byNamespace.put(namespace, list);
                    }
                    ((List) list).add(name.getLocalPart());
                }
                int count = getNamespaceCount(QNameMap.this);
                int sum = 0;
                for (int i = 0; i < count; i++) {
                    List list = (List) byNamespace.get(getNamespaces(QNameMap.this)[i]);
                    HashMap map = getMaps(QNameMap.this)[i];
                    Objects.requireNonNull(map);
                    map.keySet().retainAll(list != null ? list : new ArrayList<>());
                    sum += map.size();
                }
                boolean changedAny = QNameMap.this.size() != sum;
                setSize(QNameMap.this, sum);
                return changedAny;
            }

            @Override
            public final int size() {
                return getSize();
            }

            @Override
            public Object[] toArray(Object[] array) {
                Objects.requireNonNull(array);
                return kotlin.jvm.internal.CollectionToArray.toArray(this, array);
            }

            @Override
            public Object[] toArray() {
                return kotlin.jvm.internal.CollectionToArray.toArray(this);
            }
        }
        keySetView = new KeySetView();
        // Value view that supports lookup, iteration and clear; each add and remove method throws
        // UnsupportedOperationException once its argument passes the null check.
        final class ValuesView implements Collection, kotlin.jvm.internal.markers.KMutableCollection {
            public static Object entryValue(int index, String namespace, Map.Entry entry) {
                Objects.requireNonNull(namespace);
                Objects.requireNonNull(entry);
                return entry.getValue();
            }

            @Override
            public boolean add(Object value) {
                return (Boolean) (Object) addValue(value);
            }

            @Override
            public boolean addAll(Collection collection) {
                return (Boolean) (Object) addAllValues(collection);
            }

            public Void addValue(Object value) {
                Objects.requireNonNull(value);
                throw new UnsupportedOperationException();
            }

            @Override
            public void clear() {
                QNameMap.this.clear();
            }

            @Override
            public boolean contains(Object value) {
                // A null value is reported absent without scanning, which agrees with puts
                // rejecting null values.
                if (value == null) {
                    return false;
                }
                return QNameMap.this.containsValue(value);
            }

            @Override
            public boolean containsAll(Collection collection) {
                Objects.requireNonNull(collection);
                if (collection.isEmpty()) {
                    return true;
                }
                for (Object value : collection) {
                    if (!contains(value)) {
                        return false;
                    }
                }
                return true;
            }

            public Void addAllValues(Collection collection) {
                Objects.requireNonNull(collection);
                throw new UnsupportedOperationException();
            }

            public int getSize() {
                return QNameMap.this.size();
            }

            /**
             * Always throws after the null check, so the boolean cast in remove is never reached.
             */
            public Void removeValue(Object value) {
                Objects.requireNonNull(value);
                throw new UnsupportedOperationException();
            }

            public Void removeAllValues(Collection collection) {
                Objects.requireNonNull(collection);
                throw new UnsupportedOperationException();
            }

            public Void retainAllValues(Collection collection) {
                Objects.requireNonNull(collection);
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean isEmpty() {
                return QNameMap.this.isEmpty();
            }

            @Override
            public Iterator iterator() {
                return new EntryIterator((index, namespace, entry) -> entryValue((Integer) index, (String) namespace,
                        (Map.Entry) entry));
            }

            @Override
            public final boolean remove(Object value) {
                // A null value returns false here instead of reaching removeValue, which would
                // throw.
                if (value == null) {
                    return false;
                }
                return (Boolean) (Object) removeValue(value);
            }

            @Override
            public boolean removeAll(Collection collection) {
                return (Boolean) (Object) removeAllValues(collection);
            }

            @Override
            public boolean retainAll(Collection collection) {
                return (Boolean) (Object) retainAllValues(collection);
            }

            @Override
            public final int size() {
                return getSize();
            }

            @Override
            public Object[] toArray(Object[] array) {
                Objects.requireNonNull(array);
                return kotlin.jvm.internal.CollectionToArray.toArray(this, array);
            }

            @Override
            public Object[] toArray() {
                return kotlin.jvm.internal.CollectionToArray.toArray(this);
            }
        }
        valuesView = new ValuesView();
    }

    /**
     * Adapter that lets toString's joinTo lambda produce each entry's text through formatEntry.
     */
    public static CharSequence describeEntry(String namespace, Map.Entry entry) {
        return formatEntry(namespace, entry);
    }

    public static final Iterator getNamespaceIterator(QNameMap map, int index) {
        return map.namespaceIterator(index);
    }

    public static final HashMap[] getMaps(QNameMap map) {
        return map.maps;
    }

    public static final int getNamespaceCount(QNameMap map) {
        return map.namespaceCount;
    }

    public static final String[] getNamespaces(QNameMap map) {
        return map.namespaces;
    }

    public static final void setNamespaceCount(QNameMap map, int namespaceCount) {
        map.namespaceCount = namespaceCount;
    }

    public static final void setSize(QNameMap map, int size) {
        map.size = size;
    }

    /**
     * Produces text such as {urn:a}x = "1" for namespace urn:a, local part x and value 1.
     */
    public static final CharSequence formatEntry(String namespace, Map.Entry entry) {
        Objects.requireNonNull(entry);
        return "{" + namespace + "}" + (String) entry.getKey() + " = \"" + entry.getValue() + "\"";
    }

    @Override
    public void clear() {
        // Replaces the arrays instead of nulling their slots, which also gives back the space of
        // arrays grown by putParts.
        namespaces = new String[8];
        maps = new HashMap[8];
        namespaceCount = 0;
        size = 0;
    }

    @Override
    public final boolean containsKey(Object key) {
        if (!(key instanceof QName)) {
            return false;
        }
        return containsName((QName) key);
    }

    /**
     * Checks each namespace map in turn and stops at the first one that holds the value.
     */
    @Override
    public boolean containsValue(Object value) {
        if (value == null) {
            return false;
        }
        int count = namespaceCount;
        for (int i = 0; i < count; i++) {
            HashMap map = maps[i];
            Objects.requireNonNull(map);
            if (map.containsValue(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Set entrySet() {
        return entrySetView();
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof QName)) {
            return null;
        }
        return getByName((QName) key);
    }

    /**
     * Stops at the first slot whose URI equals the namespace and answers from that slot's map
     * alone.
     */
    public final boolean containsParts(String namespace, String name) {
        Objects.requireNonNull(namespace);
        Objects.requireNonNull(name);
        int count = namespaceCount;
        for (int i = 0; i < count; i++) {
            if (Intrinsics.areEqual(namespaces[i], namespace)) {
                HashMap tree = maps[i];
                Objects.requireNonNull(tree);
                return tree.containsKey(name);
            }
        }
        return false;
    }

    /**
     * QName never returns a null namespace URI, so keys built without a namespace are grouped
     * under the URI QName supplies for that case.
     */
    public boolean containsName(QName name) {
        Objects.requireNonNull(name);
        String namespaceURI = name.getNamespaceURI();
        Objects.requireNonNull(namespaceURI);
        String localPart = name.getLocalPart();
        Objects.requireNonNull(localPart);
        return containsParts(namespaceURI, localPart);
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    /**
     * Copies each per-namespace map into a new HashMap and copies the URI array, so the copy's
     * structure is independent of this map while the values themselves are shared.
     */
    public final QNameMap copy() {
        int length = maps.length;
        HashMap[] copies = new HashMap[length];
        for (int i = 0; i < length; i++) {
            HashMap map = maps[i];
            // Slots at or past namespaceCount are null and are copied as null.
            copies[i] = map != null ? (HashMap) MapsKt.toMap(map, new HashMap<>()) : null;
        }
        return new QNameMap(Arrays.copyOf(namespaces, namespaces.length), copies, namespaceCount, size());
    }

    @Override
    public final Set keySet() {
        return keySetView();
    }

    /**
     * Returns null for an index at or beyond namespaceCount; EntryIterator's loops read that as no
     * further namespace.
     */
    public final Iterator namespaceIterator(int index) {
        if (index < namespaceCount) {
            Map tree = maps[index];
            Objects.requireNonNull(tree);
            return tree.entrySet().iterator();
        }
        return null;
    }

    /**
     * Returns the value from the first slot whose URI matches; the break ends the scan there, so a
     * missing local part yields null without checking later slots.
     */
    public final Object getByParts(String namespace, String name) {
        Objects.requireNonNull(namespace);
        Objects.requireNonNull(name);
        int count = namespaceCount;
        for (int i = 0; i < count; i++) {
            if (Intrinsics.areEqual(namespaces[i], namespace)) {
                HashMap tree = maps[i];
                Objects.requireNonNull(tree);
                Object result = tree.get(name);
                if (result != null) {
                    return result;
                }
                break;
            }
        }
        return null;
    }

    public Object getByName(QName name) {
        Objects.requireNonNull(name);
        String namespaceURI = name.getNamespaceURI();
        Objects.requireNonNull(namespaceURI);
        String localPart = name.getLocalPart();
        Objects.requireNonNull(localPart);
        return getByParts(namespaceURI, localPart);
    }

    public Set entrySetView() {
        return entrySetView;
    }

    /**
     * A key that is not a QName fails the cast here, while get, containsKey and remove just report
     * the key absent.
     */
    @Override
    public Object put(Object key, Object value) {
        return putName((QName) key, value);
    }

    @Override
    public void putAll(Map map) {
        Objects.requireNonNull(map);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            putName((QName) entry.getKey(), entry.getValue());
        }
    }

    public Set keySetView() {
        return keySetView;
    }

    public int getSize() {
        return size;
    }

    @Override
    public final Object remove(Object key) {
        if (!(key instanceof QName)) {
            return null;
        }
        return removeName((QName) key);
    }

    @Override
    public final int size() {
        return getSize();
    }

    public Collection valuesView() {
        return valuesView;
    }

    /**
     * Concatenates every namespace map's entries in slot order, for example {{urn:a}x = "1",
     * {urn:b}y = "2"}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('{');
        Iterator iterator = RangesKt.until(0, namespaceCount).iterator();
        while (iterator.hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            String namespace = namespaces[index];
            HashMap tree = maps[index];
            Objects.requireNonNull(tree);
            Set entries = tree.entrySet();
            Objects.requireNonNull(entries);
            // A length above 1 means entries follow the opening brace, so a separator is needed;
            // skipping empty maps avoids a dangling ", ".
            if (sb.length() > 1 && !entries.isEmpty()) {
                sb.append(", ");
            }
            // A limit of -1 tells joinTo not to truncate, so the "..." marker never appears.
            CollectionsKt.joinTo((Iterable) entries, sb, ", ", "", "", -1, "...", entry -> describeEntry(namespace, (Map.Entry) entry));
        }
        return sb.append('}').toString();
    }

    /**
     * Scans the slots for the namespace. On a hit it may first swap that slot one place forward
     * and then puts into its map. On a miss it appends a new slot, growing the arrays if they are
     * full.
     */
    public final Object putParts(String namespace, String name, Object value) {
        Objects.requireNonNull(namespace);
        Objects.requireNonNull(name);
        Objects.requireNonNull(value);
        int count = namespaceCount;
        for (int i = 0; i < count; i++) {
            if (Intrinsics.areEqual(namespaces[i], namespace)) {
                HashMap tree = maps[i];
                // Swap this namespace one slot forward when its map is at least as large as the previous one
                if (i > 0) {
                    Objects.requireNonNull(tree);
                    int curCount = tree.size();
                    HashMap prevTree = maps[i - 1];
                    Objects.requireNonNull(prevTree);
                    // Compares sizes before the insert: with [A(3), B(3)] a put into B swaps to
                    // [B, A], but with [A(4), B(3)] nothing moves. Scans start at slot 0, so
                    // namespaces with more entries are found sooner.
                    if (curCount >= prevTree.size()) {
                        maps[i] = maps[i - 1];
                        maps[i - 1] = tree;
                        namespaces[i] = namespaces[i - 1];
                        namespaces[i - 1] = namespace;
                    }
                }
                Objects.requireNonNull(tree);
                // The tree reference was captured before the swap, so the put goes to the right
                // map wherever its slot now is.
                Object result = tree.put(name, value);
                if (result == null) {
                    // Only a new key raises the total; replacing a value leaves size unchanged.
                    size = size() + 1;
                }
                return result;
            }
        }
        // Doubles both arrays together when full, so a ninth namespace grows them from 8 to 16
        // slots and they stay the same length.
        if (namespaceCount == namespaces.length) {
            namespaces = Arrays.copyOf(namespaces, namespaceCount * 2);
            maps = Arrays.copyOf(maps, namespaceCount * 2);
        }
        // The new slot goes at the end; its fresh map was empty, so the result is always null.
        namespaces[namespaceCount] = namespace;
        HashMap tree = new HashMap<>();
        Object result = tree.put(name, value);
        maps[namespaceCount] = tree;
        namespaceCount++;
        size = size() + 1;
        return result;
    }

    /**
     * Rejects a null value before reaching the maps, which lets a null from get or remove mean
     * "absent".
     */
    public Object putName(QName name, Object value) {
        Objects.requireNonNull(name);
        Objects.requireNonNull(value);
        String namespaceURI = name.getNamespaceURI();
        String localPart = name.getLocalPart();
        Objects.requireNonNull(namespaceURI);
        Objects.requireNonNull(localPart);
        return putParts(namespaceURI, localPart, value);
    }

    @Override
    public final Collection values() {
        return valuesView();
    }

    /**
     * Removes the local part from the matching namespace map and decrements size only if a value
     * was actually removed; a miss leaves the arrays unchanged.
     */
    public final Object removeParts(String namespace, String name) {
        Objects.requireNonNull(namespace);
        Objects.requireNonNull(name);
        int count = namespaceCount;
        for (int i = 0; i < count; i++) {
            if (Intrinsics.areEqual(namespaces[i], namespace)) {
                HashMap tree = maps[i];
                Objects.requireNonNull(tree);
                Object result = tree.remove(name);
                if (result != null) {
                    size = size() - 1;
                    if (tree.isEmpty()) {
                        // Drop the emptied namespace by shifting the later ones down
                        ArraysKt.copyInto(namespaces, namespaces, i, i + 1, namespaceCount);
                        ArraysKt.copyInto(maps, maps, i, i + 1, namespaceCount);
                        // For example, with [A, B, C] and B emptied at i = 1, C moves to slot 1,
                        // the count drops to 2 and slot 2 is nulled.
                        namespaceCount--;
                        namespaces[namespaceCount] = null;
                        maps[namespaceCount] = null;
                    }
                }
                return result;
            }
        }
        return null;
    }

    public Object removeName(QName name) {
        Objects.requireNonNull(name);
        String namespaceURI = name.getNamespaceURI();
        String localPart = name.getLocalPart();
        Objects.requireNonNull(namespaceURI);
        Objects.requireNonNull(localPart);
        return removeParts(namespaceURI, localPart);
    }

    /**
     * Starts with eight empty namespace slots and no entries.
     */
    public QNameMap() {
        this(new String[8], new HashMap[8], 0, 0);
    }

    /**
     * Entry returned by the entry view's iterator, pairing a namespace slot index with the
     * HashMap's own entry for the local part.
     */
    public final class IndexedEntry implements Map.Entry, kotlin.jvm.internal.markers.KMutableMap.Entry {
        public final int index;
        public final Map.Entry entry;

        public IndexedEntry(int index, Map.Entry entry) {
            Objects.requireNonNull(entry);
            this.index = index;
            this.entry = entry;
        }

        /**
         * Reads namespaces[index] at call time, so the key depends on which namespace occupies
         * that slot when it is called.
         */
        @Override
        public QName getKey() {
            return new QName(Objects.requireNonNull(getNamespaces(QNameMap.this)[index]), (String) entry.getKey());
        }

        @Override
        public Object getValue() {
            return entry.getValue();
        }

        /**
         * Returns the wrapped entry's value before the call, then puts newValue under the same
         * local part in the map for getKey's namespace; the key already exists, so size is left
         * alone.
         */
        @Override
        public Object setValue(Object newValue) {
            Objects.requireNonNull(newValue);
            Object previous = getValue();
            QNameMap outer = QNameMap.this;
            String namespace = getKey().getNamespaceURI();
            Objects.requireNonNull(namespace);
            int count = getNamespaceCount(outer);
            for (int i = 0; i < count; i++) {
                if (Intrinsics.areEqual(getNamespaces(outer)[i], namespace)) {
                    Map tree = getMaps(outer)[i];
                    Objects.requireNonNull(tree);
                    tree.put(getKey().getLocalPart(), newValue);
                    break;
                }
            }
            return previous;
        }
    }

    /**
     * Local-part/value pair used only to compare against a namespace map's entries in the view
     * bulk operations; it cannot be modified.
     */
    public static final class SimpleEntry implements Map.Entry, kotlin.jvm.internal.markers.KMutableMap.Entry {
        public final String key;
        public final Object value;

        public SimpleEntry(String key, Object value) {
            Objects.requireNonNull(key);
            this.key = key;
            this.value = value;
        }

        @Override
        public String getKey() {
            return key;
        }

        /**
         * Always throws; the declared Void return type means no value is ever returned.
         */
        @Override
        public Void setValue(Object newValue) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object getValue() {
            return value;
        }
    }

    /**
     * Walks the namespace maps in slot order and passes each (slot index, namespace URI, local
     * entry) through mapper, so one class serves all three views.
     */
    public final class EntryIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
        /**
         * Slot of the map currently being walked; it only grows, except that remove leaves it in
         * place when it compacts the arrays.
         */
        public int index;
        public final Function3 mapper;
        /**
         * Iterator over the entries of maps[index], or null once index reaches namespaceCount.
         */
        public Iterator currentIterator;

        public EntryIterator(Function3 mapper) {
            Objects.requireNonNull(mapper);
            this.mapper = mapper;
            // With no namespaces, namespaceIterator(0) returns null and iteration ends at once.
            this.currentIterator = getNamespaceIterator(QNameMap.this, 0);
        }

        /**
         * Advances past exhausted namespace maps until it finds one with an entry left, without
         * consuming that entry.
         */
        @Override
        public boolean hasNext() {
            while (index < getNamespaceCount(QNameMap.this)) {
                Iterator iterator = currentIterator;
                if (iterator == null) {
                    return false;
                }
                if (iterator.hasNext()) {
                    return true;
                }
                currentIterator = getNamespaceIterator(QNameMap.this, ++index);
            }
            return false;
        }

        /**
         * Uses the same advancing loop as hasNext, so next works even when hasNext was not called
         * first.
         */
        @Override
        public Object next() {
            while (index < getNamespaceCount(QNameMap.this)) {
                Objects.requireNonNull(currentIterator);
                if (currentIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) currentIterator.next();
                    Function3 function = mapper;
                    Integer boxedIndex = index;
                    String namespace = getNamespaces(QNameMap.this)[index];
                    Objects.requireNonNull(namespace);
                    // The index and namespace are read before returning, so they describe the slot
                    // the entry came from.
                    return function.invoke(boxedIndex, namespace, entry);
                }
                currentIterator = getNamespaceIterator(QNameMap.this, ++index);
            }
            h_2.a();
            return null;
        }

        /**
         * Removes through the HashMap iterator, which keeps that map's own iteration valid, and
         * then decrements the running size.
         */
        @Override
        public void remove() {
            Objects.requireNonNull(currentIterator);
            currentIterator.remove();
            QNameMap outer = QNameMap.this;
            setSize(outer, outer.size() - 1);
            HashMap tree = getMaps(QNameMap.this)[index];
            Objects.requireNonNull(tree);
            if (tree.isEmpty()) {
                // Drop the emptied namespace by shifting the later ones down
                String[] namespaceArray = getNamespaces(QNameMap.this);
                ArraysKt.copyInto(namespaceArray, namespaceArray, index, index + 1, getNamespaceCount(QNameMap.this));
                HashMap[] mapArray = getMaps(QNameMap.this);
                ArraysKt.copyInto(mapArray, mapArray, index, index + 1, getNamespaceCount(QNameMap.this));
                setNamespaceCount(outer, getNamespaceCount(outer) - 1);
                int last = getNamespaceCount(QNameMap.this);
                namespaceArray[last] = null;
                mapArray[last] = null;
                // The next namespace now sits at the same index, so iteration resumes there
                // without skipping it; if no namespace is left, namespaceIterator returns null and
                // hasNext returns false.
                currentIterator = getNamespaceIterator(QNameMap.this, index);
            }
        }
    }
}
