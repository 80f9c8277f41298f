/*
 * Each time it is resolved, reports as a boxed Boolean whether the packed value currently read
 * from its TimestampSource differs from one fixed marker.
 */
package unnamed;

public final class FiniteSizeCheck implements Resolvable {
    public final byte typeTag;
    public final TimestampSource source;

    public FiniteSizeCheck(TimestampSource timestampSource, byte typeTag) {
        this.typeTag = typeTag;
        this.source = timestampSource;
    }

    @Override
    public final Object resolve() {
        // True when the packed value, ignoring sign bits, is not the unspecified marker.
        switch (this.typeTag) {
            case 0:
                // Both tag cases run the same test, so the result depends only on the source's
                // current value.
                return (0x7fffffff7fffffffL & this.source.timestamp()) != 9205357640488583168L;
            default:
                return (0x7fffffff7fffffffL & this.source.timestamp()) != 9205357640488583168L;
        }
    }
}
