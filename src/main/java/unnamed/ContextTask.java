/*
 * Groups the request info, context, executor and monitor that a task needs into one object whose
 * four references are set once in the constructor.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ContextTask {
    public final RequestInfo requestInfo;
    public final Context context;
    public final Executor executor;
    public final TaskMonitor monitor;

    public ContextTask(RequestInfo requestInfo, Context context, Executor executor, TaskMonitor monitor) {
        this.requestInfo = requestInfo;
        this.context = context;
        this.executor = executor;
        this.monitor = monitor;
    }
}
