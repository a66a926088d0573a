/*
 * Read-only set type combining java.util.Set with the collection marker interfaces.
 */
package app.collections.persistent2;

import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableSet<E> extends Set<E>, ImmutableCollection<E>, KMappedMarker {}
