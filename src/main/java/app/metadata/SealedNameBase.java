/*
 * The common supertype of QualifiedName and ResolvedName; it declares no members.
 */
package app.metadata;

public abstract class SealedNameBase
{
}
