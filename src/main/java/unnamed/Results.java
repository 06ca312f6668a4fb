/*
 * Wraps one ResponseItem; wrap is a static shortcut for the constructor.
 */
package unnamed;

public final class Results {
    public final ResponseItem item;

    public Results(ResponseItem item) {
        this.item = item;
    }

    public static Results wrap(ResponseItem item) {
        return new Results(item);
    }
}
