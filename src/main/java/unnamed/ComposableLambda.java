/*
 * Function object that holds every argument for one Composables.render call and replays it when
 * invoked with a composer. Each invocation reuses the same stored values, with only the composer
 * supplied fresh.
 */
package unnamed;

public final class ComposableLambda implements Function2 {
    public final Modifier modifier;
    public final String name;
    public final Style block;
    public final long seed;
    public final DrawStep parent;
    public final Decoration owner;
    public final int flags;
    public final byte mask;

    public ComposableLambda(Modifier modifier, String name, Style block, long seed, DrawStep parent, Decoration owner, int flags, int mask) {
        this.modifier = modifier;
        this.name = name;
        this.block = block;
        this.seed = seed;
        this.parent = parent;
        this.owner = owner;
        this.flags = flags;
        this.mask = (byte) mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed argument is only checked for null, never read. The stored flags always get
        // their lowest bit forced on before updateFlags, and the mask byte is passed through as
        // given.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        Composables.render(this.modifier, this.name, this.block, this.seed, this.parent, this.owner, composer, Flags.updateFlags(this.flags | 1), this.mask);
        return Unit.INSTANCE;
    }
}
