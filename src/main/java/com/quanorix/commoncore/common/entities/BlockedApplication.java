/*
 * Pairs an installed application with a block reason whose type E is chosen by the caller. The
 * one-argument constructor leaves the reason null until setBlockReason supplies it, and toString
 * prints both parts.
 */
package com.quanorix.commoncore.common.entities;

public class BlockedApplication<E> {
	public InstalledApplication m_installedApplication;
	public E m_blockReason;


	public BlockedApplication(InstalledApplication installedApplication) {
		this.m_installedApplication = installedApplication;
	}

	public BlockedApplication(InstalledApplication installedApplication, E blockReason) {
		this.m_installedApplication = installedApplication;
		this.m_blockReason = blockReason;
	}

	public InstalledApplication getApplication() {
		return m_installedApplication;
	}

	public E getBlockReason() {
		return m_blockReason;
	}

	@Override
	public String toString() {
		return "BlockedApplication{" + " m_installedApplication=" + m_installedApplication + ", m_blockReason=" + m_blockReason + '}';
	}

	public void setBlockReason(E blockReason) {
		this.m_blockReason = blockReason;
	}
}
