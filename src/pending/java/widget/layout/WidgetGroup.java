/*
 * Keeps child widgets in an ordered list; its r0 override also empties that list, and its t0
 * override passes the cache to every child after the group itself.
 */
package widget.layout;

import java.util.ArrayList;

import widget.layout.e_2;

public abstract class WidgetGroup extends e_2 {
    public ArrayList<e_2> children = new ArrayList<>();

    public void addChild(e_2 widget) {
        this.children.add(widget);
        // A non-null I() result must be a WidgetGroup or the cast fails, and removing the widget
        // there also runs the widget's r0.
        if (widget.I() != null) {
            ((WidgetGroup) widget.I()).removeChild(widget);
        }
        widget.Z0(this);
    }

    public ArrayList<e_2> getChildren() {
        return this.children;
    }

    public void removeChild(e_2 widget) {
        this.children.remove(widget);
        widget.r0();
    }

    @Override
    public void r0() {
        this.children.clear();
        super.r0();
    }

    public void clearChildren() {
        this.children.clear();
    }

    public abstract void layoutChildren();

    @Override
    public void t0(k6.c_2 cache) {
        super.t0(cache);

        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).t0(cache);
        }
    }
}
