/*
 * Assembles an ExecutionEnvironment from ten values, one per constructor provider except the
 * dispatcher, whose slot is filled by the shared default executor. Each get call reads its
 * providers again and returns a new environment. Four providers are cast to specific factory types
 * before use, three of them read through named methods rather than get. Callers must pass those
 * exact types, or get throws ClassCastException.
 */
package ads.core;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

final public class ExecutorFactory implements DependencyFactory {
    private final DependencyProvider executorProvider;
    private final DependencyProvider contextProvider;
    private final DependencyProvider refProvider;
    private final DependencyProvider dispatcherProvider;
    private final DependencyProvider taskRunnerProvider;
    private final DependencyProvider serviceProvider;
    private final DependencyProvider viewLocatorProvider;
    private final DependencyProvider activityStateProvider;
    private final DependencyProvider frameTimingProvider;
    private final DependencyProvider timeSourceProvider;

    public ExecutorFactory(DependencyProvider executorProvider, DependencyProvider contextProvider, DependencyProvider refProvider, DependencyProvider dispatcherProvider, DependencyProvider taskRunnerProvider, DependencyProvider serviceProvider, DependencyProvider viewLocatorProvider, DependencyProvider activityStateProvider, DependencyProvider frameTimingProvider, DependencyProvider timeSourceProvider) {
        this.executorProvider = executorProvider;
        this.contextProvider = contextProvider;
        this.refProvider = refProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.taskRunnerProvider = taskRunnerProvider;
        this.serviceProvider = serviceProvider;
        this.viewLocatorProvider = viewLocatorProvider;
        this.activityStateProvider = activityStateProvider;
        this.frameTimingProvider = frameTimingProvider;
        this.timeSourceProvider = timeSourceProvider;
    }

    @Override
    public Object get() {
        Executor mediationExecutor = (Executor) this.executorProvider.get();
        Context contextRef = ((ContextFactory) this.contextProvider).context();
        WeakReference executorServiceRef = ((ReferenceFactory) this.refProvider).reference();
        // The shared default executor is used; dispatcherProvider is not consulted.
        SharedExecutor sessionScopeCache = SharedExecutors.defaultExecutor;
        ProvisionChecks.checkProvided(sessionScopeCache);
        TaskRunner executor = (TaskRunner) this.taskRunnerProvider.get();
        ScheduledExecutorService httpClient = (ScheduledExecutorService) this.serviceProvider.get();
        ViewLocator viewProvider = (ViewLocator) this.viewLocatorProvider.get();
        ActivityState isActivityReady = ((ActivityStateFactory) this.activityStateProvider).activityState();
        FrameTiming frameTiming = ((FrameTimingFactory) this.frameTimingProvider).get();
        TimeSource clock = (TimeSource) this.timeSourceProvider.get();
        // Arguments follow the order of the reads above, with the shared default executor in the
        // fourth position.
        return new ExecutionEnvironment(mediationExecutor, contextRef, executorServiceRef, sessionScopeCache, executor, httpClient, viewProvider, isActivityReady, frameTiming, clock);
    }
}
