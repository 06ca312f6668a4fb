/*
 * Empty type for the limit that Provision holds.
 */
package unnamed;

public interface SignalLimit {
}
