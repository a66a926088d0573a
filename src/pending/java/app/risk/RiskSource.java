/*
 * Marks a LinkSource as a risk source and adds no further methods.
 */
package app.risk;

public interface RiskSource extends LinkSource {
}
