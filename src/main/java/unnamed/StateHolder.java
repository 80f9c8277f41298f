/*
 * Wraps one MutableStateBox, set once in the constructor and never reassigned.
 */
package unnamed;

public final class StateHolder {
    public final MutableStateBox state;

    public StateHolder(MutableStateBox mutableStateBox) {
        this.state = mutableStateBox;
    }
}
