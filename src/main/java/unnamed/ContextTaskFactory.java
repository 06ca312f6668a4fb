package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ContextTaskFactory implements ProviderFactory {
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
    public final Object get() {
        return new ContextTask((RequestInfo) this.requestInfoProvider.get(), (Context) this.contextProvider.get(), (Executor) this.executorProvider.get(), (TaskMonitor) this.monitorProvider.get());
    }
}
