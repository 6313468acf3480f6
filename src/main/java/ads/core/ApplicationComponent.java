/*
 * Wires the ad runtime's object graph from the app and system modules, the request parameters, the
 * context holder and the clock. The constructor creates one provider per service, and each factory
 * takes providers made earlier in the constructor. Many providers are grouped into sets by
 * SetProviders builders, and each set feeds one aggregate factory such as EngineFactory,
 * ConfigStoreFactory, UiFactory or DisplayFactory. The constructor calls get() on none of the
 * providers. The getters resolve values on demand, and getRuntime also assembles an AdFetcher and
 * an EventProcessor by hand from the request parameters and module sources.
 */
package ads.core;

import android.content.Context;

import java.util.Set;

final class ApplicationComponent extends ComponentBase {
    private final ApplicationComponent selfReference = this;
    private final AppModule appModule;
    private final SystemModule systemModule;
    /**
     * Created here and passed to RetryPolicyFactory, AdCacheFactory and BannerLoaderFactory, so
     * those three receive the same SessionStore instance.
     */
    private final SessionStore sessionStore;
    /**
     * Request parameters from the caller. getRuntime reads the handler, cache settings, access key
     * and remote settings from them directly, and they are also handed to ContextFactory,
     * StoreFactory, CacheStoreFactory and MetricsFactory.
     */
    private final RequestParams cacheFactory;
    /**
     * Supplies the cache handle, the metrics tracker and the ad loader's listener set in
     * getRuntime. It is also given to the device, connectivity, adapter, asset, render, banner,
     * consent, cookie, header, signal, data, location and view-tracker factories.
     */
    private final ContextHolder contextHolder;
    /**
     * Read only in getRuntime, where its getValue() result becomes the int passed to
     * RuntimeFactory.create.
     */
    private final Clock clock;
    /**
     * Its only consumer is PolicyHolderFactory; getEventBus does not return it.
     */
    private final EventBus eventBus;
    /**
     * Its only consumer is PolicyFactory.
     */
    private final Lifecycle lifecycle;
    /**
     * Built unwrapped from the request parameters and passed to most factories below. It is
     * assigned before the HTTP client, mapper, session, request, response and policy factories,
     * all of which take it.
     */
    private final ValueProvider contextProvider;
    private final ValueProvider httpClientProvider;
    private final ValueProvider retryPolicyProvider;
    private final ValueProvider factoryProvider;
    private final ValueProvider mapperProvider;
    private final ValueProvider executorProvider;
    private final ValueProvider resolverProvider;
    private final ValueProvider builderProvider;
    private final ValueProvider pipelineProvider;
    private final ValueProvider loaderProvider;
    /**
     * Contributor set built from the system module's two interceptor collections, the retry policy
     * and the loader's collection. It is the only input of RouterFactory.
     */
    private final ValueProvider interceptors;
    private final ValueProvider routerProvider;
    private final ValueProvider schedulerProvider;
    private final ValueProvider checkerProvider;
    private final ValueProvider storeProvider;
    private final ValueProvider cacheStore;
    private final ValueProvider serviceProvider;
    private final ValueProvider clockProvider;
    private final ValueProvider queueProvider;
    private final ValueProvider coordinatorProvider;
    private final ValueProvider deviceInfo;
    private final ValueProvider connectivity;
    private final ValueProvider sessionProvider;
    private final ValueProvider sessionHolder;
    private final ValueProvider configProvider;
    private final ValueProvider configHolder;
    private final ValueProvider requestProvider;
    private final ValueProvider responseProvider;
    private final ValueProvider dispatchProvider;
    private final ValueProvider taskProvider;
    private final ValueProvider taskFactory;
    private final ValueProvider listeners;
    private final ValueProvider reporterProvider;
    private final ValueProvider reporter;
    private final ValueProvider sessionWrapper;
    private final ValueProvider cacheProvider;
    private final ValueProvider adProvider;
    private final ValueProvider adapter;
    /**
     * The set given to EngineFactory. The resulting engine is returned by getEventBus and feeds
     * AdLoaderFactory, AdConfig and SessionConfig.
     */
    private final ValueProvider modules;
    private final ValueProvider engineProvider;
    private final ValueProvider metrics;
    private final ValueProvider adLoader;
    private final ValueProvider adAdapter;
    private final ValueProvider assetStore;
    private final ValueProvider assetProvider;
    private final ValueProvider renderer;
    private final ValueProvider renderProvider;
    /**
     * Input of ConfigStoreFactory. The resulting configStore is in turn fed to EventBridgeFactory,
     * AdFormatFactory and both config getters.
     */
    private final ValueProvider tasks;
    private final ValueProvider configStore;
    private final ValueProvider sessionLoader;
    private final ValueProvider bridgeProvider;
    private final ValueProvider infoProvider;
    private final ValueProvider infoHolder;
    private final ValueProvider sessionHandle;
    /**
     * The only input of UiFactory, whose provider is read by getConfig, getSessionConfig and
     * AdFormatFactory.
     */
    private final ValueProvider handlers;
    private final ValueProvider uiProvider;
    private final ValueProvider storageProvider;
    private final ValueProvider storage;
    private final ValueProvider storageConfig;
    private final ValueProvider storageHandle;
    private final ValueProvider tokenProvider;
    private final ValueProvider tokenConfig;
    private final ValueProvider accountProvider;
    private final ValueProvider adCache;
    private final ValueProvider sessionLink;
    private final ValueProvider bannerAdapter;
    private final ValueProvider bannerProvider;
    private final ValueProvider displays;
    private final ValueProvider displayProvider;
    private final ValueProvider eventBridge;
    private final ValueProvider bannerLoader;
    private final ValueProvider consentProvider;
    private final ValueProvider consentAdapter;
    private final ValueProvider consentSources;
    private final ValueProvider consentHolder;
    private final ValueProvider loggerSources;
    private final ValueProvider loggerProvider;
    private final ValueProvider cookieLoader;
    private final ValueProvider cookieAdapter;
    private final ValueProvider cookieSources;
    private final ValueProvider cookieProvider;
    private final ValueProvider headerProvider;
    private final ValueProvider headerStore;
    private final ValueProvider headerAdapter;
    private final ValueProvider signalProvider;
    private final ValueProvider signalAdapter;
    /**
     * Feeds QualifierHolderFactory, whose unwrapped provider is then combined with keySources by
     * BidFactory.
     */
    private final ValueProvider qualifiers;
    private final ValueProvider qualifierHolder;
    private final ValueProvider keyLoader;
    private final ValueProvider keySources;
    private final ValueProvider bidProvider;
    private final ValueProvider dataProvider;
    private final ValueProvider dataAdapter;
    private final ValueProvider dataSources;
    private final ValueProvider jsonProvider;
    private final ValueProvider policyProvider;
    private final ValueProvider policyHolder;
    private final ValueProvider locationAdapter;
    private final ValueProvider locationSources;
    private final ValueProvider locationProvider;
    private final ValueProvider adFormatProvider;
    private final ValueProvider viewProvider;
    private final ValueProvider viewAdapter;
    private final ValueProvider viewTracker;
    private final ValueProvider viewSources;
    private final ValueProvider viewHolder;
    /**
     * The last provider the constructor builds, made from the consent and view holders;
     * getSettings returns its value.
     */
    private final ValueProvider visibilityProvider;

    /**
     * Every provider field must be assigned before a later factory takes it. Java rejects reading
     * a blank final field by simple name before it is assigned, so reordering these steps breaks
     * compilation rather than passing null.
     */
    ApplicationComponent(AppModule appModule, SystemModule systemModule, RequestParams factory, ContextHolder contextHolder, Clock clock, ClockModule clockModule) {
        this.appModule = appModule;
        this.systemModule = systemModule;
        this.sessionStore = new SessionStore();
        this.cacheFactory = factory;
        this.contextHolder = contextHolder;
        this.clock = clock;
        this.eventBus = new EventBus();
        this.lifecycle = new Lifecycle();
        this.contextProvider = new ContextFactory(factory);
        // The HTTP client takes the system context source, the request-derived context provider
        // and the app session source. The retry policy and the ad cache both build on that client
        // together with the shared session store.
        ValueProvider contextSource = SystemModule.contextSource(systemModule);
        ValueProvider sessionSource = AppModule.sessionSource(appModule);
        httpClientProvider = CachingProviders.of(new HttpClientFactory(contextSource, contextProvider, sessionSource));
        retryPolicyProvider = CachingProviders.of(new RetryPolicyFactory(sessionStore, httpClientProvider));
        ValueProvider producerSource = AppModule.producerSource(appModule);
        factoryProvider = CachingProviders.of(new ProducerFactory(producerSource));
        mapperProvider = CachingProviders.of(new MapperFactory(contextProvider));
        ValueProvider executorSource = AppModule.executorSource(appModule);
        HandlerSource handlerSource = HandlerSource.instance();
        executorProvider = CachingProviders.of(new ExecutorFactory(executorSource, mapperProvider, handlerSource));
        ValueProvider resolverSource = AppModule.applicationSource(appModule);
        resolverProvider = CachingProviders.of(new ResolverFactory(resolverSource, executorProvider));
        EnabledSource enabledSource = EnabledSource.instance();
        builderProvider = CachingProviders.of(new BuilderFactory(executorProvider, factoryProvider, enabledSource));
        ValueProvider pipelineSource = AppModule.timeSource(appModule);
        ValueProvider routerSource = AppModule.routerSource(appModule);
        // PipelineFactory takes the producer, resolver and builder providers made just above. The
        // loader, cache, data and ad-format factories all build on this pipeline.
        pipelineProvider = CachingProviders.of(new PipelineFactory(factoryProvider, resolverProvider, pipelineSource, builderProvider, routerSource));
        ExecutorSource adUnitsSource = ExecutorSource.instance();
        loaderProvider = CachingProviders.of(new LoaderFactory(pipelineProvider, adUnitsSource, mapperProvider));
        // The two arguments equal the number of add calls and addCollection calls that follow,
        // here one add and three addCollection. Every set builder in this constructor keeps that
        // pairing, so change the counts together with the contributors.
        SetBuilder builder = SetProviders.builder(1, 3);
        builder.addCollection(SystemModule.primaryInterceptors(systemModule));
        builder.addCollection(SystemModule.extraInterceptors(systemModule));
        builder.add(retryPolicyProvider);
        builder.addCollection(loaderProvider);
        interceptors = builder.build();
        routerProvider = CachingProviders.of(new RouterFactory(interceptors));
        // This scheduler is shared by the checker, task source, task creator, bridge, token,
        // consent and header factories, and getRuntime reads it directly.
        schedulerProvider = CachingProviders.of(SchedulerFactory.create());
        ValueProvider storageSource = AppModule.timeSource(appModule);
        checkerProvider = CachingProviders.of(new CheckerFactory(schedulerProvider, storageSource));
        // Like contextProvider, the store and cache-store providers come straight from the request
        // parameters without CachingProviders.of.
        storeProvider = new StoreFactory(factory);
        cacheStore = new CacheStoreFactory(factory);
        ValueProvider serviceSource = AppModule.applicationSource(appModule);
        serviceProvider = CachingProviders.of(new ServiceFactory(serviceSource));
        clockProvider = CachingProviders.of(ClockFactory.create());
        // The queue is built from seven inputs and is used again by the coordinator and by
        // AdFormatFactory, so it must exist before both.
        queueProvider = CachingProviders.of(new QueueFactory(
                AppModule.applicationSource(appModule),
                AppModule.storageSource(appModule),
                serviceProvider,
                clockProvider,
                ExecutorSource.instance(),
                AppModule.settingsSource(appModule),
                AppModule.qualifierSource(appModule)));
        // The coordinator receives the app module's device-info and connectivity sources, not the
        // context-holder ones made next.
        coordinatorProvider = CachingProviders.of(new CoordinatorFactory(
                AppModule.deviceInfoSource(appModule),
                AppModule.connectivitySource(appModule),
                contextProvider,
                cacheStore,
                queueProvider,
                SystemModule.appConfigSource(systemModule)));
        // These two come from the context holder and go to SessionFactory, so the session sees
        // different device and connectivity providers than the coordinator it also receives.
        deviceInfo = new DeviceInfoFactory(contextHolder);
        connectivity = new ConnectivityFactory(contextHolder);
        // The session provider is shared by five wrappers: the session holder, wrapper, handle,
        // link and header store. Each wrapper pairs it with ExecutorSource.instance() and sits in
        // a different contributor set.
        sessionProvider = CachingProviders.of(new SessionFactory(
                AppModule.applicationSource(appModule),
                ExecutorSource.instance(),
                AppModule.timeSource(appModule),
                AppModule.qualifierSource(appModule),
                storeProvider,
                contextProvider,
                SystemModule.clientSource(systemModule),
                coordinatorProvider,
                deviceInfo,
                connectivity,
                AppModule.eventSource(appModule),
                SystemModule.validatorSource(systemModule),
                AppModule.configSource(appModule),
                SystemModule.appConfigSource(systemModule),
                SystemModule.cookieSource(systemModule)));
        sessionHolder = new SessionHolderFactory(sessionProvider, ExecutorSource.instance());
        ValueProvider configSource2 = AppModule.configOverrideSource(appModule);
        configProvider = CachingProviders.of(new ConfigFactory(contextProvider, configSource2));
        configHolder = new ConfigHolderFactory(configProvider, ExecutorSource.instance());
        // The request and response providers are reused as a pair by DispatchFactory,
        // SessionLoaderFactory, CookieLoaderFactory and KeyLoaderFactory, each taking request,
        // executor and response in that order.
        requestProvider = CachingProviders.of(new RequestFactory(
                AppModule.applicationSource(appModule),
                AppModule.payloadSource(appModule),
                AppModule.eventLoopSource(appModule),
                storeProvider,
                contextProvider,
                AppModule.deviceInfoSource(appModule)));
        responseProvider = CachingProviders.of(new ResponseFactory(
                AppModule.applicationSource(appModule),
                AppModule.payloadSource(appModule),
                storeProvider,
                contextProvider,
                AppModule.deviceInfoSource(appModule),
                AppModule.samplerSource(appModule),
                SystemModule.tokenSource(systemModule)));
        dispatchProvider = CachingProviders.of(new DispatchFactory(requestProvider, ExecutorSource.instance(), responseProvider));
        // The task source and task creator take identical inputs but different factory classes.
        // The first joins the modules set and the second joins the listeners set.
        taskProvider = CachingProviders.of(new TaskSourceFactory(schedulerProvider, AppModule.timeSource(appModule)));
        taskFactory = CachingProviders.of(new TaskCreatorFactory(schedulerProvider, AppModule.timeSource(appModule)));
        // The counts are one add and one collection: the system task listeners plus the task
        // creator.
        SetBuilder adBuilder = SetProviders.builder(1, 1);
        adBuilder.addCollection(SystemModule.taskListeners(systemModule));
        adBuilder.add(taskFactory);
        listeners = adBuilder.build();
        // The reporter is built from the listeners set and then exposed unwrapped through
        // ReporterWrapperFactory, which is the form added to the modules set.
        reporterProvider = CachingProviders.of(new ReporterFactory(listeners, contextProvider));
        this.reporter = new ReporterWrapperFactory(reporterProvider, ExecutorSource.instance());
        sessionWrapper = new SessionWrapperFactory(sessionProvider, ExecutorSource.instance());
        cacheProvider = CachingProviders.of(new CacheProviderFactory(pipelineProvider, ExecutorSource.instance(), mapperProvider));
        ValueProvider systemSource2 = AppModule.applicationSource(appModule);
        ValueProvider deviceSource2 = AppModule.executorSource(appModule);
        SchedulerSource schedulerSource = SchedulerSource.instance();
        // The ad provider is shared by the adapter, banner-adapter and consent-adapter factories,
        // each paired with the context holder.
        adProvider = CachingProviders.of(new AdFactory(systemSource2, connectivity, contextProvider, deviceSource2, schedulerSource));
        adapter = new AdapterFactory(contextHolder, adProvider);
        // Seven single contributors and three collections. The system engine listener, monitor and
        // their sets come first, followed by dispatch, tasks, reporter, session wrapper, the cache
        // collection and the adapter.
        SetBuilder appBuilder = SetProviders.builder(7, 3);
        appBuilder.add(SystemModule.engineListener(systemModule));
        appBuilder.add(SystemModule.engineMonitor(systemModule));
        appBuilder.addCollection(SystemModule.engineListeners(systemModule));
        appBuilder.addCollection(SystemModule.engineMonitors(systemModule));
        appBuilder.add(dispatchProvider);
        appBuilder.add(taskProvider);
        appBuilder.add(reporter);
        appBuilder.add(sessionWrapper);
        appBuilder.addCollection(cacheProvider);
        appBuilder.add(adapter);
        modules = appBuilder.build();
        engineProvider = CachingProviders.of(new EngineFactory(modules));
        metrics = new MetricsFactory(factory);
        ValueProvider managerSource = AppModule.qualifierSource(appModule);
        // The ad loader combines the engine with context, qualifier source, executor and metrics.
        // It is shared by the ad, cookie, header and data adapter factories, and getRuntime reads
        // it to look up listeners.
        adLoader = CachingProviders.of(new AdLoaderFactory(engineProvider, contextProvider, managerSource, ExecutorSource.instance(), metrics));
        adAdapter = new AdAdapterFactory(contextHolder, adLoader);
        // The asset store and asset provider are unwrapped and exist only to feed RendererFactory.
        // getRuntime reads the renderer directly as well as through the render provider.
        assetStore = new AssetStoreFactory(contextHolder, AppModule.applicationSource(appModule), SystemModule.environmentSource(systemModule));
        assetProvider = new AssetFactory(contextHolder);
        renderer = CachingProviders.of(new RendererFactory(
                assetStore,
                AppModule.applicationSource(appModule),
                AppModule.adapterSource(appModule),
                assetProvider,
                SchedulerSource.instance()));
        renderProvider = new RenderFactory(contextHolder, renderer, ExecutorSource.instance());
        // Five single contributors and three collections make up the task set that
        // ConfigStoreFactory consumes.
        SetBuilder adBuilder2 = SetProviders.builder(5, 3);
        adBuilder2.add(SystemModule.taskListener(systemModule));
        adBuilder2.addCollection(SystemModule.taskListenerSet(systemModule));
        adBuilder2.addCollection(SystemModule.taskMonitorSet(systemModule));
        adBuilder2.add(checkerProvider);
        adBuilder2.add(sessionHolder);
        adBuilder2.add(configHolder);
        adBuilder2.addCollection(adAdapter);
        adBuilder2.add(renderProvider);
        tasks = adBuilder2.build();
        configStore = CachingProviders.of(new ConfigStoreFactory(tasks));
        sessionLoader = CachingProviders.of(new SessionLoaderFactory(requestProvider, ExecutorSource.instance(), responseProvider));
        ValueProvider authSource = AppModule.timeSource(appModule);
        bridgeProvider = CachingProviders.of(new BridgeFactory(schedulerProvider, authSource));
        ValueProvider infoSource = AppModule.infoSource(appModule);
        ValueProvider contextSource3 = SystemModule.environmentSource(systemModule);
        infoProvider = CachingProviders.of(new InfoFactory(infoSource, contextSource3));
        infoHolder = CachingProviders.of(new InfoHolderFactory(infoProvider, ExecutorSource.instance()));
        sessionHandle = new SessionHandleFactory(sessionProvider, ExecutorSource.instance());
        // Five single contributors and three collections. The info holder is added as a collection
        // even though it comes from CachingProviders.of.
        SetBuilder callbackBuilder = SetProviders.builder(5, 3);
        callbackBuilder.add(SystemModule.handler(systemModule));
        callbackBuilder.add(SystemModule.handlerMonitor(systemModule));
        callbackBuilder.addCollection(SystemModule.handlerSet(systemModule));
        callbackBuilder.addCollection(SystemModule.handlerMonitorSet(systemModule));
        callbackBuilder.add(sessionLoader);
        callbackBuilder.add(bridgeProvider);
        callbackBuilder.addCollection(infoHolder);
        callbackBuilder.add(sessionHandle);
        handlers = callbackBuilder.build();
        uiProvider = CachingProviders.of(new UiFactory(handlers));
        ValueProvider keyValueSource = AppModule.connectivitySource(appModule);
        storageProvider = CachingProviders.of(new StorageFactory(contextProvider, keyValueSource));
        this.storage = new StorageWrapperFactory(storageProvider, ExecutorSource.instance());
        // The builder local is reassigned for each remaining set. The first builder was already
        // built into interceptors, so reusing the name changes no earlier set.
        builder = SetProviders.builder(1, 1);
        builder.addCollection(SystemModule.storageListeners(systemModule));
        builder.add(storage);
        storageConfig = builder.build();
        storageHandle = CachingProviders.of(new StorageHandleFactory(storageConfig));
        tokenProvider = CachingProviders.of(new TokenFactory(schedulerProvider, AppModule.timeSource(appModule)));
        builder = SetProviders.builder(1, 1);
        builder.addCollection(SystemModule.tokenListeners(systemModule));
        builder.add(tokenProvider);
        tokenConfig = builder.build();
        // The account value is derived from the token set and used by AdFormatFactory and both
        // config getters.
        accountProvider = CachingProviders.of(new AccountFactory(tokenConfig));
        // Takes the same two inputs as the retry policy: the shared session store and the HTTP
        // client.
        adCache = CachingProviders.of(new AdCacheFactory(sessionStore, httpClientProvider));
        sessionLink = new SessionLinkFactory(sessionProvider, ExecutorSource.instance());
        bannerAdapter = new BannerAdapterFactory(contextHolder, adProvider);
        ValueProvider appSource5 = SystemModule.contextSource(systemModule);
        ValueProvider queueProvider5 = AppModule.executorSource(appModule);
        ValueProvider eventSource3 = SystemModule.environmentSource(systemModule);
        bannerProvider = new BannerFactory(contextHolder, appSource5, queueProvider5, contextProvider, eventSource3);
        // Eight single contributors and four collections. The system display listener, monitor,
        // observer and tracker variants come first, followed by the ad cache, session link, banner
        // adapter and banner provider.
        builder = SetProviders.builder(8, 4);
        builder.add(SystemModule.displayListener(systemModule));
        builder.addCollection(SystemModule.displayListenerSet(systemModule));
        builder.add(SystemModule.displayMonitor(systemModule));
        builder.add(SystemModule.displayObserver(systemModule));
        builder.addCollection(SystemModule.displayMonitorSet(systemModule));
        builder.addCollection(SystemModule.displayObserverSet(systemModule));
        builder.addCollection(SystemModule.displayTrackerSet(systemModule));
        builder.add(SystemModule.displayTracker(systemModule));
        builder.add(adCache);
        builder.add(sessionLink);
        builder.add(bannerAdapter);
        builder.add(bannerProvider);
        displays = builder.build();
        // The display registry is read by getConfig, getSessionConfig and getRuntime.
        displayProvider = CachingProviders.of(new DisplayFactory(displays));
        // Built from configStore, so it must follow that assignment. The banner loader then joins
        // it with the shared session store.
        eventBridge = CachingProviders.of(new EventBridgeFactory(configStore));
        bannerLoader = new BannerLoaderFactory(sessionStore, eventBridge);
        ValueProvider clientSource2 = AppModule.timeSource(appModule);
        consentProvider = CachingProviders.of(new ConsentFactory(schedulerProvider, clientSource2));
        consentAdapter = new ConsentAdapterFactory(contextHolder, adProvider);
        // Three single contributors and one collection: the system consent listeners plus the
        // banner loader, the consent provider and the consent adapter.
        builder = SetProviders.builder(3, 1);
        builder.addCollection(SystemModule.consentListeners(systemModule));
        builder.add(bannerLoader);
        builder.add(consentProvider);
        builder.add(consentAdapter);
        consentSources = builder.build();
        consentHolder = CachingProviders.of(new ConsentHolderFactory(consentSources));
        // Zero single contributors: the logger set holds only the system module's logger
        // listeners.
        builder = SetProviders.builder(0, 1);
        builder.addCollection(SystemModule.loggerListeners(systemModule));
        loggerSources = builder.build();
        loggerProvider = CachingProviders.of(new LoggerFactory(loggerSources));
        cookieLoader = CachingProviders.of(new CookieLoaderFactory(requestProvider, ExecutorSource.instance(), responseProvider));
        cookieAdapter = new CookieAdapterFactory(contextHolder, adLoader);
        builder = SetProviders.builder(1, 1);
        builder.add(cookieLoader);
        builder.addCollection(cookieAdapter);
        cookieSources = builder.build();
        cookieProvider = CachingProviders.of(new CookieFactory(cookieSources));
        ValueProvider cacheSource5 = AppModule.timeSource(appModule);
        headerProvider = CachingProviders.of(new HeaderFactory(schedulerProvider, cacheSource5));
        headerStore = new HeaderStoreFactory(sessionProvider, ExecutorSource.instance());
        headerAdapter = new HeaderAdapterFactory(contextHolder, adLoader);
        ValueProvider systemSource4 = AppModule.applicationSource(appModule);
        ValueProvider appSource6 = SystemModule.appConfigSource(systemModule);
        signalProvider = CachingProviders.of(new SignalFactory(systemSource4, appSource6));
        signalAdapter = new SignalAdapterFactory(contextHolder, signalProvider);
        // Three single contributors and two collections, mixing header, session-store and signal
        // inputs.
        builder = SetProviders.builder(3, 2);
        builder.addCollection(SystemModule.qualifierListeners(systemModule));
        builder.add(headerProvider);
        builder.add(headerStore);
        builder.addCollection(headerAdapter);
        builder.add(signalAdapter);
        qualifiers = builder.build();
        qualifierHolder = new QualifierHolderFactory(qualifiers);
        keyLoader = CachingProviders.of(new KeyLoaderFactory(requestProvider, ExecutorSource.instance(), responseProvider));
        // A set with exactly one single contributor, the key loader, and no collections.
        builder = SetProviders.builder(1, 0);
        builder.add(keyLoader);
        keySources = builder.build();
        ExecutorSource remoteSource3 = ExecutorSource.instance();
        ValueProvider qualifierSource2 = AppModule.qualifierSource(appModule);
        // Bid state combines the qualifier holder and key sources. Both config getters and
        // getRuntime read it.
        bidProvider = CachingProviders.of(new BidFactory(qualifierHolder, keySources, remoteSource3, qualifierSource2));
        dataProvider = CachingProviders.of(new DataFactory(pipelineProvider, ExecutorSource.instance(), mapperProvider));
        dataAdapter = new DataAdapterFactory(contextHolder, adLoader);
        // Three collections and no single contributors: the system data listeners, the data
        // provider and the data adapter.
        builder = SetProviders.builder(0, 3);
        builder.addCollection(SystemModule.dataListeners(systemModule));
        builder.addCollection(dataProvider);
        builder.addCollection(dataAdapter);
        dataSources = builder.build();
        ValueProvider appSource7 = SystemModule.contextSource(systemModule);
        jsonProvider = CachingProviders.of(new JsonFactory(appSource7, dataSources, contextProvider));
        // The policy provider receives the lifecycle created in this constructor. The policy
        // holder then pairs the event bus with it, so the holder must follow.
        policyProvider = CachingProviders.of(new PolicyFactory(
                lifecycle,
                SystemModule.contextSource(systemModule),
                AppModule.executorSource(appModule),
                contextProvider,
                AppModule.formatSource(appModule)));
        ValueProvider configSource4 = SystemModule.contextSource(systemModule);
        policyHolder = CachingProviders.of(new PolicyHolderFactory(eventBus, configSource4, policyProvider));
        ValueProvider clientSource3 = AppModule.timeSource(appModule);
        locationAdapter = new LocationAdapterFactory(contextHolder, clientSource3);
        builder = SetProviders.builder(1, 1);
        builder.addCollection(SystemModule.locationListeners(systemModule));
        builder.add(locationAdapter);
        locationSources = builder.build();
        locationProvider = CachingProviders.of(new LocationFactory(locationSources));
        ValueProvider configSource6 = SystemModule.adConfigSource(systemModule);
        ValueProvider extraConfigSource = SystemModule.extraConfig(systemModule);
        ValueProvider enabledSource2 = AppModule.timeSource(appModule);
        ValueProvider eventSource = AppModule.eventSource(appModule);
        ValueProvider profileSource = AppModule.deviceInfoSource(appModule);
        ValueProvider identitySource = AppModule.connectivitySource(appModule);
        ValueProvider eventLoopSource = AppModule.eventLoopSource(appModule);
        ValueProvider samplerSource = AppModule.samplerSource(appModule);
        // The widest node in the graph, with nineteen inputs: eleven built providers plus eight
        // module sources. It has to come after all of them, and getTransport returns its value.
        adFormatProvider = CachingProviders.of(new AdFormatFactory(uiProvider, configStore, configSource6, consentHolder, extraConfigSource, enabledSource2, jsonProvider, pipelineProvider, policyHolder, policyProvider, eventSource, locationProvider, profileSource, identitySource, eventLoopSource, samplerSource, accountProvider, queueProvider, clockProvider));
        // The view provider is built on the router, so the interceptor set feeds both getCache and
        // the view chain.
        viewProvider = CachingProviders.of(new ViewFactory(routerProvider));
        viewAdapter = new ViewAdapterFactory(viewProvider);
        viewTracker = new ViewTrackerFactory(contextHolder, signalProvider);
        builder = SetProviders.builder(1, 1);
        builder.addCollection(viewAdapter);
        builder.add(viewTracker);
        viewSources = builder.build();
        viewHolder = CachingProviders.of(new ViewHolderFactory(viewSources));
        visibilityProvider = CachingProviders.of(new VisibilityFactory(consentHolder, viewHolder));
    }

    /**
     * Returns the engine built from the modules set, not the eventBus field. Each call goes
     * through engineProvider.get().
     */
    @Override
    public final EventDispatcher getEventBus() {
        ValueProvider interfaceProvider = engineProvider;
        return (EventDispatcher) interfaceProvider.get();
    }

    /**
     * Returns the router built from the interceptor set. getRuntime passes the same provider's
     * value to AdFetcher.
     */
    @Override
    public final RouteTable getCache() {
        ValueProvider interfaceProvider = routerProvider;
        return (RouteTable) interfaceProvider.get();
    }

    /**
     * Resolves ten providers and passes them positionally, so the casts and their order must match
     * the AdConfig constructor. Extra config is read from the system module rather than from a
     * field.
     */
    @Override
    public final AdConfig getConfig() {
        ValueProvider interfaceProvider = uiProvider;
        ValueProvider interfaceProvider2 = accountProvider;
        ValueProvider interfaceProvider3 = engineProvider;
        ValueProvider interfaceProvider4 = configStore;
        ValueProvider interfaceProvider5 = displayProvider;
        ValueProvider interfaceProvider6 = SystemModule.extraConfig(systemModule);
        ValueProvider interfaceProvider7 = consentHolder;
        ValueProvider interfaceProvider8 = loggerProvider;
        ValueProvider interfaceProvider9 = cookieProvider;
        ValueProvider interfaceProvider10 = bidProvider;
        return new AdConfig(
                (UiController) interfaceProvider.get(),
                (Account) interfaceProvider2.get(),
                (EventDispatcher) interfaceProvider3.get(),
                (ConfigStore) interfaceProvider4.get(),
                (DisplayRegistry) interfaceProvider5.get(),
                (ExtraConfig) interfaceProvider6.get(),
                (ConsentState) interfaceProvider7.get(),
                (AdLogger) interfaceProvider8.get(),
                (CookieStore) interfaceProvider9.get(),
                (BidState) interfaceProvider10.get()
        );
    }

    /**
     * Passes exactly the same ten values, in the same order as getConfig, to SessionConfig
     * instead. Each invocation resolves every provider again.
     */
    @Override
    public final SessionConfig getSessionConfig() {
        ValueProvider interfaceProvider = uiProvider;
        ValueProvider interfaceProvider2 = accountProvider;
        ValueProvider interfaceProvider3 = engineProvider;
        ValueProvider interfaceProvider4 = configStore;
        ValueProvider interfaceProvider5 = displayProvider;
        ValueProvider interfaceProvider6 = SystemModule.extraConfig(systemModule);
        ValueProvider interfaceProvider7 = consentHolder;
        ValueProvider interfaceProvider8 = loggerProvider;
        ValueProvider interfaceProvider9 = cookieProvider;
        ValueProvider interfaceProvider10 = bidProvider;
        return new SessionConfig(
                (UiController) interfaceProvider.get(),
                (Account) interfaceProvider2.get(),
                (EventDispatcher) interfaceProvider3.get(),
                (ConfigStore) interfaceProvider4.get(),
                (DisplayRegistry) interfaceProvider5.get(),
                (ExtraConfig) interfaceProvider6.get(),
                (ConsentState) interfaceProvider7.get(),
                (AdLogger) interfaceProvider8.get(),
                (CookieStore) interfaceProvider9.get(),
                (BidState) interfaceProvider10.get()
        );
    }

    /**
     * Assembles the runtime in two stages. First an AdFetcher is built from the request
     * parameters, router, display registry, ad units, a RequestConfig, the scheduler and an
     * interceptor chain. RuntimeFactory.create then combines it with the context, cache handle,
     * clock value, an EventProcessor, the metrics tracker, a listener registry, bid state and
     * runtime flags.
     */
    @Override
    public final AdRuntime getRuntime() {
        RequestHandler handlerSource = cacheFactory.handler();
        // The handler and cache settings are each read and null-checked twice, once for the
        // fetcher and once for RequestConfig and EventProcessor.
        Checks.notNull(handlerSource);
        CacheSettings cacheSource = cacheFactory.cacheSettings();
        Checks.notNull(cacheSource);
        RouteTable routeTable = (RouteTable) routerProvider.get();
        DisplayRegistry instance = (DisplayRegistry) displayProvider.get();
        AdUnits adUnitsSource = SystemModule.adUnits(systemModule).value();
        CacheSettings cacheSettings = cacheFactory.cacheSettings();
        Checks.notNull(cacheSettings);
        String accessKey = cacheFactory.accessKey();
        AppConfig appConfig = (AppConfig) SystemModule.appConfig(systemModule).get();
        RemoteSettings remoteSettings = cacheFactory.remoteSettings();
        String identifier = (String) SystemModule.idSource(systemModule).get();
        // Gathers cache settings, the access key, app config, remote settings and the identifier
        // string from the system module.
        RequestConfig config = new RequestConfig(cacheSettings, accessKey, appConfig, remoteSettings, identifier);
        Scheduler scheduler = (Scheduler) schedulerProvider.get();
        // The capacity 2 equals the one addAll and one add call below. The chain holds the mapped
        // ad units followed by one more SystemModule value.
        FixedListBuilder builder = FixedList.withCapacity(2);
        // Ad units are read twice: as a raw value() for the fetcher and through AdUnitMapper for
        // the interceptor chain.
        builder.addAll(AdUnitMapper.map(SystemModule.adUnits(systemModule)));
        builder.add(SystemModule.access$700(systemModule));
        InterceptorChain interceptorChain = InterceptorChains.of(builder.build());
        AdFetcher fetchAd = new AdFetcher(handlerSource, cacheSource, routeTable, instance, adUnitsSource, config, scheduler, interceptorChain);
        Context context = (Context) SystemModule.contextSource(systemModule).get();
        CacheHandle cache = contextHolder.cache();
        // The clock's value goes to RuntimeFactory.create as a plain int.
        int limits = clock.getValue();
        EventLoop eventLoop = (EventLoop) AppModule.eventLoopSource(appModule).get();
        RequestHandler handler = cacheFactory.handler();
        Checks.notNull(handler);
        Sampler sampler = (Sampler) AppModule.samplerSource(appModule).get();
        EventProcessor processor = new EventProcessor(eventLoop, handler, sampler);
        MetricsTracker metricsTracker = contextHolder.metricsTracker();
        // The capacity 3 equals the one addAll and two add calls. The ad loader's listeners go
        // first, then the renderer and signal, each wrapped by ContextHolder.
        FixedListBuilder builder2 = FixedList.withCapacity(3);
        AdLoader publisher = (AdLoader) adLoader.get();
        Set listeners2 = contextHolder.listenersFor(publisher);
        Checks.notNull(listeners2);
        builder2.addAll(listeners2);
        builder2.add(ContextHolder.wrapRenderer((Renderer) renderer.get()));
        builder2.add(ContextHolder.wrapSignal((Signal) signalProvider.get()));
        FixedList schedulers = builder2.build();
        return RuntimeFactory.create(fetchAd, context, cache, limits, processor, metricsTracker, new ListenerRegistry(schedulers), (BidState) bidProvider.get(), AppModule.runtimeFlags(appModule));
    }

    /**
     * Returns the visibility settings built from the consent and view holders.
     */
    @Override
    public final VisibilitySettings getSettings() {
        ValueProvider interfaceProvider = visibilityProvider;
        return (VisibilitySettings) interfaceProvider.get();
    }

    /**
     * Returns the ad-format provider's value cast to Transport.
     */
    @Override
    public final Transport getTransport() {
        ValueProvider interfaceProvider = adFormatProvider;
        return (Transport) interfaceProvider.get();
    }
}
