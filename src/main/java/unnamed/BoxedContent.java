/*
 * Holds every argument of one SwipeUtils.swipeLayout call and replays that call whenever the
 * composer invokes it, so the swipe layout can be passed around as a composable lambda.
 */
package unnamed;

public final class BoxedContent implements Boardable {
    public final ModifierChain cell;
    public final float width;
    public final float height;
    public final boolean buttons;
    public final boolean time;
    public final boolean user;
    public final boolean scroll;
    public final boolean last;
    public final SwipeShape shape;
    public final Boardable month;
    public final Resolvable trailing;
    public final ComposableBlock label;

    public BoxedContent(ModifierChain cell, float width, float height, boolean buttons, boolean time, boolean user,
            boolean scroll, boolean last, SwipeShape shape, Boardable month, Resolvable trailing, ComposableBlock label,
            int changed) {
        this.cell = cell;
        this.width = width;
        this.height = height;
        this.buttons = buttons;
        this.time = time;
        this.user = user;
        this.scroll = scroll;
        this.last = last;
        this.shape = shape;
        this.month = month;
        this.trailing = trailing;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        SlotComposer composer = (SlotComposer) composerArg;
        // The flags passed on are computed by ChangedFlags.update(1); changedArg is not consulted.
        int flags = ChangedFlags.update(1);
        // The stored fields are forwarded in constructor order, followed by the composer and the
        // flags.
        SwipeUtils.swipeLayout(cell, width, height, buttons, time, this.user, scroll, last, shape, month, trailing,
                this.label, composer, flags);
        return UnitValue.INSTANCE;
    }
}
