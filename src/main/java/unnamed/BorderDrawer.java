/*
 * Paints a control's background and an optional outline onto a PaintScope, choosing the fill from
 * the constructor flags and the current value of visibleState. The filled branch comes first, then
 * a visible state, then an enabled control with a border whose gradient brush has nonzero alpha,
 * so at most one fill is drawn. The outline is added afterwards, and only for unfilled controls
 * with showHighlight set.
 */
package unnamed;

public final class BorderDrawer implements DrawStep {
   public final boolean filled;
   public final float alpha;
   public final long color;
   public final float strokeWidth;
   public final BrushSpec brush;
   public final boolean enabled;
   public final boolean hasBorder;
   public final GradientSpec gradient;
   public final boolean showHighlight;
   public final StateHolder visibleState;

   public BorderDrawer(boolean filled, float alpha, long color, float strokeWidth, BrushSpec brush, boolean enabled, boolean hasBorder, GradientSpec gradient, boolean showHighlight, MutableStateHolder visibleState) {
      this.filled = filled;
      this.alpha = alpha;
      this.color = color;
      this.strokeWidth = strokeWidth;
      this.brush = brush;
      this.enabled = enabled;
      this.hasBorder = hasBorder;
      this.gradient = gradient;
      this.showHighlight = showHighlight;
      this.visibleState = visibleState;
   }

   @Override
   public final Object draw(Object o) {
      PaintScope scope = (PaintScope) o;
      // radius is half of the value ShaderKeys.sizeOf derives from the scope size, and every draw
      // call below is sized from it.
      float radius = ShaderKeys.sizeOf(scope.getSize()) / 2.0F;
      boolean filled = this.filled;
      long color = this.color;
      StateHolder visibleState = this.visibleState;
      if (filled) {
         boolean visible = (Boolean) visibleState.getValue();
         float alpha = this.alpha;
         // When visible and alpha is at least 1, the fill uses a fixed alpha; otherwise alpha is
         // truncated to a multiple of 1/255, e.g. 0.5 gives (int) 127.5 = 127, so 127/255 ≈ 0.498.
         // The radius is also scaled by strokeWidth here.
         PaintScope.drawRectDefault(scope, ColorMath.withAlpha(visible && alpha >= 1.0F ? 0.6901961F : (int) (alpha * 255.0F) / 255.0F, color),
               this.strokeWidth * radius, 0L, 0.0F, null, 124);
      } else if ((Boolean) visibleState.getValue()) {
         PaintScope.drawRectDefault(scope, this.brush.color, radius, 0L, 0.0F, null, 124);
      } else if (this.enabled && this.hasBorder) {
         GradientSpec gradient = this.gradient;
         // A zero brush alpha skips the draw; otherwise that alpha is truncated to 1/255 steps the
         // same way and applied to color.
         if (gradient.brush.getAlpha() > 0.0F) {
            PaintScope.drawRectDefault(scope, ColorMath.withAlpha((int) (gradient.brush.getAlpha() * 255.0F) / 255.0F, color), radius, 0L, 0.0F, null, 124);
         }
      }

      if (this.showHighlight && !filled) {
         // The outline stroke width is 1.8 converted to pixels by the scope, drawn in the
         // unmodified color.
         PaintScope.drawRectDefault(scope, color, radius, 0L, 0.0F, new StrokeStyle(scope.toPx(1.8F), 0.0F, 0, 0, null, 30), 108);
      }

      return UnitValue.INSTANCE;
   }
}
