/*
 * Empty type for the view that Provision holds.
 */
package unnamed;

public interface ProvisionView {
}
