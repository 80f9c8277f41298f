/*
 * Final subclass of DemoUtils that declares no members of its own.
 */
package unnamed;

public final class PlaceholderModifier extends DemoUtils {
}
