/*
 * Wraps a two-argument content function in a Compose node: the constructor hands E2 a
 * ContentHolder whose callback passes its argument, plus a value read through this node, to
 * whatever content currently holds.
 */
package app.ui;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposeNode extends androidx.compose.ui.node.DelegatingNode implements androidx.compose.ui.node.CompositionLocalConsumerModifierNode {
    public Function2 content;

    public ComposeNode(Function2 content) {
        this.content = content;
        // The lambda reads this.content on every call, so setContent takes effect without
        // registering a new holder.
        E2(
            new ContentHolder(dispatcher -> {
                // The second argument is looked up through this node at each call, not once at
                // construction.
                this.content.invoke(dispatcher, CompositionLocalConsumerModifierNodeKt.a(this, AndroidCompositionLocals_androidKt.c()));
                return Unit.INSTANCE;
            })
        );
    }

    public final void setContent(Function2 node) {
        this.content = node;
    }
}
