package app.ui;

import h5.j2_2;

import kotlin.jvm.functions.Function1;

/**
 * N() always returns Feature.INSTANCE, whatever content holds.
 */
public final class ContentHolder extends h4.m_2.c_2 implements j2_2 {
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
