package unnamed;

public final class ProvisionFactory implements ProviderFactory<Provision> {

    public static Provision create(ProvisionView view, ListenerHost nextStampSupplier, int type, ProvisionPosition position, SignalLimit maxSignal) {
        return new Provision(view, nextStampSupplier, type, position, maxSignal);
    }
}
