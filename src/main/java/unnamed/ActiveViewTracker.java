/*
 * Tracks one active view through two message topics, one for updates and one for untracking. start
 * subscribes both listeners on the message bus and then records the view. stop unsubscribes those
 * same listener instances from the same topics. registerListeners and unregisterListeners attach
 * and detach the pair on a ListenerHost in the same way. matchesHashCode lets callers accept only
 * maps whose "hashCode" entry equals this tracker's hash code.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.Executor;

public final class ActiveViewTracker {

    public ActiveView activeView;

    public final String hashCode;
    public final Executor executor;
    public final MessageBus messenger;
    /**
     * Each listener is built once per tracker and reused, so the same instance goes to every
     * subscribe, unsubscribe, add and remove call.
     */
    public final MessageListener<Object> updateListener = new UpdateListener(this);
    public final MessageListener<Object> untrackListener = new UntrackListener(this);

    public ActiveViewTracker(String hashCode, MessageBus messengerSubscriber, Executor executor) {
        this.hashCode = hashCode;
        this.messenger = messengerSubscriber;
        this.executor = executor;
    }

    public final void start(ActiveView activeView) {
        messenger.subscribe("/updateActiveView", updateListener);
        messenger.subscribe("/untrackActiveViewUnit", untrackListener);
        this.activeView = activeView;
    }

    public final void stop() {
        messenger.unsubscribe("/updateActiveView", updateListener);
        messenger.unsubscribe("/untrackActiveViewUnit", untrackListener);
    }

    public final void registerListeners(ListenerHost listenable) {
        listenable.addListener("/updateActiveView", updateListener);
        listenable.addListener("/untrackActiveViewUnit", untrackListener);
    }

    public final void unregisterListeners(ListenerHost listenable) {
        listenable.removeListener("/updateActiveView", updateListener);
        listenable.removeListener("/untrackActiveViewUnit", untrackListener);
    }

    /**
     * Returns false for a null map, a missing or empty "hashCode" entry, or a different value.
     * Checking for empty first keeps equals from being called on null. For example, {"hashCode":
     * "abc"} matches only a tracker built with "abc".
     */
    public final boolean matchesHashCode(Map<String, String> map) {
        if (map == null) {
            return false;
        }
        String hashCode = map.get("hashCode");
        return !TextUtils.isEmpty(hashCode) && hashCode.equals(this.hashCode);
    }
}
