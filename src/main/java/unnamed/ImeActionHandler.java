/*
 * Maps an integer IME action code to one response: a handler taken from keyboardActions, a focus
 * move through focusManager, or a call on focusClearer. keyboardActions and focusManager are
 * public fields assigned after construction. Each must be set before performImeAction reaches it,
 * or the lookup fails. performImeAction returns true only after it has run a handler, moved focus
 * or cleared.
 */
package unnamed;

public final class ImeActionHandler {
    public final pw1 focusClearer;
    public ij0 focusManager;
    public iu0 keyboardActions;

    public ImeActionHandler(final pw1 focusClearer) {
        this.focusClearer = focusClearer;
    }

    public final iu0 getKeyboardActions() {
        iu0 actions = this.keyboardActions;
        if (actions != null) {
            return actions;
        }
        // Reached only when keyboardActions is unset; if zs0.G returns, throw null raises a
        // NullPointerException.
        zs0.G("keyboardActions");
        throw null;
    }

    public final boolean performImeAction(int imeAction) {
        final ml0 action;
        // Only the search action has a handler; the others just require keyboardActions to be set
        if (imeAction == 7) {
            getKeyboardActions();
            action = null;
        } else if (imeAction == 2) {
            getKeyboardActions();
            action = null;
        } else if (imeAction == 6) {
            getKeyboardActions();
            action = null;
        } else if (imeAction == 5) {
            getKeyboardActions();
            action = null;
        } else if (imeAction == 3) {
            action = getKeyboardActions().a;
        } else if (imeAction == 4) {
            getKeyboardActions();
            action = null;
        } else if (imeAction == 1 || imeAction == 0) {
            // Codes 0 and 1 skip the keyboardActions lookup and end at the final return false.
            action = null;
        } else {
            // Any code outside 0 to 7 is reported and refused.
            Logger.illegalState("invalid ImeAction");
            return false;
        }
        if (action != null) {
            action.j(this);
            return true;
        }
        // With no handler, code 6 moves focus with g(1, true) and code 5 with g(2, true), each
        // then reporting success.
        if (imeAction == 6) {
            ij0 manager = this.focusManager;
            if (manager != null) {
                ((kj0) manager).g(1, true);
                return true;
            }
            zs0.G("focusManager");
            throw null;
        }
        if (imeAction == 5) {
            ij0 manager = this.focusManager;
            if (manager != null) {
                ((kj0) manager).g(2, true);
                return true;
            }
            zs0.G("focusManager");
            throw null;
        }
        // Code 7 clears through focusClearer only when one was given; otherwise it falls through
        // to false.
        if (imeAction == 7 && this.focusClearer != null) {
            ((c40) this.focusClearer).a();
            return true;
        }
        return false;
    }
}
