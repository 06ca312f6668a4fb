/*
 * Bundle of a view, a listener host, an int type, a position and a signal limit, all set in the
 * constructor; type is stored with no range check.
 */
package unnamed;

public final class Provision {
    public final ProvisionView view;
    public final ListenerHost host;
    public final int type;
    public final ProvisionPosition position;
    public final SignalLimit maxSignal;

    public Provision(ProvisionView view, ListenerHost host, int type, ProvisionPosition position, SignalLimit maxSignal) {
        this.view = view;
        this.host = host;
        this.type = type;
        this.position = position;
        this.maxSignal = maxSignal;
    }
}
