/*
 * A JobHolder that also exposes its state as a PairPredicate.
 */
package unnamed;

public interface SliderStateHolder extends JobHolder {
    PairPredicate getState();
}
