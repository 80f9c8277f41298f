/*
 * Concrete NamedEntry that passes its name and kind unchanged to the superclass.
 */
package unnamed;

public final class NamedItem extends NamedEntry {
   public NamedItem(String name, byte kind) {
      super(name, kind);
   }
}
