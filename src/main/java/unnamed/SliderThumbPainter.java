/*
 * Draws a slider in one pass onto the draw scope's canvas. It paints an inactive rounded track, an
 * active track from the start edge to the thumb, and optional step ticks. It then draws a thumb: a
 * shader-filled version with a rim glow when shadows are on and the scale spring is above zero, or
 * else a plain circle. After that comes a fling glow over the active track, and finally an
 * optional child clipped to the track. Paths, rects, shaders, the matrix and the paint are reused
 * from ThumbCache and reset each frame, and the rim bitmap is created once and kept there.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

public final class SliderThumbPainter implements DrawStep {
    public final ThumbCache cache;
    public final SliderController sliderState;
    public final SliderColors colorScheme;
    public final boolean showShadow;
    public final boolean reversed;
    public final boolean hasSteps;
    public final int steps;
    public final DrawStep child;

    public SliderThumbPainter(ThumbCache cache, SliderController sliderState, SliderColors colorScheme, boolean showShadow, boolean reversed, boolean hasSteps, int stepsInt, DrawStep child) {
        this.cache = cache;
        this.sliderState = sliderState;
        this.colorScheme = colorScheme;
        this.showShadow = showShadow;
        this.reversed = reversed;
        this.hasSteps = hasSteps;
        this.steps = stepsInt;
        this.child = child;
    }

    @Override
    public final Object draw(Object drawScope) {
        DrawScope scope = (DrawScope) drawScope;
        scope.getClass();
        Canvas canvas = CanvasFactory.wrap(scope.getDrawContext().getCanvas());
        // The low 32 bits of the packed size, read as a float, give the height, and the track is
        // centred vertically within it.
        float size = Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL));
        // With steps on, steps + 1 intervals are drawn, which gives steps + 2 ticks. Without steps
        // the count is 0 and no ticks appear.
        int steps = this.hasSteps ? this.steps + 1 : 0;
        
        ThumbCache cache = this.cache;
        Shader glowShader = cache.glowShader;
        Path trackPath = cache.trackPath;
        RectF trackRect = cache.trackRect;
        Path activeTrackPath = cache.activeTrackPath;
        Matrix shaderMatrix = cache.shaderMatrix;
        RectF activeTrackRect = cache.activeTrackRect;
        Paint paint = cache.paint;
        
        canvas.getClass();
        SliderController controller = this.sliderState;
        controller.getClass();
        
        // Integer division is used, so a height of 41.5 puts the track centre at 20.
        float ceil = (int) size / 2;
        float density = cache.density;
        float trackStart = 14.0F * density;
        float rawValue = controller.trackLength;
        float currentFraction = 0.0F;
        // A positive track length derives the fraction from the drag position, clamped to 0..1.
        // For example, a drag of 150 over a length of 300 gives 0.5. Otherwise the controller
        // supplies the fraction.
        if (rawValue > 0.0F) {
            currentFraction = MathUtils.coerceInFloat(controller.dragPosition.state.getFloatValue() / controller.trackLength, 0.0F, 1.0F);
        } else {
            currentFraction = controller.currentFraction();
        }
        
        boolean reversed = this.reversed;
        
        // Reversed sliders mirror the fraction. A fraction of 0.25 on a 300-long track starting at
        // 14 puts the thumb at 0.75 * 300 + 14 = 239.
        float thumbX = ((reversed ? 1.0F - currentFraction : currentFraction) * rawValue) + trackStart;
        float activeHalfHeight = 10.0F * density;
        // The track height grows from 20 to 28, times density, as pressAmount moves from 0 to 1.
        float pressAmount = (controller.pressAmount() * 8.0F) + 20.0F;
        float trackHeight = pressAmount * density;
        // Rounded only while the press animation is in between its end states.
        if (controller.pressAmount() > 0.0F && controller.pressAmount() < 1.0F) {
            trackHeight = RoundingKt.roundFloatToInt(trackHeight);
        }
        float trackHalfHeight = trackHeight / 2.0F;
        
        // The inactive track reaches half its height past both ends, so its rounded caps sit
        // outside the 0..length span.
        trackRect.set(trackStart - trackHalfHeight, ceil - trackHalfHeight, rawValue + trackStart + trackHalfHeight, ceil + trackHalfHeight);
        cache.fillPath(trackPath, cache.trackRadii, trackRect);
        
        SliderColors thumbColors = this.colorScheme;
        paint.setColor(ShaderFactory.toArgb(thumbColors.inactiveTrackColor));
        canvas.drawPath(trackPath, paint);
        
        // The active track runs from the start edge, which is the right end when reversed, to the
        // thumb. It is padded by 10 * density on each side.
        float left = reversed ? trackStart + rawValue : trackStart;
        activeTrackRect.set(Math.min(left, thumbX) - activeHalfHeight, ceil - activeHalfHeight, Math.max(left, thumbX) + activeHalfHeight, ceil + activeHalfHeight);
        cache.fillPath(activeTrackPath, cache.activeTrackRadii, activeTrackRect);
        
        paint.setColor(ShaderFactory.toArgb(thumbColors.activeTrackColor));
        canvas.drawPath(activeTrackPath, paint);
        
        float thumbRadius = controller.stretchSpring.state.getFloatValue() * density;
        
        if (steps > 0) {
            for (int tick = 0; tick <= steps; tick++) {
                // Ticks are spaced evenly over 0..1, and ticks at or below the current fraction
                // use the active colour.
                float tickFraction = (float) tick / steps;
                float position = reversed ? 1.0F - tickFraction : tickFraction;
                float tickX = (position * rawValue) + trackStart;
                
                float tickRadius = 3.0F * density;
                // Ticks covered by the thumb are skipped.
                if (Math.abs(tickX - thumbX) + tickRadius > thumbRadius) {
                    long markColor = (tickFraction <= currentFraction) ? thumbColors.activeTickColor : thumbColors.inactiveTickColor;
                    paint.setColor(ShaderFactory.toArgb(markColor));
                    canvas.drawCircle(tickX, ceil, tickRadius, paint);
                }
            }
        }
        
        RectF glowRect = cache.thumbGlowRect;
        Shader thumbShader = cache.thumbShader;
        RectF thumbRect = cache.thumbRect;
        
        // A scale spring value of 0..100 maps to an alpha of 0..255 through the factor 2.55, so 40
        // gives 102. Values outside that range are clamped.
        int scaleAlpha = MathUtils.coerceInInt((int) (controller.scaleSpring.state.getFloatValue() * 2.55F), 0, 255);
        
        if (this.showShadow && scaleAlpha > 0) {
            thumbRect.set(thumbX - thumbRadius, ceil - thumbRadius, thumbX + thumbRadius, ceil + thumbRadius);
            
            float scaleY = thumbRadius * 2.0F;
            int layerAlpha = scaleAlpha;
            
            // The thumb fill and the rim bitmap are drawn into one layer at scaleAlpha, so they
            // fade together when restoreToCount composites it.
            int saveCount = canvas.saveLayerAlpha(thumbRect.left, thumbRect.top, thumbRect.right, thumbRect.bottom, layerAlpha);
            // The shader is stretched vertically to the thumb diameter and moved to the thumb's
            // top-left corner.
            shaderMatrix.setScale(1.0F, scaleY);
            shaderMatrix.postTranslate(thumbRect.left, thumbRect.top);
            thumbShader.setLocalMatrix(shaderMatrix);
            
            paint.setColor(-1);
            paint.setShader(thumbShader);
            canvas.drawRoundRect(thumbRect, thumbRadius, thumbRadius, paint);
            paint.setShader(null);
            
            Bitmap bitmap = cache.thumbRimBitmap;
            if (bitmap == null) {
                // The rim bitmap is drawn once and reused.
                float bitmapSize = scaleY + 24.0F;
                // The bitmap is the diameter plus a 12 px margin on each side. A radius of 20
                // gives 64 px. Its size is fixed by the first radius, and later radii are only
                // scaled into glowRect.
                int bitmapPixels = (int) Math.ceil(bitmapSize);
                bitmap = Bitmap.createBitmap(bitmapPixels, bitmapPixels, Bitmap.Config.ARGB_8888);
                bitmap.getClass();
                
                Canvas bitmapCanvas = new Canvas(bitmap);
                RectF rimRect = new RectF(12.0F, 12.0F, scaleY + 12.0F, scaleY + 12.0F);
                
                Paint rimPaint = new Paint(1);
                rimPaint.setColor(2013265919);
                bitmapCanvas.drawRoundRect(rimRect, thumbRadius, thumbRadius, rimPaint);
                
                Path path = new Path();
                path.addOval(rimRect, Path.Direction.CCW);
                // Drawing after this clip keeps only the inner half of the 10 px stroke, plus its
                // shadow, inside the rim.
                bitmapCanvas.clipPath(path);
                
                rimPaint.setStyle(Paint.Style.STROKE);
                rimPaint.setStrokeWidth(10.0F);
                rimPaint.setColor(0);
                rimPaint.setShadowLayer(5.0F, 0.0F, 0.4F, -1);
                bitmapCanvas.drawOval(rimRect, rimPaint);
                
                cache.thumbRimBitmap = bitmap;
            }
            
            // glowRect adds the same 12 px margin the bitmap was made with, so the bitmap's rim
            // lines up with the thumb.
            glowRect.set(thumbRect.left - 12.0F, thumbRect.top - 12.0F, thumbRect.right + 12.0F, thumbRect.bottom + 12.0F);
            canvas.drawBitmap(bitmap, null, glowRect, cache.bitmapPaint);
            canvas.restoreToCount(saveCount);
            
            paint.setColor(-1);
            // The circle's alpha follows fadeSpring with the same 2.55 mapping. Alpha is then
            // restored to 255 for the draws that follow.
            paint.setAlpha(MathUtils.coerceInInt((int) (controller.fadeSpring.state.getFloatValue() * 2.55F), 0, 255));
            canvas.drawCircle(thumbX, ceil, thumbRadius, paint);
            paint.setAlpha(255);
        } else {
            paint.setColor(ShaderFactory.toArgb(thumbColors.thumbColor));
            if (this.showShadow) {
                paint.setShadowLayer(4.0F * density, 0.0F, 2.0F * density, ShaderFactory.toArgb(thumbColors.thumbShadowColor));
            }
            canvas.drawCircle(thumbX, ceil, thumbRadius, paint);
            // Clearing the shadow keeps it out of the glow and child draws that share this paint.
            paint.clearShadowLayer();
        }
        
        // The glow over the active track fades in exponentially with the fling amount.
        double logScale = -Math.log(85.0d);
        // decay is -ln(85)/360, so a fling of 360 gives (1 - 1/85) * 255, which is about 252.
        // Negative flings are clamped to 0, which gives alpha 0.
        double decay = logScale / 360;
        float fling = controller.flingSpring.state.getFloatValue();
        if (fling < 0.0F) {
            fling = 0.0F;
        }
        
        int glowAlpha = RoundingKt.roundToInt((1.0d - Math.exp(decay * fling)) * 255.0d);
        if (glowAlpha > 0) {
            float width = activeTrackRect.width();
            // A negative x scale when reversed makes the gradient start at the right edge and run
            // leftward.
            shaderMatrix.setScale(reversed ? -width : width, 1.0F);
            float glowOffset = reversed ? activeTrackRect.right : activeTrackRect.left;
            shaderMatrix.postTranslate(glowOffset, 0.0F);
            glowShader.setLocalMatrix(shaderMatrix);
            paint.setShader(glowShader);
            paint.setAlpha(MathUtils.coerceInInt(glowAlpha, 0, 255));
            canvas.drawPath(activeTrackPath, paint);
            paint.setShader(null);
            paint.setAlpha(255);
        }
        
        DrawStep childPainter = this.child;
        if (childPainter != null) {
            // The child is drawn clipped to the inactive track path, and the canvas state is
            // restored afterwards.
            int saveCount2 = canvas.save();
            canvas.clipPath(trackPath);
            childPainter.draw(scope);
            canvas.restoreToCount(saveCount2);
        }
        
        return UnitValue.INSTANCE;
    }
}
