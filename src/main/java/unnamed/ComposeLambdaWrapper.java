/*
 * Function object that runs an item content block with a stored key and value once it gets a
 * composer. The kind byte, fixed by the constructor used, picks one of two paths. Kind 0 may skip
 * the block, while kind 1 always runs it.
 */
package unnamed;

public final class ComposeLambdaWrapper implements Function2 {
    public final byte kind;
    public final ItemContent block;
    public final int key;
    public final Object value;

    public ComposeLambdaWrapper(int key, ItemContent block, Object value) {
        this.kind = (byte) 0;
        this.block = block;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Object itemValue = this.value;
        int itemKey = this.key;
        ItemContent content = this.block;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (b) {
            case 0: {
                int changedFlags = changed;
                // Bit 0 of the changed flags, and whether the low two bits differ from 2, are
                // passed to shouldExecute. When it refuses, the composer skips to the end of the
                // group instead of running the block.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    content.invoke(itemKey, itemValue, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // The kind 1 path ignores the incoming flags apart from this null check, and
                // always invokes the block with updateFlags(1).
                changed.getClass();
                content.invoke(itemKey, itemValue, composer, Flags.updateFlags(1));
                return unit;
            }
        }
    }

    public ComposeLambdaWrapper(ItemContent block, int key, Object value, int unusedFlags) {
        // This constructor selects the path that invokes the block unconditionally.
        this.kind = (byte) 1;
        this.block = block;
        this.key = key;
        this.value = value;
    }
}
