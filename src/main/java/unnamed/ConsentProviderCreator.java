/*
 * Shared InstanceFactory whose apply passes the container to ConsentProvider.create; instance
 * returns the single static object.
 */
package unnamed;

public final class ConsentProviderCreator implements InstanceFactory {
    public static final ConsentProviderCreator INSTANCE = new ConsentProviderCreator();

    public static InstanceFactory instance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(InstanceContainer container) {
        return ConsentProvider.create(container);
    }
}
