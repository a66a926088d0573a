/*
 * Holds child widgets in a growable array with an explicit count; additions skip null and the
 * container itself.
 */
package widget.layout;

import java.util.ArrayList;
import java.util.Arrays;

import widget.layout.e_2;
import widget.layout.f_2;
import widget.layout.h_2;
import o6.i_2;
import o6.o_2;

public abstract class WidgetContainer extends e_2 implements h_2 {
    public e_2[] children = new e_2[4];
    public int childCount = 0;

    @Override
    public void a(f_2 container) {
    }

    @Override
    public void b(e_2 widget) {
        if (widget != this && widget != null) {
            int i = this.childCount + 1;
            e_2[] widgetArr = this.children;
            // Doubles capacity when full: adding a fifth child grows four slots to eight, and
            // existing entries are copied over.
            if (i > widgetArr.length) {
                this.children = Arrays.copyOf(widgetArr, widgetArr.length * 2);
            }
            e_2[] widgetArr2 = this.children;
            int i2 = this.childCount;
            widgetArr2[i2] = widget;
            this.childCount = i2 + 1;
        }
    }

    @Override
    public void c() {
        this.childCount = 0;
        // Slots are nulled, not shrunk, so the array keeps its grown length.
        Arrays.fill(this.children, null);
    }

    public void collectChildren(ArrayList arrayList, int level, o_2 widgetVisitor) {
        int i = 0;
        // Every child goes to the visitor before the second pass over the same children begins.
        for (int i2 = 0; i2 < this.childCount; i2++) {
            widgetVisitor.a(this.children[i2]);
        }
        while (i < this.childCount) {
            i_2.a(this.children[i], level, arrayList, widgetVisitor);
            i++;
        }
    }

    /**
     * Dimension 0 checks I0 and dimension 1 checks J0; the first child whose value is not -1 wins,
     * and any other dimension or no match gives -1.
     */
    public int findAnchor(int dimension) {
        for (int i = 0; i < this.childCount; i++) {
            e_2 widget = this.children[i];
            if (dimension == 0) {
                int i2 = widget.I0;
                if (i2 != -1) {
                    return i2;
                }
            }
            if (dimension == 1) {
                int i3 = widget.J0;
                if (i3 != -1) {
                    return i3;
                }
            }
        }
        return -1;
    }
}
