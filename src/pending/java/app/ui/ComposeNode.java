package app.ui;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import h5.i_2;

import hq0.l0_2;

import yq0.p_2;

public final class ComposeNode extends h5.m_2 implements h5.h_2 {
    public p_2 content;

    public ComposeNode(p_2 content) {
        this.content = content;
        // The lambda reads this.content on every call, so setContent takes effect without
        // registering a new holder.
        E2(
            new ContentHolder(dispatcher -> {
                this.content.O(dispatcher, i_2.a(this, AndroidCompositionLocals_androidKt.c()));
                return l0_2.a;
            })
        );
    }

    public final void setContent(p_2 node) {
        this.content = node;
    }
}
