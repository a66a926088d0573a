/*
 * A callback that is handed a ComponentBinder and makes its bind calls through it.
 */
package app.registry2;

public interface ComponentVisitor {
    void visit(ComponentBinder componentBinder);
}
