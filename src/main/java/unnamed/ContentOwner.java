/*
 * Node owner that also exposes a content scope.
 */
package unnamed;

public interface ContentOwner extends NodeOwner {
    ContentScope getContentScope();
}
