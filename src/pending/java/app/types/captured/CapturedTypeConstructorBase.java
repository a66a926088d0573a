/*
 * Common contract for captured-type constructors: a type constructor that also exposes the
 * projection it captured.
 */
package app.types.captured;

import app.type.TypeConstructor;
import app.type.TypeProjection;
import app.typemodel.CapturedTypeConstructorMarker;

public interface CapturedTypeConstructorBase extends TypeConstructor, CapturedTypeConstructorMarker {
    TypeProjection getTypeProjection();
}
