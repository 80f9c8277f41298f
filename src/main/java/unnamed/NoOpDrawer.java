/*
 * Drawer whose draw only asks the rasterizer to finish and ignores every other argument; EMPTY is
 * one shared instance.
 */
package unnamed;

public final class NoOpDrawer extends BaseDrawer {

    public static final NoOpDrawer EMPTY = new NoOpDrawer(0, 0, 3);

    @Override // unnamed.BaseDrawer
    public final void draw(DrawParams drawParams, DrawCanvas canvas, Rasterizer rasterizer, DrawState state, DrawTransform transform) {
        rasterizer.finish();
    }

    public NoOpDrawer(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
