/*
 * Throttles password entry with escalating lockouts. Incorrect-password events count attempts, and
 * the third one starts a waiting period. While it runs, further incorrect attempts are ignored,
 * and each new period is longer according to how many periods have already been served. A zero
 * start time means no period is running or pending. Successful authentication resets both the
 * attempts and the escalation, and DEVICE_PASSWORD_GET_WAIT_PERIOD reports the milliseconds left.
 */
package com.quanorix.commongui.gui.guimodules;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.GuiCmdCode;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.framework.commands.Handler;

public class PasswordProtectionGuiModule extends GuiModuleBase
{
	/**
	 * Lockout durations in milliseconds, indexed by the number of served periods. Half the array
	 * length (3) is also the attempt limit, so resizing the array changes both.
	 */
	public static final int[] WAITING_PERIODS = new int[] { 30000, 60000, 120000, 240000, 300000, 600000 };
	public int m_incorrectPasswordAttempts = 0;
	public long m_waitingPeriodStartTime = 0L;
	public int m_completedWaitingPeriods = 0;

	/**
	 * Will clear all incorrect attempts
	 */
	public final void clearPreviousAttempts()
	{
		m_incorrectPasswordAttempts = 0;
		m_waitingPeriodStartTime = 0L;
	}

	public final long elapsedWaitingPeriod(long timeNow)
	{
		return timeNow - m_waitingPeriodStartTime;
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "DEVICE_PASSWORD_GET_WAIT_PERIOD")
	public int getRemainingWaitingTime()
	{
		Tools tools = AndroidApiServiceManager.get(Tools.class);
		long timeNow = tools.getTimeInMiliseconds();

		// Example: a 30000 ms period started at 1000 and now is 11000, so 20000 is returned; the
		// cast cannot overflow because the longest period is 600000.
		return (int) ((isWaitingPeriodActive(timeNow)) ? (getWaitingPeriod() - elapsedWaitingPeriod(timeNow)) : 0L);
	}

	/**
	 * Will get durations of current waiting period in miliseconds
	 */
	public final int getWaitingPeriod()
	{
		int lastWaitingPeriod = WAITING_PERIODS[WAITING_PERIODS.length - 1];
		// Past the end of the table the last entry repeats, so a seventh or later period lasts
		// 600000 ms.
		return (m_completedWaitingPeriods < WAITING_PERIODS.length) ?
			WAITING_PERIODS[m_completedWaitingPeriods] : lastWaitingPeriod;
	}

	@Handler(declaredIn = EventCode.class, key = "ECP_PORTAL_AUTHENTICATION_SUCCESS")
	public void handleAuthenticationSuccess()
	{
		m_completedWaitingPeriods = 0;
		clearPreviousAttempts();
	}

	@Handler(declaredIn = EventCode.class, key = "CORRECT_FINGERPRINT_PASSWORD")
	public void handleCorrectFingerPrint()
	{
		m_completedWaitingPeriods = 0;
		clearPreviousAttempts();
	}

	@Handler(declaredIn = EventCode.class, key = "CORRECT_SECURITY_PASSWORD")
	public void handleCorrectSecurityPassword()
	{
		m_completedWaitingPeriods = 0;
		clearPreviousAttempts();
	}

	@Handler(declaredIn = EventCode.class, key = "INCORRECT_FINGERPRINT_LOCKOUT")
	public void handleIncorrectFingerprintLockout()
	{
		m_incorrectPasswordAttempts = WAITING_PERIODS.length / 2;
		handleIncorrectSecurityPassword();
	}

	@Handler(declaredIn = EventCode.class, key = "INCORRECT_SECURITY_PASSWORD")
	public void handleIncorrectSecurityPassword()
	{
		Tools tools = AndroidApiServiceManager.get(Tools.class);
		long timeNow = tools.getTimeInMiliseconds();

		if (!isWaitingPeriodActive(timeNow))
		{
			// A non-zero start time with no active period means an earlier period has expired. It
			// is counted as served and the attempts restart from zero before this one is added, so
			// three more misses are needed, for example to reach the 60000 ms period.
			if (!wasCompletedPeriodMarked())
				markCompletedPeriod();
			m_incorrectPasswordAttempts++;

			if (isIncorrectAttemptsLimitReached())
				m_waitingPeriodStartTime = timeNow;
		}
	}

	public final boolean isIncorrectAttemptsLimitReached()
	{
		return m_incorrectPasswordAttempts >= WAITING_PERIODS.length / 2;
	}

	public final boolean isWaitingPeriodActive(long timeNow)
	{
		return (m_waitingPeriodStartTime != 0L) && elapsedWaitingPeriod(timeNow) < getWaitingPeriod();
	}

	public final void markCompletedPeriod()
	{
		m_completedWaitingPeriods++;
		clearPreviousAttempts();
	}

	public final boolean wasCompletedPeriodMarked()
	{
		return m_waitingPeriodStartTime == 0L;
	}
}
