/*
 * Layout-node helpers: a shared linear scale built with factor 1.0, and an owner lookup that
 * throws IllegalStateException instead of returning null when the node is not attached.
 */
package unnamed;

public abstract class LayoutNodeUtils {
    public static final LinearScale defaultScale = MiscUtilsKt.createLinearScale(1.0F);

    public static final cc1 requireOwner(ComposeLocals node) {
        cc1 owner = node.owner;
        if (owner == null) {
            throw HashUtils.newIllegalState("LayoutNode should be attached to an owner");
        } else {
            return owner;
        }
    }
}
