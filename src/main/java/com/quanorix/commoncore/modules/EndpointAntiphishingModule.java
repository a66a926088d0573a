/*
 * Ties scam detection to the antivirus unwanted-detections switch: ENABLED when
 * AntivirusConfiguration reports unwanted detections as enabled, DISABLED otherwise.
 */
package com.quanorix.commoncore.modules;

import com.quanorix.antiphishingcore.core.modules.AntiphishingModule;
import com.quanorix.antiviruscore.core.modules.AntivirusConfiguration;
import com.quanorix.entity.State;

public class EndpointAntiphishingModule extends AntiphishingModule {

    @Override
    public State getScamDetectionState() {
        return getComponent(AntivirusConfiguration.class).isUnwantedDetectionsEnabled() ? State.ENABLED : State.DISABLED;
    }
}
