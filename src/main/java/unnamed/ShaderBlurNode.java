/*
 * Draws a blurred copy of content through a chain of render layers. Layer 0 records the content,
 * scaled down, with a quad shader effect. Layers 1 to 9 each draw the layer before them with one
 * of nine blur shader effects, and layer 9 is drawn scaled back up to the draw size. Shader
 * uniforms and effects are rebuilt only when the layer size changes. Layers 1 to 9 are re-recorded
 * only when the blur size, density, font scale or layout direction change, using the lastSize,
 * lastScale, lastDensity and lastLayoutDirection caches. The nodes list must hold at least ten
 * layers.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;

import java.util.ArrayList;

public final class ShaderBlurNode {
    public DensityValues lastDensity;
    public LayoutDir lastLayoutDirection;
    public final ContentDrawer density;
    public final long size;
    public final short angle;
    public final ArrayList nodes;
    public final RuntimeShader shader;
    public final ArrayList shaders;
    public long lastSize;
    public long lastScale;

    public ShaderBlurNode(ContentDrawer density, long size, int angle, ArrayList nodes) {
        density.getClass();
        this.density = density;
        this.size = size;
        this.angle = (short) angle;
        this.nodes = nodes;
        this.shader = RuntimeShaderUniforms.createQuadBlurShader();
        // One blur shader is made for each of layers 1 to 9.
        ArrayList arrayList = new ArrayList(9);
        for (int i = 0; i < 9; i++) {
            arrayList.add(RuntimeShaderUniforms.createBlurShader());
        }
        this.shaders = arrayList;
        this.lastSize = 0L;
        this.lastScale = 0L;
        ArrayList layers = this.nodes;
        int count = layers.size();
        // Every supplied layer gets strategy 1 and clipping before first use.
        for (int i = 0; i < count; i++) {
            RenderLayer layer = (RenderLayer) layers.get(i);
            layer.setStrategy(1);
            layer.setClipEnabled(true);
        }
    }

    /**
     * Overlays a rectangle only when the fallback alpha is positive.
     */
    public static final void drawFallback(float fallbackAlpha, DrawScope drawScope) {
        if (fallbackAlpha > 0.0f) {
            // opaque black
            DrawScope.drawRectDefaults(drawScope, -72057594037927936L, 0L, 0L, fallbackAlpha, null, 0, 118);
        }
    }

    public static final void drawScaledContent(float scale, long offset, ShaderBlurNode node, Scrollable coordinates, DrawScope drawScope) {
        // Saves the canvas, scales by the inverse of the given scale and shifts by minus the
        // packed offset (x in the high bits, y in the low bits). It then draws the content through
        // the density drawer.
        DrawContext context = drawScope.getDrawContext();
        long previousSize = context.getSize();
        context.getCanvas().save();
        try {
            DrawTransform transform = (DrawTransform) context.transform;
            float inverse = 1.0f / scale;
            transform.scale(inverse, inverse, 0L);
            transform.translate(-Float.intBitsToFloat((int) (offset >> 32)), -Float.intBitsToFloat((int) (offset & 0xffffffffL)));
            node.density.draw(drawScope, coordinates);
        } finally {
            // Restoring in finally keeps the canvas and size consistent even if drawing throws.
            HashUtils.restoreDrawState(context, previousSize);
        }
    }

    public final void draw(DrawScope drawScope, Scrollable scrollable, float strength, long offset, float fallbackAlpha) {
        long drawSize = drawScope.getSize();
        // Nothing is drawn if the coordinates are detached or the width or height is not positive.
        if (scrollable.isAttached()) {
            int widthBits = (int) (drawSize >> 32);
            if (!(Float.intBitsToFloat(widthBits) <= 0.0f)) {
                int heightBits = (int) (drawSize & 0xffffffffL);
                if (!(Float.intBitsToFloat(heightBits) <= 0.0f)) {
                    // Three corners are mapped to root space and the distances between them
                    // measured, so the blur size follows any scaling applied by ancestors, then
                    // multiplied by strength.
                    long origin = scrollable.toRootOffset(0L);
                    long right = scrollable.toRootOffset((long) Float.floatToRawIntBits(Float.intBitsToFloat(widthBits)) << 32
                            | Float.floatToRawIntBits(0.0f) & 0xffffffffL);
                    float height = Float.intBitsToFloat(heightBits);
                    long bottom = scrollable.toRootOffset((long) Float.floatToRawIntBits(0.0f) << 32
                            | Float.floatToRawIntBits(height) & 0xffffffffL);
                    float scaledWidth = Offset.getDistance(Offset.minus(right, origin)) * strength;
                    float scaledHeight = Offset.getDistance(Offset.minus(bottom, origin)) * strength;
                    // Infinite, NaN or non-positive sizes skip the shader chain. A plain rectangle
                    // is drawn from the stored size value, then the fallback overlay.
                    if (Math.abs(scaledWidth) <= Float.MAX_VALUE && Math.abs(scaledHeight) <= Float.MAX_VALUE
                            && !(scaledWidth <= 0.0f) && !(scaledHeight <= 0.0f)) {
                        // The grid uses one cell per 16 units, at least one.
                        int columns = (int) Math.ceil(scaledWidth / 16.0f);
                        if (columns < 1) {
                            columns = 1;
                        }
                        int rows = (int) Math.ceil(scaledHeight / 16.0f);
                        if (rows < 1) {
                            rows = 1;
                        }
                        // Layer 0 is half the scaled size, rounded up to a multiple of 8, and the
                        // blur layers are a quarter of that. For example, a scaled width of 100
                        // gives 7 columns, a layer width of 56 and a blur width of 14. Both sizes
                        // pack the width into the high 32 bits.
                        long layerSize = (long) (columns * 8) << 32 | rows * 8 & 0xffffffffL;
                        long blurSize = rows * 2 & 0xffffffffL | (long) (columns * 2) << 32;
                        boolean sameSize = LayoutSize.isEqual(this.lastSize, layerSize);
                        ArrayList layers = this.nodes;
                        // Effects and uniforms are rebuilt only when the layer size changes. Layer
                        // 0's content is recorded again on every draw regardless.
                        if (!sameSize) {
                            this.lastSize = layerSize;
                            RuntimeShaderUniforms.setInputDimensions(this.shader, (int) (layerSize >> 32), (int) (layerSize & 0xffffffffL));
                            RenderLayer firstLayer = (RenderLayer) layers.get(0);
                            RenderEffect effect = RuntimeShaderUniforms.createChildEffect(this.shader);
                            effect.getClass();
                            firstLayer.setRenderEffect(new EffectWrapper(effect));
                            ArrayList blurShaders = this.shaders;
                            int count = blurShaders.size();
                            int index = 0;
                            int position = 0;
                            while (position < count) {
                                Object item = blurShaders.get(position);
                                position++;
                                int next = index + 1;
                                if (index < 0) {
                                    ShaderLists.throwIndexOverflow();
                                    throw null;
                                }
                                RuntimeShader blurShader = (RuntimeShader) item;
                                RuntimeShaderUniforms.setInputSize(blurShader, (int) (blurSize >> 32), (int) (blurSize & 0xffffffffL));
                                // Each successive layer gets a larger offset. With an angle of
                                // 100, the factor (100-10)/90 is 1, so the offsets run from 0.125
                                // for layer 1 to 1.125 for layer 9.
                                RuntimeShaderUniforms.setBlurOffset(blurShader, (this.angle - 10.0f) / 90.0f * next / 8.0f);
                                RenderLayer layer = (RenderLayer) layers.get(next);
                                RenderEffect layerEffect = RuntimeShaderUniforms.createChildEffect(blurShader);
                                layerEffect.getClass();
                                layer.setRenderEffect(new EffectWrapper(layerEffect));
                                index = next;
                            }
                        }
                        ((RenderLayer) layers.get(0)).record(drawScope, drawScope.getLayoutDirection(), layerSize,
                                new ContentRecordAction(this, layerSize, drawSize, strength, offset, scrollable, fallbackAlpha));
                        DensityValues previous = this.lastDensity;
                        // Layers 1 to 9 only draw the layer before them, so they need re-recording
                        // only when their size or the drawing environment changes, not when the
                        // content does.
                        if (!LayoutSize.isEqual(this.lastScale, blurSize) || previous == null
                                || previous.density != drawScope.getDensity() || previous.fontScale != drawScope.getFontScale()
                                || this.lastLayoutDirection != drawScope.getLayoutDirection()) {
                            float densityValue = drawScope.getDensity();
                            float fontScale = drawScope.getFontScale();
                            DensityValues values = new DensityValues(densityValue, fontScale);
                            // Layer i draws layer i-1, so each blur works on the already blurred
                            // output of the layer before it.
                            for (int i = 1; i < 10; i++) {
                                RenderLayer source = (RenderLayer) layers.get(i - 1);
                                ((RenderLayer) layers.get(i)).record(values, drawScope.getLayoutDirection(), blurSize, new LayerDrawAction(source, (byte) 3));
                            }
                            this.lastScale = blurSize;
                            this.lastDensity = values;
                            this.lastLayoutDirection = drawScope.getLayoutDirection();
                        }
                        DrawContext context = drawScope.getDrawContext();
                        long previousSize = context.getSize();
                        context.getCanvas().save();
                        // The blur-sized layer 9 is scaled up to the draw size. For example, a
                        // width of 200 over a blur width of 14 gives a factor of about 14.29.
                        try {
                            ((DrawTransform) context.transform)
                                    .scale(Float.intBitsToFloat(widthBits) / (int) (blurSize >> 32),
                                    Float.intBitsToFloat(heightBits) / (int) (blurSize & 0xffffffffL), 0L);
                            ShaderLists.drawLayer(drawScope, (RenderLayer) layers.get(9));
                        } finally {
                            HashUtils.restoreDrawState(context, previousSize);
                        }
                        return;
                    }
                    DrawScope.drawRectDefaults(drawScope, this.size, 0L, 0L, 0.0f, null, 0, 126);
                    drawFallback(fallbackAlpha, drawScope);
                }
            }
        }
    }
}
