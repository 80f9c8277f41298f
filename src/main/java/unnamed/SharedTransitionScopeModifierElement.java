/*
 * Modifier element that carries one SharedTransitionScope into the node it creates. create copies
 * the scope into a new node. update is called with an existing node: it invalidates that node
 * through the new scope's layoutInvalidation when the scope differs, then stores the new scope.
 * equals and hashCode depend only on the scope, so elements holding equal scopes compare equal.
 */
package unnamed;

/**
 * 根作用域修饰元素，承载 {@link SharedTransitionScope}。作用域变化时使节点失效。
 */
final class SharedTransitionScopeModifierElement
    extends ModifierNodeElement {
    public final SharedTransitionScope sharedTransitionScope;

    public SharedTransitionScopeModifierElement(SharedTransitionScope sharedTransitionScope) {
        this.sharedTransitionScope = sharedTransitionScope;
    }

    @Override
    public ModifierNode create() {
        SharedTransitionScopeModifierNode node = new SharedTransitionScopeModifierNode();
        node.sharedTransitionScope = this.sharedTransitionScope;
        return node;
    }

    @Override
    public void update(ModifierNode modifierNode) {
        SharedTransitionScopeModifierNode node = (SharedTransitionScopeModifierNode) modifierNode;
        SharedTransitionScope current = node.sharedTransitionScope;
        SharedTransitionScope next = this.sharedTransitionScope;
        if (!EqualityUtils.areEqual(next, current)) {
            // Invalidation runs before the assignment, while the node still holds the old scope;
            // an equal scope skips it.
            Invalidation.invalidateNode(node, this.sharedTransitionScope.layoutInvalidation);
        }
        // The assignment is unconditional, so an equal but distinct scope instance still replaces
        // the stored one without invalidating.
        node.sharedTransitionScope = next;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SharedTransitionScopeModifierElement)) {
            return false;
        } else {
            SharedTransitionScopeModifierElement that = (SharedTransitionScopeModifierElement) other;
            if (!EqualityUtils.areEqual(this.sharedTransitionScope, that.sharedTransitionScope)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.sharedTransitionScope.hashCode();
    }

    @Override
    public String toString() {
        return "SharedTransitionScopeRootModifierElement(sharedTransitionScope="
                + this.sharedTransitionScope
                + ")";
    }
}
