/*
 * Marker interface that extends TypedKey and declares no members of its own.
 */
package app.security2;

import app.dispatch2.TypedKey;

public abstract interface ModuleContract extends TypedKey
{
}
