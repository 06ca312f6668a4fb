/*
 * Adapts a key type handler and a key handler to the registry's ManagerContainer interface. It
 * creates LinkedPrimitiveSource objects that pair the two handlers with a requested primitive
 * class. getDefaultPrimitive uses the handler's first primitive class.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Set;

public final class PrimitiveFactory implements KeyRegistry.ManagerContainer {
    public final KeyTypeHandler keyManager;
    public final KeyHandler keysetHandle;

    public PrimitiveFactory(KeyTypeHandler keyManager, KeyHandler keysetHandle) {
        this.keyManager = keyManager;
        this.keysetHandle = keysetHandle;
    }

    @Override
    public final <P> PrimitiveSource<P> getPrimitive(Class<P> primitiveClass) throws GeneralSecurityException {
        // An IllegalArgumentException from the constructor is rethrown as a
        // GeneralSecurityException carrying a not-supported message and the original cause.
        try {
            return new LinkedPrimitiveSource<>(keyManager, keysetHandle, primitiveClass);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Primitive type not supported", e);
        }
    }

    @Override
    public final Class<?> getKeyClass() {
        return keysetHandle.getClass();
    }

    @Override
    public final Class<?> getPrimitiveClass() {
        return keyManager.getClass();
    }

    @Override
    public final Set<Class<?>> getPrimitiveClasses() {
        return keyManager.supportedPrimitives();
    }

    @Override
    public final PrimitiveSource<?> getDefaultPrimitive() {
        // Unlike getPrimitive, this path does not convert an IllegalArgumentException.
        return new LinkedPrimitiveSource<>(keyManager, keysetHandle, keyManager.firstPrimitiveClass());
    }
}
