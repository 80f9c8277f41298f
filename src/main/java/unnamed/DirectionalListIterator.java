/*
 * A ListIterator that reads and writes straight through to the given List, with two cursor
 * conventions chosen by kind. Kind 0 stores the index that previousIndex returns, and any other
 * kind stores the index that nextIndex returns. Every method converts between its convention and
 * the list index, so both kinds walk and edit the list the same way from the same start index.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class DirectionalListIterator implements ListIterator, MutableCursor {
    public final byte kind;
    public final List list;
    /**
     * When moved only through next and previous within hasNext and hasPrevious, this stays in
     * -1..size-1 for kind 0 and in 0..size for other kinds.
     */
    public int cursor;

    /**
     * index is the index of the first element next() returns. For example, index 0 stores cursor -1
     * for kind 0 and 0 for kind 1, and nextIndex() returns 0 for both.
     */
    public DirectionalListIterator(List list, int index, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.list = list;
                this.cursor = index;
                break;
            default:
                this.list = list;
                this.cursor = index - 1;
                break;
        }
    }

    /**
     * Inserts at nextIndex() and moves past the new element. For example, kind 1 with cursor 2
     * inserts at 2 and leaves cursor at 3, so the following next() returns the element that used
     * to be at 2.
     */
    @Override
    public final void add(Object obj) {
        int i;
        byte kind = this.kind;
        List list = this.list;
        switch (kind) {
            case 0:
                i = cursor + 1;
                cursor = i;
                list.add(i, obj);
                break;
            default:
                i = cursor;
                list.add(i, obj);
                cursor = i + 1;
                break;
        }
    }

    @Override
    public final boolean hasNext() {
        byte kind = this.kind;
        boolean result = false;
        List list = this.list;
        switch (kind) {
            case 0:
                // Compares the next index (cursor + 1) with size, written as cursor < size - 1.
                // For an empty list the start cursor is -1, so -1 < -1 is false.
                if (cursor < list.size() - 1) {
                    result = true;
                }
                break;
            default:
                if (cursor < list.size()) {
                    result = true;
                }
                break;
        }
        return result;
    }

    @Override
    public final boolean hasPrevious() {
        switch (kind) {
            case 0:
                if (cursor >= 0) {
                    return true;
                }
                break;
            default:
                if (cursor > 0) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * There is no bounds check of its own; an out-of-range index is left to list.get. Example,
     * kind 0 built at 0 over [a, b]: cursor -1 becomes 0 and a is returned.
     */
    @Override
    public final Object next() {
        int i;
        byte kind = this.kind;
        List list = this.list;
        switch (kind) {
            case 0:
                i = cursor + 1;
                cursor = i;
                return list.get(i);
            default:
                i = cursor;
                cursor = i + 1;
                return list.get(i);
        }
    }

    @Override
    public final int nextIndex() {
        switch (kind) {
            case 0:
                return cursor + 1;
            default:
                return cursor;
        }
    }

    /**
     * Returns the element at previousIndex() and lowers the cursor by one in both conventions.
     */
    @Override
    public final Object previous() {
        int i;
        byte kind = this.kind;
        List list = this.list;
        switch (kind) {
            case 0:
                i = cursor;
                cursor = i - 1;
                return list.get(i);
            default:
                i = cursor - 1;
                cursor = i;
                return list.get(i);
        }
    }

    @Override
    public final int previousIndex() {
        switch (kind) {
            case 0:
                return cursor;
            default:
                return cursor - 1;
        }
    }

    /**
     * Removes the element at previousIndex() and steps the cursor back, so the element that
     * followed it is the next one returned.
     */
    @Override
    public final void remove() {
        int i;
        byte kind = this.kind;
        List list = this.list;
        switch (kind) {
            case 0:
                list.remove(this.cursor);
                i = this.cursor;
                this.cursor = i - 1;
                break;
            default:
                i = cursor - 1;
                cursor = i;
                list.remove(i);
                break;
        }
    }

    /**
     * Replaces the element at previousIndex() without moving the cursor.
     */
    @Override
    public final void set(Object obj) {
        byte kind = this.kind;
        List list = this.list;
        switch (kind) {
            case 0:
                list.set(cursor, obj);
                break;
            default:
                list.set(cursor - 1, obj);
                break;
        }
    }
}
