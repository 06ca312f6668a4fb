/*
 * Process-wide singleton holding a set of registered listeners, created lazily the first time
 * getInstance runs.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {
    /**
     * The field is volatile so the double-checked lock in getInstance publishes a fully built
     * registry to other threads.
     */
    public static volatile ListenerRegistry instance;
    public final Set<RegisteredListener> listeners = new HashSet<>();

    public static ListenerRegistry getInstance() {
        ListenerRegistry listenerRegistry = instance;
        if (listenerRegistry == null) {
            synchronized (ListenerRegistry.class) {
                listenerRegistry = instance;
                if (listenerRegistry == null) {
                    listenerRegistry = new ListenerRegistry();
                    instance = listenerRegistry;
                }
            }
        }
        return listenerRegistry;
    }

    /**
     * Returns a read-only view, not a copy, built while holding the set's lock. Later changes to
     * the set show through the view, and iterating it happens outside that lock.
     */
    public Set<RegisteredListener> getListeners() {
        Set<RegisteredListener> unmodifiableSet;
        synchronized (this.listeners) {
            unmodifiableSet = Collections.unmodifiableSet(this.listeners);
        }
        return unmodifiableSet;
    }
}
