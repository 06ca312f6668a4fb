/*
 * Ties a key type handler and a key handler to one primitive class, which is accepted only if the
 * handler lists it in supportedPrimitives.
 */
package unnamed;

public final class LinkedPrimitiveSource<P> implements PrimitiveSource<P> {
    public final KeyTypeHandler keyManager;
    public final KeyHandler keysetHandle;
    public final Class<P> primitiveClass;

    public LinkedPrimitiveSource(KeyTypeHandler keyManager, KeyHandler keysetHandle, Class<P> primitiveClass) {
        // The check runs before any field is set, so a rejected class leaves no half-built object.
        if (!keyManager.supportedPrimitives().contains(primitiveClass)) {
            throw new IllegalArgumentException("Primitive " + primitiveClass + " not supported by " + keyManager);
        }
        this.keyManager = keyManager;
        this.keysetHandle = keysetHandle;
        this.primitiveClass = primitiveClass;
    }
}
