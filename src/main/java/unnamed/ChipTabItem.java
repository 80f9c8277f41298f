/*
 * Immutable value pairing an optional integer key with a required label. Equality, hashing and the
 * text form are all built from both fields.
 */
package unnamed;

public final class ChipTabItem {
    public final Integer key;
    public final String label;

    public ChipTabItem(Integer key, String label) {
        // Calling getClass on the label throws a NullPointerException at once when it is null, so
        // equals and hashCode can use the label without a null check.
        label.getClass();
        this.key = key;
        this.label = label;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChipTabItem)) {
            return false;
        }
        ChipTabItem that = (ChipTabItem) other;
        return DemoUtils.equalsNullable(this.key, that.key) && this.label.equals(that.label);
    }

    public final int hashCode() {
        return HashUtils.mixBoolean((this.label.hashCode() + (this.key == null ? 0 : this.key.hashCode()) * 31) * 31, 31, true);
    }

    public final String toString() {
        return "CouiChipTabItem(key=" + this.key + ", label=" + this.label + ", enabled=true, icon=null)";
    }
}
