package app.monitor3;

import cp0.p_2;

public interface MonitorSource {
    final class Holder {
        public static final Holder self = new Holder();

        /**
         * One shared instance; its stream is created once and returned on every call.
         */
        public static final MonitorSource emptySource = new MonitorSource() {
            public final p_2 stream;

            {
                p_2 value = p_2.r0();

                this.stream = value;
            }

            @Override
            public p_2 stream() {
                return this.stream;
            }
        };

        public final MonitorSource get() {
            return emptySource;
        }
    }

    MonitorSource.Holder holder = MonitorSource.Holder.self;

    p_2 stream();
}
