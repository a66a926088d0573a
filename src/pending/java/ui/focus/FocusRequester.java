/*
 * Tracks the a0_2 focus targets of a requester and dispatches an int value to nodes below them.
 * dispatchKeyEvent refuses the Cancel and Default sentinels and warns when no target is
 * registered. Otherwise it walks each target's descendant Modifier.Node tree depth-first with an
 * explicit stack and offers the value to the i0_2 nodes it reaches through L, returning true if
 * any of them accepts. Nodes are selected by the kind mask NodeKind.a(1024).
 */
package ui.focus;

import app.cancel.a_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.NodeKind;
import androidx.compose.ui.node.DelegatableNodeKt;
import ui.focus.a0_2;
import ui.focus.g_2;
import ui.focus.i0_2;
import r3.MutableVector;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FocusRequester {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared sentinel instances compared by identity; dispatchKeyEvent rejects Cancel and Default
     * but not Create.
     */
    public static final FocusRequester Cancel = new FocusRequester();
    public static final FocusRequester Default = new FocusRequester();
    public static final FocusRequester Create = new FocusRequester();
    /**
     * Empty until targets are added through getFocusTargets; while it is empty, dispatchKeyEvent
     * returns false.
     */
    public final MutableVector focusTargets = new MutableVector(new a0_2[16], 0);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final FocusRequester getDefault() {
            return FocusRequester.getDefault();
        }

        public final FocusRequester getCancel() {
            return FocusRequester.getCancel();
        }

        public final FocusRequester getCreate() {
            return FocusRequester.getCreate();
        }
    }

    public static final FocusRequester getDefault() {
        return Default;
    }

    public static final FocusRequester getCancel() {
        return Cancel;
    }

    public static final FocusRequester getCreate() {
        return Create;
    }

    public static /* synthetic */ boolean dispatchKeyEvent$default(FocusRequester focusRequester, int i, int i2, Object obj) {
        // Bit 0 of the mask marks the first argument as omitted and replaces it with g_2.b.b().
        if ((i2 & 1) != 0) {
            i = g_2.b.b();
        }
        return focusRequester.dispatchKeyEvent(i);
    }

    public final MutableVector getFocusTargets() {
        return this.focusTargets;
    }

    public final boolean dispatchKeyEvent(int i) {
        Companion companion = Companion;
        // Identity checks against the sentinels; false is returned only if throwIllegalState
        // returns.
        if (this == companion.getCancel()) {
            kotlin.jvm.internal.Intrinsics.throwIllegalState("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
            return false;
        }
        if (this == companion.getDefault()) {
            kotlin.jvm.internal.Intrinsics.throwIllegalState("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
            return false;
        }
        // With no registered targets, a warning is printed to standard output and nothing is
        // dispatched.
        if (getFocusTargets().getSize() == 0) {
            System.out.println((Object) "FocusRelatedWarning: \n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
            return false;
        }
        MutableVector focusTargets = getFocusTargets();
        Object[] objArr = focusTargets.content;
        int size = focusTargets.getSize();
        boolean z = false;
        // Every target is visited, and z stays true once any target's node has accepted.
        for (int i2 = 0; i2 < size; i2++) {
            DelegatableNode target = (a0_2) objArr[i2];
            int mask = NodeKind.a(1024);
            // An unattached target is passed to a_2.b with a message, and it is walked anyway if
            // that call returns.
            if (!target.getNode().isAttached()) {
                a_2.b("visitChildren called on an unattached node");
            }
            // Each target gets a fresh stack that starts from the target's first child, or, when
            // there is no child, from whatever DelegatableNodeKt.a adds for the target's own node.
            MutableVector mutableVector = new MutableVector(new Modifier.Node[16], 0);
            Modifier.Node child = target.getNode().getChild$ui();
            if (child == null) {
                DelegatableNodeKt.a(mutableVector, target.getNode(), false);
            } else {
                mutableVector.add(child);
            }
            // Stops walking this target's children at the first node that accepts; the remaining targets are still visited.
            loop1:
            while (mutableVector.getSize() != 0) {
                // Popping from the end makes the walk last-in first-out, i.e. depth-first.
                Modifier.Node node = (Modifier.Node) mutableVector.removeAt(mutableVector.getSize() - 1);
                // When no kind below this node matches, the node goes to DelegatableNodeKt.a with
                // the stack instead of being examined.
                if ((node.getAggregateChildKindSet$ui() & mask) == 0) {
                    DelegatableNodeKt.a(mutableVector, node, false);
                } else {
                    // Walks the node's child chain to the first node whose own kind set matches.
                    // Only that node and its delegates are processed, and nothing further along
                    // the chain is pushed.
                    while (node != null) {
                        if ((node.getKindSet$ui() & mask) != 0) {
                            MutableVector mutableVector2 = null;
                            while (node != null) {
                                if (node instanceof i0_2) {
                                    // L receives the dispatched int value i.
                                    if (((i0_2) node).L(i)) {
                                        z = true;
                                        break loop1;
                                    }
                                } else if ((node.getKindSet$ui() & mask) != 0 && (node instanceof DelegatingNode)) {
                                    Modifier.Node delegate = ((DelegatingNode) node).getDelegate$ui();
                                    // Counts matching delegates. With one, that delegate is
                                    // processed next in place of node. With two or more, node (the
                                    // first match) and each later match are pushed onto
                                    // mutableVector2, which is created only when first needed.
                                    int i3 = 0;
                                    while (delegate != null) {
                                        if ((delegate.getKindSet$ui() & mask) != 0) {
                                            i3++;
                                            if (i3 == 1) {
                                                node = delegate;
                                            } else {
                                                if (mutableVector2 == null) {
                                                    mutableVector2 = new MutableVector(new Modifier.Node[16], 0);
                                                }
                                                if (node != null) {
                                                    mutableVector2.add(node);
                                                    node = null;
                                                }
                                                mutableVector2.add(delegate);
                                            }
                                        }
                                        delegate = delegate.getChild$ui();
                                    }
                                    if (i3 == 1) {
                                        // Re-enters the inner loop to examine the single matching
                                        // delegate.
                                        continue;
                                    }
                                }
                                // Takes the next pending node from mutableVector2 via
                                // DelegatableNodeKt.b; the inner loop ends when this yields null.
                                node = DelegatableNodeKt.b(mutableVector2);
                            }
                        } else {
                            // No match yet, so the walk moves to the next node in the chain.
                            node = node.getChild$ui();
                        }
                    }
                }
            }
        }
        return z;
    }
}
