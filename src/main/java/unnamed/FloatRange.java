/*
 * Immutable closed float interval exposed through ValueRange, in which all empty ranges count as
 * equal.
 */
package unnamed;

/**
 * Closed range of float values; empty when the start is not less than or equal to the end.
 */
public final class FloatRange implements ValueRange {
   public final float start;
   public final float endInclusive;

   public FloatRange(float start, float endInclusive) {
      this.start = start;
      this.endInclusive = endInclusive;
   }

   public static boolean lessThanOrEqual(Comparable a, Comparable b) {
      // Compares both values by floatValue, so each must be a Number or the cast fails.
      return ((Number) a).floatValue() <= ((Number) b).floatValue();
   }

   @Override
   public final Comparable getStart() {
      return this.start;
   }

   @Override
   public final Comparable getEndInclusive() {
      return this.endInclusive;
   }

   @Override
   public final boolean equals(Object o) {
      if (o instanceof FloatRange) {
         // Two empty ranges compare equal whatever their bounds, e.g. 2..1 equals 5..0; otherwise
         // both bounds must match.
         if (!this.isEmpty() || !((FloatRange) o).isEmpty()) {
            FloatRange other = (FloatRange) o;
            float otherStart = other.start;
            if (this.start != otherStart || this.endInclusive != other.endInclusive) {
               return false;
            }
         }
         return true;
      }
      return false;
   }

   @Override
   public final int hashCode() {
      if (this.isEmpty()) {
         // Every empty range hashes to -1, which keeps hashCode consistent with equals.
         return -1;
      }
      int result = Float.hashCode(this.start) * 31;
      return Float.hashCode(this.endInclusive) + result;
   }

   @Override
   public final boolean isEmpty() {
      // Written as a negation so that a NaN bound makes the range empty, since any comparison with
      // NaN is false.
      return !(this.start <= this.endInclusive);
   }

   @Override
   public final String toString() {
      return this.start + ".." + this.endInclusive;
   }
}
