/*
 * Converts detection levels between three enums: ThreatSettings.Level to DetectionLevel,
 * DetectionLevel to ScannerLevel, and ScannerLevel back to DetectionLevel. Each conversion is a
 * switch on the source constant. The only renamed pair is DetectionLevel.UNSET, which matches
 * ThreatSettings UNSET and ScannerLevel.UNDEFINED. The from and to methods are plain aliases that
 * delegate to the map methods.
 */
package app.consent3;

import app.scanner.ScannerLevel;

import app.settings.DetectionLevel;

import app.threats.ThreatSettings;

public abstract class ConsentLevelMapper {
    public static final DetectionLevel mapThreatLevel(ThreatSettings.Level threatLevel) {
        switch (threatLevel) {
            case OFF:
                return DetectionLevel.OFF;
            case CAUTIOUS:
                return DetectionLevel.CAUTIOUS;
            case BALANCED:
                return DetectionLevel.BALANCED;
            case AGGRESSIVE:
                return DetectionLevel.AGGRESSIVE;
            case UNSET:
                return DetectionLevel.UNSET;
            default:
                // Unreachable: every constant is handled above.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * UNSET becomes UNDEFINED, so mapToScannerLevel followed by mapScannerLevel returns the
     * starting DetectionLevel for all five constants.
     */
    public static final ScannerLevel mapToScannerLevel(DetectionLevel level) {
        switch (level) {
            case OFF:
                return ScannerLevel.OFF;
            case CAUTIOUS:
                return ScannerLevel.CAUTIOUS;
            case BALANCED:
                return ScannerLevel.BALANCED;
            case AGGRESSIVE:
                return ScannerLevel.AGGRESSIVE;
            case UNSET:
                return ScannerLevel.UNDEFINED;
            default:
                // A null level throws NullPointerException at the switch and never reaches this
                // branch.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * The cases are listed in a different order, but this is the inverse of mapToScannerLevel; for
     * example, UNDEFINED maps back to UNSET.
     */
    public static final DetectionLevel mapScannerLevel(ScannerLevel scannerLevel) {
        switch (scannerLevel) {
            case OFF:
                return DetectionLevel.OFF;
            case UNDEFINED:
                return DetectionLevel.UNSET;
            case CAUTIOUS:
                return DetectionLevel.CAUTIOUS;
            case BALANCED:
                return DetectionLevel.BALANCED;
            case AGGRESSIVE:
                return DetectionLevel.AGGRESSIVE;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public static final DetectionLevel fromThreatLevel(ThreatSettings.Level threatLevel) { return ConsentLevelMapper.mapThreatLevel(threatLevel); }

    public static final DetectionLevel fromScannerLevel(ScannerLevel scannerLevel) { return ConsentLevelMapper.mapScannerLevel(scannerLevel); }

    public static final ScannerLevel toScannerLevel(DetectionLevel level) { return ConsentLevelMapper.mapToScannerLevel(level); }
}
