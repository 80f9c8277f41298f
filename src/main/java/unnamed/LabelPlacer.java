/*
 * Placement step for a row with two labels and an indicator. It places the first placeable at the
 * start padding and the second against the far padding, both vertically centred within width. It
 * then computes a vertical offset for the indicator and places it with a graphics layer. That
 * offset follows a drag-driven interpolation when reverse is set, or is centred in containerSize
 * otherwise, and is then kept from going negative.
 */
package unnamed;

public final class LabelPlacer implements DrawStep {
   public final int width;
   public final Placeable firstPlaceable;
   public final int startPadding;
   public final Placeable secondPlaceable;
   public final int containerWidth;
   public final boolean reverse;
   public final int itemIndex;
   public final int height;
   public final Placeable indicator;
   public final float fraction;
   public final boolean isRtl;
   public final float draggedOffset;
   public final float anchor;
   public final int spacing;
   public final float bias;
   public final int containerSize;
   public final float offsetValue;
   public final long animationSize;

   public LabelPlacer(int width, Placeable firstPlaceable, int startPadding, Placeable secondPlaceable, int containerWidth, boolean reverse, int itemIndex, int height, Placeable indicator, float fraction, boolean isRtl, float draggedOffset, float anchor, int spacing, float bias, int containerSize, float offsetValue, long animationSize) {
      super();
      this.width = width;
      this.firstPlaceable = firstPlaceable;
      this.startPadding = startPadding;
      this.secondPlaceable = secondPlaceable;
      this.containerWidth = containerWidth;
      this.reverse = reverse;
      this.itemIndex = itemIndex;
      this.height = height;
      this.indicator = indicator;
      this.fraction = fraction;
      this.isRtl = isRtl;
      this.draggedOffset = draggedOffset;
      this.anchor = anchor;
      this.spacing = spacing;
      this.bias = bias;
      this.containerSize = containerSize;
      this.offsetValue = offsetValue;
      this.animationSize = animationSize;
   }

   @Override
   public Object invoke(Object scopeArg) {
      float position;
      PlacementScope scope = (PlacementScope)scopeArg;
      Placeable first = this.firstPlaceable;
      // Example: width 56 and a first height of 24 give y = 16. The division is integer, so odd
      // differences round toward zero.
      scope.place(first, this.startPadding, (this.width - first.height) / 2, 1.0F);
      int end = this.containerWidth - this.startPadding;
      Placeable second = this.secondPlaceable;
      // The second placeable's right edge sits at containerWidth minus startPadding.
      scope.place(second, end - second.width, (this.width - second.height) / 2, 1.0F);
      boolean reverse = this.reverse;
      float offset = 0.0F;
      if (reverse) {
         float index = (float)this.itemIndex;
         float baseOffset = LabelDimens.baseOffset;
         Interpolator easing = Easings.standard;
         // start is itemIndex shifted by the density-scaled difference between baseOffset and 54.
         // centered is the top at which the indicator, scaled by fraction, would be centred in
         // height.
         float start = index - scope.getDensity() * (baseOffset - 54.0F + 0.0F);
         float centered = ((float)this.height - this.indicator.height * this.fraction) / 2.0F;
         if (this.isRtl) {
            // In RTL the position moves from start toward centered by the factor draggedOffset
            // minus anchor.
            position = (centered - start) * (this.draggedOffset - this.anchor) + start;
         } else {
            position = start + ((float)this.spacing + centered - start) * this.draggedOffset - this.bias;
         }
      } else {
         position = (this.containerSize - this.indicator.height) / 2.0F;
      }

      int x = UiHelpersKt.roundFloatToInt(this.offsetValue);
      Placeable indicator = this.indicator;
      if (this.isRtl) {
         // In RTL only negative positions are replaced, which leaves offset at 0.
         if (!(position < 0.0F)) {
            offset = position;
         }
      } else {
         // Otherwise the offset is clamped to [0, max]. Example: containerSize 100, indicator
         // height 40 and fraction 0.5 give max 80, so a position of 90 becomes 80.
         float max = (float)this.containerSize - indicator.height * this.fraction;
         if (max < 0.0F) {
            max = 0.0F;
         }

         offset = ComposeUtils.coerceInFloat(position, 0.0F, max);
      }

      PlacementScope.placeWithLayer(
         scope,
         indicator,
         x,
         UiHelpersKt.roundFloatToInt(offset),
         new GraphicsLayerParams(this.fraction, this.animationSize, (byte)1),
         4
      );

      return Unit.INSTANCE;
   }
}
