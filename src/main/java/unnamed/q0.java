package unnamed;

/**
 * Both operations take the same p0 owner.
 */
public abstract class q0 {
	public abstract boolean a(p0 owner);
	public abstract hq[] b(p0 owner);
}
