/*
 * Backs a TrieMap's entry set and key set with one class, switching on kind in each method. Size
 * is the map count either way, membership checks entries or keys, and iteration walks the map's
 * table with node iterators built for that kind.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * View over a {@link TrieMap}: kind 0 exposes the entries, any other kind exposes the keys.
 */
public final class MapEntryView extends AbstractCollectionBase implements SetContract {
   public final byte kind;
   public final TrieMap map;

   public MapEntryView(TrieMap map, byte kind) {
      super();
      this.kind = kind;
      this.map = map;
   }

   @Override
   public final int getSize() {
      byte kind = this.kind;
      TrieMap map = this.map;
      switch (kind) {
         case 0:
            return map.count;
         default:
            return map.count;
      }
   }

   @Override
   public final boolean contains(Object o) {
      byte kind = this.kind;
      TrieMap map = this.map;
      switch (kind) {
         case 0:
            if (o instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry) o;
               Object value = map.get(entry.getKey());
               // A found non-null value settles membership by equals; a null lookup is ambiguous,
               // so an entry with a null value also needs containsKey to tell a key mapped to null
               // from an absent key.
               if (value != null) {
                  return value.equals(entry.getValue());
               }
               if (entry.getValue() == null && map.containsKey(entry.getKey())) {
                  return true;
               }
            }
            return false;
         default:
            return map.containsKey(o);
      }
   }

   @Override
   public final Iterator iterator() {
      byte kind = this.kind;
      TrieMap map = this.map;
      int i = 0;
      switch (kind) {
         case 0: {
            MapNode root = map.table;
            // Both branches give EntryIterator the root table and eight fresh NodeIterators, built
            // with kind 0 here and kind 1 below.
            NodeIteratorBase[] path = new NodeIteratorBase[8];
            for (int j = 0; j < 8; j++) {
               path[j] = new NodeIterator((byte) 0);
            }
            return new EntryIterator(root, path);
         }
         default: {
            MapNode root = map.table;
            NodeIteratorBase[] path = new NodeIteratorBase[8];
            for (; i < 8; i++) {
               path[i] = new NodeIterator((byte) 1);
            }
            return new EntryIterator(root, path);
         }
      }
   }
}
