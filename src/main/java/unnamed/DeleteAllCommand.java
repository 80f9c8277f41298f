/*
 * Edit command that clears the whole buffer by asking the context to replace the range from 0 to
 * its length with an empty string; all instances are equal.
 */
package unnamed;

public final class DeleteAllCommand implements Command {
    @Override
    public final void apply(CommandContext context) {
        context.emit(0, context.buffer.length(), "");
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof DeleteAllCommand;
    }

    @Override
    public final int hashCode() {
        return ClassHelper.of(DeleteAllCommand.class).hashCode();
    }

    @Override
    public final String toString() {
        return "DeleteAllCommand()";
    }
}
