/*
 * Value factory that, on every get(), resolves a TaskQueue from its provider and wraps it in a new
 * ListenerHub.
 */
package ads.core;

public final class ProviderWrapper implements ValueFactory {
    private final ValueProvider taskQueueSource;

    public ProviderWrapper(ValueProvider sourceTaskQueue) {
        taskQueueSource = sourceTaskQueue;
    }

    @Override
    public final Object get() {
        TaskQueue taskQueue = (TaskQueue) taskQueueSource.get();
        return new ListenerHub(taskQueue);
    }
}
