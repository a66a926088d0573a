package app.scan7;

public interface ThreatRecord {

    /**
     * @return Human readable name for application or virus
     */
    String getDisplayName();
    /**
     * An implementation may return null from getThreatName, for example when there is no threat
     * id.
     */
    boolean isDetected();

    /**
     * @return for virus - Id of Virus. For app - Package name.
     */
    String getId();

    /**
     * @return Virus id including index at the beginning, if applicable
     */
    String getThreatId();

    ThreatName getThreatName();
}
