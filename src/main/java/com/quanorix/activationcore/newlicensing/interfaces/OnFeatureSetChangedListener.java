/*
 * Callback handed a new FeatureSet; the licensing mediator module implements it.
 */
package com.quanorix.activationcore.newlicensing.interfaces;

import com.quanorix.commontools.common.FeatureSet;

public interface OnFeatureSetChangedListener {
    void onFeatureSetChanged(FeatureSet newFeatureSet);
}
