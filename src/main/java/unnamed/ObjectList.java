/*
 * Growable array-backed list. Elements live in array[0, size), and the removal paths null out
 * freed slots so nothing stays referenced past size. Each insertion first grows the storage
 * through ensureCapacity when the array is too short, then shifts the tail right with
 * System.arraycopy and writes the new elements. Removals shift the tail left. asList exposes a
 * cached List view over the same instance.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public final class ObjectList implements RandomAccess {
   public Object[] array;
   public int size;
   public ObjectListView listView;

   public ObjectList(int size, Object[] array) {
      super();
      this.array = array;
      this.size = size;
   }

   /**
    * index must lie in 0..size. Inserting at size appends without any shift.
    */
   public final void insert(int index, Object element) {
      int newSize = this.size + 1;
      if (this.array.length < newSize) {
         this.ensureCapacity(newSize);
      }

      Object[] array = this.array;
      int size = this.size;
      if (index != size) {
         // Example: with size 3 and index 1, elements 1..2 move to 2..3 before the write.
         System.arraycopy(array, index, array, index + 1, size - index);
      }

      array[index] = element;
      ++this.size;
   }

   public final void add(Object element) {
      int newSize = this.size + 1;
      if (this.array.length < newSize) {
         this.ensureCapacity(newSize);
      }

      Object[] array = this.array;
      int size = this.size;
      array[size] = element;
      this.size = size + 1;
   }

   /**
    * Copies the first other.size elements of other's array. An empty source returns before any
    * growth.
    */
   public final void insertBuffer(int index, ObjectList other) {
      int count = other.size;
      if (count == 0) {
         return;
      }

      int newSize = this.size + count;
      if (this.array.length < newSize) {
         this.ensureCapacity(newSize);
      }

      Object[] array = this.array;
      int size = this.size;
      if (index != size) {
         System.arraycopy(array, index, array, index + count, size - index);
      }

      System.arraycopy(other.array, 0, array, index, count);
      this.size += count;
   }

   /**
    * count is taken before the copy, and the loop reads list.size() again, so the list must not
    * change during the call.
    */
   public final void insertList(int index, List list) {
      if (list.isEmpty()) {
         return;
      }

      int count = list.size();
      int newSize = this.size + count;
      if (this.array.length < newSize) {
         this.ensureCapacity(newSize);
      }

      Object[] array = this.array;
      int size = this.size;
      if (index != size) {
         System.arraycopy(array, index, array, index + count, size - index);
      }

      int listSize = list.size();

      for(int i = 0; i < listSize; ++i) {
         array[index + i] = list.get(i);
      }

      this.size += count;
   }

   public final boolean insertCollection(int index, Collection elements) {
      if (elements.isEmpty()) {
         return false;
      }

      int count = elements.size();
      int newSize = this.size + count;
      if (this.array.length < newSize) {
         this.ensureCapacity(newSize);
      }

      Object[] array = this.array;
      int size = this.size;
      if (index != size) {
         System.arraycopy(array, index, array, index + count, size - index);
      }

      int position = 0;
      for (Object element : elements) {
         int next = position + 1;
         // A negative position means the counter wrapped past Integer.MAX_VALUE, which is reported
         // through ViewHelper.throwIndexOverflow.
         if (position < 0) {
            ViewHelper.throwIndexOverflow();
            throw null;
         }

         array[position + index] = element;
         position = next;
      }

      this.size += count;
      return true;
   }

   /**
    * The view is created once and cached, so later calls return the same object.
    */
   public final List asList() {
      ObjectListView view = this.listView;
      if (view == null) {
         view = new ObjectListView(this, (byte) 1);
         this.listView = view;
      }

      return view;
   }

   public final void clear() {
      Object[] array = this.array;
      int size = this.size;

      // Slots are nulled rather than only resetting size, so the array no longer keeps the removed
      // objects reachable.
      for(int i = 0; i < size; ++i) {
         array[i] = null;
      }

      this.size = 0;
   }

   public final boolean contains(Object element) {
      byte first = 0;
      int last = this.size - 1;
      if (last >= 0) {
         int index = first;

         do {
            // Returns on the first match. An empty list returns false without reading the array.
            if (LaunchHelper.equalsNullable(this.array[index], element)) {
               return true;
            }

            int current = index;
            if (index == last) {
               break;
            }

            index = current + 1;
         } while(true);
      }

      return false;
   }

   public final int indexOf(Object element) {
      Object[] array = this.array;
      int size = this.size;

      for(int i = 0; i < size; ++i) {
         if (LaunchHelper.equalsNullable(element, array[i])) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Only the first equal element is removed.
    */
   public final boolean remove(Object element) {
      int index = this.indexOf(element);
      if (index >= 0) {
         this.removeAt(index);
         return true;
      } else {
         return false;
      }
   }

   public final Object removeAt(int index) {
      Object[] array = this.array;
      Object removed = array[index];
      int size = this.size;
      // Removing the last element needs no shift. In every case the vacated last slot is nulled
      // afterwards.
      if (index != size - 1) {
         int next = index + 1;
         System.arraycopy(array, next, array, index, size - next);
      }

      this.size--;
      array[this.size] = null;
      return removed;
   }

   /**
    * Removes the half-open range [start, end), with end at most size. Example: size 6, start 1,
    * end 3 moves elements 3..5 to 1..3, sets size to 4 and nulls slots 4 and 5.
    */
   public final void removeRange(int start, int end) {
      if (end > start) {
         int size = this.size;
         if (end < size) {
            Object[] array = this.array;
            System.arraycopy(array, end, array, start, size - end);
         }

         size = this.size;
         int newSize = size - (end - start);
         int last = size - 1;
         if (newSize <= last) {
            int i = newSize;

            while(true) {
               this.array[i] = null;
               if (i == last) {
                  break;
               }

               ++i;
            }
         }

         this.size = newSize;
      }
   }

   public final void ensureCapacity(int capacity) {
      Object[] array = this.array;
      int length = array.length;

      // Grows to the larger of the request and double the length, so repeated appends stay
      // amortised. Example: length 4 with a request of 5 gives 8, while an empty array takes the
      // request itself. It always allocates, so callers check the length first.
      Object[] grown = new Object[Math.max(capacity, length * 2)];
      System.arraycopy(array, 0, grown, 0, length);
      this.array = grown;
   }
}
