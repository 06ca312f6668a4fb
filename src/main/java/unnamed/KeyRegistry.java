/*
 * Namespace for ManagerContainer, which reports the key and primitive classes a manager handles
 * and supplies a PrimitiveSource for each primitive class, possibly failing with
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Set;

public final class KeyRegistry {

    public interface ManagerContainer {
        <P> PrimitiveSource<P> getPrimitive(Class<P> primitiveClass) throws GeneralSecurityException;

        Class<?> getKeyClass();

        Class<?> getPrimitiveClass();

        Set<Class<?>> getPrimitiveClasses();

        PrimitiveSource<?> getDefaultPrimitive();
    }
}
