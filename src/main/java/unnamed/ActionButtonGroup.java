/*
 * Renders one list item whose title, leading icon and trailing slot are each wrapped in a
 * composable lambda. These lambdas go to Widgets.listItem together with the shape, the enabled
 * flag and colors taken from the theme. All inputs are fixed in the constructor, and invoke builds
 * the item each time the composer calls it.
 */
package unnamed;

public final class ActionButtonGroup implements Boardable {
    public final ItemStyle style;
    public final boolean enabled;
    public final ItemShape shape;
    public final Resolvable onClick;
    public final float iconSize;
    public final boolean selected;
    public final PressSource interactionSource;
    public final String description;
    public final String title;
    public final Boardable trailing;

    public ActionButtonGroup(ItemStyle style, boolean enabled, ItemShape shape, Resolvable onClick, float iconSize,
            boolean selected, PressSource interactionSource, String description, String title, Boardable trailing) {
        this.style = style;
        this.enabled = enabled;
        this.shape = shape;
        this.onClick = onClick;
        this.iconSize = iconSize;
        this.selected = selected;
        this.interactionSource = interactionSource;
        this.description = description;
        this.title = title;
        this.trailing = trailing;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        SlotComposer composer = (SlotComposer) composerArg;
        int changed = (Integer) changedArg;
        // The body runs only when the composer's shouldExecute accepts the changed bits; otherwise
        // the composer skips to the end of the group and the earlier output stands.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            boolean enabled;
            ItemStyle style;
            // enabled and style are assigned inside this constructor call, so the color lookup
            // below uses the same values the icon captured.
            ComposableBlock leading = ComposeRuntime.composableLambda(-1930176596,
                    new ItemIconContent(onClick, enabled = this.enabled, style = this.style, iconSize, this.selected,
                            interactionSource, description),
                    composer);
            float defaultSize = ItemDefaults.DEFAULT_SIZE;
            // Colors come from the current theme palette read through the composer, the style's
            // tint and the enabled flag.
            ItemColors colors = ItemDefaults.colors(((ThemeValues) composer.consume(ThemeLocals.LOCAL_THEME)).palette,
                    style.tint, enabled, composer, 196608, 12);
            Widgets.listItem(null, ComposeRuntime.composableLambda(630076032, new TitleContent(title, (byte) 0), composer),
                    leading, ComposeRuntime.composableLambda(-639168746, new TrailingContent(trailing, (byte) 1), composer),
                    shape, enabled, colors, null, 0.0F, 0.0F, null, null, null, composer, 3504, 8065);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
