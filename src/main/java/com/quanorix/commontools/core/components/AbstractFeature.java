/*
 * Base feature with no initialization steps and an init that always reports success; its updaters
 * come from a public list.
 */
package com.quanorix.commontools.core.components;

import com.quanorix.commoncore.core.module.IInitializationStep;

import java.util.Collections;
import java.util.List;

/**
 * Use this implementation as starting point for ApplicationFeature implementation.
 */
public abstract class AbstractFeature implements IFeature {
	@Override
	public List<IInitializationStep> getInitializationSteps() {
		return Collections.emptyList();
	}

	@Override
	public List<IFeatureUpdater> getUpdaters() {
		return m_featureUpdaters;
	}

	@Override
	public boolean init() {
		return true;
	}

	/**
	 * Starts as an immutable empty list, so assign a new list to supply updaters.
	 */
	public List<IFeatureUpdater> m_featureUpdaters = Collections.emptyList();
}
