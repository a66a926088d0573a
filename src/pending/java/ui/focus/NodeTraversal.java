/*
 * Visits the descendant Modifier.Node tree of a FocusEventNode with the same mask-driven walk as
 * FocusRequester.dispatchKeyEvent, passing each i0_2 node it reaches to j0_2.a. Unlike that
 * dispatch, it has no early stop and returns no result.
 */
package ui.focus;

import app.cancel.a_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.NodeKind;
import androidx.compose.ui.node.DelegatableNodeKt;
import ui.focus.i0_2;
import ui.focus.j0_2;
import r3.MutableVector;

public abstract class NodeTraversal {
    public static final void visitChildren(FocusEventNode focusEventNode) {
        MutableVector mutableVector;
        // The mask comes from NodeKind.a(1024); a node matches when its kind set shares a bit with
        // it.
        int mask = NodeKind.a(1024);
        // An unattached node is passed to a_2.b with a message; the walk follows if that call
        // returns.
        if (!focusEventNode.getNode().isAttached()) {
            a_2.b("visitChildren called on an unattached node");
        }
        // Depth-first walk over descendant nodes whose kind set matches the mask.
        MutableVector mutableVector2 = new MutableVector(new Modifier.Node[16], 0);
        Modifier.Node child = focusEventNode.getNode().getChild$ui();
        if (child == null) {
            DelegatableNodeKt.a(mutableVector2, focusEventNode.getNode(), false);
        } else {
            mutableVector2.add(child);
        }
        while (mutableVector2.getSize() != 0) {
            Modifier.Node node = (Modifier.Node) mutableVector2.removeAt(mutableVector2.getSize() - 1);
            // When no descendant carries the mask, the node goes to DelegatableNodeKt.a with the
            // stack rather than being examined.
            if ((node.getAggregateChildKindSet$ui() & mask) == 0) {
                DelegatableNodeKt.a(mutableVector2, node, false);
            } else {
                while (node != null) {
                    // The first matching node in the child chain is processed together with its
                    // delegates. The break then leaves the chain, so later nodes in it and
                    // anything below them are not added to the stack.
                    if ((node.getKindSet$ui() & mask) != 0) {
                        mutableVector = null;
                        while (node != null) {
                            if (node instanceof i0_2) {
                                // Each i0_2 reached, whether directly or as a delegate, is passed
                                // to j0_2.a.
                                j0_2.a((i0_2) node);
                            } else if ((node.getKindSet$ui() & mask) != 0 && (node instanceof DelegatingNode)) {
                                // A single matching delegate is visited in place; several are queued on a local stack.
                                Modifier.Node delegate = ((DelegatingNode) node).getDelegate$ui();
                                int i = 0;
                                while (delegate != null) {
                                    if ((delegate.getKindSet$ui() & mask) != 0) {
                                        i++;
                                        if (i == 1) {
                                            node = delegate;
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector = new MutableVector(new Modifier.Node[16], 0);
                                            }
                                            if (node != null) {
                                                mutableVector.add(node);
                                                node = null;
                                            }
                                            mutableVector.add(delegate);
                                        }
                                    }
                                    delegate = delegate.getChild$ui();
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            // Takes the next node from the local stack via DelegatableNodeKt.b;
                            // null ends the inner loop.
                            node = DelegatableNodeKt.b(mutableVector);
                        }
                        break;
                    }
                    // Non-matching nodes in the chain are passed over.
                    node = node.getChild$ui();
                }
            }
        }
    }
}
