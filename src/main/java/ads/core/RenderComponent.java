/*
 * Builds and holds the object graph for loading and rendering ads. Almost every field is a
 * Binding, and each is created by passing earlier bindings into the factory of a later one.
 * initFields runs first and builds the signal side: config, session state and tracking, the signal
 * sources gathered into signalSources, the signal pipeline, the request context and the preload
 * manager. The constructor then builds on those: load and request listener sets, method-handler
 * maps, the renderer registry and render pipeline, network, cache and backfill loaders, and the
 * click, impression, open, close and failure listeners. Outside code enters through the @Override
 * accessors, which call get() on a binding and cast the result, and through the static
 * package-level getters that hand out single bindings.
 */
package ads.core;

final class RenderComponent extends BaseComponent {

    /**
     * Holds this under a separate name, and newAdSubcomponent passes it to the child component. As
     * a final field with an initializer, it is assigned before the constructor body runs, so it is
     * already set when initFields and the rest of the constructor execute.
     */
    private final RenderComponent self = this;

    /**
     * Source of the shared bindings, read through static calls such as
     * ComponentFactory.context(factory). initFields reads this field, so the constructor has to
     * assign it before calling initFields.
     */
    private final ComponentFactory factory;
    /**
     * Kept for getAdModule, and passed to every AdModule* listener, reporter and tracker factory
     * built in the constructor, and to the load-listener dispatcher factory.
     */
    private final AdModule adModule;

    /**
     * These fields have no final modifier because initFields, a method rather than the
     * constructor, assigns them. Java does not allow a method to assign a final field. Because
     * they are not final, reading one before initFields sets it quietly yields null and gives no
     * compile error.
     */
    private Binding deviceStateSignal;
    private Binding cacheSourceBinding;
    private Binding cacheSignal;
    private Binding activitySignal;
    private Binding audioSignal;
    private Binding inspectorSignal;
    private Binding adConfigSignal;
    private Binding sdkConfigSignal;
    private Binding installSignal;
    private Binding telephonySignal;
    private Binding resourceSignal;
    private Binding batterySignal;
    private Binding emulatorSignal;
    private Binding topicsClient;
    private Binding topicsSignal;
    private Binding signalSources;
    private Binding appInfoStore;
    private Binding signalCollector;
    private Binding sessionWatcher;
    private Binding sessionWatcherListener;
    private Binding sessionWatcherListeners;
    private Binding sessionWatcherDispatcher;
    private Binding requestBuilder;
    private Binding requestPreloader;
    private Binding preloadManager;
    private Binding clientInfo;
    private Binding optionsRef;
    private Binding contextSignal;
    private Binding contextWrapper;
    private Binding hardwareSignal;
    private Binding activityTracker;
    private Binding requestContextSignal;
    private Binding eventListener;
    private Binding defaultSignal;
    private Binding storageSourceBinding;
    private Binding configOptions;
    private Binding eventStorage;
    private Binding configSignal;
    private Binding storageLoadListener;
    private Binding contextInfoSignal;
    private Binding config;
    private Binding requestInfoSignal;
    private Binding configCache;
    private Binding storageSignal;
    private Binding sessionManager;
    private Binding clockSignal;
    private Binding sessionTracker;
    private Binding localeSignal;
    private Binding activityState;
    private Binding appSetId;
    private Binding appStateMonitor;
    private Binding appSetIdSignal;
    private Binding trackerLoadListener;
    private Binding displaySignal;
    private Binding moduleState;
    private Binding networkSignal;
    private Binding moduleLoadListener;
    private Binding timeZoneSignal;
    private Binding adModuleLoadListener;
    private Binding packageSignal;
    /**
     * This field is package-private, unlike the private fields around it. Inside this class it is
     * read by debugLoadListener, debugRequestListener and createDebugSignalsTask.
     */
    Binding debugSignals;
    private Binding buildSignal;
    private Binding debugLoadListener;
    private Binding browserSignal;
    private Binding signalsStageTimer;
    private Binding packageInfoSignal;
    private Binding rendererStageTimer;
    private Binding webViewCheck;
    private Binding stageTimers;
    private Binding webViewSignal;
    private Binding stageLatencyReporter;
    private Binding stageSignalListener;
    private Binding sessionSignalSources;
    private Binding sessionSignalCollector;
    private Binding appStateSignalSources;
    private Binding appStateSignalCollector;
    private Binding sessionSignalListener;
    private Binding moduleSignalListener;
    private Binding signalStore;
    private Binding signalFile;
    private Binding signalFileReader;
    private Binding signalFileCache;
    private Binding signalFileStore;
    private Binding storedSignalListener;
    private Binding signalListeners;
    private Binding signalDispatcher;
    private Binding signalPipeline;
    private Binding requestContext;
    private Binding requestInfo;
    private Binding requestState;
    private Binding requestSignals;
    private Binding signalDelay;
    private Binding delayedSignal;
    private Binding sessionPreferences;
    private Binding sessionState;
    private Binding sessionConfig;
    private Binding sessionSignal;
    private Binding extraParamsSignal;
    private Binding uiSignal;
    private Binding defaultSignalSources;
    /**
     * The fields from here on are blank finals that the constructor body assigns after initFields
     * returns. The compiler requires each to be assigned exactly once on every path through the
     * constructor.
     */
    private final Binding preloadLoadListener;
    private final Binding loadListeners;
    private final Binding loadListenerDispatcher;
    private final Binding adConfigLoader;
    private final Binding measurementNpa;
    private final Binding inspectorData;
    private final Binding primaryHandlers;
    private final Binding cookieSetter;
    private final Binding renderInBrowser;
    private final Binding contentUrlOptOut;
    private final Binding contentVerticalOptOut;
    private final Binding measurementConsent;
    private final Binding inspectorGesture;
    private final Binding testMode;
    private final Binding privacyConsent;
    private final Binding topicsObserver;
    private final Binding secondaryHandlers;
    private final Binding methodRouter;
    private final Binding reqPart;
    private final Binding prefsProvider;
    private final Binding adsProvider;
    private final Binding configSupplier;
    private final Binding extraSupplier;
    private final Binding rendererFactory;
    private final Binding componentInstance;
    private final Binding rtbInterstitialAdapter;
    private final Binding rtbInterstitialWebView;
    private final Binding rtbInterstitialRenderer;
    private final Binding thirdPartyAdapter;
    private final Binding thirdPartyRenderer;
    private final Binding adUnitCache;
    private final Binding offlineConfig;
    private final Binding firstPartyAd;
    private final Binding firstPartyRenderer;
    private final Binding customRendererLogging;
    private final Binding customAdapter;
    private final Binding customRenderer;
    private final Binding customTabsRenderer;
    private final Binding recursiveConfig;
    private final Binding recursiveLogging;
    private final Binding recursiveAdModule;
    private final Binding recursiveRenderer;
    private final Binding renderers;
    private final Binding rendererRegistry;
    private final Binding renderTask;
    private final Binding renderPipeline;
    private final Binding contextRenderListener;
    private final Binding storageRenderListener;
    private final Binding renderListeners;
    private final Binding renderListenerDispatcher;
    private final Binding absentBinding;
    private final Binding connectivityChecker;
    private final Binding adIdClient;
    private final Binding httpClient;
    private final Binding networkRequester;
    private final Binding networkRequestBuilder;
    private final Binding networkFetcher;
    private final Binding networkAdSource;
    private final Binding adSources;
    private final Binding contextRequestListener;
    private final Binding storageRequestListener;
    private final Binding loaderOptions;
    private final Binding loaderRequestListener;
    private final Binding trackerRequestListener;
    private final Binding moduleRequestListener;
    private final Binding adModuleRequestListener;
    private final Binding debugRequestListener;
    private final Binding packageState;
    private final Binding packageRequestListener;
    private final Binding requestListeners;
    private final Binding requestListenerDispatcher;
    private final Binding adSourceLoader;
    private final Binding cacheStore;
    private final Binding cacheFetcher;
    private final Binding cacheLoader;
    private final Binding backfillStore;
    private final Binding backfillClient;
    private final Binding backfillFetcher;
    private final Binding backfillLoader;
    private final Binding adLoader;
    private final Binding moduleClickListener;
    private final Binding adModuleClickListener;
    private final Binding contextClickListener;
    private final Binding moduleImpressionListener;
    private final Binding adModuleImpressionListener;
    private final Binding impressionTracker;
    private final Binding trackerImpressionListener;
    private final Binding configImpressionListener;
    private final Binding contextOpenListener;
    private final Binding storageOpenListener;
    private final Binding moduleOpenListener;
    private final Binding adModuleOpenListener;
    private final Binding adModuleOpenReporter;
    private final Binding contextCloseListener;
    private final Binding storageCloseListener;
    private final Binding moduleCloseListener;
    private final Binding adModuleCloseListener;
    private final Binding adModuleCloseReporter;
    private final Binding adModuleCloseTracker;
    private final Binding contextFailureListener;
    private final Binding watcherFailureListener;
    private final Binding storageFailureListener;
    private final Binding trackerFailureListener;
    private final Binding moduleFailureListener;
    private final Binding adModuleFailureListener;
    private final Binding adModuleFailureReporter;
    private final Binding preloadFailureListener;
    private final Binding moduleAppEventListener;
    private final Binding adModuleAppEventListener;
    private final Binding appEventListeners;
    private final Binding appEventDispatcher;
    private final Binding adModuleRewardListener;
    private final Binding adModuleVideoListener;
    private final Binding adModuleMetadataListener;
    private final Binding adModuleAdapterListener;
    private final Binding adapterListeners;
    private final Binding adapterListenerDispatcher;
    private final Binding adModuleLeaveListener;
    private final Binding adModuleOverlayListener;

    /**
     * Assigns factory and adModule, builds the signal-side graph in initFields, and then builds
     * the remaining bindings in dependency order. Each binding is constructed from bindings
     * created above it. Reordering these statements can therefore hand a factory a null field from
     * initFields, or fail to compile for a final field not yet assigned.
     */
    RenderComponent(final ComponentFactory factory, final SessionContext sessionContext, final Requester requester, final LoaderFactory loaderFactory, final ModuleHolder moduleHolder, final AdModule adModule, final ConfigSource configSource, final Tracker tracker, final Logger logger, final OptionsSource optionsSource, final StorageSource storageSource, final CacheSource cacheSource, final ComponentBuilder componentBuilder) {
        this.factory = factory;
        this.adModule = adModule;

        // Has to run before anything below it. The rest of the constructor reads fields that only
        // initFields sets, such as preloadManager, requestContext, signalPipeline, config,
        // appInfoStore, topicsClient and sessionWatcher.
        initFields(sessionContext, requester, loaderFactory, moduleHolder, adModule, configSource, tracker, logger, null, storageSource, cacheSource);

        // preloadManager is the last field initFields assigns. preloadFailureListener further down
        // shares the same manager.
        preloadLoadListener = Providers.of(
                new PreloadLoadListener(
                        preloadManager,
                        Dispatchers.create()));

        // The two arguments match the calls below: five add calls (optionsRef, storage, tracker,
        // debug, preload) and two addOptional calls (module, adModule). Adding or removing an
        // entry should change the matching count.
        ProviderSetBuilder loadListenerSet = ProviderSet.builder(5, 2);
        loadListenerSet.add(optionsRef);
        loadListenerSet.add(storageLoadListener);
        loadListenerSet.add(trackerLoadListener);
        // Every listener set in this class puts its ModuleHolder-backed and AdModule-backed
        // listeners in through addOptional rather than add. The same holds for the request,
        // signal, app-event and adapter sets.
        loadListenerSet.addOptional(moduleLoadListener);
        loadListenerSet.addOptional(adModuleLoadListener);
        loadListenerSet.add(debugLoadListener);
        loadListenerSet.add(preloadLoadListener);

        loadListeners = loadListenerSet.build();

        // Pairs the built set with adModule. The resulting binding is what
        // loadListenerDispatcher() returns and what renderPipeline receives.
        loadListenerDispatcher = Providers.of(
                new LoadListenerDispatcherFactory(
                        adModule,
                        loadListeners));

        // Draws adConfig, context and executor from the factory, and config, appInfoStore and
        // sessionManager from initFields. Its only consumer here is adLoader.
        adConfigLoader = new AdConfigLoaderFactory(
                ComponentFactory.adConfig(factory),
                ComponentFactory.context(factory),
                ComponentFactory.executor(factory),
                config,
                Dispatchers.create(),
                Empty.instance(),
                appInfoStore,
                sessionManager);

        measurementNpa = new AppMeasurementNpa(ComponentFactory.measurementSettings(factory));

        inspectorData = new InspectorData(ComponentFactory.inspectorSettings(factory));

        // The two-entry primary handler map, keyed by name. It and the nine-entry secondary map
        // are kept as separate maps and passed to MethodRouter as two distinct arguments.
        ProviderMapBuilder primaryHandlerMap = ProviderMap.builder(2);
        primaryHandlerMap.put("setAppMeasurementNPA", measurementNpa);
        primaryHandlerMap.put("setInspectorServerData", inspectorData);

        primaryHandlers = primaryHandlerMap.build();

        // Depends on requestContext, which initFields assigns near the middle of its signal setup.
        cookieSetter = new CookieSetter(requestContext);

        renderInBrowser = new RenderInBrowser(ComponentFactory.browserSettings(factory));

        // contentUrlOptOut and contentVerticalOptOut are both built from the factory's
        // sharedPreferences binding. Only the first is wrapped with Providers.of.
        contentUrlOptOut = Providers.of(
                new OptedOut(ComponentFactory.sharedPreferences(factory)));

        contentVerticalOptOut = new ContentVerticalOptOut(ComponentFactory.sharedPreferences(factory));

        measurementConsent = new AppMeasurementConsent(ComponentFactory.context(factory));

        // inspectorGesture, testMode and inspectorData all read the same inspectorSettings binding
        // from the factory, as do debugSignals and inspectorSignal in initFields.
        inspectorGesture = new InspectorGesture(ComponentFactory.inspectorSettings(factory));

        testMode = new TestMode(ComponentFactory.inspectorSettings(factory));

        privacyConsent = OnceProviders.of(PrivacyConsent.create());

        // topicsClient is assigned late in initFields, next to topicsSignal, which shares it.
        topicsObserver = new TopicsObserver(topicsClient);

        // Nine entries, matching the builder argument. The key strings are the only link between a
        // name and its handler, so they must stay exactly as written for the router to pair them.
        ProviderMapBuilder secondaryHandlerMap = ProviderMap.builder(9);
        secondaryHandlerMap.put("setCookie", cookieSetter);
        secondaryHandlerMap.put("setRenderInBrowser", renderInBrowser);
        secondaryHandlerMap.put("contentUrlOptedOutSetting", contentUrlOptOut);
        secondaryHandlerMap.put("contentVerticalOptedOutSetting", contentVerticalOptOut);
        secondaryHandlerMap.put("setAppMeasurementConsentConfig", measurementConsent);
        secondaryHandlerMap.put("setInspectorGesture", inspectorGesture);
        secondaryHandlerMap.put("setTestMode", testMode);
        secondaryHandlerMap.put("setPrivacyPreservingApiConsent", privacyConsent);
        secondaryHandlerMap.put("invokeGetTopicsApiWithRecordObservation", topicsObserver);

        secondaryHandlers = secondaryHandlerMap.build();

        // Receives both handler maps and is consumed only by AdLoaderFactory.
        methodRouter = new MethodRouter(
                primaryHandlers,
                secondaryHandlers);

        // Bundles the factory's event reporter, SDK version, request stats and version info. It is
        // passed into adsProvider and not used elsewhere in this class.
        reqPart = new ReqPart(
                ComponentFactory.eventReporter(factory),
                ComponentFactory.sdkVersion(factory),
                ComponentFactory.requestStats(factory),
                ComponentFactory.versionInfo(factory));

        // Combines the raw configSource with the configCache binding. Its consumers are
        // adsProvider, recursiveRenderer, renderPipeline and adLoader, and it is also exposed
        // through getPrefsProvider.
        prefsProvider = Providers.of(
                new PrefsProvider(
                        configSource,
                        configCache));

        // adsProvider is shared by rendererFactory, recursiveRenderer, renderTask and
        // renderPipeline, so all of them work from the same binding.
        adsProvider = Providers.of(
                new AdsProvider(
                        tracker,
                        ComponentFactory.uiExecutor(factory),
                        reqPart,
                        prefsProvider,
                        ComponentFactory.threadPool(factory)));

        configSupplier = new ConfigSupplier(configSource);

        extraSupplier = Providers.of(ExtraSupplier.create());

        // Mixes constructor-built bindings (adsProvider, configSupplier, extraSupplier) with
        // sessionConfig and requestContext from initFields. The result feeds renderTask and
        // renderPipeline and is exposed through getRendererFactory.
        rendererFactory = Providers.of(
                new RendererFactory(
                        adsProvider,
                        ComponentFactory.executor(factory),
                        sessionConfig,
                        ComponentFactory.loadTimeout(factory),
                        requestContext,
                        configSupplier,
                        extraSupplier,
                        ComponentFactory.uiExecutor(factory),
                        ComponentFactory.scheduledExecutor(factory)));

        // Wraps this component as a binding. It is handed to five factories: the RTB interstitial
        // adapter, the third-party adapter, the first-party renderer, the custom adapter and the
        // custom tabs renderer. When this line runs, the final fields assigned further down are
        // still unset.
        componentInstance = Singletons.ofInstance(this);

        rtbInterstitialAdapter = new RtbInterstitialAdapterFactory(
                requestContext,
                componentInstance);

        // webViewCheck comes from initFields and is shared with webViewSignal there.
        rtbInterstitialWebView = new RtbInterstitialWebViewFactory(
                webViewCheck,
                ComponentFactory.webViewFactory(factory));

        // The RTB, third-party and custom renderers are each built from signalPipeline, the
        // interstitial settings and a renderer-specific adapter binding.
        rtbInterstitialRenderer = new RendererBuilder(
                signalPipeline,
                ComponentFactory.interstitialSettings(factory),
                rtbInterstitialAdapter,
                rtbInterstitialWebView);

        thirdPartyAdapter = new ThirdPartyAdapterFactory(
                requestContext,
                ComponentFactory.executor(factory),
                componentInstance,
                Dispatchers.create());

        thirdPartyRenderer = new ThirdPartyRendererFactory(
                signalPipeline,
                ComponentFactory.interstitialSettings(factory),
                ComponentFactory.adapterSettings(factory),
                thirdPartyAdapter);

        // Cached per ad unit with context, scheduler, ad-unit settings and appInfoStore. It is
        // used by firstPartyAd and exposed through getAdUnitCache.
        adUnitCache = Providers.of(
                new AdUnitCacheFactory(
                        ComponentFactory.context(factory),
                        ComponentFactory.scheduler(factory),
                        ComponentFactory.adUnitSettings(factory),
                        appInfoStore));

        offlineConfig = new OfflineConfigFactory(ComponentFactory.offlineSettings(factory));

        // Takes eventListener and requestContext from initFields, along with adUnitCache and
        // offlineConfig built just above. It must therefore come after both of them.
        firstPartyAd = Providers.of(
                new FirstPartyAdFactory(
                        LookupFactory.create(),
                        requestContext,
                        ComponentFactory.scheduledExecutor(factory),
                        adUnitCache,
                        ComponentFactory.executor(factory),
                        ComponentFactory.nativeAdSettings(factory),
                        eventListener,
                        offlineConfig,
                        ComponentFactory.loaderSettings(factory)));

        // Receives firstPartyAd as one of its inputs, and Flags.instance() in place of a binding
        // built in this class.
        firstPartyRenderer = new FirstPartyRendererFactory(
                requestContext,
                ComponentFactory.executor(factory),
                config,
                ComponentFactory.reportingSettings(factory),
                componentInstance,
                firstPartyAd,
                Flags.instance(),
                ComponentFactory.loaderSettings(factory));

        customRendererLogging = new CustomRendererLogging(logger);

        customAdapter = new CustomAdapterFactory(componentInstance);

        customRenderer = new CustomRendererFactory(
                signalPipeline,
                ComponentFactory.interstitialSettings(factory),
                customRendererLogging,
                customAdapter);

        customTabsRenderer = new CustomTabsRendererFactory(
                requestContext,
                ComponentFactory.reportingSettings(factory),
                componentInstance,
                ComponentFactory.browserSettings(factory));

        // recursiveConfig, recursiveLogging and recursiveAdModule wrap the raw configSource,
        // logger and adModule so they can be passed as bindings to RecursiveRendererFactory.
        recursiveConfig = new RecursiveConfigFactory(configSource);

        recursiveLogging = new RecursiveLoggingFactory(logger);

        recursiveAdModule = new RecursiveAdModuleFactory(adModule);

        // The only renderer that receives adsProvider and prefsProvider directly rather than
        // through signalPipeline.
        recursiveRenderer = new RecursiveRendererFactory(
                ComponentFactory.adConfig(factory),
                recursiveConfig,
                recursiveLogging,
                recursiveAdModule,
                adsProvider,
                prefsProvider);

        // Six renderer bindings keyed by name, matching the builder argument.
        // RendererRegistryFactory is the only consumer of this map, so the key strings are how the
        // registry tells renderers apart.
        ProviderMapBuilder rendererMap = ProviderMap.builder(6);
        rendererMap.put("RtbRendererInterstitial", rtbInterstitialRenderer);
        rendererMap.put("ThirdPartyRenderer", thirdPartyRenderer);
        rendererMap.put("FirstPartyRenderer", firstPartyRenderer);
        rendererMap.put("CustomRenderer", customRenderer);
        rendererMap.put("CustomTabsRenderer", customTabsRenderer);
        rendererMap.put("RecursiveRenderer", recursiveRenderer);

        renderers = rendererMap.build();

        rendererRegistry = Providers.of(
                new RendererRegistryFactory(renderers));

        // renderTask is built before renderPipeline because the pipeline takes it as its last
        // argument. Both draw on the same rendererRegistry, adsProvider and rendererFactory.
        renderTask = new RenderTaskFactory(
                Dispatchers.create(),
                ComponentFactory.scheduler(factory),
                rendererRegistry,
                adsProvider,
                rendererFactory);

        // The render pipeline joins the signal side (signalPipeline, appInfoStore) with the load
        // side (loadListenerDispatcher) and the renderer side (registry, factory, task). adLoader
        // is its only consumer here.
        renderPipeline = new RenderPipelineFactory(
                ComponentFactory.context(factory),
                signalPipeline,
                adsProvider,
                loadListenerDispatcher,
                rendererFactory,
                ComponentFactory.threadPool(factory),
                rendererRegistry,
                Dispatchers.create(),
                ComponentFactory.scheduler(factory),
                prefsProvider,
                appInfoStore,
                renderTask);

        // sessionContext and sessionState are the pair behind every Context* listener in this
        // class: render, request, click, open, close and failure.
        contextRenderListener = new ContextRenderListener(
                sessionContext,
                sessionState);

        storageRenderListener = Providers.of(
                new StorageRenderListener(
                        eventStorage,
                        Dispatchers.create()));

        // Two plain entries and no optional ones, matching the builder arguments.
        ProviderSetBuilder renderListenerSet = ProviderSet.builder(2, 0);
        renderListenerSet.add(contextRenderListener);
        renderListenerSet.add(storageRenderListener);

        renderListeners = renderListenerSet.build();

        renderListenerDispatcher = Providers.of(
                new RenderListenerDispatcherFactory(renderListeners));

        // Wraps null and is passed to AdLoaderFactory in the slot between renderListenerDispatcher
        // and networkRequester.
        absentBinding = Singletons.of(null);

        connectivityChecker = new ConnectivityCheckerFactory(ComponentFactory.context(factory));

        // Shared by httpClient and backfillClient, so both network paths get their ad ID from the
        // same binding.
        adIdClient = new AdIdClientFactory(ComponentFactory.adIdSettings(factory));

        // httpClient is shared by networkRequester, which adLoader uses directly, and
        // networkFetcher, which sits behind networkAdSource.
        httpClient = new HttpClientFactory(
                ComponentFactory.context(factory),
                Dispatchers.create(),
                BackoffFactory.create(),
                ComponentFactory.networkClient(factory),
                adIdClient,
                ComponentFactory.deviceInfo(factory),
                RetryPolicies.create(),
                ComponentFactory.appInfo(factory));

        networkRequester = new NetworkRequesterFactory(
                Dispatchers.create(),
                connectivityChecker,
                httpClient,
                ComponentFactory.appInfo(factory),
                ComponentFactory.context(factory),
                ComponentFactory.executor(factory));

        networkRequestBuilder = new NetworkRequestBuilderFactory(requestContext);

        networkFetcher = new NetworkFetcherFactory(
                Timers.create(),
                Dispatchers.create(),
                networkRequestBuilder,
                httpClient);

        // Network ad source chain: networkRequestBuilder and httpClient feed networkFetcher, which
        // feeds this source. The source also reads signalStore and appInfoStore built in
        // initFields.
        networkAdSource = new NetworkAdSourceFactory(
                ComponentFactory.context(factory),
                config,
                networkFetcher,
                Dispatchers.create(),
                ComponentFactory.scheduler(factory),
                signalStore,
                appInfoStore);

        // A lazy map with one entry, keyed "Network". AdSourceLoaderFactory receives it as
        // adSources.
        LazyProviderMapBuilder adSourceMap = LazyProviderMap.builder(1);
        adSourceMap.put("Network", networkAdSource);

        adSources = adSourceMap.build();

        contextRequestListener = new ContextRequestListener(
                sessionContext,
                sessionState);

        storageRequestListener = Providers.of(
                new StorageRequestListener(
                        eventStorage,
                        Dispatchers.create()));

        // loaderOptions has a single consumer, loaderRequestListener.
        loaderOptions = Providers.of(
                new LoaderOptionsFactory(
                        ComponentFactory.context(factory),
                        config,
                        ComponentFactory.executor(factory),
                        ComponentFactory.sharedPreferences(factory),
                        ComponentFactory.locationSettings(factory),
                        ComponentFactory.appInfo(factory)));

        loaderRequestListener = Providers.of(
                new LoaderRequestListener(
                        loaderFactory,
                        loaderOptions));

        trackerRequestListener = Providers.of(
                new TrackerRequestListener(
                        sessionTracker,
                        Dispatchers.create(),
                        appStateMonitor));

        // The ModuleHolder-backed listeners all share moduleHolder and moduleState, and each gets
        // its own Dispatchers.create() binding.
        this.moduleRequestListener = new ModuleRequestListener(
                moduleHolder,
                moduleState,
                Dispatchers.create());

        adModuleRequestListener = new AdModuleRequestListener(adModule);

        debugRequestListener = new DebugRequestListener(
                debugSignals,
                Dispatchers.create());

        // packageState feeds only packageRequestListener. In initFields, packageSignal reads the
        // same packageSettings binding separately.
        packageState = new PackageStateFactory(
                ComponentFactory.context(factory),
                ComponentFactory.packageSettings(factory));

        packageRequestListener = Providers.of(
                new PackageRequestListener(
                        packageState,
                        Dispatchers.create()));

        // Six add calls (context, storage, loader, tracker, debug, package) and two addOptional
        // calls (module, adModule), matching the builder arguments.
        ProviderSetBuilder requestListenerSet = ProviderSet.builder(6, 2);
        requestListenerSet.add(contextRequestListener);
        requestListenerSet.add(storageRequestListener);
        requestListenerSet.add(loaderRequestListener);
        requestListenerSet.add(trackerRequestListener);
        requestListenerSet.addOptional(this.moduleRequestListener);
        requestListenerSet.addOptional(adModuleRequestListener);
        requestListenerSet.add(debugRequestListener);
        requestListenerSet.add(packageRequestListener);

        this.requestListeners = requestListenerSet.build();

        // adSourceLoader and backfillLoader share this dispatcher, so request events from the
        // network source path and the backfill path reach the same listener set.
        requestListenerDispatcher = new RequestListenerDispatcherFactory(this.requestListeners);

        this.adSourceLoader = new AdSourceLoaderFactory(
                adSources,
                Dispatchers.create(),
                requestListenerDispatcher);

        // Cache path: cacheStore feeds cacheFetcher, which feeds cacheLoader. The loader also
        // takes signalPipeline, and the finished loader goes into adLoader.
        cacheStore = new CacheStoreFactory(
                ComponentFactory.context(factory),
                ComponentFactory.scheduler(factory));

        cacheFetcher = new CacheFetcherFactory(
                Timers.create(),
                Dispatchers.create(),
                cacheStore);

        cacheLoader = new CacheLoaderFactory(
                Dispatchers.create(),
                cacheFetcher,
                signalPipeline);

        // Backfill path: backfillStore and backfillClient feed backfillFetcher, which feeds
        // backfillLoader. Unlike the cache path, the backfill client uses the network settings,
        // retry policies, backoff and adIdClient.
        backfillStore = new BackfillStoreFactory(
                ComponentFactory.context(factory),
                ComponentFactory.scheduler(factory));

        backfillClient = new BackfillClientFactory(
                ComponentFactory.context(factory),
                ComponentFactory.networkSettings(factory),
                ComponentFactory.networkState(factory),
                RetryPolicies.create(),
                adIdClient,
                Dispatchers.create(),
                BackoffFactory.create());

        backfillFetcher = new BackfillFetcherFactory(
                Timers.create(),
                Dispatchers.create(),
                backfillStore,
                backfillClient);

        backfillLoader = new BackfillLoaderFactory(
                requestListenerDispatcher,
                backfillFetcher,
                signalPipeline,
                config,
                ComponentFactory.executor(factory),
                ComponentFactory.appInfo(factory),
                appInfoStore,
                ComponentFactory.context(factory),
                Dispatchers.create());

        // The top-level loader and the value adLoader() returns. It is the first binding to depend
        // on the whole graph: config loading, method routing, rendering, render listeners, the
        // network requester, request building, ad sources, prefs, cache and backfill.
        adLoader = Providers.of(
                new AdLoaderFactory(
                        adConfigLoader,
                        config,
                        signalPipeline,
                        methodRouter,
                        renderPipeline,
                        renderListenerDispatcher,
                        absentBinding,
                        networkRequester,
                        requestBuilder,
                        Dispatchers.create(),
                        adSourceLoader,
                        prefsProvider,
                        cacheLoader,
                        backfillLoader));

        // None of the click, impression, open, close or failure listeners from here on is added to
        // a set in this class. Other code reaches each one only through its static getter further
        // down.
        moduleClickListener = new ModuleClickListener(
                moduleHolder,
                moduleState,
                Dispatchers.create());

        adModuleClickListener = new AdModuleClickListener(adModule);

        contextClickListener = new ContextClickListener(
                sessionContext,
                sessionState);

        moduleImpressionListener = new ModuleImpressionListener(
                moduleHolder,
                moduleState,
                Dispatchers.create());

        adModuleImpressionListener = new AdModuleImpressionListener(adModule);

        // impressionTracker has no getter. It is reached only through trackerImpressionListener.
        impressionTracker = Providers.of(
                ImpressionTrackerFactory.create());

        trackerImpressionListener = new TrackerImpressionListener(impressionTracker);

        configImpressionListener = new ConfigImpressionListener(configSource);

        contextOpenListener = new ContextOpenListener(
                sessionContext,
                sessionState);

        storageOpenListener = Providers.of(
                new StorageOpenListener(
                        eventStorage,
                        Dispatchers.create()));

        moduleOpenListener = new ModuleOpenListener(
                moduleHolder,
                moduleState,
                Dispatchers.create());

        adModuleOpenListener = new AdModuleOpenListener(adModule);

        adModuleOpenReporter = new AdModuleOpenReporter(adModule);

        contextCloseListener = new ContextCloseListener(
                sessionContext,
                sessionState);

        storageCloseListener = Providers.of(
                new StorageCloseListener(
                        eventStorage,
                        Dispatchers.create()));

        moduleCloseListener = new ModuleCloseListener(
                moduleHolder,
                moduleState,
                Dispatchers.create());

        adModuleCloseListener = new AdModuleCloseListener(adModule);

        adModuleCloseReporter = new AdModuleCloseReporter(adModule);

        adModuleCloseTracker = new AdModuleCloseTracker(adModule);

        // contextFailureListener is wrapped with Providers.of, while the context click, open and
        // close listeners built from the same two bindings are not.
        contextFailureListener = Providers.of(
                new ContextFailureListener(
                        sessionContext,
                        sessionState));

        // Shares sessionWatcher with sessionWatcherListener in initFields.
        watcherFailureListener = Providers.of(
                new WatcherFailureListener(sessionWatcher));

        storageFailureListener = Providers.of(
                new StorageFailureListener(
                        eventStorage,
                        Dispatchers.create()));

        // Uses the same sessionTracker and appStateMonitor pair as the tracker load and request
        // listeners.
        trackerFailureListener = Providers.of(
                new TrackerFailureListener(
                        sessionTracker,
                        Dispatchers.create(),
                        appStateMonitor));

        moduleFailureListener = new ModuleFailureListener(
                moduleHolder,
                moduleState,
                Dispatchers.create());

        adModuleFailureListener = new AdModuleFailureListener(adModule);

        adModuleFailureReporter = new AdModuleFailureReporter(adModule);

        // Uses the same preloadManager as preloadLoadListener at the top of the constructor.
        preloadFailureListener = Providers.of(
                new PreloadFailureListener(
                        preloadManager,
                        Dispatchers.create()));

        moduleAppEventListener = new ModuleAppEventListener(
                moduleHolder,
                moduleState,
                Dispatchers.create());

        adModuleAppEventListener = new AdModuleAppEventListener(adModule);

        // No plain entries and two optional ones, matching the builder arguments.
        // AppEventDispatcherFactory receives only this set.
        ProviderSetBuilder appEventListenerSet = ProviderSet.builder(0, 2);
        appEventListenerSet.addOptional(moduleAppEventListener);
        appEventListenerSet.addOptional(adModuleAppEventListener);

        appEventListeners = appEventListenerSet.build();

        appEventDispatcher = Providers.of(
                new AppEventDispatcherFactory(appEventListeners));

        adModuleRewardListener = new AdModuleRewardListener(adModule);

        adModuleVideoListener = new AdModuleVideoListener(adModule);

        adModuleMetadataListener = new AdModuleMetadataListener(adModule);

        adModuleAdapterListener = new AdModuleAdapterListener(adModule);

        // A single optional entry. adapterListenerDispatcher wraps this one-element set and is
        // exposed through getAdapterListenerDispatcher.
        ProviderSetBuilder adapterListenerSet = ProviderSet.builder(0, 1);
        adapterListenerSet.addOptional(adModuleAdapterListener);

        adapterListeners = adapterListenerSet.build();

        this.adapterListenerDispatcher = Providers.of(
                new AdapterListenerDispatcherFactory(adapterListeners));

        adModuleLeaveListener = new AdModuleLeaveListener(adModule);

        adModuleOverlayListener = new AdModuleOverlayListener(adModule);

    }

    /**
     * Returns the raw AdModule passed to the constructor, not a binding.
     */
    static AdModule getAdModule(RenderComponent component) {
        return component.adModule;
    }

    /**
     * Reads debugSignals' current value and casts it to DebugSignals, which throws
     * ClassCastException if the binding yields another type. The task runs on
     * SharedExecutors.background rather than on any executor from this component's factory.
     */
    static DebugSignalsTask createDebugSignalsTask(RenderComponent component) {
        DebugSignals signals = (DebugSignals) component.debugSignals.get();
        ListeningExecutor executor = SharedExecutors.background;
        Checks.checkNotNull(executor);
        return new DebugSignalsTask(signals, executor);
    }

    /**
     * This static getter and the ones that follow each return a private Binding itself, not its
     * value. Same-package code can then reach individual bindings and decide when to call get().
     */
    static Binding getAdapterListenerDispatcher(RenderComponent component) {
        return component.adapterListenerDispatcher;
    }

    static Binding getAppEventDispatcher(RenderComponent component) {
        return component.appEventDispatcher;
    }

    static Binding getModuleImpressionListener(RenderComponent component) {
        return component.moduleImpressionListener;
    }

    static Binding getModuleClickListener(RenderComponent component) {
        return component.moduleClickListener;
    }

    static Binding getModuleFailureListener(RenderComponent component) {
        return component.moduleFailureListener;
    }

    static Binding getModuleCloseListener(RenderComponent component) {
        return component.moduleCloseListener;
    }

    static Binding getModuleOpenListener(RenderComponent component) {
        return component.moduleOpenListener;
    }

    static Binding getContextCloseListener(RenderComponent component) {
        return component.contextCloseListener;
    }

    static Binding getContextClickListener(RenderComponent component) {
        return component.contextClickListener;
    }

    static Binding getContextOpenListener(RenderComponent component) {
        return component.contextOpenListener;
    }

    static Binding getContextFailureListener(RenderComponent component) {
        return component.contextFailureListener;
    }

    /**
     * Returns the binding. The appInfoStore() override at the end returns the value obtained from
     * it.
     */
    static Binding getAppInfoStore(RenderComponent component) {
        return component.appInfoStore;
    }

    static Binding getAdUnitCache(RenderComponent component) {
        return component.adUnitCache;
    }

    static Binding getTrackerImpressionListener(RenderComponent component) {
        return component.trackerImpressionListener;
    }

    static Binding getAdModuleClickListener(RenderComponent component) {
        return component.adModuleClickListener;
    }

    static Binding getAdModuleFailureReporter(RenderComponent component) {
        return component.adModuleFailureReporter;
    }

    static Binding getAdModuleRewardListener(RenderComponent component) {
        return component.adModuleRewardListener;
    }

    static Binding getWatcherFailureListener(RenderComponent component) {
        return component.watcherFailureListener;
    }

    static Binding getAdModuleOverlayListener(RenderComponent component) {
        return component.adModuleOverlayListener;
    }

    static Binding getPrefsProvider(RenderComponent component) {
        return component.prefsProvider;
    }

    static Binding getStorageCloseListener(RenderComponent component) {
        return component.storageCloseListener;
    }

    static Binding getStorageOpenListener(RenderComponent component) {
        return component.storageOpenListener;
    }

    static Binding getStorageFailureListener(RenderComponent component) {
        return component.storageFailureListener;
    }

    /**
     * requestContext is assigned in initFields and used by many bindings in both initFields and
     * the constructor. This getter shares that same binding.
     */
    static Binding getRequestContext(RenderComponent component) {
        return component.requestContext;
    }

    static Binding getTrackerFailureListener(RenderComponent component) {
        return component.trackerFailureListener;
    }

    static Binding getAdModuleCloseListener(RenderComponent component) {
        return component.adModuleCloseListener;
    }

    static Binding getAdModuleMetadataListener(RenderComponent component) {
        return component.adModuleMetadataListener;
    }

    static Binding getAdModuleOpenListener(RenderComponent component) {
        return component.adModuleOpenListener;
    }

    static Binding getAdModuleImpressionListener(RenderComponent component) {
        return component.adModuleImpressionListener;
    }

    static Binding getAdModuleFailureListener(RenderComponent component) {
        return component.adModuleFailureListener;
    }

    static Binding getAdModuleOpenReporter(RenderComponent component) {
        return component.adModuleOpenReporter;
    }

    static Binding getAdModuleCloseTracker(RenderComponent component) {
        return component.adModuleCloseTracker;
    }

    /**
     * configCache is built from the ConfigBinding in initFields and shared by sessionManager,
     * debugSignals, activitySignal, sessionWatcher and prefsProvider.
     */
    static Binding getConfigCache(RenderComponent component) {
        return component.configCache;
    }

    static Binding getPreloadFailureListener(RenderComponent component) {
        return component.preloadFailureListener;
    }

    static Binding getAdModuleLeaveListener(RenderComponent component) {
        return component.adModuleLeaveListener;
    }

    static Binding getAdModuleCloseReporter(RenderComponent component) {
        return component.adModuleCloseReporter;
    }

    static Binding getConfigImpressionListener(RenderComponent component) {
        return component.configImpressionListener;
    }

    static Binding getActivityTracker(RenderComponent component) {
        return component.activityTracker;
    }

    /**
     * Returns the ConfigBinding that initFields creates from configSource, stored here under its
     * Binding type.
     */
    static Binding getConfig(RenderComponent component) {
        return component.config;
    }

    static Binding getAdModuleVideoListener(RenderComponent component) {
        return component.adModuleVideoListener;
    }

    /**
     * Returns the same rendererFactory binding that renderTask and renderPipeline received.
     */
    static Binding getRendererFactory(RenderComponent component) {
        return component.rendererFactory;
    }

    /**
     * Builds the signal side of the graph and assigns every non-final field. It reads
     * this.factory, so the constructor must set factory first. Inside this method, statement order
     * follows dependencies: config before configCache, eventListener before eventStorage,
     * signalPipeline before requestContext's consumers, and requestBuilder before preloadManager.
     */
    private final void initFields(SessionContext sessionContext, Requester requester, LoaderFactory loaderFactory, ModuleHolder moduleHolder, AdModule adModule, ConfigSource configSource, Tracker tracker, Logger logger, OptionsSource optionsSource, StorageSource storageSource, CacheSource cacheSource) {
        ComponentFactory factory = this.factory;
        // clientInfo feeds optionsRef and sessionSignal.
        clientInfo = Providers.of(
                new ClientInfoFactory(
                        ComponentFactory.context(factory),
                        ComponentFactory.clock(factory)));

        // optionsRef is the first plain entry in the constructor's load listener set.
        optionsRef = new OptionsRef(
                requester,
                clientInfo);

        contextWrapper = new ContextWrapperFactory(ComponentFactory.context(factory));

        // activityTracker is shared by eventListener, activityState, activitySignal and
        // requestBuilder, and exposed through getActivityTracker.
        activityTracker = Providers.of(
                ActivityTrackerFactory.create());

        // eventListener feeds eventStorage, stageLatencyReporter and, in the constructor,
        // firstPartyAd.
        eventListener = Providers.of(
                new EventListenerFactory(
                        ComponentFactory.context(factory),
                        contextWrapper,
                        ComponentFactory.executor(factory),
                        Absent.instance(),
                        activityTracker));

        // Assigns the field and keeps an InstanceProvider-typed local in one expression. The cast
        // throws ClassCastException if Singletons.of returns a different binding type.
        // storageSignal later reads the field, not this local.
        InstanceProvider storageSourceInstance = (InstanceProvider) (storageSourceBinding = Singletons.of(storageSource));

        // eventStorage backs all six Storage* listeners: load here, and render, request, open,
        // close and failure in the constructor.
        eventStorage = Providers.of(
                new EventStorageFactory(
                        eventListener,
                        storageSourceInstance));

        storageLoadListener = Providers.of(
                new StorageLoadListener(
                        eventStorage,
                        Dispatchers.create()));

        // The local keeps the concrete ConfigBinding type for the factories that take it directly.
        // The field config holds the same object as a plain Binding for the rest of the graph.
        ConfigBinding configBinding = new ConfigBinding(configSource);
        config = configBinding;

        configCache = Providers.of(
                new ConfigCacheFactory(configBinding));

        // sessionManager feeds sessionTracker, sessionSignalCollector, sessionSignal and the
        // constructor's adConfigLoader.
        sessionManager = Providers.of(
                new SessionManagerFactory(
                        ComponentFactory.sessionSettings(factory),
                        ComponentFactory.clock(factory),
                        configBinding,
                        configCache,
                        Empty.instance()));

        // Built from sessionManager and the session settings. It is shared by the tracker load,
        // request and failure listeners.
        sessionTracker = Providers.of(
                new SessionTrackerFactory(
                        sessionManager,
                        ComponentFactory.sessionSettings(factory)));

        activityState = Providers.of(
                new ActivityStateFactory(activityTracker));

        // appStateMonitor depends on activityState, which depends on activityTracker, so these
        // three are built in that order.
        appStateMonitor = Providers.of(
                new AppStateMonitorFactory(
                        activityState,
                        ComponentFactory.versionInfo(factory),
                        ComponentFactory.clock(factory)));

        trackerLoadListener = Providers.of(
                new TrackerLoadListener(
                        sessionTracker,
                        Dispatchers.create(),
                        appStateMonitor));

        // moduleState pairs with moduleHolder in every ModuleHolder-backed listener in both
        // initFields and the constructor.
        moduleState = Providers.of(
                new ModuleStateFactory(
                        ComponentFactory.moduleSettings(factory),
                        ComponentFactory.adConfig(factory)));

        moduleLoadListener = new ModuleLoadListener(
                moduleHolder,
                moduleState,
                Dispatchers.create());

        adModuleLoadListener = new AdModuleLoadListener(adModule);

        // debugSignals is built from the inspector settings, the ConfigBinding and configCache. It
        // is read by debugLoadListener, debugRequestListener and createDebugSignalsTask.
        debugSignals = Providers.of(
                new DebugSignalsFactory(
                        ComponentFactory.inspectorSettings(factory),
                        configBinding,
                        configCache));

        debugLoadListener = new DebugLoadListener(
                debugSignals,
                Dispatchers.create());

        signalsStageTimer = Providers.of(
                SignalsStageTimer.create());

        rendererStageTimer = Providers.of(
                RendererStageTimer.create());

        // Two timers keyed by the PipelineStage values SIGNALS and RENDERER. stageLatencyReporter
        // reads them through this map.
        ProviderMapBuilder stageTimerMap = ProviderMap.builder(2);
        stageTimerMap.put(PipelineStage.SIGNALS, signalsStageTimer);
        stageTimerMap.put(PipelineStage.RENDERER, rendererStageTimer);

        // Same assign-and-cast pattern as storageSourceBinding: the field stores the map, and a
        // ProviderMap-typed local is passed on.
        ProviderMap stageTimerBindings = (ProviderMap) (stageTimers = stageTimerMap.build());

        stageLatencyReporter = new StageLatencyReporter(
                eventListener,
                stageTimerBindings);

        stageSignalListener = Providers.of(
                new StageSignalListener(
                        Dispatchers.create(),
                        stageLatencyReporter));

        // Two session signal sources, device and app, with no optional entries.
        ProviderSetBuilder sessionSignalSourceSet = ProviderSet.builder(2, 0);
        sessionSignalSourceSet.add(DeviceSignalSource.create());
        sessionSignalSourceSet.add(AppSignalSource.create());

        ProviderSet sessionSignalSourceBindings = (ProviderSet) (sessionSignalSources = sessionSignalSourceSet.build());

        // this.factory here and the local factory refer to the same object, because the local is
        // copied from the field at the top of this method.
        sessionSignalCollector = Providers.of(
                new SessionSignalCollector(
                        sessionManager,
                        sessionSignalSourceBindings,
                        ComponentFactory.uiExecutor(this.factory)));

        ProviderSetBuilder appStateSignalSourceSet = ProviderSet.builder(1, 0);
        appStateSignalSourceSet.add(AppStateSignalSource.create());

        ProviderSet appStateSignalSourceBindings = (ProviderSet) (appStateSignalSources = appStateSignalSourceSet.build());

        // appStateSignalCollector pairs its one-element source set with activityState.
        appStateSignalCollector = Providers.of(
                new AppStateSignalCollector(
                        appStateSignalSourceBindings,
                        activityState));

        // Combines both collectors, so the session and app-state signals are gathered through one
        // listener.
        sessionSignalListener = Providers.of(
                new SessionSignalListener(
                        sessionSignalCollector,
                        Dispatchers.create(),
                        appStateSignalCollector));

        moduleSignalListener = new ModuleSignalListener(
                moduleHolder,
                moduleState,
                Dispatchers.create());

        // signalStore is shared by signalFileStore, the constructor's networkAdSource and
        // requestPreloader.
        signalStore = Providers.of(
                SignalStoreFactory.create());

        // Signal file chain: file feeds reader, which feeds cache, which feeds store, which feeds
        // storedSignalListener. Each step assigns its field and keeps a concrete-typed local for
        // the next constructor. The signalFileReader field is also read later by requestPreloader.
        SignalFileFactory signalFileFactory = (SignalFileFactory) (signalFile = new SignalFileFactory(
                ComponentFactory.context(factory)));

        SignalFileReaderFactory signalFileReaderFactory = (SignalFileReaderFactory) (signalFileReader = new SignalFileReaderFactory(
                signalFileFactory,
                ComponentFactory.appSetIdClient(factory)));

        SignalFileCacheFactory signalFileCacheFactory = (SignalFileCacheFactory) (signalFileCache = new SignalFileCacheFactory(
                signalFileReaderFactory,
                ComponentFactory.sharedPreferences(factory)));

        SignalFileStoreFactory signalFileStoreFactory = (SignalFileStoreFactory) (signalFileStore = new SignalFileStoreFactory(
                signalStore,
                signalFileCacheFactory));

        storedSignalListener = Providers.of(
                new StoredSignalListener(
                        signalFileStoreFactory,
                        Dispatchers.create()));

        // Two plain entries (session, stored) and two optional ones (stage, module), matching the
        // builder arguments.
        ProviderSetBuilder signalListenerSet = ProviderSet.builder(2, 2);
        signalListenerSet.addOptional(stageSignalListener);
        signalListenerSet.add(sessionSignalListener);
        signalListenerSet.addOptional(moduleSignalListener);
        signalListenerSet.add(storedSignalListener);

        ProviderSet signalListenerBindings = (ProviderSet) (signalListeners = signalListenerSet.build());

        signalDispatcher = new SignalDispatcherFactory(signalListenerBindings);

        // signalPipeline is the most shared binding. requestSignals and requestBuilder use it
        // here, and the constructor passes it to the RTB, third-party and custom renderers,
        // renderPipeline, cacheLoader, backfillLoader and adLoader.
        signalPipeline = Providers.of(
                new SignalPipelineFactory(
                        Dispatchers.create(),
                        ComponentFactory.scheduler(factory),
                        signalDispatcher));

        requestContext = Providers.of(
                new RequestContextFactory(
                        configSource,
                        ComponentFactory.context(factory)));

        // requestInfo feeds requestState and requestInfoSignal here, and requestBuilder later.
        RequestInfoFactory requestInfoFactory = (RequestInfoFactory) (requestInfo = new RequestInfoFactory(requestContext));

        requestState = Providers.of(
                new RequestStateFactory(
                        requestContext,
                        requestInfoFactory));

        requestSignals = Providers.of(
                new RequestSignalsFactory(
                        signalPipeline,
                        requestContext));

        // delayedSignal is the only optional entry in signalSources.
        SignalDelayFactory signalDelayFactory = (SignalDelayFactory) (signalDelay = new SignalDelayFactory(
                Dispatchers.create()));

        delayedSignal = new DelayedSignal(
                signalDelayFactory,
                ComponentFactory.scheduler(factory));

        // Chain: sessionPreferences feeds sessionState, which feeds sessionConfig. sessionState is
        // shared by every Context* listener and by sessionSignal, and sessionConfig is passed to
        // the constructor's rendererFactory.
        sessionPreferences = Providers.of(
                new SessionPreferencesFactory(
                        ComponentFactory.uiExecutor(factory),
                        ComponentFactory.clock(factory),
                        config));

        sessionState = Providers.of(
                new SessionStateFactory(
                        ComponentFactory.uiExecutor(factory),
                        sessionPreferences));

        sessionConfig = new SessionConfigFactory(
                configSource,
                sessionState);

        sessionSignal = new SessionSignal(
                ComponentFactory.context(factory),
                sessionConfig,
                ComponentFactory.loadTimeout(factory),
                sessionState,
                clientInfo,
                config,
                sessionManager,
                ComponentFactory.requestSettings(factory));

        extraParamsSignal = new ExtraParamsSignal(
                ComponentFactory.extraSignal(factory),
                config,
                ComponentFactory.context(factory),
                ComponentFactory.packageInfo(factory));

        uiSignal = new UiSignal(
                ComponentFactory.uiExecutor(factory),
                config);

        // A one-element set holding only Empty.instance(). contextSignal and defaultSignal share
        // the same set.
        ProviderSetBuilder defaultSignalSourceSet = ProviderSet.builder(1, 0);
        defaultSignalSourceSet.add(Empty.instance());

        this.defaultSignalSources = defaultSignalSourceSet.build();

        contextSignal = new ContextSignal(
                Dispatchers.create(),
                ComponentFactory.context(factory),
                defaultSignalSources);

        hardwareSignal = new HardwareSignal(
                Dispatchers.create(),
                ComponentFactory.webViewFactory(factory),
                ComponentFactory.locationSettings(factory),
                ComponentFactory.batteryInfo(factory));

        requestContextSignal = new RequestContextSignal(
                requestContext,
                Dispatchers.create());

        defaultSignal = new DefaultSignal(defaultSignalSources);

        // The field stores the ConfigOptions instance, and the typed local is passed straight to
        // ConfigSignal.
        ConfigOptions configOptionsFactory = (ConfigOptions) (configOptions = new ConfigOptions(configSource));
        configSignal = new ConfigSignal(configOptionsFactory);

        contextInfoSignal = new ContextInfoSignal(
                ComponentFactory.context(factory),
                Dispatchers.create());

        requestInfoSignal = new RequestInfoSignal(
                requestInfo,
                requestState,
                ComponentFactory.context(factory));

        // Reads storageSourceBinding, assigned earlier from the storageSource constructor
        // argument.
        storageSignal = new StorageSignal(storageSourceBinding);

        clockSignal = new ClockSignal(
                Dispatchers.create(),
                config,
                ComponentFactory.executor(factory),
                ComponentFactory.clock(factory));

        localeSignal = new LocaleSignal(
                Dispatchers.create(),
                ComponentFactory.context(factory));

        // appSetId reaches signalSources only through appSetIdSignal.
        appSetId = Providers.of(
                new AppSetIdFactory(
                        ComponentFactory.scheduledExecutor(factory),
                        ComponentFactory.context(factory),
                        Dispatchers.create()));

        appSetIdSignal = new AppSetIdSignal(
                appSetId,
                Dispatchers.create());

        displaySignal = new DisplaySignal(
                Dispatchers.create(),
                ComponentFactory.context(factory),
                ComponentFactory.executor(factory),
                ComponentFactory.displayInfo(factory));

        networkSignal = new NetworkSignal(
                Dispatchers.create(),
                ComponentFactory.context(factory));

        timeZoneSignal = new TimeZoneSignal(
                Dispatchers.create());

        packageSignal = new PackageSignal(
                ComponentFactory.packageSettings(factory),
                Dispatchers.create(),
                ComponentFactory.context(factory));

        buildSignal = new BuildSignal(
                Dispatchers.create());

        browserSignal = new BrowserSignal(
                ComponentFactory.browserSettings(factory));

        packageInfoSignal = new PackageInfoSignal(
                Dispatchers.create(),
                ComponentFactory.packageInfo(factory));

        // webViewCheck is assigned here, before webViewSignal, which reads it. The constructor's
        // rtbInterstitialWebView reads it as well.
        this.webViewCheck = Providers.of(
                new WebViewCheckFactory(
                        ComponentFactory.webViewFactory(factory)));

        webViewSignal = new WebViewSignal(
                Dispatchers.create(),
                ComponentFactory.scheduler(factory),
                Empty.instance(),
                ComponentFactory.gmsVersion(factory),
                requestContext,
                config,
                webViewCheck,
                ComponentFactory.webViewFactory(factory),
                ComponentFactory.userAgent(factory));

        deviceStateSignal = new DeviceStateSignal(
                Dispatchers.create(),
                ComponentFactory.context(factory));

        // Same pattern as storageSourceBinding: the raw cacheSource argument is wrapped, and
        // cacheSignal receives the typed local.
        InstanceProvider cacheSourceInstance = (InstanceProvider) (cacheSourceBinding = Singletons.of(cacheSource));
        cacheSignal = new CacheSignal(cacheSourceInstance);

        activitySignal = new ActivitySignal(
                activityTracker,
                configCache);

        audioSignal = new AudioSignal(
                Dispatchers.create(),
                ComponentFactory.audioSettings(factory),
                config,
                Empty.instance());

        inspectorSignal = new InspectorSignal(
                Dispatchers.create(),
                ComponentFactory.inspectorSettings(factory));

        adConfigSignal = new AdConfigSignal(
                Dispatchers.create(),
                ComponentFactory.scheduler(factory),
                Empty.instance(),
                requestContext,
                config,
                ComponentFactory.adConfig(factory));

        sdkConfigSignal = new SdkConfigSignal(
                Dispatchers.create(),
                config);

        installSignal = new InstallSignal(
                ComponentFactory.context(factory),
                ComponentFactory.packageInfo(factory),
                ComponentFactory.scheduler(factory),
                Dispatchers.create());

        telephonySignal = new TelephonySignal(
                Dispatchers.create(),
                config,
                ComponentFactory.telephonyInfo(factory));

        resourceSignal = new ResourceSignal(ComponentFactory.context(factory));

        batterySignal = new BatterySignal(
                ComponentFactory.context(factory),
                Dispatchers.create(),
                config,
                ComponentFactory.executor(factory));

        emulatorSignal = new EmulatorSignal(
                Dispatchers.create());

        // topicsClient is read by topicsSignal just below and by the constructor's topicsObserver.
        topicsClient = new TopicsClientFactory(ComponentFactory.context(factory));

        topicsSignal = new TopicsSignal(
                ComponentFactory.sharedPreferences(factory),
                ComponentFactory.context(factory),
                Dispatchers.create(),
                ComponentFactory.scheduler(factory),
                topicsClient,
                config);

        // 37 add calls and one addOptional call, matching the builder arguments. Alongside the
        // locally built signals it includes two factory-supplied bindings, extraSignal and
        // partnerSignal. extraSignal is also passed into ExtraParamsSignal above.
        ProviderSetBuilder signalSourceSet = ProviderSet.builder(37, 1);
        signalSourceSet.addOptional(delayedSignal);
        signalSourceSet.add(sessionSignal);
        signalSourceSet.add(extraParamsSignal);
        signalSourceSet.add(uiSignal);
        signalSourceSet.add(contextSignal);
        signalSourceSet.add(hardwareSignal);
        signalSourceSet.add(requestContextSignal);
        signalSourceSet.add(defaultSignal);
        signalSourceSet.add(configSignal);
        signalSourceSet.add(contextInfoSignal);
        signalSourceSet.add(requestInfoSignal);
        signalSourceSet.add(storageSignal);
        signalSourceSet.add(clockSignal);
        signalSourceSet.add(localeSignal);
        signalSourceSet.add(appSetIdSignal);
        signalSourceSet.add(displaySignal);
        signalSourceSet.add(ComponentFactory.extraSignal(this.factory));
        signalSourceSet.add(networkSignal);
        signalSourceSet.add(ComponentFactory.partnerSignal(this.factory));
        signalSourceSet.add(timeZoneSignal);
        signalSourceSet.add(packageSignal);
        signalSourceSet.add(buildSignal);
        signalSourceSet.add(browserSignal);
        signalSourceSet.add(packageInfoSignal);
        signalSourceSet.add(webViewSignal);
        signalSourceSet.add(deviceStateSignal);
        signalSourceSet.add(cacheSignal);
        signalSourceSet.add(activitySignal);
        signalSourceSet.add(audioSignal);
        signalSourceSet.add(inspectorSignal);
        signalSourceSet.add(adConfigSignal);
        signalSourceSet.add(sdkConfigSignal);
        signalSourceSet.add(installSignal);
        signalSourceSet.add(telephonySignal);
        signalSourceSet.add(resourceSignal);
        signalSourceSet.add(batterySignal);
        signalSourceSet.add(emulatorSignal);
        signalSourceSet.add(topicsSignal);

        signalSources = signalSourceSet.build();

        // Assigned after signalSources and before signalCollector, which needs both. The
        // constructor reads it again for adConfigLoader, adUnitCache, renderPipeline,
        // networkAdSource and backfillLoader.
        appInfoStore = Providers.of(
                new AppInfoStoreFactory(ComponentFactory.appInfo(factory)));

        // signalCollector combines all signal sources with appInfoStore and request stats.
        // requestBuilder is its only consumer here.
        signalCollector = new SignalCollectorFactory(
                ComponentFactory.context(factory),
                Dispatchers.create(),
                signalSources,
                appInfoStore,
                ComponentFactory.requestStats(factory));

        // sessionWatcher feeds sessionWatcherListener here and the constructor's
        // watcherFailureListener.
        sessionWatcher = Providers.of(
                new SessionWatcherFactory(
                        ComponentFactory.uiExecutor(factory),
                        ComponentFactory.requestSettings(factory),
                        config,
                        configCache));

        sessionWatcherListener = Providers.of(
                new SessionWatcherListener(sessionWatcher));

        // No plain entries and one optional one. The resulting set is the only input to
        // SessionWatcherDispatcher.
        ProviderSetBuilder sessionWatcherListenerSet = ProviderSet.builder(0, 1);
        sessionWatcherListenerSet.addOptional(sessionWatcherListener);

        ProviderSet sessionWatcherListenerBindings = (ProviderSet) (sessionWatcherListeners = sessionWatcherListenerSet.build());

        sessionWatcherDispatcher = Providers.of(
                new SessionWatcherDispatcher(sessionWatcherListenerBindings));

        // requestBuilder draws on most of the signal side, including signalPipeline, requestInfo,
        // requestState, requestSignals, signalCollector, config and sessionWatcherDispatcher. It
        // is consumed by requestPreloader here and by adLoader in the constructor.
        requestBuilder = new RequestBuilderFactory(
                signalPipeline,
                ComponentFactory.executor(factory),
                requestInfo,
                contextWrapper,
                DefaultSignals.instance(),
                requestState,
                requestSignals,
                ComponentFactory.sharedPreferences(factory),
                activityTracker,
                signalCollector,
                config,
                sessionWatcherDispatcher);

        // requestPreloader feeds preloadManager. preloadManager is the last field this method
        // assigns and the first one the constructor reads after initFields returns.
        RequestPreloaderFactory requestPreloaderFactory = (RequestPreloaderFactory) (requestPreloader = new RequestPreloaderFactory(
                ComponentFactory.context(factory),
                requestBuilder,
                signalStore,
                signalFileReader,
                ComponentFactory.sharedPreferences(factory)));

        preloadManager = Providers.of(
                new PreloadManagerFactory(
                        requestPreloaderFactory,
                        ComponentFactory.sharedPreferences(factory)));
    }

    /**
     * Returns the value of the adLoader binding, cast to AdLoader. The cast throws
     * ClassCastException if the binding yields another type.
     */
    @Override
    public final AdLoader adLoader(){
        return (AdLoader)
        adLoader.get();
    }

    /**
     * Returns the value of the same dispatcher binding that renderPipeline received, cast to
     * LoadListenerDispatcher.
     */
    @Override
    public final LoadListenerDispatcher loadListenerDispatcher(){
        return (LoadListenerDispatcher)
        loadListenerDispatcher.get();
    }

    /**
     * Creates a child component that receives this component's factory, this component itself, the
     * caller's request module and takeable provider, and null as the final argument.
     */
    @Override
    public final AdSubcomponent newAdSubcomponent(final AdRequestModule requestModule,final TakeableProvider takeableProvider){
        return new AdSubcomponentImpl(factory, self, requestModule, takeableProvider, null);
    }

    /**
     * Returns the value of appInfoStore, cast to AppInfoStore. getAppInfoStore, by contrast,
     * returns the binding itself.
     */
    @Override
    public final AppInfoStore appInfoStore(){
        return (AppInfoStore)
        appInfoStore.get();
    }
}
