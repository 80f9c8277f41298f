/*
 * Composable content lambda that draws an Icon with 16 of start padding and a required size of 24,
 * or skips its group when the composer allows skipping.
 */
package unnamed;

public final class DrawLambda implements Function2 {
   public final boolean first;
   public final boolean second;

   public DrawLambda(boolean first, boolean second) {
      super();
      this.first = first;
      this.second = second;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      boolean notSkipping;
      // A changed value whose low two bits equal 2 permits skipping. Any other value forces
      // execution.
      if ((changed & 3) == 2) {
         notSkipping = false;
      } else {
         notSkipping = true;
      }

      if (composer.shouldExecute(changed & 1, notSkipping)) {
         Modifier padded = SizeModifiers.padding(EmptyModifier.empty, 16.0F, 0.0F, 0.0F, 0.0F, 14);
         IconKt.Icon(Sizing.requireSize(padded, 24.0F), this.first, this.second, null, composer, 6);
      } else {
         composer.skipCurrentGroup();
      }

      return Unit.INSTANCE;
   }
}
