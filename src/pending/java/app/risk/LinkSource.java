/*
 * Empty subtype of LinkHolder that adds no methods beyond getLink.
 */
package app.risk;

public interface LinkSource extends LinkHolder {
}
