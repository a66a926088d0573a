/*
 * Passed to submitSampleToAnalysisAsync; the class declares no members.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting.usersamples;

public class UISubmitSampleData {
}
