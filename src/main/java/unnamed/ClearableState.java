/*
 * Holds one StateValue reference, which clear() drops by setting it to null.
 */
package unnamed;

public final class ClearableState extends ClearableBase {
   public StateValue state;

   @Override
   public void clear() {
      this.state = null;
   }
}
