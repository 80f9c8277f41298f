/*
 * Implements ExceptionHandler without overriding any of its members.
 */
package unnamed;

public final class NoOpHandler implements ExceptionHandler {}
