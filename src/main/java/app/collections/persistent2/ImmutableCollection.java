/*
 * Marker interface joining java.util.Collection with Kotlin's read-only mapped-collection marker.
 */
package app.collections.persistent2;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableCollection<E> extends Collection<E>, KMappedMarker {}
