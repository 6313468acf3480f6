/*
 * Builds one object graph for ad requests. initCoreServices first creates host data, the
 * dispatcher, setting handlers, the request builder and device state and signals. The constructor
 * then adds signal holders, renderers and reporting pieces on top, each taking earlier fields as
 * inputs. Dependencies shared with the rest of the program come from the vk0 component through its
 * static accessors, and each module argument feeds its own providers. Many pieces are grouped by
 * ts3, ms3 and ps3 builders into sets and keyed maps, which feed rendererLookup,
 * bannerRendererSource and rewardedHolder, the last of which the overrides resolve with k().
 */
package ads.core;

/**
 * Wires the providers of the ad request graph and hands them out to the request scopes built from it.
 */
final class AdServiceComponent extends lh1 {
    /**
     * Holds the same object as this, so createRenderer can hand the component to each new vm0
     * scope.
     */
    private final AdServiceComponent self;
    /**
     * Parent component. Every vk0 accessor call in this class reads a shared dependency from it.
     */
    private final vk0 componentContext;
    /**
     * Kept after construction for getPrivacyStore, which passes it to ty0.b on every call.
     */
    private final ly0 hostModule;
    /**
     * Kept for getConsentProvider and getAdModule. Many providers in the constructor also take it
     * directly.
     */
    private final a51 adModule;
    /**
     * The non-final fields from here down are assigned in initCoreServices. Java lets a final
     * field be assigned only in a constructor or initializer, not in a helper method, so a field
     * set there cannot be made final without moving its assignment. hostData holds the ty0 built
     * from hostModule, and hostDataWrapper wraps that same instance.
     */
    private vs3 hostData;
    private vs3 hostDataWrapper;
    private vs3 signalsProvider;
    private vs3 hostSettings;
    private vs3 requestMonitor;
    private vs3 requestLoader;
    private vs3 contextSource;
    private vs3 hostOptions;
    private vs3 sharedState;
    private vs3 cacheManager;
    private vs3 signalsCache;
    private vs3 rendererCache;
    private vs3 cacheMap;
    private vs3 cacheSelector;
    private vs3 cacheListener;
    private vs3 trackerSet;
    private vs3 trackerHub;
    private vs3 observerSet;
    private vs3 stateObserver;
    private vs3 observerHub;
    private vs3 trackerListener;
    private vs3 listenerConfig;
    private vs3 configListener;
    private vs3 eventBus;
    private vs3 eventSource;
    private vs3 eventFilter;
    private vs3 eventSink;
    private vs3 eventRouter;
    private vs3 eventListener;
    private vs3 listenerSet;
    private vs3 listenerGroup;
    private vs3 dispatcher;
    private vs3 appMeasurementNpaHandler;
    private vs3 inspectorServerDataHandler;
    /**
     * Two handlers keyed by setting name. handlerRegistry joins them with the nine in
     * settingHandlers.
     */
    private vs3 primaryHandlers;
    private vs3 hostContext;
    private vs3 cookieHandler;
    private vs3 renderInBrowserHandler;
    private vs3 contentUrlOptOutHandler;
    private vs3 contentVerticalOptOutHandler;
    private vs3 measurementConsentHandler;
    private vs3 inspectorGestureHandler;
    private vs3 testModeHandler;
    private vs3 apiConsentHandler;
    private vs3 topicsClient;
    private vs3 topicsHandler;
    private vs3 settingHandlers;
    private vs3 handlerRegistry;
    private vs3 requestParams;
    private vs3 unitSettings;
    private vs3 requestBuilder;
    private vs3 deviceInfo;
    private vs3 deviceListener;
    private vs3 optionalCallback;
    private vs3 callbackCache;
    private vs3 callbackListener;
    private vs3 monitorState;
    private vs3 observerState;
    private vs3 monitorListener;
    private vs3 configWatcher;
    private vs3 adListener;
    /**
     * Package-visible, unlike its neighbours. createStoreLoader resolves it with k() and casts the
     * result to pn1.
     */
    vs3 adsStore;
    private vs3 adsStoreListener;
    private vs3 contextObserver;
    private vs3 contextTracker;
    private vs3 dispatchTracker;
    private vs3 taskSource;
    private vs3 taskSignal;
    private vs3 deviceState;
    private vs3 deviceStateProvider;
    private vs3 hostDeviceState;
    private vs3 deviceSignal;
    private vs3 appSignal;
    private vs3 hostSignal;
    private vs3 hostDataSet;
    private vs3 hostDataSignal;
    private vs3 networkSignal;
    private vs3 contextSignal;
    private vs3 hostSetSignal;
    private vs3 hostExtras;
    private vs3 extrasSignal;
    private vs3 backgroundSignal;
    private vs3 contextStateSignal;
    private vs3 callbackSignal;
    private vs3 hostDeviceSignal;
    private vs3 appInfoSignal;
    private vs3 storageState;
    private vs3 storageSignal;
    private vs3 packageSignal;
    private vs3 versionSignal;
    private vs3 idleSignal;
    private vs3 connectivitySignal;
    private vs3 timingSignal;
    private vs3 browserSignal;
    private vs3 appStateSignal;
    private vs3 networkState;
    private vs3 requestSignal;
    private vs3 screenSignal;
    private vs3 optionalSource;
    private vs3 sourceSignal;
    /**
     * The final fields from here down are assigned in the constructor after initCoreServices
     * returns, so they may take any field that method sets.
     */
    private final vs3 measurementHolder;
    private final vs3 consentHolder;
    private final vs3 privacyHolder;
    private final vs3 signalsHolder;
    private final vs3 rendererHolder;
    private final vs3 loaderHolder;
    private final vs3 adapterHolder;
    private final vs3 formatHolder;
    private final vs3 queueHolder;
    private final vs3 cacheHolder;
    private final vs3 eventHolder;
    private final vs3 pluginRegistry;
    private final vs3 auctionHolder;
    private final vs3 webHolder;
    private final vs3 pingHolder;
    private final vs3 pongHolder;
    private final vs3 cookieHolder;
    private final vs3 viewHolder;
    private final vs3 bannerHolder;
    private final vs3 interstitialHolder;
    private final vs3 nativeHolder;
    private final vs3 adapterRegistry;
    private final vs3 rewardedHolder;
    private final vs3 fullscreenHolder;
    private final vs3 appHolder;
    private final vs3 videoHolder;
    /**
     * Wraps this component for the four renderer sources that take it: b32, f22, j22 and v22.
     */
    private final vs3 selfRef;
    private final vs3 primaryRendererSource;
    private final vs3 primaryRenderer;
    private final vs3 secondaryRendererSource;
    private final vs3 secondaryRenderer;
    private final vs3 thirdPartyRenderer;
    private final vs3 rtbRendererSource;
    private final vs3 rtbRendererState;
    private final vs3 rtbRenderer;
    private final vs3 consentSource;
    private final vs3 consentAdapter;
    private final vs3 firstPartyLoader;
    private final vs3 firstPartyRenderer;
    private final vs3 cookieHelper;
    private final vs3 cookieSource;
    private final vs3 recursiveRenderer;
    private final vs3 rendererTable;
    private final vs3 rendererLookup;
    private final vs3 renderProvider;
    private final vs3 rewardedProvider;
    private final vs3 adoptedStore;
    private final vs3 timerProvider;
    private final vs3 pluginProvider;
    private final vs3 fullscreenProvider;
    /**
     * Built from null with js3.b. It is passed only to tv0 when bannerRendererSource is created.
     */
    private final vs3 nullProvider;
    private final vs3 eventHelper;
    private final vs3 nativeHelper;
    private final vs3 dispatchHelper;
    private final vs3 tracerProvider2;
    private final vs3 pixelHelper;
    private final vs3 pixelSender;
    private final vs3 networkProvider2;
    private final vs3 networkMap2;
    private final vs3 appLinkProvider2;
    private final vs3 inputHelper2;
    private final vs3 storageHelper;
    private final vs3 storeHelper;
    private final vs3 trackerHelper;
    private final vs3 logHelper;
    private final vs3 logSource;
    private final vs3 tokenHelper;
    private final vs3 adsHelper;
    private final vs3 adsProvider11;
    private final vs3 adsList;
    private final vs3 adsSource;
    private final vs3 reportHelper4;
    private final vs3 sessionHelper;
    private final vs3 sessionSource;
    private final vs3 sessionRouter;
    private final vs3 clickHelper;
    private final vs3 clickSource;
    private final vs3 impressionHelper;
    private final vs3 impressionReporter;
    private final vs3 bannerRendererSource;
    private final vs3 mediaHelper;
    private final vs3 mediaSource;
    private final vs3 userHelper;
    private final vs3 userSource;
    private final vs3 prefsHelper;
    private final vs3 routerHelper;
    private final vs3 routerSource;
    private final vs3 debugHelper;
    private final vs3 debugSource;
    private final vs3 envHelper;
    private final vs3 envSource;
    private final vs3 sdkHelper;
    private final vs3 sdkSource;
    private final vs3 playbackHelper;
    private final vs3 playbackSource;
    private final vs3 timeHelper;
    private final vs3 timeSource;
    private final vs3 schedHelper;
    private final vs3 schedSource;
    private final vs3 pixelSource;
    private final vs3 archiveProvider;
    private final vs3 imageHelper;
    private final vs3 imageSource;
    private final vs3 fontHelper;
    private final vs3 fontSource;
    private final vs3 hookHelper;
    private final vs3 hookSource;
    private final vs3 vaultHelper;
    private final vs3 vaultSource;
    private final vs3 vaultList;
    private final vs3 archiveHelper;
    private final vs3 archiveSource;
    private final vs3 archiveHelper2;
    private final vs3 cryptoHelper;
    private final vs3 cryptoSource;
    private final vs3 cryptoList;
    private final vs3 cryptoProvider;
    private final vs3 hashHelper;
    private final vs3 hashSource;

    /**
     * Order matters throughout. A field becomes usable as an input only after the line that
     * assigns it, so each new provider must be created below everything it takes.
     */
    AdServiceComponent(vk0 component, uv0 viewModule, xo2 deviceModule, rx0 storageModule, pl1 listenerModule, a51 adModule, ly0 hostModule, z12 requestModule, in2 optionalModule, nk2 callbackModule, nj2 sourceModule, ym0 parentModule) {
        this.self = this;
        // Must be set before initCoreServices runs, because that method reads it into a local on
        // its first vk0 call; assigned later, every accessor there would receive null.
        this.componentContext = component;
        this.hostModule = hostModule;
        this.adModule = adModule;
        // Runs before the final fields because the constructor reads fields it sets, such as
        // sharedState, hostSettings, hostData and topicsClient. A field read before assignment
        // would hand null to its consumer.
        initCoreServices(viewModule, deviceModule, storageModule, listenerModule, adModule, hostModule, requestModule, null, callbackModule, sourceModule);
        // The eleven holders built from here to eventHolder join the signals from initCoreServices
        // in pluginRegistry.
        this.measurementHolder = new ec2(this.sharedState, this.hostSettings);
        this.consentHolder = new q92(tq2.a(), vk0.R(component), this.hostData, this.hostDataWrapper);
        this.privacyHolder = new ua2(tq2.a(), vk0.D0(component));
        this.signalsHolder = new uc2(tq2.a(), vk0.c0(component), this.hostDataWrapper, this.hostContext, this.hostData, vk0.L(component));
        this.rendererHolder = new la2(tq2.a(), this.hostData);
        this.loaderHolder = new n82(vk0.y0(component), vk0.v0(component), vk0.c0(component), tq2.a());
        this.adapterHolder = new f72(tq2.a(), this.hostData, vk0.T(component));
        this.formatHolder = new s62(vk0.y0(component));
        this.queueHolder = new bc2(vk0.y0(component), tq2.a(), this.hostData, vk0.h0(component));
        this.cacheHolder = new u82(tq2.a());
        this.eventHolder = new ee2(vk0.H(component), vk0.y0(component), tq2.a(), vk0.c0(component), this.topicsClient, this.hostData);
        // In every ts3.a(x, y) call shown, x equals the number of b calls and y the number of a
        // calls made before c(). Here that is 37 b entries and one a entry, taskSignal, so adding
        // or removing a contributor means changing the matching count.
        ss3 builder = ts3.a(37, 1);
        builder.a(this.taskSignal);
        builder.b(this.deviceSignal);
        builder.b(this.appSignal);
        builder.b(this.hostSignal);
        builder.b(this.hostDataSignal);
        builder.b(this.networkSignal);
        builder.b(this.contextSignal);
        builder.b(this.hostSetSignal);
        builder.b(this.extrasSignal);
        builder.b(this.backgroundSignal);
        builder.b(this.contextStateSignal);
        builder.b(this.callbackSignal);
        builder.b(this.hostDeviceSignal);
        builder.b(this.appInfoSignal);
        builder.b(this.storageSignal);
        builder.b(this.packageSignal);
        // O and N come straight from the parent component; every other entry is a field of this
        // class.
        builder.b(vk0.O(component));
        builder.b(this.versionSignal);
        builder.b(vk0.N(component));
        builder.b(this.idleSignal);
        builder.b(this.connectivitySignal);
        builder.b(this.timingSignal);
        builder.b(this.browserSignal);
        builder.b(this.appStateSignal);
        builder.b(this.requestSignal);
        builder.b(this.screenSignal);
        builder.b(this.sourceSignal);
        builder.b(this.measurementHolder);
        builder.b(this.consentHolder);
        builder.b(this.privacyHolder);
        builder.b(this.signalsHolder);
        builder.b(this.rendererHolder);
        builder.b(this.loaderHolder);
        builder.b(this.adapterHolder);
        builder.b(this.formatHolder);
        builder.b(this.queueHolder);
        builder.b(this.cacheHolder);
        builder.b(this.eventHolder);
        // Completed before auctionHolder, the only constructor line that takes it.
        this.pluginRegistry = builder.c();
        this.auctionHolder = new qd2(vk0.y0(component), tq2.a(), this.pluginRegistry, this.signalsProvider, vk0.U(component));
        // Feeds pingHolder here and archiveProvider further down.
        this.webHolder = hs3.b(new qw0(vk0.x0(component), vk0.I(component), this.hostData, this.hostSettings));
        this.pingHolder = hs3.b(new dw0(this.webHolder));
        // A single a entry, matching the counts (0, 1). cookieHolder builds on the resulting set.
        ss3 builder2 = ts3.a(0, 1);
        builder2.a(this.pingHolder);
        this.pongHolder = builder2.c();
        this.cookieHolder = hs3.b(new s41(this.pongHolder));
        // Joins the dispatcher, context observer and trackers, sharedState, auctionHolder and
        // cookieHolder. bannerHolder builds on it, interstitialHolder on that, and both
        // nativeHolder and hookSource take interstitialHolder.
        this.viewHolder = new gy0(this.dispatcher, vk0.h0(component), this.contextObserver, this.contextSource, rp1.a(), this.contextTracker, this.dispatchTracker, vk0.H(component), this.sharedState, this.auctionHolder, this.hostData, this.cookieHolder);
        this.bannerHolder = new sv1(vk0.y0(component), this.viewHolder, this.eventBus, this.eventFilter, vk0.H(component));
        this.interstitialHolder = hs3.b(new hv1(this.bannerHolder, vk0.H(component)));
        this.nativeHolder = hs3.b(new xu1(this.interstitialHolder, tq2.a()));
        // Five b entries and two a entries (configWatcher and adListener). b51 then pairs the set
        // with adModule to form rewardedHolder.
        ss3 builder3 = ts3.a(5, 2);
        builder3.b(this.deviceListener);
        builder3.b(this.callbackListener);
        builder3.b(this.monitorListener);
        builder3.a(this.configWatcher);
        builder3.a(this.adListener);
        builder3.b(this.adsStoreListener);
        builder3.b(this.nativeHolder);
        this.adapterRegistry = builder3.c();
        this.rewardedHolder = hs3.b(new b51(adModule, this.adapterRegistry));
        // Built from hostModule. videoHolder and recursiveRenderer both take this one provider.
        this.fullscreenHolder = new sy0(hostModule);
        this.appHolder = hs3.b(mn2.a());
        this.videoHolder = hs3.b(new wt2(this.requestBuilder, vk0.h0(component), this.hostDeviceState, vk0.g0(component), this.hostContext, this.fullscreenHolder, this.appHolder, vk0.x0(component), vk0.B0(component)));
        // Must exist before the renderer sources that take it, so it stays above them.
        this.selfRef = js3.a(this);
        this.primaryRendererSource = new b32(this.hostContext, vk0.P(component), this.selfRef);
        // primaryRenderer and secondaryRenderer share the l32 class, the dispatcher and F0. They
        // differ only in their source (b32 or f22) and in I0 versus H0 from the parent component.
        this.primaryRenderer = new l32(this.dispatcher, vk0.F0(component), vk0.I0(component), this.primaryRendererSource);
        this.secondaryRendererSource = new f22(this.hostContext, vk0.P(component), this.selfRef);
        this.secondaryRenderer = new l32(this.dispatcher, vk0.F0(component), vk0.H0(component), this.secondaryRendererSource);
        this.thirdPartyRenderer = new mh1(this.primaryRenderer, this.secondaryRenderer, this.hostData);
        this.rtbRendererSource = new j22(this.hostContext, this.selfRef);
        // Reads networkState, which is assigned near the end of initCoreServices.
        this.rtbRendererState = new d32(this.networkState, vk0.X(component));
        this.rtbRenderer = new qh1(this.dispatcher, vk0.F0(component), this.rtbRendererSource, this.rtbRendererState);
        this.consentSource = hs3.b(new oo(vk0.y0(component), vk0.c0(component), vk0.A0(component), this.signalsProvider));
        this.consentAdapter = new ay0(vk0.L0(component));
        // Takes consentSource from just above, plus cacheManager from initCoreServices and
        // consentAdapter, so it must follow all three.
        this.firstPartyLoader = hs3.b(new ei1(yn0.a(), this.hostContext, vk0.B0(component), this.consentSource, vk0.h0(component), vk0.u0(component), this.cacheManager, this.consentAdapter, vk0.r0(component)));
        this.firstPartyRenderer = new v22(this.hostContext, vk0.h0(component), this.hostData, vk0.P(component), this.selfRef, this.firstPartyLoader, qu.a(), vk0.r0(component));
        this.cookieHelper = new uy0(hostModule);
        this.cookieSource = new t51(adModule);
        this.recursiveRenderer = new o12(vk0.L(component), this.cookieHelper, this.cookieSource, this.fullscreenHolder, this.requestBuilder, this.unitSettings);
        // Every ms3.b and ps3.b size shown equals the number of entries put afterwards, here four.
        // Each renderer is registered under a fixed string key, so renaming a key changes what
        // rendererLookup holds under that name.
        ls3 mapBuilder = ms3.b(4);
        mapBuilder.b("ThirdPartyRenderer", this.thirdPartyRenderer);
        mapBuilder.b("RtbRendererRewarded", this.rtbRenderer);
        mapBuilder.b("FirstPartyRenderer", this.firstPartyRenderer);
        mapBuilder.b("RecursiveRenderer", this.recursiveRenderer);
        this.rendererTable = mapBuilder.c();
        // The only consumer of rendererTable. Both renderProvider and rewardedProvider take it.
        this.rendererLookup = hs3.b(new ou0(this.rendererTable));
        this.renderProvider = new d12(tq2.a(), vk0.c0(component), this.rendererLookup, this.requestBuilder, this.videoHolder);
        // Takes renderProvider, so the d12 line must stay above this one.
        this.rewardedProvider = new y12(vk0.y0(component), this.dispatcher, this.requestBuilder, this.rewardedHolder, this.videoHolder, vk0.l0(component), this.rendererLookup, tq2.a(), vk0.c0(component), this.unitSettings, this.signalsProvider, this.renderProvider);
        this.adoptedStore = new aw0(viewModule, this.deviceStateProvider);
        this.timerProvider = hs3.b(new gj1(this.callbackCache, tq2.a()));
        // adoptedStore and timerProvider form the two-entry set behind fullscreenProvider.
        ss3 builder4 = ts3.a(2, 0);
        builder4.b(this.adoptedStore);
        builder4.b(this.timerProvider);
        this.pluginProvider = builder4.c();
        this.fullscreenProvider = hs3.b(new o41(this.pluginProvider));
        this.nullProvider = js3.b(null);
        this.eventHelper = new yq1(vk0.y0(component));
        this.nativeHelper = new ku1(vk0.E0(component));
        // Taken by both tracerProvider2 and pixelSender. nativeHelper, built just above, is also
        // reused by clickSource.
        this.dispatchHelper = new rt1(vk0.y0(component), tq2.a(), ak0.a(), vk0.f0(component), this.nativeHelper, vk0.w0(component), xj0.a(), vk0.z0(component));
        this.tracerProvider2 = new tr1(tq2.a(), this.eventHelper, this.dispatchHelper, vk0.z0(component), vk0.y0(component), vk0.h0(component));
        this.pixelHelper = new vp1(this.hostContext);
        this.pixelSender = new hp1(xq2.a(), tq2.a(), this.pixelHelper, this.dispatchHelper);
        this.networkProvider2 = new hq1(vk0.y0(component), this.hostData, this.pixelSender, tq2.a(), vk0.c0(component), this.eventBus, this.signalsProvider);
        // A single entry under the key Network. reportHelper4 takes the resulting map together
        // with adsSource.
        os3 networkBuilder = ps3.b(1);
        networkBuilder.b("Network", this.networkProvider2);
        this.networkMap2 = networkBuilder.c();
        this.appLinkProvider2 = new zv0(viewModule, this.deviceStateProvider);
        this.inputHelper2 = hs3.b(new ij1(this.callbackCache, tq2.a()));
        this.storageHelper = hs3.b(new qx0(vk0.y0(component), this.hostData, vk0.h0(component), vk0.H(component), vk0.J(component), vk0.z0(component)));
        this.storeHelper = hs3.b(new sx0(storageModule, this.storageHelper));
        this.trackerHelper = hs3.b(new nk1(this.monitorState, tq2.a(), this.observerState));
        this.logHelper = new ul1(listenerModule, this.listenerConfig, tq2.a());
        this.logSource = new q51(adModule);
        this.tokenHelper = new rn1(this.adsStore, tq2.a());
        this.adsHelper = new ar1(vk0.y0(component), vk0.d0(component));
        this.adsProvider11 = hs3.b(new np1(this.adsHelper, tq2.a()));
        // Six b entries and two a entries (logHelper and logSource). a21 wraps the set as
        // adsSource, which both reportHelper4 and impressionReporter take.
        ss3 builder5 = ts3.a(6, 2);
        builder5.b(this.appLinkProvider2);
        builder5.b(this.inputHelper2);
        builder5.b(this.storeHelper);
        builder5.b(this.trackerHelper);
        builder5.a(this.logHelper);
        builder5.a(this.logSource);
        builder5.b(this.tokenHelper);
        builder5.b(this.adsProvider11);
        this.adsList = builder5.c();
        this.adsSource = new a21(this.adsList);
        this.reportHelper4 = new er1(this.networkMap2, tq2.a(), this.adsSource);
        this.sessionHelper = new ys1(vk0.y0(component), vk0.c0(component));
        this.sessionSource = new es1(xq2.a(), tq2.a(), this.sessionHelper);
        // Built on sessionSource, which wraps sessionHelper. bannerRendererSource takes this
        // router, not the two pieces below it.
        this.sessionRouter = new js1(tq2.a(), this.sessionSource, this.dispatcher);
        this.clickHelper = new vs1(vk0.y0(component), vk0.c0(component));
        this.clickSource = new cu1(vk0.y0(component), vk0.o0(component), vk0.n0(component), xj0.a(), this.nativeHelper, tq2.a(), ak0.a());
        // Joins clickHelper and clickSource. impressionReporter takes it alongside adsSource and
        // the dispatcher.
        this.impressionHelper = new yr1(xq2.a(), tq2.a(), this.clickHelper, this.clickSource);
        this.impressionReporter = new qs1(this.adsSource, this.impressionHelper, this.dispatcher, this.hostData, vk0.h0(component), vk0.z0(component), this.signalsProvider, vk0.y0(component), tq2.a());
        // Gathers fourteen inputs: request loading, host data, dispatch, the setting handler
        // registry, the rewarded and fullscreen providers, tracing, viewHolder, reporting, unit
        // settings, sessions and impressions. Every provider it takes must be assigned above this
        // line.
        this.bannerRendererSource = hs3.b(new tv0(this.requestLoader, this.hostData, this.dispatcher, this.handlerRegistry, this.rewardedProvider, this.fullscreenProvider, this.nullProvider, this.tracerProvider2, this.viewHolder, tq2.a(), this.reportHelper4, this.unitSettings, this.sessionRouter, this.impressionReporter));
        // Each field assigned from here to the end either is returned by a static getter or feeds
        // one that is (routerHelper, the vault pair and list, cryptoSource and its list). None of
        // them is read by the overridden methods.
        this.mediaHelper = new sl1(listenerModule, this.listenerConfig, tq2.a());
        this.mediaSource = new c51(adModule);
        this.userHelper = new wv0(viewModule, this.deviceStateProvider);
        this.userSource = new ql1(listenerModule, this.listenerConfig, tq2.a());
        this.prefsHelper = new k51(adModule);
        // Wraps o61.a(). routerSource is its only consumer.
        this.routerHelper = hs3.b(o61.a());
        this.routerSource = new nh1(this.routerHelper);
        this.debugHelper = new py0(hostModule);
        this.debugSource = new xv0(viewModule, this.deviceStateProvider);
        this.envHelper = hs3.b(new fj1(this.callbackCache, tq2.a()));
        this.envSource = new xl1(listenerModule, this.listenerConfig, tq2.a());
        this.sdkHelper = new j51(adModule);
        this.sdkSource = new p51(adModule);
        this.playbackHelper = new vv0(viewModule, this.deviceStateProvider);
        this.playbackSource = hs3.b(new dj1(this.callbackCache, tq2.a()));
        this.timeHelper = new wl1(listenerModule, this.listenerConfig, tq2.a());
        this.timeSource = new g51(adModule);
        this.schedHelper = new v51(adModule);
        this.schedSource = new s51(adModule);
        this.pixelSource = hs3.b(new yv0(viewModule, this.deviceStateProvider));
        this.archiveProvider = hs3.b(new cw0(this.webHolder));
        this.imageHelper = hs3.b(new hj1(this.callbackCache, tq2.a()));
        this.imageSource = hs3.b(new pk1(this.monitorState, tq2.a(), this.observerState));
        this.fontHelper = new tl1(listenerModule, this.listenerConfig, tq2.a());
        this.fontSource = new l51(adModule);
        this.hookHelper = new d51(adModule);
        this.hookSource = hs3.b(new yu1(this.interstitialHolder, tq2.a()));
        this.vaultHelper = new vl1(listenerModule, this.listenerConfig, tq2.a());
        this.vaultSource = new r51(adModule);
        // Two a entries. d41 wraps the set to form archiveHelper.
        ss3 builder6 = ts3.a(0, 2);
        builder6.a(this.vaultHelper);
        builder6.a(this.vaultSource);
        this.vaultList = builder6.c();
        this.archiveHelper = hs3.b(new d41(this.vaultList));
        this.archiveSource = new e51(adModule);
        this.archiveHelper2 = new x51(adModule);
        this.cryptoHelper = new i51(adModule);
        this.cryptoSource = new n51(adModule);
        // One a entry. z01 wraps the set to form cryptoProvider.
        ss3 builder7 = ts3.a(0, 1);
        builder7.a(this.cryptoSource);
        this.cryptoList = builder7.c();
        this.cryptoProvider = hs3.b(new z01(this.cryptoList));
        this.hashHelper = new u51(adModule);
        this.hashSource = new f51(adModule);
    }

    /**
     * Each static accessor takes the instance explicitly and returns the stored vs3 without
     * resolving it. The overrides at the end instead call k().
     */
    static vs3 getSharedState(AdServiceComponent component) {
        return component.sharedState;
    }

    static vs3 getHostOptions(AdServiceComponent component) {
        return component.hostOptions;
    }

    /**
     * Wraps the same ty0 instance that getHostData returns.
     */
    static vs3 getHostDataWrapper(AdServiceComponent component) {
        return component.hostDataWrapper;
    }

    static vs3 getHostData(AdServiceComponent component) {
        return component.hostData;
    }

    static vs3 getArchiveHelper2(AdServiceComponent component) {
        return component.archiveHelper2;
    }

    /**
     * Wraps mn2.a(). videoHolder was built from this same field.
     */
    static vs3 getAppHolder(AdServiceComponent component) {
        return component.appHolder;
    }

    /**
     * Built from requestBuilder, hostDeviceState, hostContext, fullscreenHolder, appHolder and
     * several parent dependencies. rewardedProvider and renderProvider also take it.
     */
    static vs3 getVideoHolder(AdServiceComponent component) {
        return component.videoHolder;
    }

    /**
     * Assigns every non-final field in dependency order: host data and settings, cache and
     * tracking listeners, the event chain, the dispatcher, setting handlers, the request builder,
     * device state and the per-request signals. It is private and called only from the
     * constructor, before any final field that reads these.
     */
    private void initCoreServices(uv0 viewModule, xo2 deviceModule, rx0 storageModule, pl1 listenerModule, a51 adModule, ly0 hostModule, z12 requestModule, in2 optionalModule, nk2 callbackModule, nj2 sourceModule) {
        // One ty0 instance serves as hostData and as the input to hostDataWrapper, hostSettings,
        // requestMonitor, requestLoader and hostOptions, so all of them receive the same object.
        final ty0 dataSource = new ty0(hostModule);
        this.hostData = dataSource;
        this.hostDataWrapper = new ph1(dataSource);
        vk0 component = this.componentContext;
        this.signalsProvider = hs3.b(new pt2(vk0.z0(component)));
        this.hostSettings = hs3.b(new sp1(dataSource));
        this.requestMonitor = hs3.b(new wk1(vk0.V(component), vk0.k0(component), dataSource, this.hostSettings, this.hostDataWrapper));
        this.requestLoader = new mq1(vk0.L(component), vk0.y0(component), vk0.h0(component), dataSource, tq2.a(), this.hostDataWrapper, this.signalsProvider, this.requestMonitor);
        this.contextSource = new up1(vk0.y0(component));
        this.hostOptions = new oh1(dataSource);
        // Shared by cacheManager and stateObserver here, and by measurementHolder and viewHolder
        // in the constructor.
        this.sharedState = hs3.b(xp1.a());
        this.cacheManager = hs3.b(new cj1(vk0.y0(component), this.contextSource, vk0.h0(component), this.hostOptions, this.sharedState));
        this.signalsCache = hs3.b(lj1.a());
        this.rendererCache = hs3.b(nj1.a());
        // Two cache providers keyed by tr2.SIGNALS and tr2.RENDERER. cacheSelector pairs this map
        // with cacheManager, and cacheListener wraps the selector.
        ls3 mapBuilder = ms3.b(2);
        mapBuilder.b(tr2.SIGNALS, this.signalsCache);
        mapBuilder.b(tr2.RENDERER, this.rendererCache);
        this.cacheMap = mapBuilder.c();
        this.cacheSelector = new hk1(this.cacheManager, this.cacheMap);
        this.cacheListener = hs3.b(new oj1(tq2.a(), this.cacheSelector));
        // Two b entries. The set goes to trackerHub with requestMonitor.
        ss3 builder = ts3.a(2, 0);
        builder.b(sk1.a());
        builder.b(uk1.a());
        this.trackerSet = builder.c();
        this.trackerHub = hs3.b(new el1(this.requestMonitor, this.trackerSet, vk0.x0(component)));
        // One b entry. observerHub pairs it with stateObserver, and trackerListener then combines
        // trackerHub with observerHub.
        ss3 builder2 = ts3.a(1, 0);
        builder2.b(su1.a());
        this.observerSet = builder2.c();
        this.stateObserver = hs3.b(new yp1(this.sharedState));
        this.observerHub = hs3.b(new vu1(this.observerSet, this.stateObserver));
        this.trackerListener = hs3.b(new qk1(this.trackerHub, tq2.a(), this.observerHub));
        this.listenerConfig = hs3.b(new am1(vk0.W(component), vk0.L(component)));
        this.configListener = new yl1(listenerModule, this.listenerConfig, tq2.a());
        this.eventBus = hs3.b(kv1.a());
        // The event chain runs bv1 source, fv1 filter, nv1 sink, vv1 router joined with eventBus,
        // then the zu1 listener. Each step takes the one before it, so the order cannot change.
        this.eventSource = new bv1(vk0.y0(component));
        this.eventFilter = new fv1(this.eventSource, vk0.q0(component));
        this.eventSink = new nv1(this.eventFilter, vk0.H(component));
        this.eventRouter = new vv1(this.eventBus, this.eventSink);
        this.eventListener = hs3.b(new zu1(this.eventRouter, tq2.a()));
        // cacheListener and configListener go in as a entries, trackerListener and eventListener
        // as b entries. cs2 groups the set for the dispatcher, which many later providers take.
        ss3 builder3 = ts3.a(2, 2);
        builder3.a(this.cacheListener);
        builder3.b(this.trackerListener);
        builder3.a(this.configListener);
        builder3.b(this.eventListener);
        this.listenerSet = builder3.c();
        this.listenerGroup = new cs2(this.listenerSet);
        this.dispatcher = hs3.b(new bs2(tq2.a(), vk0.c0(component), this.listenerGroup));
        this.appMeasurementNpaHandler = new op0(vk0.M(component));
        this.inspectorServerDataHandler = new ep0(vk0.D0(component));
        ls3 mapBuilder2 = ms3.b(2);
        mapBuilder2.b("setAppMeasurementNPA", this.appMeasurementNpaHandler);
        mapBuilder2.b("setInspectorServerData", this.inspectorServerDataHandler);
        this.primaryHandlers = mapBuilder2.c();
        // Built from hostModule and y0. It is taken by cookieHandler, the context observer and
        // trackers, several signals and all four renderer sources.
        this.hostContext = hs3.b(new ny0(hostModule, vk0.y0(component)));
        this.cookieHandler = new qp0(this.hostContext);
        this.renderInBrowserHandler = new mp0(vk0.J0(component));
        this.contentUrlOptOutHandler = hs3.b(new vo0(vk0.H(component)));
        this.contentVerticalOptOutHandler = new xo0(vk0.H(component));
        this.measurementConsentHandler = new kp0(vk0.y0(component));
        this.inspectorGestureHandler = new zo0(vk0.D0(component));
        this.testModeHandler = new sp0(vk0.D0(component));
        // The only handler created through us3.a rather than a constructor call.
        this.apiConsentHandler = us3.a(ip0.a());
        this.topicsClient = new sx1(vk0.y0(component));
        this.topicsHandler = new cp0(this.topicsClient);
        // Nine handlers keyed by name. handlerRegistry (ro0) joins them with primaryHandlers, and
        // bannerRendererSource receives the registry.
        ls3 mapBuilder3 = ms3.b(9);
        mapBuilder3.b("setCookie", this.cookieHandler);
        mapBuilder3.b("setRenderInBrowser", this.renderInBrowserHandler);
        mapBuilder3.b("contentUrlOptedOutSetting", this.contentUrlOptOutHandler);
        mapBuilder3.b("contentVerticalOptedOutSetting", this.contentVerticalOptOutHandler);
        mapBuilder3.b("setAppMeasurementConsentConfig", this.measurementConsentHandler);
        mapBuilder3.b("setInspectorGesture", this.inspectorGestureHandler);
        mapBuilder3.b("setTestMode", this.testModeHandler);
        mapBuilder3.b("setPrivacyPreservingApiConsent", this.apiConsentHandler);
        mapBuilder3.b("invokeGetTopicsApiWithRecordObservation", this.topicsHandler);
        this.settingHandlers = mapBuilder3.c();
        this.handlerRegistry = new ro0(this.primaryHandlers, this.settingHandlers);
        // Four parent dependencies combined here. requestBuilder pairs them with requestModule and
        // unitSettings.
        this.requestParams = new t12(vk0.Y(component), vk0.Q(component), vk0.U(component), vk0.G0(component));
        this.unitSettings = hs3.b(new my0(hostModule, this.hostSettings));
        this.requestBuilder = hs3.b(new a22(requestModule, vk0.x0(component), this.requestParams, this.unitSettings, vk0.l0(component)));
        this.deviceInfo = hs3.b(new ap2(vk0.y0(component), vk0.k0(component)));
        this.deviceListener = new yo2(deviceModule, this.deviceInfo);
        // callbackModule is wrapped with js3.b, so callbackCache and callbackSignal receive it as
        // a vs3 like any other input.
        this.optionalCallback = js3.b(callbackModule);
        this.callbackCache = hs3.b(new uj1(this.cacheManager, this.optionalCallback));
        this.callbackListener = hs3.b(new ej1(this.callbackCache, tq2.a()));
        // monitorState, observerState and monitorListener form a chain. trackerHelper and
        // imageSource in the constructor reuse the first two.
        this.monitorState = hs3.b(new mk1(this.requestMonitor, vk0.V(component)));
        this.observerState = hs3.b(new ou1(this.stateObserver, vk0.G0(component), vk0.k0(component)));
        this.monitorListener = hs3.b(new ok1(this.monitorState, tq2.a(), this.observerState));
        this.configWatcher = new rl1(listenerModule, this.listenerConfig, tq2.a());
        this.adListener = new h51(adModule);
        // adsStore and adsStoreListener share the one tn1 provider held in the local store.
        vs3 storeSource = vk0.D0(component);
        vs3 data = this.hostData;
        vs3 store = hs3.b(new tn1(storeSource, data, this.hostSettings));
        this.adsStore = store;
        this.adsStoreListener = new sn1(store, tq2.a());
        this.contextObserver = new op1(this.hostContext);
        this.contextTracker = hs3.b(new tp1(this.hostContext, this.contextObserver));
        this.dispatchTracker = hs3.b(new mp1(this.dispatcher, this.hostContext));
        // taskSignal, built on this source, becomes the single a entry of pluginRegistry.
        this.taskSource = new m92(tq2.a());
        this.taskSignal = new u92(this.taskSource, vk0.c0(component));
        // deviceState feeds deviceStateProvider, which feeds hostDeviceState. The constructor also
        // hands deviceStateProvider to six providers built from viewModule.
        this.deviceState = hs3.b(new bw0(vk0.x0(component), vk0.k0(component), data));
        vs3 deviceSource = vk0.x0(component);
        vs3 state = this.deviceState;
        vs3 stateProvider = hs3.b(new fw0(deviceSource, state));
        this.deviceStateProvider = stateProvider;
        this.hostDeviceState = new ry0(hostModule, stateProvider);
        // Takes deviceInfo, requestMonitor and both device-state providers, so it must follow all
        // of them.
        this.deviceSignal = new q82(vk0.y0(component), this.hostDeviceState, vk0.g0(component), this.deviceStateProvider, this.deviceInfo, data, this.requestMonitor, vk0.I(component));
        this.appSignal = new o72(vk0.O(component), data, vk0.y0(component), vk0.v0(component));
        this.hostSignal = new b72(vk0.x0(component), data);
        // One b entry holding hostDataWrapper. Both hostDataSignal and hostSetSignal read this
        // set.
        ss3 builder4 = ts3.a(1, 0);
        builder4.b(this.hostDataWrapper);
        this.hostDataSet = builder4.c();
        this.hostDataSignal = new qb2(tq2.a(), vk0.y0(component), this.hostDataSet);
        this.networkSignal = new y72(tq2.a(), vk0.X(component), vk0.J(component), vk0.K(component));
        this.contextSignal = new da2(this.hostContext, tq2.a());
        this.hostSetSignal = new r72(this.hostDataSet);
        this.hostExtras = new oy0(hostModule);
        this.extrasSignal = new xb2(this.hostExtras);
        this.backgroundSignal = new z92(vk0.y0(component), tq2.a());
        this.contextStateSignal = new ub2(this.contextObserver, this.contextTracker, vk0.y0(component));
        this.callbackSignal = new fd2(this.optionalCallback);
        this.hostDeviceSignal = new c82(tq2.a(), data, vk0.h0(component), vk0.k0(component));
        this.appInfoSignal = new y82(tq2.a(), vk0.y0(component));
        this.storageState = hs3.b(new lp1(vk0.B0(component), vk0.y0(component), tq2.a()));
        this.storageSignal = new k72(this.storageState, tq2.a());
        this.packageSignal = new cd2(tq2.a(), vk0.y0(component), vk0.h0(component), vk0.C0(component));
        this.versionSignal = new yd2(tq2.a(), vk0.y0(component));
        this.idleSignal = new ya2(tq2.a());
        this.connectivitySignal = new yc2(vk0.d0(component), tq2.a(), vk0.y0(component));
        this.timingSignal = new ha2(tq2.a());
        this.browserSignal = new bb2(vk0.J0(component));
        this.appStateSignal = new g82(tq2.a(), vk0.v0(component));
        // Shared by requestSignal here and rtbRendererState in the constructor.
        this.networkState = hs3.b(new j42(vk0.X(component)));
        this.requestSignal = new nc2(tq2.a(), vk0.c0(component), this.hostDataWrapper, vk0.j0(component), this.hostContext, data, this.networkState, vk0.X(component), vk0.a0(component));
        this.screenSignal = new jd2(tq2.a(), vk0.y0(component));
        // Wrapped the same way as callbackModule. sourceSignal, the last pluginRegistry entry,
        // reads it.
        this.optionalSource = js3.b(sourceModule);
        this.sourceSignal = new f92(this.optionalSource);
    }

    static a51 getAdModule(AdServiceComponent component) {
        return component.adModule;
    }

    /**
     * Each call resolves adsStore with k() and builds a new u61 around that result and the
     * executor held in yb0.a, which is first passed to qs3.b. The cast throws ClassCastException
     * if adsStore yields anything other than a pn1.
     */
    static u61 createStoreLoader(AdServiceComponent component) {
        pn1 store = (pn1) component.adsStore.k();
        sa3 executor = yb0.a;
        qs3.b(executor);
        return new u61(store, executor);
    }

    static vs3 getCryptoProvider(AdServiceComponent component) {
        return component.cryptoProvider;
    }

    static vs3 getArchiveHelper(AdServiceComponent component) {
        return component.archiveHelper;
    }

    static vs3 getUserSource(AdServiceComponent component) {
        return component.userSource;
    }

    static vs3 getMediaHelper(AdServiceComponent component) {
        return component.mediaHelper;
    }

    static vs3 getFontHelper(AdServiceComponent component) {
        return component.fontHelper;
    }

    static vs3 getTimeHelper(AdServiceComponent component) {
        return component.timeHelper;
    }

    static vs3 getEnvSource(AdServiceComponent component) {
        return component.envSource;
    }

    static vs3 getPlaybackHelper(AdServiceComponent component) {
        return component.playbackHelper;
    }

    static vs3 getUserHelper(AdServiceComponent component) {
        return component.userHelper;
    }

    static vs3 getDebugSource(AdServiceComponent component) {
        return component.debugSource;
    }

    static vs3 getPixelSource(AdServiceComponent component) {
        return component.pixelSource;
    }

    /**
     * Returns the vs3 itself. The instance method with the same name resolves it with k() and
     * casts the result to ot2.
     */
    static vs3 getSignalsProvider(AdServiceComponent component) {
        return component.signalsProvider;
    }

    static vs3 getConsentSource(AdServiceComponent component) {
        return component.consentSource;
    }

    static vs3 getRouterSource(AdServiceComponent component) {
        return component.routerSource;
    }

    static vs3 getMediaSource(AdServiceComponent component) {
        return component.mediaSource;
    }

    static vs3 getHookHelper(AdServiceComponent component) {
        return component.hookHelper;
    }

    static vs3 getArchiveSource(AdServiceComponent component) {
        return component.archiveSource;
    }

    static vs3 getArchiveProvider(AdServiceComponent component) {
        return component.archiveProvider;
    }

    static vs3 getHashSource(AdServiceComponent component) {
        return component.hashSource;
    }

    static vs3 getUnitSettings(AdServiceComponent component) {
        return component.unitSettings;
    }

    static vs3 getPlaybackSource(AdServiceComponent component) {
        return component.playbackSource;
    }

    static vs3 getEnvHelper(AdServiceComponent component) {
        return component.envHelper;
    }

    static vs3 getImageHelper(AdServiceComponent component) {
        return component.imageHelper;
    }

    /**
     * Returns the provider built from hostModule in initCoreServices.
     */
    static vs3 getHostContext(AdServiceComponent component) {
        return component.hostContext;
    }

    static vs3 getImageSource(AdServiceComponent component) {
        return component.imageSource;
    }

    static vs3 getTimeSource(AdServiceComponent component) {
        return component.timeSource;
    }

    static vs3 getCryptoHelper(AdServiceComponent component) {
        return component.cryptoHelper;
    }

    static vs3 getSdkHelper(AdServiceComponent component) {
        return component.sdkHelper;
    }

    static vs3 getPrefsHelper(AdServiceComponent component) {
        return component.prefsHelper;
    }

    static vs3 getFontSource(AdServiceComponent component) {
        return component.fontSource;
    }

    static vs3 getSdkSource(AdServiceComponent component) {
        return component.sdkSource;
    }

    static vs3 getSchedSource(AdServiceComponent component) {
        return component.schedSource;
    }

    /**
     * The sp1 provider built from hostData. It is also taken by requestMonitor, measurementHolder,
     * webHolder, adsStore and unitSettings.
     */
    static vs3 getHostSettings(AdServiceComponent component) {
        return component.hostSettings;
    }

    static vs3 getHookSource(AdServiceComponent component) {
        return component.hookSource;
    }

    static vs3 getHashHelper(AdServiceComponent component) {
        return component.hashHelper;
    }

    static vs3 getSchedHelper(AdServiceComponent component) {
        return component.schedHelper;
    }

    static vs3 getDebugHelper(AdServiceComponent component) {
        return component.debugHelper;
    }

    /**
     * Builds a new vm0 on every call, passing the parent component, this component, the request
     * and the context. The last argument is always null here.
     */
    @Override
    public final gh1 createRenderer(zu0 request, hh1 context) {
        return new vm0(this.componentContext, this.self, request, context, null);
    }

    /**
     * Resolves bannerRendererSource on each call. The cast requires that provider to yield an sv0,
     * or a ClassCastException is thrown.
     */
    @Override
    public final sv0 getBannerRenderer() {
        return (sv0) this.bannerRendererSource.k();
    }

    /**
     * Resolves the b51 provider built from adModule and adapterRegistry, cast to ez0.
     */
    @Override
    public final ez0 getRewardedRenderer() {
        return (ez0) this.rewardedHolder.k();
    }

    /**
     * Resolves the pt2 provider built from the parent's z0, cast to ot2.
     */
    @Override
    public final ot2 getSignalsProvider() {
        return (ot2) this.signalsProvider.k();
    }

    /**
     * Asks adModule directly; no provider field of this component is involved.
     */
    @Override
    public final gk2 getConsentProvider() {
        return this.adModule.b();
    }

    /**
     * Calls the static ty0.b with hostModule on each call, rather than resolving hostData, whose
     * ty0 instance was built from the same module.
     */
    @Override
    public final rn2 getPrivacyStore() {
        return ty0.b(this.hostModule);
    }
}
