/*
 * Callback contract for feature status updates: one changed issue at a time, or the whole initial
 * list, both non-null.
 */
package com.quanorix.myeset.features.notification;

import androidx.annotation.NonNull;

import com.quanorix.myeset.features.entity.FeatureStatusIssue;

import java.util.List;

public interface FeatureStatusAdapter$IFeatureStatusListener {

	void onStatusChanged(@NonNull FeatureStatusIssue changedFeature);

	void onInitialStatusChanged(@NonNull List<FeatureStatusIssue> allFeatureStatusIssues);
}
