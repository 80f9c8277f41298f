package unnamed;

/**
 * Composable body that captures every argument so it can replay the buildAnimatedTrack call with
 * the same values later.
 */
public final class RowContentLambda implements ql0 {
    public final j31 modifier;
    public final float strokeWidth;
    public final ml0 colors;
    public final jz onClick;
    public final boolean enabled;
    public final zk shape;
    public final byte maxLines;
    public final boolean isSelected;
    public final boolean isLoading;
    public final Resolvable imageModel;
    public final int selected;
    public final int loading;

    public RowContentLambda(final j31 modifier, final float strokeWidth, final ml0 colors, final jz onClick, final boolean enabled, final zk shape, final int maxLines, final boolean isSelected, final boolean isLoading, final Resolvable imageModel, final int selected, final int loading) {
        hs instance = hs.a;
        this.modifier = modifier;
        this.strokeWidth = strokeWidth;
        this.colors = colors;
        this.onClick = onClick;
        this.enabled = enabled;
        this.shape = shape;
        this.maxLines = (byte) maxLines;
        this.isSelected = isSelected;
        this.isLoading = isLoading;
        this.imageModel = imageModel;
        this.selected = selected;
        this.loading = loading;
    }

    @Override
    public final Object g(final Object composerArg, final Object changedArg) {
        hs instance = hs.a;
        km0 composer = (km0) composerArg;
        ((Integer) changedArg).getClass();
        // The second argument must be a non-null Integer, and its value is unused. Bit 0 is forced
        // on in the changed flags before they pass through vc1.C. The defaults flags pass through
        // vc1.C unchanged.
        int changed = vc1.C(this.selected | 1);
        int defaults = vc1.C(this.loading);
        ComposeUtils.buildAnimatedTrack(this.modifier, this.strokeWidth, this.colors, this.onClick, this.enabled, this.shape, this.maxLines, this.isSelected, this.isLoading, this.imageModel, composer, changed, defaults);
        return za2.a;
    }
}
