/*
 * Empty implementation of ReportFeature with no state or behavior of its own.
 */
package modules;

import features.ReportFeature;

public final class ReportModule implements ReportFeature {

}
