/*
 * Empty abstract base that ImmutableBuilder extends; it declares no members of its own.
 */
package support;

public abstract class ImmutableBase {
}
