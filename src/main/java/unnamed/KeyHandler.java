/*
 * Empty type for the key handler that LinkedPrimitiveSource holds.
 */
package unnamed;

public interface KeyHandler {
}
