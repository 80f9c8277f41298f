/*
 * An immutable triple that merge combines pairwise, returning a new instance and leaving both
 * inputs as they were.
 */
package unnamed;

public final class MergeableState {
    public final boolean hasFlag;
    public final long maxLevel;
    public final long totalDuration;

    public MergeableState(long totalDuration, long maxLevel, boolean hasFlag) {
        this.totalDuration = totalDuration;
        this.maxLevel = maxLevel;
        this.hasFlag = hasFlag;
    }

    public final MergeableState merge(MergeableState other) {
        // maxLevel keeps the larger of the two values and hasFlag is true if either side has it,
        // while totalDuration is combined through x81.g.
        return new MergeableState(x81.g(this.totalDuration, other.totalDuration), Math.max(this.maxLevel, other.maxLevel), this.hasFlag || other.hasFlag);
    }
}
