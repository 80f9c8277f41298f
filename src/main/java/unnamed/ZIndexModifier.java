/*
 * Lays out its single child at the incoming constraints and reports the child's width and height
 * unchanged. Placement goes through a PlacementLambda that receives both the placeable and this
 * node, which carries zIndex.
 */
package unnamed;

/**
 * Modifier node that holds a z-index and places its content unchanged.
 */
public final class ZIndexModifier extends ModifierNode implements MeasuringNode {
   public float zIndex;

   @Override
   public final LayoutResult measure(MeasureContext scope, MeasuredLayout measurable, long constraints) {
      TextBox placeable = measurable.getTextBox(constraints);
      int width = placeable.width;
      int height = placeable.height;
      PlacementLambda placement = new PlacementLambda(placeable, this, (byte) 6);
      return scope.layout(width, height, LayoutDefaults.defaultAlignment, placement);
   }

   @Override
   public final String toString() {
      return "ZIndexModifier(zIndex=" + this.zIndex + ")";
   }
}
