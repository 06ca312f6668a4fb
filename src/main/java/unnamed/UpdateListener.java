/*
 * Calls onUpdate with each message that tracker.matchesHashCode accepts, on the tracker's
 * executor; a rejected map is ignored.
 */
package unnamed;

import java.util.Map;

public final class UpdateListener implements MessageListener<Object> {
    public final ActiveViewTracker tracker;

    public UpdateListener(ActiveViewTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onMessage(Object source, final Map<String, String> message) {
        if (tracker.matchesHashCode(message)) {
            tracker.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The runnable passes on the same map reference it received, so changes made
                    // to it before the executor runs are visible here.
                    tracker.activeView.onUpdate(message);
                }
            });
        }
    }
}
