package app.collections.persistent2;

import java.util.Set;

import ar0.KMappedMarker;

public interface ImmutableSet<E> extends Set<E>, ImmutableCollection<E>, KMappedMarker {}
