/*
 * Adds and removes a MessageListener under a topic string.
 */
package unnamed;

public interface ListenerHost {
    void addListener(String topic, MessageListener<Object> listener);

    void removeListener(String topic, MessageListener<Object> listener);
}
