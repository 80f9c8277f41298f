/*
 * Text edit that inserts composing text into an edit buffer and then places a collapsed cursor. If
 * a composition is active, its range is replaced; otherwise the current selection is. Non-empty
 * text becomes the new composition range, and the cursor is then derived from the buffer's
 * selection after the replace.
 */
package unnamed;

public final class SetComposingTextCommand implements TextEditCommand {
    public final AnnotatedText text;
    public final int newCursorPosition;

    public SetComposingTextCommand(String text, int newCursorPosition) {
        this.text = new AnnotatedText(text);
        this.newCursorPosition = newCursorPosition;
    }

    @Override
    public final void apply(EditBuffer buffer) {
        int compositionStart = buffer.compositionStart;
        String str = this.text.text;
        // A composition start of -1 means no composition is active.
        if (compositionStart != -1) {
            buffer.replace(compositionStart, buffer.compositionEnd, str);
            // Empty text sets no new composition range.
            if (str.length() > 0) {
                buffer.setComposition(compositionStart, str.length() + compositionStart);
            }
        } else {
            int selectionStart = buffer.selectionStart;
            buffer.replace(selectionStart, buffer.selectionEnd, str);
            if (str.length() > 0) {
                buffer.setComposition(selectionStart, str.length() + selectionStart);
            }
        }
        int start = buffer.selectionStart;
        int end = buffer.selectionEnd;
        // A non-collapsed selection yields -1 as the base before clamping.
        int cursor = start == end ? end : -1;
        int position = this.newCursorPosition;
        // A positive newCursorPosition counts from the cursor, and zero or less counts back from
        // the start of the text. With cursor 8 and text "abc", position 1 gives 8, position 0
        // gives 5, and results are clamped to [0, text length].
        int newCursor = ComposeUtils.coerceInInt(position > 0 ? (cursor + position) - 1 : (cursor + position) - str.length(), 0, buffer.text.length());
        buffer.setSelection(newCursor, newCursor);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetComposingTextCommand)) {
            return false;
        }
        SetComposingTextCommand that = (SetComposingTextCommand) other;
        // Equality and hashing use only the text string and the cursor position.
        return DemoUtils.equalsNullable(this.text.text, that.text.text) && this.newCursorPosition == that.newCursorPosition;
    }

    public final int hashCode() {
        return (this.text.text.hashCode() * 31) + this.newCursorPosition;
    }

    public final String toString() {
        return "SetComposingTextCommand(text='" + this.text.text + "', newCursorPosition=" + this.newCursorPosition + ')';
    }
}
