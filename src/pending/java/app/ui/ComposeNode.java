package app.ui;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import h5.i_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposeNode extends h5.m_2 implements h5.h_2 {
    public Function2 content;

    public ComposeNode(Function2 content) {
        this.content = content;
        // The lambda reads this.content on every call, so setContent takes effect without
        // registering a new holder.
        E2(
            new ContentHolder(dispatcher -> {
                this.content.invoke(dispatcher, i_2.a(this, AndroidCompositionLocals_androidKt.c()));
                return Unit.INSTANCE;
            })
        );
    }

    public final void setContent(Function2 node) {
        this.content = node;
    }
}
