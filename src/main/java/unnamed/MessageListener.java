/*
 * Receives a source object plus a string map for each message.
 */
package unnamed;

import java.util.Map;

public interface MessageListener<T> {
    void onMessage(T source, Map<String, String> message);
}
