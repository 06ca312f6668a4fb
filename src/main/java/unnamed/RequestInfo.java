/*
 * Empty type for the request info that ContextTask holds.
 */
package unnamed;

public interface RequestInfo {
}
