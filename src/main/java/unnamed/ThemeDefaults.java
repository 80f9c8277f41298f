package unnamed;

/**
 * Holds the default o30 configuration, shared by all callers.
 */
public abstract class ThemeDefaults {
    public static final o30 DEFAULT_CONFIG = o30.g;

    static {
        // Reads ta2.f so that ta2 is initialized together with this class.
        int value = ta2.f;
    }
}
