/*
 * Empty type for the item that Results wraps.
 */
package unnamed;

public interface ResponseItem {
}
