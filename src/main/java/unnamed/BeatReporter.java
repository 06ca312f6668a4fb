/*
 * Maps an SDK name to one of four beat kinds.
 */
package unnamed;

public interface BeatReporter {
    Kind getBeatKind(String sdkName);

    enum Kind {
        NONE,
        SDK,
        GLOBAL,
        COMBINED
    }
}
