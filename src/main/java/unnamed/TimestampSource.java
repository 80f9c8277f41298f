/*
 * Supplies a long value through its single method, timestamp.
 */
package unnamed;

public interface TimestampSource {
    long timestamp();
}
