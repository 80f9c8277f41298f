/*
 * Produces a value lazily from a stored source and a long parameter, with the kind byte choosing
 * how.
 */
package unnamed;

public final class DeferredValue implements Resolvable {
   public final byte kind;
   public final Object source;
   public final long param;

   public DeferredValue(Object source, long param, byte kind) {
      super();
      this.kind = kind;
      this.source = source;
      this.param = param;
   }

   @Override
   public Object invoke() {
      // Kind 0 treats source as a DelayedSource. Every other kind treats it as a String and builds
      // a TextFieldState whose delegate uses TextStyle.DEFAULT for both style slots.
      switch (this.kind) {
         case 0: {
            return ((DelayedSource)this.source).resolve(this.param);
         }
         default: {
            String text = (String)this.source;
            TextStyle empty = TextStyle.DEFAULT;
            TextConfig config = new TextConfig(empty, empty, 100);
            TextDelegate delegate = new TextDelegate(null, config);
            return new TextFieldState(text, this.param, delegate, null);
         }
      }
   }
}
