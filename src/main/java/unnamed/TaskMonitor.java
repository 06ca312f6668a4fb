/*
 * Empty type for the monitor that ContextTask holds.
 */
package unnamed;

public interface TaskMonitor {
}
