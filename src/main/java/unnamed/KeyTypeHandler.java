/*
 * Lists the primitive classes a handler supports; LinkedPrimitiveSource checks against this set.
 */
package unnamed;

import java.util.Set;

public interface KeyTypeHandler {
    Set<Class<?>> supportedPrimitives();

    Class<?> firstPrimitiveClass();
}
