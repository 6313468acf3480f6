/*
 * Builds a UI component from an Android context, a name and root-component services. The context
 * and name are wrapped as instance providers. A context provider and a cache then feed a page
 * provider, which together with the cache, clock and version feeds the UI component factory that
 * getUiComponent reads.
 */
package ads.core;

import android.content.Context;

/**
 * Builds the UI component from a context and a name, on top of the root component.
 *
 * @see UiComponent
 */
final class ContextComponent implements UiComponentHolder {
  private final ContextComponent self = this;

  private final DependencyProvider contextProvider;

  private final DependencyProvider cacheProvider;

  private final DependencyProvider pageProvider;

  private final DependencyProvider viewProvider;

  private final DependencyProvider context;

  private final DependencyProvider name;

  private final RootComponent module;

  ContextComponent(
      RootComponent module,
      Context context,
      String content,
      ContextComponentKey module2) {
    this.module = module;
    // Wrapping the passed values lets them go to factories that take DependencyProviders.
    this.context = InstanceProvider.of(context);
    this.name = InstanceProvider.of(content);
    this.contextProvider =
        new ContextProviderFactory(
            this.context, RootComponent.storageProvider(module), RootComponent.settingsProvider(module));
    // The same cache provider goes to both the page provider and the UI component factory.
    this.cacheProvider =
        CachedProvider.of(new CacheProviderFactory(RootComponent.storageProvider(module)));
    this.pageProvider =
        CachedProvider.of(new PageProviderFactory(
                this.context,
                RootComponent.executorProvider(module),
                RootComponent.backgroundExecutorProvider(module),
                contextProvider,
                cacheProvider,
                PageExecutorFactory.create(),
                RootComponent.clockProvider(module)));
    this.viewProvider =
        CachedProvider.of(
            new UiComponentFactory(
                RootComponent.backgroundExecutorProvider(module),
                this.context,
                this.name,
                pageProvider,
                cacheProvider,
                RootComponent.clockProvider(module),
                RootComponent.versionProvider(module)));
  }

  @Override
  public UiComponent getUiComponent() {
    return (UiComponent) viewProvider.get();
  }
}
