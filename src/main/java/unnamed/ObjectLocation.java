/*
 * Value type identifying a group number and an optional data offset, with equality, hashing and
 * text all built from both fields.
 */
package unnamed;

public final class ObjectLocation {
   public final int group;
   public final Integer dataOffset;

   public ObjectLocation(int group, Integer dataOffset) {
      super();
      this.group = group;
      this.dataOffset = dataOffset;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ObjectLocation)) {
         return false;
      } else {
         ObjectLocation location = (ObjectLocation)other;
         // Groups are compared first; the offsets are compared through LaunchHelper.equalsNullable
         // only when the groups match.
         if (this.group != location.group) {
            return false;
         } else {
            return LaunchHelper.equalsNullable(this.dataOffset, location.dataOffset);
         }
      }
   }

   @Override
   public int hashCode() {
      // Example: group 2 with a null offset hashes to 62, since a null offset contributes 0.
      int result = Integer.hashCode(this.group) * 31;
      Integer dataOffset = this.dataOffset;
      return result + (dataOffset == null ? 0 : dataOffset.hashCode());
   }

   @Override
   public String toString() {
      return "ObjectLocation(group=" + this.group + ", dataOffset=" + this.dataOffset + ")";
   }
}
