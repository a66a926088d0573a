/*
 * Exposes one setting both as its current value and as an observable stream that is built lazily.
 * The first getObservable call runs createFlow exactly once through the double-checked lazy
 * holder. That stream starts with the repository's current value and registers a listener, so
 * later changes for this key are pushed into it.
 */
package settings;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import io.reactivex.rxjava3.core.Observable;
import subjects.ValueSubject;

public class SettingFlow {
    public final Lazy observable$delegate = DoubleCheck.lazy(() -> createFlow());
    public final SettingsRepository repository;
    public final SettingKey key;

    public interface SettingFlowCreator {
        SettingFlow create(SettingKey settingKey);
    }

    public SettingFlow(SettingsRepository repository, SettingKey key) {
        this.repository = repository;
        this.key = key;
    }

    public Object get() {
        return this.repository.get(this.key);
    }

    public Observable getObservable() {
        return (Observable) this.observable$delegate.get();
    }

    public final ValueSubject createFlow() {
        ValueSubject flow = ValueSubject.createDefault(this.repository.get(this.key));
        // The listener is registered for the life of the repository and is never removed here.
        this.repository.addListener(this.key, (setting, value, eventType) -> emit(flow, setting, value, eventType));
        return flow;
    }

    public final void emit(ValueSubject flow, SettingKey setting, Object value, SettingChange eventType) {
        // cleared lists are reported without a value
        if (value != null && this.key.getValueType().isAssignableFrom(value.getClass())) {
            flow.onNext(value);
        }
    }
}
