/*
 * Holds a scan schedule as a days value and a time value and moves it to and from a key-value
 * Store through the ScopeBinding callbacks. The config engine scope stores time multiplied by 60,
 * while other scopes store it unchanged. DEFAULT uses the builder defaults of time 240 and days 2.
 */
package app.scan7;

import config.store.Scope2;
import config.store.ScopeBinding;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class ScanSchedule implements ScopeBinding {
	public static final ScanSchedule DEFAULT = builder().build();
	private int days;
	private int time;


	protected ScanSchedule(int time, int days) {
		this.time = time;
		this.days = days;
	}

	/**
	 * Leaves both fields at zero until bindStore fills them.
	 */
	public ScanSchedule() {
	}

    public static ScanScheduleBuilder builder() {
        return new ScanScheduleBuilder();
    }

	@Override
	public void bindAttachable(ScopedAttachable attachable) {
		Store store = new Store();
		store.putInt("days", days);
		if (attachable.getScope() == Scope2.CONFIG_ENGINE) {
			store.putInt("time", time * 60);
		} else {
			store.putInt("time", time);
		}
		attachable.attach(store);
	}

    public int getDays() {
        return days;
    }

    public int getTime() {
        return time;
    }

	/**
	 * Copies the current values, so later changes to the builder do not affect this schedule.
	 */
	public ScanScheduleBuilder toBuilder() {
		return new ScanScheduleBuilder(time, days);
	}

	@Override
	public void bindStore(ScopedStore scopedStore) {
		Store store = scopedStore.getStore();
		days = store.getInt("days");
		if (scopedStore.getScope() == Scope2.CONFIG_ENGINE) {
			// Taking the value modulo 86400 before dividing means 14400 and 100800 both read back
			// as 240, which matches what bindAttachable writes for time 240.
			time = (store.getInt("time") % 86400) / 60;
		} else {
			time = store.getInt("time");
		}
	}

    public static class ScanScheduleBuilder{
        private int time;
        private int days;

        protected ScanScheduleBuilder() {
            this(240, 2);
        }

        protected ScanScheduleBuilder(int time, int days) {
            this.time = time;
            this.days = days;
        }

        public ScanScheduleBuilder setDays(int days) {
            this.days = days;
            return this;
        }

        public ScanScheduleBuilder setTime(int time) {
            this.time = time;
            return this;
        }

        public ScanSchedule build() {
            return new ScanSchedule(time, days);
        }
    }
}
