package unnamed;

/**
 * Deprecated interface that only combines the load and host callback interfaces.
 */
@Deprecated
public interface LegacyCallbacks extends LoadCallbacks, HostCallbacks {
}
