/*
 * Wraps an int index as a key with value equality; the hash is the int itself, so equal keys hash
 * alike.
 */
package unnamed;

public final class IndexKey {
   public final int value;

   public IndexKey(int value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object o) {
      if (!(o instanceof IndexKey)) {
         return false;
      }
      int other = ((IndexKey) o).value;
      return this.value == other;
   }

   @Override
   public final int hashCode() {
      return this.value;
   }
}
