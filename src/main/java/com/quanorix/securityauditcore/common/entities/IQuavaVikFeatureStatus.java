/*
 * Common contract for audit results: each status only reports whether it counts as an issue.
 */
package com.quanorix.securityauditcore.common.entities;

public interface IQuavaVikFeatureStatus
{
	boolean isIssue();
}
