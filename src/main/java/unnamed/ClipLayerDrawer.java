/*
 * Draws clipped content into an offscreen layer on the native canvas and then paints mask bands at
 * the start and end edges. withClip first runs ClipBlock under shape. The nested saves are
 * restored in reverse order: content is clipped and drawn, the content clip is dropped, the mask
 * rects are painted, the translation is dropped, shape is drawn, and restoring the layer
 * composites the result.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the content clipped to its bounds and paints fade edges on the sides that have more items.
 */
public final class ClipLayerDrawer implements DrawStep {
   public final ShapeSpec shape;
   public final float offset;
   public final Rect2 bounds;
   public final LayoutInfo layout;
   public final float maskStart;
   public final float maskWidth;
   public final ShapeSpec clipShape;
   public final Paint startPaint;
   public final Paint endPaint;

   public ClipLayerDrawer(ShapeSpec shape, float offset, Rect2 bounds, LayoutInfo layout, float maskStart, float maskWidth, ShapeSpec clipShape, Paint startPaint, Paint endPaint) {
      this.shape = shape;
      this.offset = offset;
      this.bounds = bounds;
      this.layout = layout;
      this.maskStart = maskStart;
      this.maskWidth = maskWidth;
      this.clipShape = clipShape;
      this.startPaint = startPaint;
      this.endPaint = endPaint;
   }

   @Override
   public final Object draw(Object o) {
      LayerScope scope = (LayerScope) o;
      ClipBlock clipBlock = new ClipBlock(scope, (byte) 2);
      ShapeSpec shape = this.shape;
      PaintScope.withClip(scope, shape, clipBlock);
      CanvasState state = scope.canvasState;
      Canvas canvas = CanvasFactory.create(state.target.getNative());
      float offset = this.offset;
      // The size packs width in the high 32 bits and height in the low 32 bits as float bits; the
      // layer spans the full width and extends offset above and below the height.
      int saveLayer = canvas.saveLayer(0.0F, -offset, Float.intBitsToFloat((int) (state.getSize() >> 32)),
            Float.intBitsToFloat((int) (state.getSize() & 0xffffffffL)) + offset, null);
      int save = canvas.save();
      Rect2 bounds = this.bounds;
      float left = bounds.left;
      float right = bounds.right;
      float bottom = bounds.bottom;
      float top = bounds.top;
      canvas.translate(left, top);
      int clipSave = canvas.save();
      LayoutInfo layout = this.layout;
      CountState visibleItems = layout.visibleItems;
      // The start band is shown when visibleItems is positive, the end band when it is below
      // totalItems.
      boolean fadeStart = visibleItems.count() > 0;
      boolean fadeEnd = visibleItems.count() < layout.totalItems.count();
      float maskStart = this.maskStart;
      float maskWidth = this.maskWidth;
      float clipLeft;
      if (fadeStart) {
         clipLeft = maskStart - maskWidth;
      } else {
         clipLeft = -100.0F;
      }
      float clipBottom = bottom - top + 100.0F;
      // An edge without a band lets the clip reach 100 past it. Example: a width of 300, maskStart
      // 40 and maskWidth 16 with both bands give a clip of 24..276, a start band of 24..40 and an
      // end band of 260..276.
      canvas.clipRect(clipLeft, -100.0F, fadeEnd ? right - left - maskStart + maskWidth : right - left + 100.0F, clipBottom);
      ViewHelper.drawShape(scope, this.clipShape);
      // Restoring here drops the content clip before the mask rects are drawn.
      canvas.restoreToCount(clipSave);
      if (fadeStart) {
         canvas.drawRect(maskStart - maskWidth, -100.0F, maskStart, clipBottom, this.startPaint);
      }
      if (fadeEnd) {
         float endX = right - left - maskStart;
         canvas.drawRect(endX, -100.0F, endX + maskWidth, clipBottom, this.endPaint);
      }
      // Dropping the translation means shape is drawn in the layer's own coordinates, not offset
      // by bounds.
      canvas.restoreToCount(save);
      ViewHelper.drawShape(scope, shape);
      canvas.restoreToCount(saveLayer);
      return UnitValue.INSTANCE;
   }
}
