/*
 * Delegatable node type whose visitFocus method receives a t_2 value.
 */
package ui.focus;

import androidx.compose.ui.node.DelegatableNode;
import ui.focus.t_2;

public interface FocusEventNode extends DelegatableNode {
    void visitFocus(t_2 state);
}
