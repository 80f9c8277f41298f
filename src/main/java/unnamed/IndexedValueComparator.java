/*
 * Orders indices by the values they point to in a shared list. Each argument is a Number used as
 * an index into values, and the elements found there are compared. Kind 0 reads elements as
 * Integer and any other kind reads them as Float.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

public final class IndexedValueComparator implements Comparator {
    public final byte kind;
    public final ArrayList values;

    public IndexedValueComparator(ArrayList values, byte kind) {
        this.kind = kind;
        this.values = values;
    }

    @Override
    public final int compare(Object index, Object otherIndex) {
        int result;
        switch (this.kind) {
            case 0:
                // For values [5, 2], comparing index 0 with index 1 compares the elements 5 and 2,
                // not the indices themselves.
                result = Comparisons.compareValues((Integer) this.values.get(((Number) index).intValue()), (Integer) this.values.get(((Number) otherIndex).intValue()));
                break;
            default:
                result = Comparisons.compareValues((Float) this.values.get(((Number) index).intValue()), (Float) this.values.get(((Number) otherIndex).intValue()));
                break;
        }
        return result;
    }
}
