/*
 * Forwards matching messages to the tracker's active view. When tracker.matchesHashCode accepts
 * the map, onUntracked runs later on the tracker's executor rather than on the sending thread;
 * other messages are dropped.
 */
package unnamed;

import java.util.Map;

public final class UntrackListener implements MessageListener<Object> {
    public final ActiveViewTracker tracker;

    public UntrackListener(ActiveViewTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onMessage(Object source, Map<String, String> message) {
        if (tracker.matchesHashCode(message)) {
            tracker.executor.execute(new Runnable() {
                @Override
                public void run() {
                    tracker.activeView.onUntracked();
                }
            });
        }
    }
}
