/*
 * Empty abstract marker type; the message builders' one-argument constructors accept it and ignore
 * it.
 */
package app.proto.model;

public abstract class BuilderMarker {
}
