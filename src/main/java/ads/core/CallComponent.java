/*
 * Builds and wires the object graph for a call. The constructor creates one InstanceSource per
 * component from factories that receive earlier sources, providers read from the platform and
 * config modules, and the injected holders. The public accessors then pull finished objects from a
 * few of those sources. Construction runs in dependency order, and set builders gather many
 * sources into collections that feed dispatchers, chains and monitors. One cycle, around the event
 * registry, is closed through a DelegateSource whose delegate is installed after its dependents
 * exist.
 */
package ads.core;

/**
 * Every field is final and set once in the constructor; the overridden accessors only read sources
 * or holders and do no wiring of their own.
 */
final class CallComponent extends CallComponentBase {
  private final CallComponent selfRef = this;

  /**
   * configModule, scopeHolder and contextHolder are read again in videoSession, while
   * platformModule is used only while the constructor runs.
   */
  private final PlatformComponent platformModule;
  private final ConfigComponent configModule;
  /**
   * Created here, not injected, and the same instance goes to NotifierFactory, QueuedReportFactory
   * and AlertChainFactory, so all three share whatever state it holds.
   */
  private final PendingQueue pendingQueue;
  private final ScopeHolder scopeHolder;
  private final ContextHolder contextHolder;

  /**
   * The order in which these sources are assigned in the constructor is what matters, not the
   * order of declaration, because a source can be handed to a factory only after it has been
   * assigned.
   */
  private final InstanceSource dataSourceProvider;
  private final InstanceSource httpClientProvider;
  private final InstanceSource sessionStoreProvider;
  private final InstanceSource repositoryProvider;
  private final InstanceSource localStoreProvider;
  private final InstanceSource cacheProvider;
  private final InstanceSource sessionManagerProvider;
  private final InstanceSource authTokenProvider;
  private final InstanceSource tokenRefreshProvider;
  private final InstanceSource networkProvider;
  private final InstanceSource messageSenderProvider;
  private final InstanceSource channelProvider;
  private final InstanceSource notifierProvider;
  private final InstanceSource pipelineProvider;
  private final InstanceSource dispatcherProvider;
  private final InstanceSource clockProvider;
  private final InstanceSource tokenStoreProvider;
  /**
   * inbox and outbox come straight from httpModule without CachingSources.cached; inbox feeds the
   * event, call controller, media and reconnect factories, outbox the conversation, receive queue
   * and report factories.
   */
  private final InstanceSource inbox;
  private final InstanceSource outbox;
  private final InstanceSource selectorProvider;
  private final InstanceSource keyProvider;
  private final InstanceSource deliveryProvider;
  private final InstanceSource conversationProvider;
  private final InstanceSource permissionHelper;
  private final InstanceSource fileHelper;
  private final InstanceSource eventProvider;
  private final InstanceSource hookFactory;
  private final InstanceSource uploadProvider;
  private final InstanceSource retryPolicy;
  private final InstanceSource interceptorChain;
  private final InstanceSource interceptorProvider;
  private final InstanceSource callController;
  private final InstanceSource mediaProvider;
  private final InstanceSource mediaSenderProvider;
  private final InstanceSource statusProvider;
  private final InstanceSource deviceProvider;
  private final InstanceSource deviceSelector;
  private final InstanceSource eventChain;
  private final InstanceSource reporterChain;
  private final InstanceSource reporterProvider;
  private final InstanceSource recorderProvider;
  private final InstanceSource lifecycleProvider;
  private final InstanceSource presenceProvider;
  private final InstanceSource notificationProvider;
  private final InstanceSource clockSource;
  private final InstanceSource timerProvider;
  private final InstanceSource observerChain;
  private final InstanceSource observerProvider;
  private final InstanceSource volumeController;
  private final InstanceSource stateHolder;
  private final InstanceSource logger;
  private final InstanceSource encoderProvider;
  private final InstanceSource sessionTracker;
  private final InstanceSource streamChain;
  private final InstanceSource streamProvider;
  private final InstanceSource videoProvider;
  private final InstanceSource videoController;
  private final InstanceSource statsProvider;
  private final InstanceSource statsCollector;
  private final InstanceSource analyticsChain;
  private final InstanceSource analyticsProvider;
  private final InstanceSource screenShare;
  private final InstanceSource reportProvider;
  private final InstanceSource diagnosticsProvider;
  private final InstanceSource diagnosticsSink;
  private final InstanceSource diagnosticsDispatcher;
  private final InstanceSource alertProvider;
  private final InstanceSource alertChain;
  private final InstanceSource alertSink;
  private final InstanceSource healthProvider;
  private final InstanceSource healthMonitor;
  private final InstanceSource sinkChain;
  private final InstanceSource sinkProvider;
  private final InstanceSource throttleProvider;
  private final InstanceSource throttle;
  private final InstanceSource queueProvider;
  private final InstanceSource queueChain;
  private final InstanceSource queueSink;
  private final InstanceSource backoffChain;
  private final InstanceSource backoffProvider;
  private final InstanceSource sendProvider;
  private final InstanceSource sendChain;
  private final InstanceSource sendDispatcher;
  private final InstanceSource receiveProvider;
  private final InstanceSource receiveQueue;
  private final InstanceSource receiveChain;
  private final InstanceSource receiveAdapter;
  private final InstanceSource reconnectPolicy;
  private final InstanceSource roomFactory;
  private final InstanceSource roomProvider;
  private final InstanceSource roomHolder;
  private final InstanceSource roomChain;
  private final InstanceSource reconnectChain;
  private final InstanceSource joinProvider;
  private final InstanceSource joinHandler;
  private final InstanceSource leaveProvider;
  private final InstanceSource leaveHandler;
  private final InstanceSource muteController;
  private final InstanceSource unmuteController;
  private final InstanceSource volumeHelper;
  private final InstanceSource volumeProvider;
  private final InstanceSource callCtrl;
  /**
   * Holds a DelegateSource rather than a factory because EventRegistryFactory needs frameProvider,
   * frameSink, videoProvider2, videoSink and videoCtrl, and each of those needs this source first.
   */
  private final InstanceSource eventRegistry;
  private final InstanceSource frameProvider;
  private final InstanceSource frameSink;
  /**
   * videoProvider2, screenShare2, reportProvider2, diagnosticsProvider2 and diagnosticsSink2 come
   * from different factories than their unsuffixed namesakes and are separate sources.
   */
  private final InstanceSource videoProvider2;
  private final InstanceSource videoSink;
  private final InstanceSource videoCtrl;
  private final InstanceSource screenShare2;
  private final InstanceSource reportProvider2;
  private final InstanceSource diagnosticsProvider2;
  private final InstanceSource diagnosticsSink2;
  private final InstanceSource shutdownProvider;

  CallComponent(PlatformComponent platformModule,
                ConfigComponent configModule,
                HttpModule httpModule,
                ScopeHolder scopeHolder,
                ContextHolder contextHolder,
                SharedModule sharedModule) {
    // The compiler enforces the build order: reading a final field through this before it is
    // definitely assigned is an error, so moving a line above a source it passes will not compile.
    this.platformModule = platformModule;
    this.configModule = configModule;
    this.pendingQueue = new PendingQueue();
    this.scopeHolder = scopeHolder;
    this.contextHolder = contextHolder;

    // Storage comes from the platform module; this data source is later passed to both
    // tokenRefreshProvider and networkProvider.
    this.dataSourceProvider = CachingSources.cached(
        new DataSourceFactory(PlatformComponent.storageProvider(platformModule)));
    this.httpClientProvider = new HttpClientFactory(httpModule);
    this.sessionStoreProvider = new SessionStoreFactory(contextHolder);
    // The repository joins the HTTP client with the session store, localStoreProvider wraps it and
    // cacheProvider wraps that, giving the chain repository, then local store, then cache.
    this.repositoryProvider = CachingSources.cached(
        new RepositoryFactory(this.httpClientProvider, this.sessionStoreProvider));
    this.localStoreProvider = new LocalStoreFactory(contextHolder, this.repositoryProvider);
    this.cacheProvider = CachingSources.cached(new CacheFactory(contextHolder, this.localStoreProvider));
    // Reads platform preferences, the cache and CurrentTimeFactory; authTokenProvider and
    // tokenRefreshProvider are both built on this session manager.
    this.sessionManagerProvider = CachingSources.cached(new SessionManagerFactory(
        PlatformComponent.preferencesProvider(platformModule), this.cacheProvider,
        CurrentTimeFactory.instance()));
    this.authTokenProvider = CachingSources.cached(new AuthTokenFactory(
        PlatformComponent.contextProvider(platformModule), this.sessionManagerProvider));
    this.tokenRefreshProvider = CachingSources.cached(new TokenRefreshFactory(
        this.sessionManagerProvider, this.dataSourceProvider, RetryDelayFactory.instance()));
    // Takes both platform executors, background and main, plus the token sources. messageSender,
    // recorder and roomHolder are each later built from this network source, TaskExecutorFactory
    // and the cache, in that argument order.
    this.networkProvider = CachingSources.cached(new NetworkFactory(this.dataSourceProvider,
        this.authTokenProvider, PlatformComponent.backgroundExecutorProvider(platformModule),
        this.tokenRefreshProvider, PlatformComponent.mainExecutorProvider(platformModule)));
    this.messageSenderProvider = CachingSources.cached(new MessageSenderFactory(
        this.networkProvider, TaskExecutorFactory.instance(), this.cacheProvider));
    // The channel source is shared by notifierProvider and reportProvider, which are both built as
    // (pendingQueue, channelProvider).
    this.channelProvider = CachingSources.cached(new ChannelFactory(
        ConfigComponent.configProvider(configModule), this.httpClientProvider,
        PlatformComponent.channelConfigProvider(platformModule)));
    this.notifierProvider = CachingSources.cached(new NotifierFactory(this.pendingQueue, this.channelProvider));
    // builder(individual providers, collection providers): add() takes one element, addAll() a set
    SetSourceBuilder pipelineBuilder;
    // The counts 1 and 3 match the calls below: one add for notifierProvider and three addAll for
    // the two config sets and messageSenderProvider. Changing a call here means changing these
    // numbers too, and the same holds for every builder below.
    pipelineBuilder = SetSource.builder(1, 3);
    pipelineBuilder.addAll(ConfigComponent.pipelineEntriesProvider(configModule));
    pipelineBuilder.addAll(ConfigComponent.pipelineExtrasProvider(configModule));
    // messageSenderProvider goes in through addAll, so its factory contributes a whole set of
    // entries to the pipeline rather than a single element.
    pipelineBuilder.addAll(this.messageSenderProvider);
    pipelineBuilder.add(this.notifierProvider);
    this.pipelineProvider = pipelineBuilder.build();
    // The dispatcher receives the built pipeline set, and reconnectPolicy later takes this
    // dispatcher.
    this.dispatcherProvider = CachingSources.cached(new DispatcherFactory(this.pipelineProvider));
    // The same clock source is passed to the tokenStore, status, presence, notification,
    // analytics, alertSink, queueChain and reconnectPolicy factories; clockSource further down is
    // a different source from ClockSourceFactory.
    this.clockProvider = CachingSources.cached(ClockFactory.instance());
    this.tokenStoreProvider = CachingSources.cached(new TokenStoreFactory(
        this.clockProvider, PlatformComponent.backgroundExecutorProvider(platformModule)));
    this.inbox = new InboxFactory(httpModule);
    this.outbox = new OutboxFactory(httpModule);
    // The selector and key sources feed deliveryProvider, delivery feeds conversationProvider, and
    // conversation feeds eventProvider, so these must be built in that order.
    this.selectorProvider = CachingSources.cached(
        new SelectorFactory(PlatformComponent.contextProvider(platformModule)));
    this.keyProvider = CachingSources.cached(KeyFactory.instance());
    this.deliveryProvider = CachingSources.cached(new DeliveryFactory(
        PlatformComponent.contextProvider(platformModule),
        PlatformComponent.packageInfoProvider(platformModule),
        this.selectorProvider, this.keyProvider, TaskExecutorFactory.instance(),
        PlatformComponent.deliveryConfigProvider(platformModule),
        PlatformComponent.timeProvider(platformModule)));
    this.conversationProvider = CachingSources.cached(new ConversationFactory(
        PlatformComponent.deviceInfoProvider(platformModule),
        PlatformComponent.userAgentProvider(platformModule),
        this.httpClientProvider, this.outbox, this.deliveryProvider,
        ConfigComponent.requestConfigProvider(configModule)));
    // Both helpers are built from scopeHolder without caching and are passed only to EventFactory.
    this.permissionHelper = new PermissionHelperFactory(scopeHolder);
    this.fileHelper = new FileHelperFactory(scopeHolder);
    // Takes fifteen inputs. hookFactory, eventChain, stateHolder, diagnosticsProvider and
    // queueSink are each built from this event source paired with TaskExecutorFactory.
    this.eventProvider = CachingSources.cached(new EventFactory(
        PlatformComponent.contextProvider(platformModule), TaskExecutorFactory.instance(),
        PlatformComponent.backgroundExecutorProvider(platformModule),
        PlatformComponent.timeProvider(platformModule), this.inbox, this.httpClientProvider,
        ConfigComponent.eventSettingsProvider(configModule), this.conversationProvider,
        this.permissionHelper, this.fileHelper, PlatformComponent.versionProvider(platformModule),
        ConfigComponent.eventFlagsProvider(configModule),
        PlatformComponent.sdkInfoProvider(platformModule),
        ConfigComponent.requestConfigProvider(configModule),
        ConfigComponent.eventFilterProvider(configModule)));
    this.hookFactory = new HookFactory(this.eventProvider, TaskExecutorFactory.instance());
    // The upload source feeds retryPolicy, which then joins the interceptor set as a single entry.
    this.uploadProvider = CachingSources.cached(new UploadFactory(
        this.httpClientProvider, PlatformComponent.uploadConfigProvider(platformModule)));
    this.retryPolicy = new RetryPolicyFactory(this.uploadProvider, TaskExecutorFactory.instance());
    SetSourceBuilder interceptorBuilder;
    // Four single entries (interceptorEntry, tokenStoreProvider, hookFactory, retryPolicy) and two
    // sets (interceptorSet, extraInterceptors) give the counts 4 and 2.
    interceptorBuilder = SetSource.builder(4, 2);
    interceptorBuilder.add(ConfigComponent.interceptorEntryProvider(configModule));
    interceptorBuilder.addAll(ConfigComponent.interceptorSetProvider(configModule));
    interceptorBuilder.addAll(ConfigComponent.extraInterceptorsProvider(configModule));
    interceptorBuilder.add(this.tokenStoreProvider);
    interceptorBuilder.add(this.hookFactory);
    interceptorBuilder.add(this.retryPolicy);
    this.interceptorChain = interceptorBuilder.build();
    // The interceptor source is later passed to alertProvider, reportProvider2 and
    // shutdownProvider.
    this.interceptorProvider = CachingSources.cached(new InterceptorFactory(this.interceptorChain));
    // callController and mediaProvider are paired again in the mediaSender, lifecycle, throttle
    // and send factories, each with the argument shape (callController, TaskExecutorFactory,
    // mediaProvider).
    this.callController = CachingSources.cached(new CallControllerFactory(
        PlatformComponent.contextProvider(platformModule),
        PlatformComponent.displayProvider(platformModule),
        PlatformComponent.scheduledExecutorProvider(platformModule),
        this.inbox, this.httpClientProvider, PlatformComponent.deviceInfoProvider(platformModule)));
    this.mediaProvider = CachingSources.cached(new MediaFactory(
        PlatformComponent.contextProvider(platformModule),
        PlatformComponent.displayProvider(platformModule),
        this.inbox, this.httpClientProvider, PlatformComponent.deviceInfoProvider(platformModule),
        PlatformComponent.mediaConfigProvider(platformModule),
        ConfigComponent.mediaSettingsProvider(configModule)));
    this.mediaSenderProvider = CachingSources.cached(new MediaSenderFactory(
        this.callController, TaskExecutorFactory.instance(), this.mediaProvider));
    this.statusProvider = CachingSources.cached(new StatusFactory(
        this.clockProvider, PlatformComponent.backgroundExecutorProvider(platformModule)));
    this.deviceProvider = CachingSources.cached(new DeviceFactory(
        PlatformComponent.deviceStateProvider(platformModule),
        ConfigComponent.identityProvider(configModule)));
    this.deviceSelector = CachingSources.cached(
        new DeviceSelectorFactory(this.deviceProvider, TaskExecutorFactory.instance()));
    this.eventChain = new EventChainFactory(this.eventProvider, TaskExecutorFactory.instance());
    SetSourceBuilder reporterBuilder;
    // Five single entries (reporterEntry, defaultReporter, mediaSender, status, eventChain) and
    // three sets (reporterSet, extraReporters, deviceSelector) give the counts 5 and 3.
    reporterBuilder = SetSource.builder(5, 3);
    reporterBuilder.add(ConfigComponent.reporterEntryProvider(configModule));
    reporterBuilder.add(ConfigComponent.defaultReporterProvider(configModule));
    reporterBuilder.addAll(ConfigComponent.reporterSetProvider(configModule));
    reporterBuilder.addAll(ConfigComponent.extraReportersProvider(configModule));
    reporterBuilder.add(this.mediaSenderProvider);
    reporterBuilder.add(this.statusProvider);
    // deviceSelector is added as a set, so its factory yields a collection of reporter entries.
    reporterBuilder.addAll(this.deviceSelector);
    reporterBuilder.add(this.eventChain);
    this.reporterChain = reporterBuilder.build();
    // The reporter source is used by joinProvider, reportProvider2 and shutdownProvider.
    this.reporterProvider = CachingSources.cached(new ReporterFactory(this.reporterChain));
    this.recorderProvider = CachingSources.cached(new RecorderFactory(
        this.networkProvider, TaskExecutorFactory.instance(), this.cacheProvider));
    this.lifecycleProvider = CachingSources.cached(new LifecycleFactory(
        this.callController, TaskExecutorFactory.instance(), this.mediaProvider));
    this.presenceProvider = CachingSources.cached(new PresenceFactory(
        this.clockProvider, PlatformComponent.backgroundExecutorProvider(platformModule)));
    this.notificationProvider = CachingSources.cached(new NotificationFactory(
        this.clockProvider, PlatformComponent.backgroundExecutorProvider(platformModule)));
    // clockSource is passed to timerProvider and to EventRegistryFactory, while the other clock
    // consumers use clockProvider.
    this.clockSource = CachingSources.cached(ClockSourceFactory.instance());
    this.timerProvider = new TimerFactory(this.clockSource, TaskExecutorFactory.instance());
    SetSourceBuilder observerBuilder;
    // One config set plus notificationProvider and timerProvider as singles give the counts 2 and
    // 1.
    observerBuilder = SetSource.builder(2, 1);
    observerBuilder.addAll(ConfigComponent.observerSetProvider(configModule));
    observerBuilder.add(this.notificationProvider);
    observerBuilder.add(this.timerProvider);
    this.observerChain = observerBuilder.build();
    this.observerProvider = CachingSources.cached(
        new ObserverFactory(this.observerChain, this.httpClientProvider));
    this.volumeController = new VolumeControllerFactory(this.observerProvider, TaskExecutorFactory.instance());
    this.stateHolder = new StateHolderFactory(this.eventProvider, TaskExecutorFactory.instance());
    // The logger comes from scopeHolder without caching and is passed to ten factories: encoder,
    // join, volumeHelper, callCtrl, frame, frameSink, videoProvider2, videoSink, videoCtrl and the
    // event registry.
    this.logger = new CallLoggerFactory(scopeHolder);
    this.encoderProvider = CachingSources.cached(new EncoderFactory(this.logger, this.localStoreProvider,
        PlatformComponent.backgroundExecutorProvider(platformModule), TaskExecutorFactory.instance()));
    this.sessionTracker = new SessionTrackerFactory(contextHolder, this.encoderProvider);
    SetSourceBuilder streamBuilder;
    // The seven singles are streamEntry, defaultStreamListener, lifecycle, presence,
    // volumeController, stateHolder and sessionTracker, and the three sets are streamListenerSet,
    // extraStreamListeners and recorderProvider, giving 7 and 3.
    streamBuilder = SetSource.builder(7, 3);
    streamBuilder.add(ConfigComponent.streamEntryProvider(configModule));
    streamBuilder.add(ConfigComponent.defaultStreamListenerProvider(configModule));
    streamBuilder.addAll(ConfigComponent.streamListenerSetProvider(configModule));
    streamBuilder.addAll(ConfigComponent.extraStreamListenersProvider(configModule));
    streamBuilder.addAll(this.recorderProvider);
    streamBuilder.add(this.lifecycleProvider);
    streamBuilder.add(this.presenceProvider);
    streamBuilder.add(this.volumeController);
    streamBuilder.add(this.stateHolder);
    streamBuilder.add(this.sessionTracker);
    this.streamChain = streamBuilder.build();
    this.streamProvider = CachingSources.cached(new StreamFactory(this.streamChain));
    this.videoProvider = CachingSources.cached(new VideoFactory(
        this.httpClientProvider, PlatformComponent.userAgentProvider(platformModule)));
    this.videoController = new VideoControllerFactory(this.videoProvider, TaskExecutorFactory.instance());
    SetSourceBuilder statsBuilder;
    // The config stats set plus videoController as a single give the counts 1 and 1.
    statsBuilder = SetSource.builder(1, 1);
    statsBuilder.addAll(ConfigComponent.statsListenerSetProvider(configModule));
    statsBuilder.add(this.videoController);
    this.statsProvider = statsBuilder.build();
    this.statsCollector = CachingSources.cached(new StatsCollectorFactory(this.statsProvider));
    this.analyticsChain = CachingSources.cached(new AnalyticsFactory(
        this.clockProvider, PlatformComponent.backgroundExecutorProvider(platformModule)));
    SetSourceBuilder analyticsBuilder;
    // The analytics set combines the config listeners with analyticsChain; screenShare is built
    // from it and then feeds joinProvider and shutdownProvider.
    analyticsBuilder = SetSource.builder(1, 1);
    analyticsBuilder.addAll(ConfigComponent.analyticsListenerSetProvider(configModule));
    analyticsBuilder.add(this.analyticsChain);
    this.analyticsProvider = analyticsBuilder.build();
    this.screenShare = CachingSources.cached(new ScreenShareFactory(this.analyticsProvider));
    // Has the same argument shape as notifierProvider, so both draw on the shared pendingQueue and
    // channel.
    this.reportProvider = CachingSources.cached(new QueuedReportFactory(this.pendingQueue, this.channelProvider));
    this.diagnosticsProvider = new DiagnosticsFactory(this.eventProvider, TaskExecutorFactory.instance());
    SetSourceBuilder diagnosticsBuilder;
    // Six singles (diagnosticsEntry, defaultDiagnostics, diagnosticsLogger, crashDiagnostics,
    // reportProvider, diagnosticsProvider) and four sets (diagnosticsSet, extraDiagnostics,
    // pluginDiagnostics, remoteDiagnostics) give 6 and 4.
    diagnosticsBuilder = SetSource.builder(6, 4);
    diagnosticsBuilder.add(ConfigComponent.diagnosticsEntryProvider(configModule));
    diagnosticsBuilder.addAll(ConfigComponent.diagnosticsSetProvider(configModule));
    diagnosticsBuilder.add(ConfigComponent.defaultDiagnosticsProvider(configModule));
    diagnosticsBuilder.add(ConfigComponent.diagnosticsLoggerProvider(configModule));
    diagnosticsBuilder.addAll(ConfigComponent.extraDiagnosticsProvider(configModule));
    diagnosticsBuilder.addAll(ConfigComponent.pluginDiagnosticsProvider(configModule));
    diagnosticsBuilder.addAll(ConfigComponent.remoteDiagnosticsProvider(configModule));
    diagnosticsBuilder.add(ConfigComponent.crashDiagnosticsProvider(configModule));
    diagnosticsBuilder.add(this.reportProvider);
    diagnosticsBuilder.add(this.diagnosticsProvider);
    this.diagnosticsSink = diagnosticsBuilder.build();
    // The dispatcher consumes the whole diagnostics set and is later passed to reconnectPolicy.
    this.diagnosticsDispatcher = CachingSources.cached(new DiagnosticsDispatcherFactory(this.diagnosticsSink));
    // The alert path runs interceptorProvider, then alertProvider, then alertChain (built with
    // pendingQueue), which joins the health set.
    this.alertProvider = CachingSources.cached(new AlertFactory(this.interceptorProvider));
    this.alertChain = new AlertChainFactory(this.pendingQueue, this.alertProvider);
    this.alertSink = CachingSources.cached(new AlertSinkFactory(
        this.clockProvider, PlatformComponent.backgroundExecutorProvider(platformModule)));
    SetSourceBuilder healthBuilder;
    // The config health set plus alertChain and alertSink give 2 and 1. healthMonitor is later
    // passed to reportProvider2 and shutdownProvider.
    healthBuilder = SetSource.builder(2, 1);
    healthBuilder.addAll(ConfigComponent.healthListenerSetProvider(configModule));
    healthBuilder.add(this.alertChain);
    healthBuilder.add(this.alertSink);
    this.healthProvider = healthBuilder.build();
    this.healthMonitor = CachingSources.cached(new HealthMonitorFactory(this.healthProvider));
    SetSourceBuilder sinkBuilder;
    // Only a config set goes in, so the counts are 0 singles and 1 set.
    sinkBuilder = SetSource.builder(0, 1);
    sinkBuilder.addAll(ConfigComponent.sinkSetProvider(configModule));
    this.sinkChain = sinkBuilder.build();
    this.sinkProvider = CachingSources.cached(new SinkFactory(this.sinkChain));
    this.throttleProvider = CachingSources.cached(new ThrottleFactory(
        this.callController, TaskExecutorFactory.instance(), this.mediaProvider));
    SetSourceBuilder throttleBuilder;
    // A one-element set around throttleProvider, so QueueFactory receives a set even though only
    // one entry exists.
    throttleBuilder = SetSource.builder(1, 0);
    throttleBuilder.add(this.throttleProvider);
    this.throttle = throttleBuilder.build();
    this.queueProvider = CachingSources.cached(new QueueFactory(this.throttle));
    this.queueChain = CachingSources.cached(new QueueChainFactory(
        this.clockProvider, PlatformComponent.backgroundExecutorProvider(platformModule)));
    this.queueSink = new QueueSinkFactory(this.eventProvider, TaskExecutorFactory.instance());
    SetSourceBuilder backoffBuilder;
    // The config backoff set plus queueChain and queueSink give 2 and 1. backoffProvider is not
    // cached and goes only to sendDispatcher.
    backoffBuilder = SetSource.builder(2, 1);
    backoffBuilder.addAll(ConfigComponent.backoffListenerSetProvider(configModule));
    backoffBuilder.add(this.queueChain);
    backoffBuilder.add(this.queueSink);
    this.backoffChain = backoffBuilder.build();
    this.backoffProvider = new BackoffFactory(this.backoffChain);
    this.sendProvider = CachingSources.cached(new SendFactory(
        this.callController, TaskExecutorFactory.instance(), this.mediaProvider));
    SetSourceBuilder sendBuilder;
    // A one-element set around sendProvider, passed with backoffProvider to the send dispatcher.
    sendBuilder = SetSource.builder(1, 0);
    sendBuilder.add(this.sendProvider);
    this.sendChain = sendBuilder.build();
    this.sendDispatcher = CachingSources.cached(new SendDispatcherFactory(this.backoffProvider,
        this.sendChain, TaskExecutorFactory.instance(), PlatformComponent.timeProvider(platformModule)));
    // receiveProvider comes from httpModule and is used by receiveQueue, frameProvider, frameSink
    // and videoProvider2.
    this.receiveProvider = new ReceiveFactory(httpModule);
    this.receiveQueue = new ReceiveQueueFactory(this.httpClientProvider, this.receiveProvider,
        ConfigComponent.receiveConfigProvider(configModule), this.outbox,
        ConfigComponent.receiveSettingsProvider(configModule));
    SetSourceBuilder receiveBuilder;
    // One config listener set and one config listener single give 1 and 1; receiveAdapter wraps
    // the result.
    receiveBuilder = SetSource.builder(1, 1);
    receiveBuilder.addAll(ConfigComponent.receiveListenerSetProvider(configModule));
    receiveBuilder.add(ConfigComponent.receiveListenerProvider(configModule));
    this.receiveChain = receiveBuilder.build();
    this.receiveAdapter = new ReceiveAdapterFactory(this.receiveChain);
    // Gathers the dispatcher, diagnostics dispatcher, receive queue and receive adapter. Its only
    // consumer is EventRegistryFactory.
    this.reconnectPolicy = new ReconnectPolicyFactory(this.inbox, this.httpClientProvider,
        this.dispatcherProvider, this.diagnosticsDispatcher,
        ConfigComponent.reconnectConfigProvider(configModule), this.receiveQueue,
        this.clockProvider, this.receiveAdapter);
    // roomFactory is built from contextHolder without caching and is used by roomProvider,
    // joinProvider, muteController and unmuteController.
    this.roomFactory = new RoomFactory(contextHolder);
    this.roomProvider = CachingSources.cached(new RoomProviderFactory(
        this.roomFactory, PlatformComponent.mainExecutorProvider(platformModule)));
    this.roomHolder = CachingSources.cached(new RoomHolderFactory(
        this.networkProvider, TaskExecutorFactory.instance(), this.cacheProvider));
    SetSourceBuilder roomBuilder;
    // Both entries are sets (the config room listeners and roomHolder), hence 0 and 2.
    roomBuilder = SetSource.builder(0, 2);
    roomBuilder.addAll(ConfigComponent.roomListenerSetProvider(configModule));
    roomBuilder.addAll(this.roomHolder);
    this.roomChain = roomBuilder.build();
    this.reconnectChain = CachingSources.cached(new ReconnectChainFactory(
        ConfigComponent.configProvider(configModule), this.roomChain, this.httpClientProvider));
    // Takes eighteen inputs, bringing together the stream, reporter, screen-share, room, network
    // and reconnect-chain outputs built above, so it has to come after all of them.
    this.joinProvider = CachingSources.cached(new JoinFactory(
        ConfigComponent.configProvider(configModule),
        ConfigComponent.sessionConfigProvider(configModule),
        this.sessionStoreProvider, this.roomFactory, this.logger,
        PlatformComponent.versionProvider(platformModule),
        this.streamProvider, this.reporterProvider, this.screenShare, this.httpClientProvider,
        PlatformComponent.preferencesProvider(platformModule),
        ConfigComponent.identityProvider(configModule),
        this.networkProvider, this.roomProvider,
        PlatformComponent.mainExecutorProvider(platformModule),
        this.reconnectChain,
        PlatformComponent.userAgentProvider(platformModule),
        ConfigComponent.requestConfigProvider(configModule)));
    // joinHandler wraps joinProvider with contextHolder and is passed to muteController and the
    // event registry.
    this.joinHandler = new JoinHandlerFactory(contextHolder, this.joinProvider);
    this.leaveProvider = CachingSources.cached(new LeaveFactory(
        PlatformComponent.preferencesProvider(platformModule), CurrentTimeFactory.instance()));
    // Built on leaveProvider with both executors; muteController and diagnosticsSink2 use it.
    this.leaveHandler = CachingSources.cached(new LeaveHandlerFactory(this.leaveProvider,
        PlatformComponent.backgroundExecutorProvider(platformModule),
        ConfigComponent.configProvider(configModule),
        PlatformComponent.mainExecutorProvider(platformModule)));
    // Mute receives both leaveHandler and joinHandler, while unmute receives only the mute config
    // and roomFactory.
    this.muteController = new MuteControllerFactory(ConfigComponent.muteConfigProvider(configModule),
        this.roomFactory, this.leaveHandler, this.joinHandler);
    this.unmuteController = new UnmuteControllerFactory(
        ConfigComponent.muteConfigProvider(configModule), this.roomFactory);
    this.volumeHelper = new VolumeHelperFactory(this.logger);
    this.volumeProvider = CachingSources.cached(new VolumeFactory(this.volumeHelper));
    // callCtrl is not cached; it feeds videoCtrl and the event registry.
    this.callCtrl = new CallControlFactory(PlatformComponent.packageInfoProvider(platformModule),
        ConfigComponent.identityProvider(configModule), this.localStoreProvider, this.logger,
        this.muteController, this.unmuteController,
        PlatformComponent.backgroundExecutorProvider(platformModule),
        TaskExecutorFactory.instance(), this.volumeProvider);
    // the registry is created empty so that the factories below can depend on it;
    // its delegate is set once the registry factory can be built
    this.eventRegistry = new DelegateSource();
    // Each of these five factories receives the still-empty eventRegistry source, which is what
    // forces the DelegateSource indirection.
    this.frameProvider = CachingSources.cached(
        new FrameFactory(this.receiveProvider, this.eventRegistry, this.logger));
    this.frameSink = CachingSources.cached(
        new FrameSinkFactory(this.receiveProvider, this.eventRegistry, this.logger));
    this.videoProvider2 = CachingSources.cached(new SecondaryVideoFactory(this.receiveProvider,
        this.eventRegistry, this.logger, PlatformComponent.scheduledExecutorProvider(platformModule)));
    this.videoSink = CachingSources.cached(new VideoSinkFactory(this.eventRegistry, this.logger));
    this.videoCtrl = CachingSources.cached(new VideoCtrlFactory(
        PlatformComponent.contextProvider(platformModule), this.logger, this.callCtrl, this.eventRegistry));
    this.screenShare2 = new SecondaryScreenShareFactory(scopeHolder,
        PlatformComponent.contextProvider(platformModule), ConfigComponent.identityProvider(configModule));
    // Has to run after frameProvider through screenShare2 are assigned, because
    // EventRegistryFactory receives them. eventRegistry() reads from this same DelegateSource.
    DelegateSource.setDelegate(this.eventRegistry, CachingSources.cached(new EventRegistryFactory(
        this.reconnectPolicy, PlatformComponent.backgroundExecutorProvider(platformModule),
        this.logger, this.joinHandler, this.callCtrl, this.localStoreProvider,
        ConfigComponent.sessionConfigProvider(configModule),
        this.frameProvider, this.frameSink, this.videoProvider2, this.videoSink, this.videoCtrl,
        this.screenShare2, PlatformComponent.versionProvider(platformModule),
        PlatformComponent.preferencesProvider(platformModule),
        PlatformComponent.contextProvider(platformModule),
        this.volumeProvider, this.clockSource,
        PlatformComponent.featureFlagsProvider(platformModule))));
    // reportProvider2 and shutdownProvider share five inputs (reporter, interceptor, report
    // config, health monitor, report settings); report adds httpClient and outbox, and shutdown
    // adds screenShare.
    this.reportProvider2 = CachingSources.cached(new ReportFactory(this.reporterProvider,
        this.interceptorProvider, ConfigComponent.reportConfigProvider(configModule),
        this.healthMonitor, ConfigComponent.reportSettingsProvider(configModule),
        this.httpClientProvider, this.outbox));
    this.diagnosticsProvider2 = CachingSources.cached(new SecondaryDiagnosticsFactory(
        ConfigComponent.configProvider(configModule), this.httpClientProvider));
    this.diagnosticsSink2 = CachingSources.cached(new DiagnosticsSinkFactory(
        PlatformComponent.backgroundExecutorProvider(platformModule),
        this.leaveHandler, this.diagnosticsProvider2));
    this.shutdownProvider = CachingSources.cached(new ShutdownHandlerFactory(this.reporterProvider,
        this.interceptorProvider, ConfigComponent.reportConfigProvider(configModule),
        this.healthMonitor, ConfigComponent.reportSettingsProvider(configModule), this.screenShare));
  }

  @Override
  public final SessionHandle sessionHandle() {
    throw null;
  }

  @Override
  public final MediaHandle mediaHandle() {
    throw null;
  }

  @Override
  public final StreamHandle streamHandle() {
    throw null;
  }

  @Override
  public final EventRegistry eventRegistry() {
    // Reads through the DelegateSource whose delegate the constructor installed, and casts the
    // result to EventRegistry.
    return (EventRegistry) eventRegistry.get();
  }

  @Override
  public final DiagnosticsSink diagnosticsSink() {
    // Returns from diagnosticsSink2, built by DiagnosticsSinkFactory from leaveHandler and
    // diagnosticsProvider2, not from the diagnosticsSink set field.
    return (DiagnosticsSink) diagnosticsSink2.get();
  }

  @Override
  public final VideoSession videoSession() {
    // Each call builds a new VideoSession from the call config, scope and context read from the
    // holders at call time, and each value passes Checks.checkProvided before use.
    CallConfig callConfig;
    callConfig = ConfigComponent.callConfigSource(configModule).callConfig();
    Checks.checkProvided(callConfig);
    CallScope scope;
    scope = scopeHolder.scope();
    Checks.checkProvided(scope);
    CallContext context;
    context = contextHolder.context();
    Checks.checkProvided(context);
    LazyValue lazyVideoCtrl;
    // videoCtrl is passed wrapped by CachingSources.lazyOf instead of having get() called on it
    // here.
    lazyVideoCtrl = CachingSources.lazyOf(videoCtrl);
    return new VideoSession(callConfig, scope, context, lazyVideoCtrl);
  }

  @Override
  public final Report report() {
    return (Report) reportProvider2.get();
  }

  @Override
  public final ShutdownHandler shutdownHandler() {
    return (ShutdownHandler) shutdownProvider.get();
  }
}
