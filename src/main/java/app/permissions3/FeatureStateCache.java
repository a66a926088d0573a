/*
 * Keeps one BehaviorSubject per permission key that mirrors the grant flag read from the
 * PermissionChecker store. observe and refresh both re-read the store and push the value through
 * publish, which creates the key's subject on first use, seeded with false, and emits only on
 * change. observe then returns that subject, so a subscriber gets the current flag at once and
 * later changes made by refresh.
 */
package app.permissions3;

import app.apps2.PermissionChecker;
import com.quanorix.framework.android.IAndroidApi;
import java.util.HashMap;
import java.util.Map;

public class FeatureStateCache implements IAndroidApi {
    public final PermissionChecker store;
    /**
     * Entries are added on first use of a key and this class never removes them.
     */
    public Map subjects = new HashMap();

    public FeatureStateCache(PermissionChecker store) {
        this.store = store;
    }

    public final boolean readStored(String key) {
        return store.isPermissionGranted(key);
    }

    public io.reactivex.rxjava3.core.Observable<Boolean> observe(String key) {
        // Publishing before returning means the first subscriber sees the stored flag rather than
        // the false seed.
        publish(key, readStored(key));
        return getSubject(key);
    }

    public final io.reactivex.rxjava3.subjects.BehaviorSubject getSubject(String key) {
        if (subjects.keySet().contains(key)) {
            return (io.reactivex.rxjava3.subjects.BehaviorSubject) subjects.get(key);
        }
        // Seeding with false gives publish a non-null value to compare against, so an unseen key
        // whose stored flag is false emits nothing new.
        io.reactivex.rxjava3.subjects.BehaviorSubject subject = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(false);
        subjects.put(key, subject);
        return subject;
    }

    /**
     * Returns the freshly read flag even when publish emits nothing because the value was
     * unchanged.
     */
    public boolean refresh(String key) {
        boolean granted = readStored(key);
        publish(key, granted);
        return granted;
    }

    public final void publish(String key, boolean granted) {
        io.reactivex.rxjava3.subjects.BehaviorSubject subject = getSubject(key);
        // Equal values are skipped: current true and stored true emits nothing; current false and
        // stored true emits true.
        if (((Boolean) subject.getValue()).booleanValue() != granted) {
            subject.onNext(Boolean.valueOf(granted));
        }
    }
}
