/*
 * InstanceFactory.apply receives one of these to fetch objects by class.
 */
package unnamed;

public interface InstanceContainer {
    Object get(Class<?> type);
}
