package features;

/**
 * The reporting feature as the later layer's graph asks for it; modules.ReportModule supplies it. It has no members:
 * no caller reads any.
 */
public interface ReportFeature {
}
