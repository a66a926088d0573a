package com.quanorix.commoncore.core.module.modules.charonreporting;

/**
 * Marks the classes that produce Charon analytics reports.
 */
public interface CharonAnalyticsConstants {
}
