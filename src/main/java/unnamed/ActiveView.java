/*
 * Receiver that UpdateListener and UntrackListener call on the tracker's executor.
 */
package unnamed;

import java.util.Map;

public interface ActiveView {
    void onUpdate(Map<String, String> message);

    void onUntracked();
}
