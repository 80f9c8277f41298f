/*
 * Exposes one shared instance and the default motion spec, which is MotionSpecs.STANDARD.
 */
package unnamed;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    public static final MotionSpec DEFAULT_SPEC = MotionSpecs.STANDARD;
}
