/*
 * Declares one type argument: its star flag, its type, its variance and its refinement.
 */
package app.type;

import refinement.TypeRefiner;

import typemarkers.TypeSystemMarker;

public interface TypeProjection extends TypeSystemMarker {
    boolean isStarProjection();

    KotlinType getType();

    Variance getProjectionKind();

    TypeProjection refine(TypeRefiner typeRefiner);
}
