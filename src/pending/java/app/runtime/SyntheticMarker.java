package app.runtime;

/**
 * Служебный маркер для синтетического конструктора Stats.
 */
public abstract class SyntheticMarker {
}
