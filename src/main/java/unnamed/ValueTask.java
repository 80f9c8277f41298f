/*
 * Acts as one Resolvable whose behaviour is picked by the kind code fixed at construction.
 * Depending on that code, resolve either reads the shared MutableState holder (casting, and
 * sometimes null-checking, the value) or writes a flag into it and returns Unit.INSTANCE. The
 * holder is passed in by the caller, so each read reflects its value at resolve time, not at
 * construction.
 */
package unnamed;

public final class ValueTask implements Resolvable {
   /**
    * Selects the branch in resolve; codes outside 0 to 20 fall to the default branch.
    */
   public final byte kind;
   public final MutableState holder;

   public ValueTask(MutableState t, byte kind) {
      this.kind = kind;
      this.holder = t;
   }

   @Override
   public final Object resolve() {
      switch (this.kind) {
         case 0:
            // Kinds 0, 1 and 20 share this path: a null value is reported through Assertions.error
            // and Logger.abort before the value is returned.
            Scrollable scrollable = (Scrollable)this.holder.getValue();
            if (scrollable == null) {
               Assertions.error("Required value was null.");
               Logger.abort();
            }

            return scrollable;
         case 1:
            scrollable = (Scrollable)this.holder.getValue();
            if (scrollable == null) {
               Assertions.error("Required value was null.");
               Logger.abort();
            }

            return scrollable;
         case 2:
            return (Rect2)this.holder.getValue();
         case 3:
            // Unboxing throws NullPointerException on a null value, so kind 3 needs a non-null
            // Boolean.
            Boolean flag = (Boolean)this.holder.getValue();
            flag.booleanValue();
            return flag;
         case 4:
            Colors palette = Palettes.DEFAULT;
            LayoutSize size = (LayoutSize)this.holder.getValue();
            long packed = size.packedSize;
            return size;
         case 5:
            // Kind 5 expects the holder to contain another Resolvable whose result is a Number;
            // for example, a resolved Integer 3 becomes 3.0f.
            return ((Number)((Resolvable)this.holder.getValue()).resolve()).floatValue();
         case 6:
            // Kinds 6 to 10, 12 to 14, 16 and 17 set the flag to false; only kind 15 sets it to
            // true.
            this.holder.setValue(false);
            return Unit.INSTANCE;
         case 7:
            this.holder.setValue(false);
            return Unit.INSTANCE;
         case 8:
            this.holder.setValue(false);
            return Unit.INSTANCE;
         case 9:
            this.holder.setValue(false);
            return Unit.INSTANCE;
         case 10:
            this.holder.setValue(false);
            return Unit.INSTANCE;
         case 11:
            DrawStep step = (DrawStep)this.holder.getValue();
            // Kind 11 passes true to the held DrawStep and returns true instead of Unit.INSTANCE.
            Boolean enabled = (Boolean)true;
            step.update(enabled);
            return true;
         case 12:
            this.holder.setValue(false);
            return Unit.INSTANCE;
         case 13:
            this.holder.setValue(false);
            return Unit.INSTANCE;
         case 14:
            this.holder.setValue(false);
            return Unit.INSTANCE;
         case 15:
            this.holder.setValue(true);
            return Unit.INSTANCE;
         case 16:
            this.holder.setValue(false);
            return Unit.INSTANCE;
         case 17:
            this.holder.setValue(false);
            return Unit.INSTANCE;
         case 18:
            // If the nested result is not a Paint, this cast throws ClassCastException.
            Paint test = (Paint)((Resolvable)this.holder.getValue()).resolve();
            return test;
         case 19:
            float unused = Floats.VALUE;
            ((Resolvable)this.holder.getValue()).resolve();
            return Unit.INSTANCE;
         case 20:
            scrollable = (Scrollable)this.holder.getValue();
            if (scrollable == null) {
               Assertions.error("Required value was null.");
               Logger.abort();
            }

            return scrollable;
         default:
            ((Resolvable)this.holder.getValue()).resolve();
            return Unit.INSTANCE;
      }
   }
}
