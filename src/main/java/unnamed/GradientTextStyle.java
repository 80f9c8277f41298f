/*
 * Text span that, on each draw-state update, sets the paint's alpha and installs a shader that is
 * built lazily through an ActionDispatcher bound to this span. The offset state holder starts from
 * a fixed ShaderKeys value.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class GradientTextStyle extends CharacterStyle implements UpdateAppearance {
    public final nt1 brush;
    public final float alpha;
    public final StateHolder offset;
    public final ba0 lazyShader;

    public GradientTextStyle(nt1 brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
        this.offset = ComposeUtils.createStateHolder(new ShaderKeys(9205357640488583168L));
        this.lazyShader = Lazies.lazy(new ActionDispatcher(this, (byte) 10));
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        UiHelpersKt.setTextAlpha(paint, this.alpha);
        // getValue builds the shader on the first draw and returns the same one on later draws.
        paint.setShader((Shader) this.lazyShader.getValue());
    }
}
