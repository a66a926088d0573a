/*
 * Abstract base that implements RiskSource and adds no members of its own.
 */
package app.risk;

public abstract class AbstractRiskSource implements RiskSource {
}
