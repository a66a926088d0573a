/*
 * Declares a direct-access module contract that exposes feature status issues in two forms: as
 * protobuf Features.Feature messages and as FeatureStatusIssue entities.
 */
package com.quanorix.myeset.features;

import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.myeset.features.entity.FeatureStatusIssue;

import eset.dotnod.v1.features.Features;

import java.util.List;

public interface IFeatureStatusAccess extends IDirectAccessModule {
	List<Features.Feature> getAllFeatureStatusIssuesProto();

	List<FeatureStatusIssue> getAllFeatureStatusIssues();
}
