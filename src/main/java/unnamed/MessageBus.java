/*
 * Subscribes and unsubscribes MessageListener objects by topic string.
 */
package unnamed;

public interface MessageBus {
    void subscribe(String topic, MessageListener<Object> listener);

    void unsubscribe(String topic, MessageListener<Object> listener);
}
