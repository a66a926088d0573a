/*
 * Wraps the application wake lock with a flag, so repeated acquire or release calls on one
 * instance reach WakeUpUtils once per state change.
 */
package com.quanorix.commoncore.core.taskworker;

import com.quanorix.commoncore.androidapi.WakeUpUtils;
import com.quanorix.framework.components.ApplicationComponents;

public class WakeLockResource {
	public boolean m_acquired;

	public WakeLockResource() {
		m_acquired = false;
	}

	public void acquire() {
		if (!m_acquired) {
			WakeUpUtils wakeUtils = ApplicationComponents.getAndroidApi(WakeUpUtils.class);
			wakeUtils.acquireWakeLock();

			// The flag is set only after acquireWakeLock returns.
			m_acquired = true;
		}
	}

	public void release() {
		if (m_acquired) {
			WakeUpUtils wakeUtils = ApplicationComponents.getAndroidApi(WakeUpUtils.class);
			wakeUtils.releaseWakeLock();

			m_acquired = false;
		}
	}
}
