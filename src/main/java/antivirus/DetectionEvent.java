/*
 * Names the two detection events: resolved threats and changed detection rules.
 */
package antivirus;

public enum DetectionEvent {
    THREATS_RESOLVED,
    DETECTION_RULES_CHANGED
}
