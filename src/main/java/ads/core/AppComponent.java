/*
 * Builds, for one ad load, a graph of dependency providers and wires them, with the request,
 * loader and render modules, into a renderer, a mediation runner, five format loaders and an ad
 * manager. It assembles fourteen listener sets, each feeding one dispatcher, emitter or hub. The
 * sets mix listeners from the parent component with listeners built here, which share one listener
 * registry, one ad controller and one click tracker and reporter pair. The ad manager and the
 * loaders need each other, so a delegating provider stands in for the manager until its factory is
 * bound last. Callers then read the event dispatcher, the emitter bundles and the ad manager
 * through the overrides.
 */
package ads.core;

/**
 * Wires the listener sets, their emitters and the ad manager of one ad load.
 */
final class AppComponent extends AppComponentBase {
    private final AppComponent selfRef = this;

    /**
     * Supplies the app's single listeners and listener collections, the session, the host view and
     * the request options. emitterSet and emitterGroup read it again for the ad event emitter,
     * which this component never builds.
     */
    private final ParentComponent hostComponent;

    private final RootComponent moduleRef;

    /**
     * One ListenerModule handed to three factories: the session dispatch listener, the session
     * load listener and the impression forwarder. The dispatch, load and app event sets therefore
     * all work against this same instance.
     */
    private final ListenerModule cacheStore;

    /**
     * A bare factory over the request module, handed to a dozen factories below: session, request
     * builder, ad controller, event logger, click tracker, click reporter, close emitter, metadata
     * source, render params, render controller, renderer and mediation config.
     */
    private final DependencyProvider adConfigurationProvider;

    private final DependencyProvider adSessionProvider;

    private final DependencyProvider sessionDispatchListenerProvider;

    /**
     * The dispatch listener set: the parent's two listener collections plus the session dispatch
     * listener. It is the only input of the event dispatcher.
     */
    private final DependencyProvider setProvider;

    private final DependencyProvider eventDispatcherProvider;

    /**
     * Shared by seven registry listener factories (impression, click, lifecycle, close, overlay,
     * app event and failure) and by the render controller. Each of them receives this same
     * provider.
     */
    private final DependencyProvider listenerRegistryProvider;

    private final DependencyProvider registryImpressionListenerProvider;

    private final DependencyProvider adUnitProvider;

    private final DependencyProvider adFormatProvider;

    private final DependencyProvider deviceInfoProvider;

    private final DependencyProvider signalCollectorProvider;

    private final DependencyProvider signalBundleProvider;

    private final DependencyProvider requestBuilderProvider;

    private final DependencyProvider loaderOptionsProvider;

    private final DependencyProvider loaderCallbackProvider;

    /**
     * Shared by the five controller listener factories for impression, click, lifecycle, load and
     * failure. Each of those is a bare factory rather than a CachedProvider wrapper.
     */
    private final DependencyProvider adControllerProvider;

    private final DependencyProvider controllerImpressionListenerProvider;

    private final DependencyProvider adEventLoggerProvider;

    private final DependencyProvider loggerImpressionListenerProvider;

    private final DependencyProvider setProvider2;

    private final DependencyProvider impressionEmitterProvider;

    /**
     * Always passed together with clickReporterProvider, with a listener executor between them, to
     * the tracker listener factories for click, lifecycle, reward and failure.
     */
    private final DependencyProvider clickTrackerProvider;

    private final DependencyProvider clickReporterProvider;

    private final DependencyProvider trackerClickListenerProvider;

    private final DependencyProvider registryClickListenerProvider;

    private final DependencyProvider overlayProvider;

    private final DependencyProvider overlayClickListenerProvider;

    private final DependencyProvider controllerClickListenerProvider;

    private final DependencyProvider setProvider3;

    private final DependencyProvider clickEmitterProvider;

    private final DependencyProvider trackerLifecycleListenerProvider;

    private final DependencyProvider registryLifecycleListenerProvider;

    private final DependencyProvider registryCloseListenerProvider;

    private final DependencyProvider loaderStateProvider;

    private final DependencyProvider loaderStateListenerProvider;

    private final DependencyProvider setProvider4;

    private final DependencyProvider closeEmitterProvider;

    private final DependencyProvider closeEmitterListenerProvider;

    private final DependencyProvider controllerLifecycleListenerProvider;

    private final DependencyProvider setProvider5;

    private final DependencyProvider lifecycleEmitterProvider;

    private final DependencyProvider metadataSourceProvider;

    private final DependencyProvider metadataListenerProvider;

    private final DependencyProvider setProvider6;

    private final DependencyProvider metadataEmitterProvider;

    private final DependencyProvider registryOverlayListenerProvider;

    private final DependencyProvider setProvider7;

    private final DependencyProvider overlayEmitterProvider;

    private final DependencyProvider sessionLoadListenerProvider;

    private final DependencyProvider controllerLoadListenerProvider;

    private final DependencyProvider setProvider8;

    private final DependencyProvider loadEmitterProvider;

    private final DependencyProvider impressionEmitterWrapperProvider;

    private final DependencyProvider impressionForwarderProvider;

    private final DependencyProvider registryAppEventListenerProvider;

    private final DependencyProvider setProvider9;

    private final DependencyProvider appEventEmitterProvider;

    private final DependencyProvider loaderContextProvider;

    private final DependencyProvider loaderVideoProvider;

    private final DependencyProvider videoListenerProvider;

    private final DependencyProvider setProvider10;

    private final DependencyProvider videoEmitterProvider;

    private final DependencyProvider trackerRewardListenerProvider;

    private final DependencyProvider setProvider11;

    private final DependencyProvider rewardEmitterProvider;

    private final DependencyProvider registryFailureListenerProvider;

    private final DependencyProvider controllerFailureListenerProvider;

    private final DependencyProvider setProvider12;

    private final DependencyProvider failureEmitterProvider;

    private final DependencyProvider trackerFailureListenerProvider;

    private final DependencyProvider setProvider13;

    private final DependencyProvider failureEmitterHubProvider;

    private final DependencyProvider adSizeProvider;

    private final DependencyProvider renderParamsProvider;

    private final DependencyProvider setProvider14;

    private final DependencyProvider renderListenerEmitterProvider;

    private final DependencyProvider renderControllerProvider;

    private final DependencyProvider renderViewProvider;

    private final DependencyProvider renderBoundsProvider;

    private final DependencyProvider renderOptionsProvider;

    private final DependencyProvider rendererProvider;

    private final DependencyProvider rendererBinderProvider;

    private final DependencyProvider mediationConfigProvider;

    private final DependencyProvider renderTimeoutProvider;

    private final DependencyProvider renderRetryProvider;

    private final DependencyProvider loaderEventsProvider;

    private final DependencyProvider loaderEventsDispatcherProvider;

    private final DependencyProvider mediationRunnerProvider;

    /**
     * Declared as a DependencyProvider but holds a DelegatingProvider. The five loaders capture it
     * before the constructor binds its delegate at the very end.
     */
    private final DependencyProvider adManagerProvider;

    private final DependencyProvider bannerLoaderProvider;

    private final DependencyProvider interstitialLoaderProvider;

    private final DependencyProvider rewardedLoaderProvider;

    private final DependencyProvider appOpenLoaderProvider;

    private final DependencyProvider nativeLoaderProvider;

    private final DependencyProvider loaderRequestProvider;

    /**
     * Assigns each provider field once, in an order where every provider is built after the
     * providers it is handed. Fields are read by simple name while they are blank finals, so
     * moving a line above a dependency it reads will not compile. The RootComponent supplies
     * application-wide providers such as context, executors, timer, clock, reporter and analytics.
     */
    AppComponent(RootComponent moduleRef, ParentComponent hostComponent, RequestModule requestModule,
            LoaderModule loaderModule, RenderModule renderModule, AppComponentKey key) {
        this.moduleRef = moduleRef;
        this.hostComponent = hostComponent;
        this.cacheStore = new ListenerModule();
        this.adConfigurationProvider = new AdConfigurationFactory(requestModule);
        // The session combines the parent's session, this load's configuration and the root
        // configuration. Both the session dispatch listener and the session load listener read it.
        this.adSessionProvider = CachedProvider.of(new AdSessionFactory(
                ParentComponent.sessionProvider(hostComponent), adConfigurationProvider,
                RootComponent.configurationProvider(moduleRef)));
        this.sessionDispatchListenerProvider =
                CachedProvider.of(new SessionDispatchListenerFactory(cacheStore, adSessionProvider));
        // Every builder below is created with the count of addProvider calls first and the count
        // of addCollectionProvider calls second. Here builder(1, 2) matches one single listener
        // and two collections. Each set keeps this pairing, so adding a listener means updating
        // the matching count.
        ProviderSetBuilder dispatchListenerSet = ProviderSet.builder(1, 2);
        dispatchListenerSet.addCollectionProvider(ParentComponent.dispatchListeners(hostComponent));
        dispatchListenerSet.addCollectionProvider(ParentComponent.extraDispatchListeners(hostComponent));
        dispatchListenerSet.addProvider(sessionDispatchListenerProvider);
        this.setProvider = dispatchListenerSet.build();
        // The event dispatcher is returned by eventDispatcher() and is also handed to the render
        // controller.
        this.eventDispatcherProvider = CachedProvider.of(new EventDispatcherFactory(setProvider));
        this.listenerRegistryProvider = CachedProvider.of(ListenerRegistryFactory.create());
        this.registryImpressionListenerProvider = CachedProvider.of(new RegistryImpressionListenerFactory(
                listenerRegistryProvider, RootComponent.executorProvider(moduleRef)));
        this.adUnitProvider = new AdUnitFactory(requestModule);
        this.adFormatProvider = new AdFormatFactory(requestModule);
        this.deviceInfoProvider = CachedProvider.of(
                new DeviceInfoFactory(RootComponent.applicationContextProvider(moduleRef)));
        this.signalCollectorProvider = CachedProvider.of(SignalCollectorFactory.create());
        // The signal bundle draws on the app context, the scheduled executor, device info, the
        // signal collector, a listener executor, version info and the timer. The request builder
        // then combines it with request params, the signal source, the configuration, the ad
        // format and the request options.
        this.signalBundleProvider = CachedProvider.of(new SignalBundleFactory(
                RootComponent.applicationContextProvider(moduleRef),
                RootComponent.scheduledExecutorProvider(moduleRef),
                deviceInfoProvider,
                signalCollectorProvider,
                ListenerExecutorFactory.create(),
                RootComponent.versionInfoProvider(moduleRef),
                RootComponent.timerProvider(moduleRef)));
        this.requestBuilderProvider = CachedProvider.of(new RequestBuilderFactory(
                RootComponent.requestParamsProvider(moduleRef),
                RootComponent.signalSourceProvider(moduleRef),
                adConfigurationProvider,
                adFormatProvider,
                signalBundleProvider,
                ParentComponent.requestOptionsProvider(hostComponent)));
        this.loaderOptionsProvider = new LoaderOptionsFactory(loaderModule);
        this.loaderCallbackProvider = new LoaderCallbackFactory(loaderModule);
        // The ad controller gathers the request side: the request builder, loader options and
        // callback, placement, targeting, flags, reporter and adapter, along with the app context,
        // the executors and the timer.
        this.adControllerProvider = CachedProvider.of(new AdControllerFactory(
                RootComponent.applicationContextProvider(moduleRef),
                ListenerExecutorFactory.create(),
                RootComponent.executorProvider(moduleRef),
                RootComponent.timerProvider(moduleRef),
                adUnitProvider,
                adConfigurationProvider,
                ParentComponent.placementProvider(hostComponent),
                requestBuilderProvider,
                loaderOptionsProvider,
                loaderCallbackProvider,
                RootComponent.reporterProvider(moduleRef),
                ParentComponent.targetingProvider(hostComponent),
                RootComponent.flagsProvider(moduleRef),
                ParentComponent.requestOptionsProvider(hostComponent),
                ParentComponent.adapterProvider(hostComponent)));
        this.controllerImpressionListenerProvider =
                new ControllerImpressionListenerFactory(adControllerProvider, ListenerExecutorFactory.create());
        this.adEventLoggerProvider = CachedProvider.of(new AdEventLoggerFactory(
                adConfigurationProvider, RootComponent.analyticsProvider(moduleRef)));
        this.loggerImpressionListenerProvider =
                new LoggerImpressionListenerFactory(adEventLoggerProvider, ListenerExecutorFactory.create());
        // Four singles (the parent's impression listener, then the registry, controller and logger
        // listeners) and two parent collections, matching builder(4, 2).
        ProviderSetBuilder impressionListenerSet = ProviderSet.builder(4, 2);
        impressionListenerSet.addProvider(ParentComponent.impressionListenerProvider(hostComponent));
        impressionListenerSet.addCollectionProvider(ParentComponent.impressionListeners(hostComponent));
        impressionListenerSet.addCollectionProvider(ParentComponent.extraImpressionListeners(hostComponent));
        impressionListenerSet.addProvider(registryImpressionListenerProvider);
        impressionListenerSet.addProvider(controllerImpressionListenerProvider);
        impressionListenerSet.addProvider(loggerImpressionListenerProvider);
        this.setProvider2 = impressionListenerSet.build();
        // The emitter bundles expose the impression emitter directly. Through a wrapper it also
        // reaches the impression forwarder in the app event set.
        this.impressionEmitterProvider = CachedProvider.of(new ImpressionEmitterFactory(setProvider2));
        this.clickTrackerProvider = CachedProvider.of(new ClickTrackerFactory(
                RootComponent.applicationContextProvider(moduleRef),
                RootComponent.adIdProvider(moduleRef),
                RootComponent.versionProvider(moduleRef),
                adUnitProvider,
                adConfigurationProvider,
                RootComponent.requestParamsProvider(moduleRef)));
        this.clickReporterProvider = CachedProvider.of(new ClickReporterFactory(
                RootComponent.applicationContextProvider(moduleRef),
                RootComponent.adIdProvider(moduleRef),
                adUnitProvider,
                adConfigurationProvider,
                RootComponent.requestParamsProvider(moduleRef),
                RootComponent.consentProvider(moduleRef),
                ParentComponent.clickReportingProvider(hostComponent)));
        this.trackerClickListenerProvider = CachedProvider.of(new TrackerClickListenerFactory(
                clickTrackerProvider, ListenerExecutorFactory.create(), clickReporterProvider));
        this.registryClickListenerProvider = CachedProvider.of(new RegistryClickListenerFactory(
                listenerRegistryProvider, RootComponent.executorProvider(moduleRef)));
        // The overlay pairs SDK info with the parent's host view. Only the overlay click listener
        // uses it.
        this.overlayProvider = CachedProvider.of(new OverlayFactory(
                RootComponent.sdkInfoProvider(moduleRef), ParentComponent.hostViewProvider(hostComponent)));
        this.overlayClickListenerProvider = CachedProvider.of(
                new OverlayClickListenerFactory(overlayProvider, ListenerExecutorFactory.create()));
        this.controllerClickListenerProvider =
                new ControllerClickListenerFactory(adControllerProvider, ListenerExecutorFactory.create());
        // builder(5, 3) counts the overlay click listener as a collection provider, so the overlay
        // factory contributes a collection rather than a single listener. Moving it to addProvider
        // would change both counts.
        ProviderSetBuilder clickListenerSet = ProviderSet.builder(5, 3);
        clickListenerSet.addProvider(ParentComponent.clickListenerProvider(hostComponent));
        clickListenerSet.addProvider(ParentComponent.secondaryClickListenerProvider(hostComponent));
        clickListenerSet.addCollectionProvider(ParentComponent.clickListeners(hostComponent));
        clickListenerSet.addCollectionProvider(ParentComponent.extraClickListeners(hostComponent));
        clickListenerSet.addProvider(trackerClickListenerProvider);
        clickListenerSet.addProvider(registryClickListenerProvider);
        clickListenerSet.addCollectionProvider(overlayClickListenerProvider);
        clickListenerSet.addProvider(controllerClickListenerProvider);
        this.setProvider3 = clickListenerSet.build();
        this.clickEmitterProvider = CachedProvider.of(new ClickEmitterFactory(setProvider3));
        this.trackerLifecycleListenerProvider = CachedProvider.of(new TrackerLifecycleListenerFactory(
                clickTrackerProvider, ListenerExecutorFactory.create(), clickReporterProvider));
        this.registryLifecycleListenerProvider = CachedProvider.of(new RegistryLifecycleListenerFactory(
                listenerRegistryProvider, RootComponent.executorProvider(moduleRef)));
        this.registryCloseListenerProvider = CachedProvider.of(new RegistryCloseListenerFactory(
                listenerRegistryProvider, RootComponent.executorProvider(moduleRef)));
        // One loader state, shared by the close set's state listener and the ad manager.
        this.loaderStateProvider = CachedProvider.of(LoaderStateFactory.create());
        this.loaderStateListenerProvider =
                new LoaderStateListenerFactory(loaderStateProvider, ListenerExecutorFactory.create());
        ProviderSetBuilder closeListenerSet = ProviderSet.builder(2, 1);
        closeListenerSet.addCollectionProvider(ParentComponent.closeListeners(hostComponent));
        closeListenerSet.addProvider(registryCloseListenerProvider);
        closeListenerSet.addProvider(loaderStateListenerProvider);
        this.setProvider4 = closeListenerSet.build();
        // The close emitter is reached only through closeEmitterListenerProvider, which sits in
        // the lifecycle set. It is not among the emitters returned by emitterSet or emitterGroup.
        this.closeEmitterProvider =
                CachedProvider.of(new CloseEmitterFactory(setProvider4, adConfigurationProvider));
        this.closeEmitterListenerProvider =
                new CloseEmitterListenerFactory(closeEmitterProvider, ListenerExecutorFactory.create());
        this.controllerLifecycleListenerProvider =
                new ControllerLifecycleListenerFactory(adControllerProvider, ListenerExecutorFactory.create());
        // Six singles (two from the parent, then the tracker, registry, close emitter and
        // controller listeners) and two parent collections, matching builder(6, 2).
        ProviderSetBuilder lifecycleListenerSet = ProviderSet.builder(6, 2);
        lifecycleListenerSet.addProvider(ParentComponent.lifecycleListenerProvider(hostComponent));
        lifecycleListenerSet.addProvider(ParentComponent.secondaryLifecycleListenerProvider(hostComponent));
        lifecycleListenerSet.addCollectionProvider(ParentComponent.lifecycleListeners(hostComponent));
        lifecycleListenerSet.addCollectionProvider(ParentComponent.extraLifecycleListeners(hostComponent));
        lifecycleListenerSet.addProvider(trackerLifecycleListenerProvider);
        lifecycleListenerSet.addProvider(registryLifecycleListenerProvider);
        lifecycleListenerSet.addProvider(closeEmitterListenerProvider);
        lifecycleListenerSet.addProvider(controllerLifecycleListenerProvider);
        this.setProvider5 = lifecycleListenerSet.build();
        this.lifecycleEmitterProvider = CachedProvider.of(new LifecycleEmitterFactory(setProvider5));
        // Built from the configuration and the root's signal source, the same source the request
        // builder reads.
        this.metadataSourceProvider = CachedProvider.of(new MetadataSourceFactory(
                adConfigurationProvider, RootComponent.signalSourceProvider(moduleRef)));
        this.metadataListenerProvider =
                new MetadataListenerFactory(metadataSourceProvider, ListenerExecutorFactory.create());
        ProviderSetBuilder metadataListenerSet = ProviderSet.builder(1, 1);
        metadataListenerSet.addCollectionProvider(ParentComponent.metadataListeners(hostComponent));
        metadataListenerSet.addProvider(metadataListenerProvider);
        this.setProvider6 = metadataListenerSet.build();
        this.metadataEmitterProvider = CachedProvider.of(new MetadataEmitterFactory(setProvider6));
        this.registryOverlayListenerProvider = CachedProvider.of(new RegistryOverlayListenerFactory(
                listenerRegistryProvider, RootComponent.executorProvider(moduleRef)));
        ProviderSetBuilder overlayListenerSet = ProviderSet.builder(1, 1);
        overlayListenerSet.addCollectionProvider(ParentComponent.overlayListeners(hostComponent));
        overlayListenerSet.addProvider(registryOverlayListenerProvider);
        this.setProvider7 = overlayListenerSet.build();
        this.overlayEmitterProvider = CachedProvider.of(new OverlayEmitterFactory(setProvider7));
        this.sessionLoadListenerProvider =
                CachedProvider.of(new SessionLoadListenerFactory(cacheStore, adSessionProvider));
        this.controllerLoadListenerProvider =
                new ControllerLoadListenerFactory(adControllerProvider, ListenerExecutorFactory.create());
        // The largest set, builder(6, 4). Its six singles are four from the parent plus the
        // session and controller load listeners, and its four collections all come from the
        // parent.
        ProviderSetBuilder loadListenerSet = ProviderSet.builder(6, 4);
        loadListenerSet.addProvider(ParentComponent.loadListenerProvider(hostComponent));
        loadListenerSet.addCollectionProvider(ParentComponent.loadListeners(hostComponent));
        loadListenerSet.addProvider(ParentComponent.secondaryLoadListenerProvider(hostComponent));
        loadListenerSet.addProvider(ParentComponent.tertiaryLoadListenerProvider(hostComponent));
        loadListenerSet.addCollectionProvider(ParentComponent.extraLoadListeners(hostComponent));
        loadListenerSet.addCollectionProvider(ParentComponent.adLoadListeners(hostComponent));
        loadListenerSet.addCollectionProvider(ParentComponent.pendingLoadListeners(hostComponent));
        loadListenerSet.addProvider(ParentComponent.fallbackLoadListenerProvider(hostComponent));
        loadListenerSet.addProvider(sessionLoadListenerProvider);
        loadListenerSet.addProvider(controllerLoadListenerProvider);
        this.setProvider8 = loadListenerSet.build();
        // Read both by the emitter bundles and by the render controller.
        this.loadEmitterProvider = CachedProvider.of(new LoadEmitterFactory(setProvider8));
        this.impressionEmitterWrapperProvider =
                CachedProvider.of(new ImpressionEmitterWrapperFactory(impressionEmitterProvider));
        // A bare factory that joins the shared cacheStore with the wrapped impression emitter. It
        // is one of the two singles in the app event set.
        this.impressionForwarderProvider =
                new ImpressionForwarderFactory(cacheStore, impressionEmitterWrapperProvider);
        this.registryAppEventListenerProvider = CachedProvider.of(new RegistryAppEventListenerFactory(
                listenerRegistryProvider, RootComponent.executorProvider(moduleRef)));
        ProviderSetBuilder appEventListenerSet = ProviderSet.builder(2, 1);
        appEventListenerSet.addCollectionProvider(ParentComponent.appEventListeners(hostComponent));
        appEventListenerSet.addProvider(impressionForwarderProvider);
        appEventListenerSet.addProvider(registryAppEventListenerProvider);
        this.setProvider9 = appEventListenerSet.build();
        this.appEventEmitterProvider = CachedProvider.of(new AppEventEmitterFactory(setProvider9));
        // A bare factory over the loader module. It is handed to the loader video and loader
        // events factories, the mediation runner, all five loaders and the ad manager.
        this.loaderContextProvider = new LoaderContextFactory(loaderModule);
        this.loaderVideoProvider = new LoaderVideoFactory(loaderContextProvider);
        this.videoListenerProvider = new VideoListenerFactory(
                renderModule, loaderVideoProvider, RootComponent.executorProvider(moduleRef));
        ProviderSetBuilder videoListenerSet = ProviderSet.builder(1, 1);
        videoListenerSet.addCollectionProvider(ParentComponent.videoListeners(hostComponent));
        videoListenerSet.addProvider(videoListenerProvider);
        this.setProvider10 = videoListenerSet.build();
        this.videoEmitterProvider = CachedProvider.of(new VideoEmitterFactory(setProvider10));
        this.trackerRewardListenerProvider = CachedProvider.of(new TrackerRewardListenerFactory(
                clickTrackerProvider, ListenerExecutorFactory.create(), clickReporterProvider));
        // builder(1, 0): the reward set holds only the tracker reward listener and takes nothing
        // from the parent component.
        ProviderSetBuilder rewardListenerSet = ProviderSet.builder(1, 0);
        rewardListenerSet.addProvider(trackerRewardListenerProvider);
        this.setProvider11 = rewardListenerSet.build();
        this.rewardEmitterProvider = CachedProvider.of(new RewardEmitterFactory(setProvider11));
        this.registryFailureListenerProvider = CachedProvider.of(new RegistryFailureListenerFactory(
                listenerRegistryProvider, RootComponent.executorProvider(moduleRef)));
        this.controllerFailureListenerProvider =
                new ControllerFailureListenerFactory(adControllerProvider, ListenerExecutorFactory.create());
        ProviderSetBuilder failureListenerSet = ProviderSet.builder(2, 1);
        failureListenerSet.addCollectionProvider(ParentComponent.failureListeners(hostComponent));
        failureListenerSet.addProvider(registryFailureListenerProvider);
        failureListenerSet.addProvider(controllerFailureListenerProvider);
        this.setProvider12 = failureListenerSet.build();
        // A bare factory whose only consumer is the failure emitter hub. The hub pairs it with the
        // tracker failure set, a listener executor and the timer.
        this.failureEmitterProvider = new FailureEmitterFactory(setProvider12);
        this.trackerFailureListenerProvider = CachedProvider.of(new TrackerFailureListenerFactory(
                clickTrackerProvider, ListenerExecutorFactory.create(), clickReporterProvider));
        ProviderSetBuilder trackerFailureListenerSet = ProviderSet.builder(1, 0);
        trackerFailureListenerSet.addProvider(trackerFailureListenerProvider);
        this.setProvider13 = trackerFailureListenerSet.build();
        this.failureEmitterHubProvider = CachedProvider.of(new FailureEmitterHubFactory(
                failureEmitterProvider, setProvider13, ListenerExecutorFactory.create(),
                RootComponent.timerProvider(moduleRef)));
        this.adSizeProvider = new AdSizeFactory(requestModule);
        this.renderParamsProvider = new RenderParamsFactory(
                adConfigurationProvider,
                adSizeProvider,
                ParentComponent.renderSizeProvider(hostComponent),
                adFormatProvider,
                ParentComponent.renderFlagsProvider(hostComponent));
        // The parent's collection comes first, then the parent's single render listener. No
        // listener built here joins this set.
        ProviderSetBuilder renderListenerSet = ProviderSet.builder(1, 1);
        renderListenerSet.addCollectionProvider(ParentComponent.renderListeners(hostComponent));
        renderListenerSet.addProvider(ParentComponent.renderListenerProvider(hostComponent));
        this.setProvider14 = renderListenerSet.build();
        this.renderListenerEmitterProvider = new RenderListenerEmitterFactory(setProvider14);
        // A bare factory linking rendering to the dispatch and load paths. It receives the event
        // dispatcher, the load emitter, the listener registry and the render listener emitter.
        this.renderControllerProvider = new RenderControllerFactory(
                adUnitProvider,
                adConfigurationProvider,
                eventDispatcherProvider,
                loadEmitterProvider,
                ParentComponent.renderConfigProvider(hostComponent),
                renderParamsProvider,
                listenerRegistryProvider,
                renderListenerEmitterProvider);
        this.renderViewProvider = new RenderViewFactory(renderModule);
        this.renderBoundsProvider = new RenderBoundsFactory(renderModule);
        this.renderOptionsProvider = new RenderOptionsFactory(renderModule);
        // The renderer takes the lifecycle, click and overlay emitters, so changes to those sets
        // change what it drives. The renderer binder below pairs it with the render module.
        this.rendererProvider = CachedProvider.of(new RendererFactory(
                renderViewProvider,
                renderBoundsProvider,
                renderOptionsProvider,
                lifecycleEmitterProvider,
                clickEmitterProvider,
                overlayEmitterProvider,
                ParentComponent.sessionProvider(hostComponent),
                adConfigurationProvider,
                RootComponent.clockProvider(moduleRef),
                ParentComponent.hostViewProvider(hostComponent)));
        this.rendererBinderProvider = new RendererBinderFactory(renderModule, rendererProvider);
        this.mediationConfigProvider = CachedProvider.of(new MediationConfigFactory(adConfigurationProvider));
        this.renderTimeoutProvider = new RenderTimeoutFactory(renderModule);
        this.renderRetryProvider = new RenderRetryFactory(renderModule);
        this.loaderEventsProvider = new LoaderEventsFactory(loaderContextProvider);
        this.loaderEventsDispatcherProvider =
                CachedProvider.of(new LoaderEventsDispatcherFactory(loaderEventsProvider));
        // A bare factory, used by the native loader and the ad manager. It takes its timeout and
        // retry from the render module and also receives the loader events dispatcher.
        this.mediationRunnerProvider = new MediationRunnerFactory(
                RootComponent.scheduledExecutorProvider(moduleRef),
                ParentComponent.hostViewProvider(hostComponent),
                mediationConfigProvider,
                loaderContextProvider,
                renderTimeoutProvider,
                renderRetryProvider,
                RootComponent.executorProvider(moduleRef),
                ListenerExecutorFactory.create(),
                loaderEventsDispatcherProvider);
        // The loaders below depend on the ad manager, which is bound once they exist.
        this.adManagerProvider = new DelegatingProvider();
        // Each of the five loaders wraps adManagerProvider itself, not a manager instance. Banner,
        // interstitial and rewarded also take the ad size; rewarded adds the version provider, and
        // native adds the app context and the mediation runner.
        this.bannerLoaderProvider = CachedProvider.of(
                new BannerLoaderFactory(adSizeProvider, adManagerProvider, loaderContextProvider));
        this.interstitialLoaderProvider = CachedProvider.of(
                new InterstitialLoaderFactory(adSizeProvider, adManagerProvider, loaderContextProvider));
        this.rewardedLoaderProvider = CachedProvider.of(new RewardedLoaderFactory(
                adSizeProvider, adManagerProvider, loaderContextProvider, RootComponent.versionProvider(moduleRef)));
        this.appOpenLoaderProvider =
                CachedProvider.of(new AppOpenLoaderFactory(adManagerProvider, loaderContextProvider));
        this.nativeLoaderProvider = CachedProvider.of(new NativeLoaderFactory(
                RootComponent.applicationContextProvider(moduleRef), loaderContextProvider,
                mediationRunnerProvider, adManagerProvider));
        this.loaderRequestProvider = new LoaderRequestFactory(
                loaderModule, RootComponent.applicationContextProvider(moduleRef),
                ParentComponent.hostViewProvider(hostComponent));
        // Binding the delegate closes the cycle: the ad manager factory takes all five loader
        // providers, which in turn hold adManagerProvider. This call must stay after the loader
        // fields are assigned, because it reads them.
        DelegatingProvider.setDelegate(adManagerProvider, CachedProvider.of(new AdManagerFactory(
                renderControllerProvider,
                RootComponent.executorProvider(moduleRef),
                loaderContextProvider,
                rendererBinderProvider,
                mediationRunnerProvider,
                mediationConfigProvider,
                ParentComponent.adStateProvider(hostComponent),
                bannerLoaderProvider,
                interstitialLoaderProvider,
                rewardedLoaderProvider,
                appOpenLoaderProvider,
                nativeLoaderProvider,
                loaderRequestProvider,
                RootComponent.reporterProvider(moduleRef),
                RootComponent.clockProvider(moduleRef),
                RootComponent.applicationContextProvider(moduleRef),
                loaderEventsDispatcherProvider,
                loaderStateProvider,
                RootComponent.trackerProvider(moduleRef))));
    }

    /**
     * Returns whatever eventDispatcherProvider yields, built over the dispatch listener set.
     */
    @Override
    public final EventDispatcher eventDispatcher() {
        return (EventDispatcher) this.eventDispatcherProvider.get();
    }

    /**
     * Builds a new EmitterSet on every call from ten emitters in a fixed order. Nine come from
     * this component's providers; the ad event emitter comes from the parent component.
     */
    @Override
    public final EmitterSet emitterSet() {
        DependencyProvider clickEmitterRef = this.clickEmitterProvider;

        return new EmitterSet((ClickEmitter) clickEmitterRef.get(),
                (OverlayEmitter) this.overlayEmitterProvider.get(),
                (LifecycleEmitter) this.lifecycleEmitterProvider.get(),
                (ImpressionEmitter) this.impressionEmitterProvider.get(),
                (LoadEmitter) this.loadEmitterProvider.get(),
                (AdEventEmitter) ParentComponent.adEventEmitterProvider(this.hostComponent).get(),
                (AppEventEmitter) this.appEventEmitterProvider.get(),
                (VideoEmitter) this.videoEmitterProvider.get(),
                (RewardEmitter) this.rewardEmitterProvider.get(),
                (FailureEmitterHub) this.failureEmitterHubProvider.get());
    }

    /**
     * Takes the same ten emitters in the same order as emitterSet but builds an EmitterGroup. Any
     * change to one argument list needs the same change in the other.
     */
    @Override
    public final EmitterGroup emitterGroup() {
        DependencyProvider clickEmitterRef = this.clickEmitterProvider;

        return new EmitterGroup((ClickEmitter) clickEmitterRef.get(),
                (OverlayEmitter) this.overlayEmitterProvider.get(),
                (LifecycleEmitter) this.lifecycleEmitterProvider.get(),
                (ImpressionEmitter) this.impressionEmitterProvider.get(),
                (LoadEmitter) this.loadEmitterProvider.get(),
                (AdEventEmitter) ParentComponent.adEventEmitterProvider(this.hostComponent).get(),
                (AppEventEmitter) this.appEventEmitterProvider.get(),
                (VideoEmitter) this.videoEmitterProvider.get(),
                (RewardEmitter) this.rewardEmitterProvider.get(),
                (FailureEmitterHub) this.failureEmitterHubProvider.get());
    }

    /**
     * Goes through the delegating provider, so it reaches the AdManagerFactory bound at the end of
     * the constructor.
     */
    @Override
    public final AdManager adManager() {
        return (AdManager) this.adManagerProvider.get();
    }
}
