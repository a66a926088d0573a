package settings2;

import com.quanorix.framework.android.IAndroidApi;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import com.quanorix.framework.commands.NoData;
import reactive.EventStream;

import javax.inject.Inject;

/**
 * Emits an event to the subscribers of {@link #getEvents()} each time {@link #notifyChanged()} is called.
 */
public class SettingsChangeNotifier implements IAndroidApi {
    /**
     * The same subject serves as both the event stream and the sender.
     */
    public final BehaviorSubject subject = BehaviorSubject.create();

    @Inject
    public SettingsChangeNotifier() {}

    /**
     * Gets the event stream.
     */
    public EventStream getEvents() {
        return subject;
    }

    /**
     * Sends a notification to all subscribers.
     */
    public void notifyChanged() {
        // The payload carries no data. Subscribers only learn that a change happened.
        subject.onNext(NoData.DEFAULT);
    }
}
