package app.proto2;

// Marker type for the builder's extra constructor.
public abstract class GeneratedMessageHelper {
}
