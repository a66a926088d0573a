package com.quanorix.commoncore.core.module.manager;

import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.modules.HandlerConditionEvaluator;

public class FeatureSetConditionEvaluator implements HandlerConditionEvaluator {

    @Override
    public Class<?> getConditionType() {
        return FeatureSet.class;
    }

    /**
     * Without the licensing service no feature set can be read, so no conditioned handler runs.
     */
    @Override
    public boolean isEnabled() {
        return LicensingHelper.getLicensingServiceModule() != null;
    }

    @Override
    public boolean evaluate(String conditionValue) {
        FeatureSet currentFs = LicensingHelper.getCurrentFeatureSet();

        // "FREE" and "ANY" both pass for either the FREE or the PREMIUM feature set. Any other
        // feature set, or any other condition value, evaluates to false.
        if (conditionValue.equals("FREE") || conditionValue.equals("ANY")) {
            return currentFs != FeatureSet.FREE && currentFs != FeatureSet.PREMIUM ? false : true;
        }
        else if (conditionValue.equals("PREMIUM")) {
            return currentFs == FeatureSet.PREMIUM ? true : false;
        }

        return false;
    }
}
