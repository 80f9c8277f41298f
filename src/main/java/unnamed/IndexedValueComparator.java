package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders list indexes by the values they point to. Kind 0 reads the values as Integer; any other
 * kind reads them as Float. Arguments must be Numbers that are valid indexes.
 */
public final class IndexedValueComparator implements Comparator {
    public final byte kind;
    public final ArrayList values;

    public IndexedValueComparator(ArrayList arrayList, byte b) {
        this.kind = b;
        this.values = arrayList;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int result;
        switch (this.kind) {
            case 0:
                result = Comparisons.compareValues((Integer) this.values.get(((Number) obj).intValue()), (Integer) this.values.get(((Number) obj2).intValue()));
                break;
            default:
                result = Comparisons.compareValues((Float) this.values.get(((Number) obj).intValue()), (Float) this.values.get(((Number) obj2).intValue()));
                break;
        }
        return result;
    }
}
