/*
 * Describes how to build one type. A Builder gathers the type, an ordered list of Requirement
 * entries and an InstanceFactory, and build packs them into a Registration whose fields cannot be
 * reassigned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Registration<T> {
    public final Class<T> type;
    public final List<Requirement> requirements;
    public final InstanceFactory factory;

    public Registration(Class<T> type, List<Requirement> requirements, InstanceFactory factory) {
        this.type = type;
        this.requirements = requirements;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type);
    }

    /**
     * Returns the value and ignores the container, which gives a fixed value the same shape as a
     * factory call.
     */
    public static <T> T constantValue(T value, InstanceContainer container) {
        return value;
    }

    public static final class Builder<T> {
        public final Class<T> type;
        public final List<Requirement> requirements = new ArrayList<>();
        /**
         * Stays null unless factory is called before build.
         */
        public InstanceFactory factory;

        public Builder(Class<T> type) {
            this.type = type;
        }

        public Builder<T> add(Requirement requirement) {
            requirements.add(requirement);
            return this;
        }

        public Builder<T> factory(InstanceFactory factory) {
            this.factory = factory;
            return this;
        }

        public Registration<T> build() {
            // The builder's own list is passed on, so adds made after build also appear in the
            // Registration.
            return new Registration<>(type, requirements, factory);
        }
    }
}
