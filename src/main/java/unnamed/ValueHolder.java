/*
 * Mutable holder for one Scrollable reference, null until assigned.
 */
package unnamed;

public final class ValueHolder {
    public Scrollable value;
}
