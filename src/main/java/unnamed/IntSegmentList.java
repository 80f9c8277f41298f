/*
 * Growable int array used in several layouts. It can serve as a stack (push, pop, peekOrDefault),
 * hold flat groups of three or four ints (pushSegment, pushTriple), or hold records of three ints
 * (pushSpan), each storing a start, old length and new length. In the first two uses size counts
 * ints. In pushSpan and transformInterval it counts records, so each instance must keep to one
 * layout. transformInterval walks the span records through transformRange to map an offset range
 * across the recorded edits, and sortRange and swapSegments reorder three-int groups in place.
 */
package unnamed;

import java.util.Arrays;

public final class IntSegmentList {
    public int[] data;
    public int size;

    /**
     * Capacity should be at least one, because growth doubles the current length.
     */
    public IntSegmentList(int capacity) {
        this.data = new int[capacity];
    }

    public final void pushSegment(int first, int last, int delta) {
        int start = this.size;
        int[] array = this.data;
        // Growth happens when start + 3 reaches the length, so the three writes below land inside
        // the array.
        if (start + 3 >= array.length) {
            int[] grown = Arrays.copyOf(array, array.length * 2);
            this.data = grown;
            array = grown;
        }
        int index = this.size;
        // The delta is added to both bounds and also stored. For example, pushSegment(4, 9, 2)
        // appends 6, 11, 2.
        array[index] = first + delta;
        array[index + 1] = last + delta;
        array[index + 2] = delta;
        this.size = index + 3;
    }

    public final void push(int value) {
        int count = this.size;
        int[] array = this.data;
        if (count >= array.length) {
            int[] grown = Arrays.copyOf(array, array.length * 2);
            this.data = grown;
            array = grown;
        }
        int index = this.size;
        array[index] = value;
        this.size = index + 1;
    }

    public final int pop() {
        // The list must not be empty: with size 0 the index becomes -1 and the array access
        // throws.
        return this.data[--this.size];
    }

    public final void pushTriple(int first, int second, int third, int fourth) {
        int start = this.size;
        int[] array = this.data;
        if (start + 4 >= array.length) {
            int[] grown = Arrays.copyOf(array, array.length * 2);
            this.data = grown;
            array = grown;
        }
        int index = this.size;
        array[index] = first;
        array[index + 1] = second;
        array[index + 2] = third;
        array[index + 3] = fourth;
        this.size = index + 4;
    }

    /**
     * Returns the most recently pushed int, or the given default when nothing is stored.
     */
    public final int peekOrDefault(int defaultValue) {
        int last = this.size - 1;
        if (last >= 0) {
            return this.data[last];
        }
        return defaultValue;
    }

    /**
     * Kind 2 starts with room for ten three-int groups (30 slots). Every other kind starts with 10
     * slots.
     */
    public IntSegmentList(byte kind) {
        switch (kind) {
            case 2:
                this.data = new int[30];
                return;
            default:
                this.data = new int[10];
                return;
        }
    }

    /**
     * Maps one position across a single edit at `to`. The isReverse flag decides which of the two
     * lengths is treated as the span to skip (length) and which as its replacement (otherLength).
     * The result packs the mapped start and end, which transformInterval reads as the high and low
     * 32 bits.
     */
    public static long transformRange(boolean isReverse, int from, int to, int start, int end) {
        int length = isReverse ? start : end;
        int otherLength = isReverse ? end : start;
        // A position before the edit is unchanged.
        if (from < to) {
            return PackedInts.pack(from, from);
        }
        // A position exactly at the edit start stays put, unless the skipped span is empty; then
        // it widens to cover the whole replacement.
        if (from == to) {
            return length == 0 ? PackedInts.pack(to, otherLength + to) : PackedInts.pack(to, to);
        }
        // A position past the edit shifts by the length difference. With to=5, length=3 and
        // otherLength=1, position 10 maps to 10-3+1 = 8.
        if (from >= length + to) {
            int shifted = (from - length) + otherLength;
            return PackedInts.pack(shifted, shifted);
        }
        // A position strictly inside the edited span maps to the whole replacement range. With
        // to=5, length=3 and otherLength=1, position 6 maps to (5, 6).
        return otherLength == 0 ? PackedInts.pack(to, to) : PackedInts.pack(to, otherLength + to);
    }

    /**
     * Treats data as size records of (start, old length, new length), as written by pushSpan. Each
     * record maps both ends of the current interval, keeping the smaller start and larger end, so
     * the interval only widens.
     */
    public final long transformInterval(int offset, boolean reverse) {
        int[] array = this.data;
        int count = this.size;
        int end;
        if (count >= 0) {
            // The forward direction walks records from last to first, skipping each new length and
            // restoring the old one. For example, with one record (5, 3, 1), offset 10 becomes
            // 10-1+3 = 12.
            if (!reverse) {
                count--;
                end = offset;
                for (; -1 < count; count--) {
                    int base = count * 3;
                    int segmentStart = array[base];
                    int oldLength = array[base + 1];
                    int newLength = array[base + 2];
                    long startRange = transformRange(reverse, offset, segmentStart, oldLength, newLength);
                    long endRange = transformRange(reverse, end, segmentStart, oldLength, newLength);
                    int rangeDefault = RangeDefaults.value;
                    offset = Math.min((int) (startRange >> 32), (int) (endRange >> 32));
                    end = Math.max((int) (startRange & 0xffffffffL), (int) (endRange & 0xffffffffL));
                }
            } else {
                // The reverse direction walks records from first to last, skipping the old length
                // and inserting the new one. With record (5, 3, 1), offset 12 becomes 12-3+1 = 10.
                end = offset;
                for (int index = 0; index < count; index++) {
                    int base = index * 3;
                    int segmentStart = array[base];
                    int oldLength = array[base + 1];
                    int newLength = array[base + 2];
                    long startRange = transformRange(reverse, offset, segmentStart, oldLength, newLength);
                    long endRange = transformRange(reverse, end, segmentStart, oldLength, newLength);
                    int rangeDefault = RangeDefaults.value;
                    offset = Math.min((int) (startRange >> 32), (int) (endRange >> 32));
                    end = Math.max((int) (startRange & 0xffffffffL), (int) (endRange & 0xffffffffL));
                }
            }
        } else {
            end = offset;
        }
        return PackedInts.pack(offset, end);
    }

    // Quicksort over the stored triples, ordered by first value and then by second value.
    public final void sortRange(int start, int end) {
        // Here start and end are int positions of group starts (multiples of 3), and end is
        // inclusive. The group at end serves as a Lomuto pivot: every group not after it is
        // swapped forward to last.
        if (start < end) {
            int last = start - 3;
            for (int index = start; index < end; index += 3) {
                int[] array = this.data;
                int value = array[index];
                int pivot = array[end];
                if (value < pivot || value == pivot && array[index + 1] <= array[end + 1]) {
                    last += 3;
                    swapSegments(last, index);
                }
            }
            // The pivot lands at last + 3. The left part ends at last, and the right part begins
            // one group after the pivot, at last + 6.
            swapSegments(last + 3, end);
            sortRange(start, last);
            last += 6;
            sortRange(last, end);
        }
    }

    /**
     * Records one edit that replaces the span between from and to with newLength ints of content.
     * A negative newLength is reported through Assertions.illegalArgument.
     */
    public final void pushSpan(int from, int to, int newLength) {
        if (newLength < 0) {
            Assertions.illegalArgument("Expected newLen to be ≥ 0, was " + newLength);
        }
        int spanStart = Math.min(from, to);
        int spanLength = Math.max(spanStart, to) - spanStart;
        // A span of length 0 or 1 replaced by the same length leaves every later position
        // unchanged, so no record is stored.
        if (spanLength < 2 && spanLength == newLength) {
            return;
        }
        int newSize = this.size + 1;
        int[] array = this.data;
        // Capacity here is measured in records (length / 3). It grows to twice the needed record
        // count or twice the current record capacity, whichever is larger.
        if (newSize > array.length / 3) {
            int capacity = Math.max(newSize * 2, (array.length / 3) * 2);
            array = Arrays.copyOf(this.data, capacity * 3);
            this.data = array;
        }
        int base = this.size * 3;
        array[base] = spanStart;
        array[base + 1] = spanLength;
        array[base + 2] = newLength;
        this.size = newSize;
    }

    /**
     * Swaps the three consecutive ints that start at first with those that start at second.
     */
    public final void swapSegments(int first, int second) {
        int[] array = this.data;
        int temp = array[first];
        array[first] = array[second];
        array[second] = temp;
        int firstNext = first + 1;
        int secondNext = second + 1;
        int temp2 = array[firstNext];
        array[firstNext] = array[secondNext];
        array[secondNext] = temp2;
        int firstLast = first + 2;
        int secondLast = second + 2;
        int temp3 = array[firstLast];
        array[firstLast] = array[secondLast];
        array[secondLast] = temp3;
    }
}
