/*
 * An empty final implementation of Instance with no members of its own.
 */
package app.factory;

import instance.Instance;

public final class DefaultInstance implements Instance
{
}
