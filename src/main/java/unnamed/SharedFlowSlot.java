/*
 * Declares a boolean operation and an hq-array operation that subclasses implement.
 */
package unnamed;

/**
 * Both operations take the same p0 owner.
 */
public abstract class SharedFlowSlot {
	public abstract boolean allocateLocked(p0 owner);
	public abstract hq[] freeLocked(p0 owner);
}
