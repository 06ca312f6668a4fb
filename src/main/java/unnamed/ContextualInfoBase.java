/*
 * Abstract component whose subclasses supply a signal set and request options.
 */
package unnamed;

public abstract class ContextualInfoBase extends ComponentBase {

    public abstract SignalSet getSignals();

    public abstract RequestOptions getOptions();
}
