/*
 * Turns a map from permission features to the permissions each needs into a stream of lists of
 * MissingPermissionsForFeature. The map is held in stateSubject, and stateStream switches to a new
 * repository query each time the subject emits, dropping the query for the previous map.
 * collectMissing intersects the repository's result set with every feature's set and keeps only
 * features with a non-empty overlap.
 */
package permissions;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import com.quanorix.commongui.gui.common.entities.PermissionFeature;

import app.permissions2.PermissionRepository;

import com.quanorix.framework.android.IAndroidApi;

public final class PermissionStateStore implements IAndroidApi {

    public final PermissionRepository settings;

    public final BehaviorSubject stateSubject;

    public final Observable stateStream;

    public PermissionStateStore(PermissionRepository permissionRepository) {
        this.settings = permissionRepository;
        // Seeding with an empty map gives each new subscriber that map first, which
        // createMissingStream turns into an empty stream, so nothing is emitted for it.
        stateSubject = BehaviorSubject.createDefault(MapsKt.emptyMap());
        Observable stream = stateSubject.switchMap(new Function() {
            public final ObservableSource buildStream(Map map) {
                return createMissingStream(map);
            }

            @Override
            public Object apply(Object o) {
                return buildStream((Map) o);
            }
        });
        this.stateStream = stream;
    }


    private final Observable createMissingStream(final Map map) {
        // All features' permissions merged into one set without duplicates; e.g. {A:{p1,p2},
        // B:{p2,p3}} gives {p1,p2,p3} for a single request.
        Set set = CollectionsKt.toSet(CollectionsKt.flatten((Iterable) map.values()));
        if (set.isEmpty()) {
            return Observable.empty();
        }
        Observable missingStream = settings.requestPermissionSet(set).map(new Function() {
            public final List buildPermissionList(Set permissions) {
                return collectMissing(permissions, map);
            }

            @Override
            public Object apply(Object o) {
                return buildPermissionList((Set) o);
            }
        });
        return missingStream;
    }

    private final List collectMissing(Set set, Map map) {
        List arrayList = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            PermissionFeature featureId = (PermissionFeature) entry.getKey();
            Set value = (Set) entry.getValue();
            // Example: A needs {p1,p2} and the repository set is {p2,p3}, so A is listed with
            // {p2}; a feature with no overlap is left out.
            Set missing = CollectionsKt.intersect(value, set);
            if (!missing.isEmpty()) {
                arrayList.add(new MissingPermissionsForFeature(featureId, missing));
            }
        }
        return arrayList;
    }

    public final Observable getState() {
        return stateStream;
    }
}
