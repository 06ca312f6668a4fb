/*
 * Provider that builds a Provision on every get from five injected providers: view, listener host,
 * integer type, position and signal limit. The static create method does the construction, so
 * callers that already hold the values can skip the providers.
 */
package unnamed;

public final class ProvisionFactory implements ProviderFactory<Provision> {
    public final InstanceProvider<ProvisionView> viewProvider;
    public final InstanceProvider<ListenerHost> hostProvider;
    public final InstanceProvider<Integer> typeProvider;
    public final InstanceProvider<ProvisionPosition> positionProvider;
    public final InstanceProvider<SignalLimit> maxSignalProvider;

    public ProvisionFactory(InstanceProvider<ProvisionView> viewProvider, InstanceProvider<ListenerHost> hostProvider,
            InstanceProvider<Integer> typeProvider, InstanceProvider<ProvisionPosition> positionProvider,
            InstanceProvider<SignalLimit> maxSignalProvider) {
        this.viewProvider = viewProvider;
        this.hostProvider = hostProvider;
        this.typeProvider = typeProvider;
        this.positionProvider = positionProvider;
        this.maxSignalProvider = maxSignalProvider;
    }

    @Override
    public final Provision get() {
        // The type provider yields an Integer that is unboxed for create's int parameter, so a
        // null from that provider throws NullPointerException here.
        return create(this.viewProvider.get(), this.hostProvider.get(), this.typeProvider.get(), this.positionProvider.get(), this.maxSignalProvider.get());
    }

    /**
     * Only forwards its arguments to the Provision constructor in the same order.
     */
    public static Provision create(ProvisionView view, ListenerHost nextStampSupplier, int type, ProvisionPosition position, SignalLimit maxSignal) {
        return new Provision(view, nextStampSupplier, type, position, maxSignal);
    }
}
