/*
 * A text span that applies a stroke width and a size-dependent shader to a TextPaint. The size
 * lives in snapshot state, and shaderState derives from it, so createShader reruns only after
 * setSizeValue changes the size it reads.
 */
package text.stroke;

import textlayout.j_2;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import o4.k_2;

import p4.s1_2;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class ShaderSpan extends CharacterStyle implements UpdateAppearance {
    public final float brushSize;
    public final MutableState sizeState;
    public final s1_2 shaderProvider;
    public final State shaderState;

    public ShaderSpan(s1_2 _shaderProvider, float f) {
        this.shaderProvider = _shaderProvider;
        this.brushSize = f;
        this.sizeState = SnapshotStateKt.i(k_2.c(k_2.b.a()), null, 2, null);
        this.shaderState = SnapshotStateKt.derivedStateOf(() -> createShader(this));
    }

    public final long getSizeValue() {
        return ((k_2) this.sizeState.getValue()).m();
    }

    public final void setSizeValue(long j) {
        this.sizeState.setValue(k_2.c(j));
    }

    public static Shader createShader(ShaderSpan shaderSpan) {
        // no shader while the size is unspecified or empty
        if (shaderSpan.getSizeValue() == 9205357640488583168L || k_2.k(shaderSpan.getSizeValue())) {
            return null;
        }
        // Passes the current size to the provider, which creates the shader.
        return shaderSpan.shaderProvider.b(shaderSpan.getSizeValue());
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Width is applied on every draw. The shader may be null, and setShader(null) clears any
        // shader the paint already had.
        j_2.a(textPaint, this.brushSize);
        textPaint.setShader((Shader) this.shaderState.getValue());
    }
}
