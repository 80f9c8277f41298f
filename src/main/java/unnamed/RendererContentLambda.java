/*
 * Holds the arguments of one Renderer.render call and replays them each time invoke runs with a
 * composer. The captured changed mask, with bit 0 forced on, replaces the caller's flags.
 */
package unnamed;

/**
 * Replays Renderer.render with the captured arguments. The changedFlags passed to invoke are
 * ignored.
 */
public final class RendererContentLambda implements Function2 {
   public final TimestampSource style;
   public final boolean enabled;
   public final Shape shape;
   public final boolean checked;
   public final long duration;
   public final float elevation;
   public final Modifier modifier;
   public final int changed;
   public final byte defaultBits;

   public RendererContentLambda(TimestampSource style, boolean enabled, Shape shape, boolean checked, long duration, float elevation, Modifier modifier, int changed, int defaultBits) {
      super();
      this.style = style;
      this.enabled = enabled;
      this.shape = shape;
      this.checked = checked;
      this.duration = duration;
      this.elevation = elevation;
      this.modifier = modifier;
      this.changed = changed;
      // Narrowed to a byte, so only the low eight bits survive; for example 0x1FF is stored as -1.
      this.defaultBits = (byte)defaultBits;
   }

   @Override
   public Object invoke(Object composer, Object changedFlags) {
      // Bit 0 is set on the captured changed value before Flags.updateChangedFlags derives the
      // flags for the replay.
      int flags = Flags.updateChangedFlags(this.changed | 1);
      Renderer.render(this.style, this.enabled, this.shape, this.checked, this.duration, this.elevation, this.modifier, (Composer)composer, flags, this.defaultBits);
      return Unit.INSTANCE;
   }
}
