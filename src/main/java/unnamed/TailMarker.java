/*
 * A node whose isReturn flag is set by activate and cleared by deactivate, and which prints as
 * "<tail>".
 */
package unnamed;

public final class TailMarker extends NodeBase {
    public boolean isReturn;

    @Override
    public final void activate() {
        this.isReturn = true;
    }

    @Override
    public final void deactivate() {
        this.isReturn = false;
    }

    @Override
    public final String toString() {
        return "<tail>";
    }
}
