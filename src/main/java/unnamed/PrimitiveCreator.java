/*
 * Base for creators that record the primitive class they produce and build it from a key object;
 * HashPrimitives passes Mac.class.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class PrimitiveCreator {
    public final Class<?> primitiveClass;

    public PrimitiveCreator(Class<?> primitiveClass) {
        this.primitiveClass = primitiveClass;
    }

    public abstract Object create(Object key) throws GeneralSecurityException;
}
