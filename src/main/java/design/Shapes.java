package design;

/**
 * The design system's shapes slot (written from app.theme2's DefaultShapes and ThemeDefaults): provided to
 * the content by WhitelabelTheme, with nothing of its own.
 */
public abstract class Shapes {
}
