/*
 * Computes how much two transformed rectangles overlap and returns that fraction, boxed as a
 * Float. The start rectangle comes from startSource's value, transformed with startPoint,
 * startSize, a factor of 2.0 and the measurer's enabled flag, then passed through the measurer.
 * The end rectangle comes from endSource with endPoint, endSize, a factor of 1.0 and true, without
 * the measurer. The kind byte selects a branch, and each branch performs this same computation.
 */
package unnamed;

public final class OverlapEvaluator implements Resolvable {
   public final byte kind;
   public final Measurer measurer;
   public final ScrollController startPoint;
   public final SquishSpringController startSize;
   public final MutableState startSource;
   public final ScrollController endPoint;
   public final SquishSpringController endSize;
   public final MutableState endSource;

   public OverlapEvaluator(Measurer measurer, ScrollController startPoint, SquishSpringController startSize, MutableState startSource, ScrollController endPoint, SquishSpringController endSize, MutableState endSource, byte kind) {
      super();
      this.kind = kind;
      this.measurer = measurer;
      this.startPoint = startPoint;
      this.startSize = startSize;
      this.startSource = startSource;
      this.endPoint = endPoint;
      this.endSize = endSize;
      this.endSource = endSource;
   }

   @Override
   public Object invoke() {
      StateHolder endSource = this.endSource;
      SquishSpringController endSize = this.endSize;
      ScrollController endPoint = this.endPoint;
      StateHolder startSource = this.startSource;
      SquishSpringController startSize = this.startSize;
      ScrollController startPoint = this.startPoint;
      Measurer measurer = this.measurer;
      float fraction;
      switch (this.kind) {
         case 0:
            // The measurer is applied to the start transform before it becomes a rectangle. Both
            // state values are read on each call, so the result reflects their current contents.
            fraction = ComposeSupportKt.computeOverlapFraction(
               ComposeSupportKt.computeRectFromTransform(measurer.measure(SizeModifiers.computeSizeTransform((Rect2)startSource.getValue(), startPoint, startSize, 2.0F, measurer.isEnabled()))),
               ComposeSupportKt.computeRectFromTransform(SizeModifiers.computeSizeTransform((Rect2)endSource.getValue(), endPoint, endSize, 1.0F, true))
            );
            break;
         default:
            fraction = ComposeSupportKt.computeOverlapFraction(
               ComposeSupportKt.computeRectFromTransform(measurer.measure(SizeModifiers.computeSizeTransform((Rect2)startSource.getValue(), startPoint, startSize, 2.0F, measurer.isEnabled()))),
               ComposeSupportKt.computeRectFromTransform(SizeModifiers.computeSizeTransform((Rect2)endSource.getValue(), endPoint, endSize, 1.0F, true))
            );
      }

      return fraction;
   }
}
