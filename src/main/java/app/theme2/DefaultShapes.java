/*
 * Empty Shapes subclass; ThemeDefaults keeps one instance as the default shapes.
 */
package app.theme2;

import design.Shapes;

public final class DefaultShapes extends Shapes {
}
