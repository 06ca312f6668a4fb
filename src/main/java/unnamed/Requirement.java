/*
 * Wraps one dependency class; required is a static shortcut for the constructor.
 */
package unnamed;

public final class Requirement {
    public final Class<?> type;

    public Requirement(Class<?> type) {
        this.type = type;
    }

    public static Requirement required(Class<?> type) {
        return new Requirement(type);
    }
}
