/*
 * Supplies an Observable through stream(), and its Holder exposes a shared default source whose
 * stream is Observable.never(), which never emits, completes or fails.
 */
package app.monitor3;

import io.reactivex.rxjava3.core.Observable;

public interface MonitorSource {
    final class Holder {
        public static final Holder self = new Holder();

        public static final MonitorSource emptySource = new MonitorSource() {
            public final Observable stream;

            {
                Observable value = Observable.never();

                this.stream = value;
            }

            @Override
            public Observable stream() {
                return this.stream;
            }
        };

        public final MonitorSource get() {
            return emptySource;
        }
    }

    /**
     * Interface fields are implicitly static and final, so this is a single constant shared
     * through the interface.
     */
    MonitorSource.Holder holder = MonitorSource.Holder.self;

    Observable stream();
}
