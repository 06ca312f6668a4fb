/*
 * Provider that builds a new ContextTask on every get call from four injected providers: request
 * info, Context, Executor and TaskMonitor.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ContextTaskFactory implements ProviderFactory<ContextTask> {
    public final InstanceProvider<RequestInfo> requestInfoProvider;
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<Executor> executorProvider;
    public final InstanceProvider<TaskMonitor> monitorProvider;

    public ContextTaskFactory(InstanceProvider<RequestInfo> requestInfoProvider, InstanceProvider<Context> contextProvider,
            InstanceProvider<Executor> executorProvider, InstanceProvider<TaskMonitor> monitorProvider) {
        this.requestInfoProvider = requestInfoProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.monitorProvider = monitorProvider;
    }

    @Override
    public final ContextTask get() {
        // Each call pulls a value from every provider in the order of the ContextTask
        // constructor's parameters. Whether those values are shared between tasks depends on the
        // providers, not on this factory.
        return new ContextTask(this.requestInfoProvider.get(), this.contextProvider.get(), this.executorProvider.get(), this.monitorProvider.get());
    }
}
