/*
 * Declares a data type that currently has no fields or behavior.
 */
package com.quanorix.commontools.core.module.modules.analytics;

public class TransactionData {
}
