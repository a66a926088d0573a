package app.ui;

import h5.j2_2;

import yq0.l_2;

/**
 * N() always returns Feature.INSTANCE, whatever content holds.
 */
public final class ContentHolder extends h4.m_2.c_2 implements j2_2 {
    public l_2 content;

    public ContentHolder(l_2 content) {
        this.content = content;
    }

    public final l_2 getContent() {
        return this.content;
    }

    @Override
    public Object N() {
        return Feature.INSTANCE;
    }
}
