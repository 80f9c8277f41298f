/*
 * Captures every argument of one Widgets.actionCard call and replays it when invoked with a
 * composer and a changed mask, or skips the group when allowed. Each invoke re-reads the final
 * fields, so repeated calls draw the same content.
 */
package unnamed;

/**
 * Composable wrapper that passes its captured fields straight to Widgets.actionCard.
 */
public final class ActionCardContent implements Boardable {
    public final ComposableBlock content;
    public final Boardable title;
    public final ScopedBoardable body;
    public final ItemColors colors;
    public final ContentInsets insets;
    public final float horizontalSpacing;
    public final float verticalSpacing;
    public final ProgressSource progress;
    public final TextAppearance titleStyle;
    public final TextAppearance bodyStyle;

    public ActionCardContent(ComposableBlock content, Boardable title, ScopedBoardable body, ItemColors colors,
            ContentInsets insets, float horizontalSpacing, float verticalSpacing, ProgressSource progress,
            TextAppearance titleStyle, TextAppearance bodyStyle) {
        this.content = content;
        this.title = title;
        this.body = body;
        this.colors = colors;
        this.insets = insets;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.progress = progress;
        this.titleStyle = titleStyle;
        this.bodyStyle = bodyStyle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        SlotComposer composer = (SlotComposer) composerArg;
        // changedArg must be an Integer; a null fails unboxing with NullPointerException before
        // anything is drawn.
        int changed = (Integer) changedArg;
        // Skipped only when bits 0-1 of changed equal 2 and the composer allows it. Otherwise it
        // calls skipToGroupEnd.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // For example changed = 2 gives shouldExecute(0, false) and changed = 3 gives
            // shouldExecute(1, true). The incoming mask is not forwarded: actionCard always gets 0
            // and 0 as its trailing arguments.
            Widgets.actionCard(content, title, body, colors, insets, horizontalSpacing, verticalSpacing, progress,
                    titleStyle, bodyStyle, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
