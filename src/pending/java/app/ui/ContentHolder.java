/*
 * Holds a one-argument callback as a traversable modifier node; ComposeNode builds one whose
 * callback calls its own current content.
 */
package app.ui;

import androidx.compose.ui.node.TraversableNode;

import kotlin.jvm.functions.Function1;

/**
 * N() always returns Feature.INSTANCE, whatever content holds.
 */
public final class ContentHolder extends androidx.compose.ui.Modifier.Node implements TraversableNode {
    /**
     * Public and mutable, so getContent returns whatever was last assigned.
     */
    public Function1 content;

    public ContentHolder(Function1 content) {
        this.content = content;
    }

    public final Function1 getContent() {
        return this.content;
    }

    @Override
    public Object N() {
        return Feature.INSTANCE;
    }
}
