/*
 * Pairs a menu label with the no-argument callback to run when it is picked, as an immutable value
 * whose equality, hash and text form all come from those two fields.
 */
package app.ui.topbar;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class TopBarMenuItem {

    public static final int $stable;

    public final String text;
    public final Function0 onClick;

    static {
        $stable = 0;
    }

    public TopBarMenuItem(String text, Function0 onClick) {
        super();
        this.text = text;
        this.onClick = onClick;
    }

    public final Function0 getOnClick() {
        return this.onClick;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof TopBarMenuItem)) {
            return false;
        }
        TopBarMenuItem other = (TopBarMenuItem) obj;
        if(!Intrinsics.areEqual(this.text, other.text)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.onClick, other.onClick)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Requires non-null text and onClick, since hashCode is called on both directly and a null
        // field throws a NullPointerException here, while equals compares the fields null-safely
        // through Intrinsics.areEqual.
        return this.text.hashCode() * 31 + this.onClick.hashCode();
    }

    @Override
    public String toString() {
        final String text = this.text;
        final Function0 onClick = this.onClick;
        return "TopBarMenuItem(text=" + text + ", onClick=" + onClick + ")";
    }
}
