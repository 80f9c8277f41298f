/*
 * Builds a fixed set of shared corner sizes once, in the static initializer, and exposes them as
 * constants. Most come from CornerSizes.of, some are RoundedCornerSize instances, and DefaultShape
 * reuses the ShapeDefaults singleton.
 */
package unnamed;

public abstract class CornerDefaults {
   public static final CornerSize LargeCorner;
   public static final CornerSize MediumCorner;
   public static final CornerSize SmallCorner;
   public static final CornerSize FullCorner;
   public static final CornerSize ExtraSmallCorner;
   public static final CornerSize TinyCorner;
   public static final RoundedCornerSize FabSize;
   public static final CornerSize Corner28;
   public static final RoundedCornerSize Indicator;
   public static final ShapeDefaults DefaultShape;
   public static final RoundedCornerSize Size24;

   static {

      // The fields are assigned only when both finiteness checks pass. Otherwise a message is
      // reported and throw null raises a NullPointerException, so class initialization fails.
      if (Math.abs(20.0F) <= Float.MAX_VALUE) {
         if (Math.abs(2.5F) <= Float.MAX_VALUE) {
            LargeCorner = CornerSizes.of(24.0F);
            MediumCorner = CornerSizes.of(12.0F);
            SmallCorner = CornerSizes.of(16.0F);
            FullCorner = CornerSizes.of(999.0F);
            ExtraSmallCorner = CornerSizes.of(4.0F);
            TinyCorner = CornerSizes.of(3.2F);
            FabSize = new RoundedCornerSize(28.0F);
            Corner28 = CornerSizes.of(28.0F);
            Indicator = new RoundedCornerSize(999.0F, 2.0F);
            DefaultShape = ShapeDefaults.INSTANCE;
            Size24 = new RoundedCornerSize(24.0F);
         } else {
            Logger.report("圆角权重必须为有限值且不小于 2, 与轮廓 Shader 保持一致");
            throw null;
         }
      } else {
         Logger.report("圆角半径必须为有限非负值");
         throw null;
      }
   }
}
