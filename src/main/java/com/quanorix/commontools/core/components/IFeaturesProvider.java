/*
 * Feature-tree node that the initializers replace in place with its features.
 */
package com.quanorix.commontools.core.components;

import java.util.List;

public interface IFeaturesProvider extends IFeatureElement {
	List<IFeature> getFeatures();
}
