/*
 * Copies a sequence into a List. An empty sequence gives bg0.d, a single element gives zi.h0 of
 * it, and anything longer gives a new ArrayList in iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ListUtils extends it1 {
    public static List toList(final ft1 sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return bg0.d;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return zi.h0(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
