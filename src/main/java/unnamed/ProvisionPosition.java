/*
 * Empty type for the position that Provision holds.
 */
package unnamed;

public interface ProvisionPosition {
}
