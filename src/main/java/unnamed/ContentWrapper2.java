package unnamed;

public final class ContentWrapper2 implements ScopedSuspendFunction {

    public final ColorSpec primary;
    public final ColorSpec secondary;
    public final ColorSpec tertiary;
    public final ShapeSpec shape;
    public final boolean enabled;
    public final boolean checked;
    public final DrawStep onValueChange;

    public ContentWrapper2(ColorSpec colorSpec, ColorSpec colorSpec2, ColorSpec colorSpec3, ShapeSpec shapeSpec, boolean z, boolean z2, DrawStep drawStep, int i) {
        this.primary = colorSpec;
        this.secondary = colorSpec2;
        this.tertiary = colorSpec3;
        this.shape = shapeSpec;
        this.enabled = z;
        this.checked = z2;
        this.onValueChange = drawStep;
    }

    @Override // unnamed.ScopedSuspendFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming int is only unboxed as a null check. The changed flags passed on are
        // derived from a fixed constant.
        int changedFlags = ViewHelper.updateChangedFlags(1572865);
        ThemedContent.render(this.primary, this.secondary, this.tertiary, this.shape, this.enabled, this.checked, this.onValueChange, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
