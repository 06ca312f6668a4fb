/*
 * Builds an object from a container; Registration stores one as its factory.
 */
package unnamed;

public interface InstanceFactory {
    Object apply(InstanceContainer container);
}
