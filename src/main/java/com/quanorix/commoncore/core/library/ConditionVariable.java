package com.quanorix.commoncore.core.library;

import com.quanorix.logger.Logger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Class intended for thread concurrency issues.
 * Call to notifyCondition() can release all thread blocked in waitForCondition() call.
 */
public class ConditionVariable {
	public final Lock m_lock = new ReentrantLock();
	public final Condition m_condition = m_lock.newCondition();

	/**
	 * Wakes up all threads waiting in waitForCondition().
	 */
	public void notifyCondition(){
		m_lock.lock();
		m_condition.signalAll();
		m_lock.unlock();
	}

	/**
	 *
	 * @param timeMs can not be infinite, full time of this wait is used when all other sources of waking are exhausted;
	 *				this SHALL NOT BE INFINITE in any case.
	 */
	public void waitForCondition(long timeMs){
		m_lock.lock();
		try {
			m_condition.await(timeMs, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Logger.error(ConditionVariable.class, "waitForCondition() condition interrupted");
			Thread.currentThread().interrupt();
		}
		finally {
			m_lock.unlock();
		}
	}
}
