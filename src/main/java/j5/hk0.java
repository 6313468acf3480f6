/*
 * Assembles one object graph from a parent vk0 and a set of module objects. D builds a first layer
 * of providers, and the constructor builds the rest on top of them. Later fields take earlier ones
 * as constructor arguments, so the order of assignment is the dependency order. Providers are
 * gathered into sets (ts3 builders) and keyed maps (ms3 and ps3 builders), which feed aggregates
 * such as b2, L2 and y1. Static accessors hand single providers to other classes of the package;
 * a, b and e return values read from L2, y1 and e, and c and d create wl0 and gn0 objects tied to
 * the parent and to this component.
 */
package j5;

final class hk0 extends u91 {
  /**
   * Holds this same object. c and d pass it, together with the parent b, to each wl0 or gn0 they
   * create.
   */
  private final hk0 c = this;
  /**
   * Parent component. Most providers take some of their inputs from vk0's static accessors applied
   * to it, for example vk0.y0(parent).
   */
  private final vk0 b;
  /**
   * The renderer module exactly as passed in. E returns it, and D gives it to s91, while the
   * constructor gives it to r91.
   */
  private final p91 a;
  /**
   * Z0 through y3 are assigned in the constructor body itself. Java lets a final field be set only
   * there, which is why they can be final and the D-assigned fields below cannot.
   */
  private final vs3 Z0;
  private final vs3 a1;
  private final vs3 b1;
  private final vs3 c1;
  private final vs3 d1;
  private final vs3 e1;
  private final vs3 f1;
  private final vs3 g1;
  private final vs3 h1;
  private final vs3 i1;
  private final vs3 j1;
  private final vs3 k1;
  private final vs3 l1;
  private final vs3 m1;
  private final vs3 n1;
  private final vs3 o1;
  private final vs3 p1;
  private final vs3 q1;
  private final vs3 r1;
  private final vs3 s1;
  private final vs3 t1;
  private final vs3 u1;
  private final vs3 v1;
  private final vs3 w1;
  private final vs3 x1;
  private final vs3 y1;
  private final vs3 z1;
  private final vs3 A1;
  private final vs3 B1;
  private final vs3 C1;
  private final vs3 D1;
  private final vs3 E1;
  private final vs3 F1;
  private final vs3 G1;
  private final vs3 H1;
  private final vs3 I1;
  private final vs3 J1;
  private final vs3 K1;
  private final vs3 L1;
  private final vs3 M1;
  private final vs3 N1;
  private final vs3 O1;
  private final vs3 P1;
  private final vs3 Q1;
  private final vs3 R1;
  private final vs3 S1;
  private final vs3 T1;
  private final vs3 U1;
  private final vs3 V1;
  private final vs3 W1;
  private final vs3 X1;
  private final vs3 Y1;
  private final vs3 Z1;
  private final vs3 a2;
  private final vs3 b2;
  private final vs3 c2;
  private final vs3 d2;
  private final vs3 e2;
  private final vs3 f2;
  private final vs3 g2;
  private final vs3 h2;
  private final vs3 i2;
  private final vs3 j2;
  private final vs3 k2;
  private final vs3 l2;
  private final vs3 m2;
  private final vs3 n2;
  private final vs3 o2;
  private final vs3 p2;
  private final vs3 q2;
  private final vs3 r2;
  private final vs3 s2;
  private final vs3 t2;
  private final vs3 u2;
  private final vs3 v2;
  private final vs3 w2;
  private final vs3 x2;
  private final vs3 y2;
  private final vs3 z2;
  private final vs3 A2;
  private final vs3 B2;
  private final vs3 C2;
  private final vs3 D2;
  private final vs3 E2;
  private final vs3 F2;
  private final vs3 G2;
  private final vs3 H2;
  private final vs3 I2;
  private final vs3 J2;
  private final vs3 K2;
  private final vs3 L2;
  private final vs3 M2;
  private final vs3 N2;
  private final vs3 O2;
  private final vs3 P2;
  private final vs3 Q2;
  private final vs3 R2;
  private final vs3 S2;
  private final vs3 T2;
  private final vs3 U2;
  private final vs3 V2;
  private final vs3 W2;
  private final vs3 X2;
  private final vs3 Y2;
  private final vs3 Z2;
  private final vs3 a3;
  private final vs3 b3;
  private final vs3 c3;
  private final vs3 d3;
  private final vs3 e3;
  private final vs3 f3;
  private final vs3 g3;
  private final vs3 h3;
  private final vs3 i3;
  private final vs3 j3;
  private final vs3 k3;
  private final vs3 l3;
  private final vs3 m3;
  private final vs3 n3;
  private final vs3 o3;
  private final vs3 p3;
  private final vs3 q3;
  private final vs3 r3;
  private final vs3 s3;
  private final vs3 t3;
  private final vs3 u3;
  private final vs3 v3;
  private final vs3 w3;
  private final vs3 x3;
  private final vs3 y3;
  /**
   * d through Y0 are set inside D, a separate method, so they cannot be final. The constructor
   * reads many of them, which works only because D runs before any of those reads.
   */
  private vs3 d;
  private vs3 e;
  private vs3 f;
  private vs3 g;
  private vs3 h;
  private vs3 i;
  private vs3 j;
  private vs3 k;
  private vs3 l;
  private vs3 m;
  private vs3 n;
  private vs3 o;
  private vs3 p;
  private vs3 q;
  private vs3 r;
  private vs3 s;
  private vs3 t;
  private vs3 u;
  private vs3 v;
  private vs3 w;
  private vs3 x;
  private vs3 y;
  private vs3 z;
  private vs3 A;
  private vs3 B;
  private vs3 C;
  private vs3 D;
  private vs3 E;
  private vs3 F;
  private vs3 G;
  private vs3 H;
  private vs3 I;
  private vs3 J;
  private vs3 K;
  private vs3 L;
  private vs3 M;
  private vs3 N;
  private vs3 O;
  private vs3 P;
  private vs3 Q;
  private vs3 R;
  private vs3 S;
  private vs3 T;
  private vs3 U;
  private vs3 V;
  private vs3 W;
  private vs3 X;
  private vs3 Y;
  private vs3 Z;
  private vs3 a0;
  private vs3 b0;
  private vs3 c0;
  private vs3 d0;
  private vs3 e0;
  private vs3 f0;
  private vs3 g0;
  private vs3 h0;
  private vs3 i0;
  private vs3 j0;
  private vs3 k0;
  private vs3 l0;
  private vs3 m0;
  private vs3 n0;
  private vs3 o0;
  private vs3 p0;
  private vs3 q0;
  private vs3 r0;
  private vs3 s0;
  private vs3 t0;
  private vs3 u0;
  private vs3 v0;
  private vs3 w0;
  private vs3 x0;
  private vs3 y0;
  private vs3 z0;
  private vs3 A0;
  private vs3 B0;
  private vs3 C0;
  private vs3 D0;
  private vs3 E0;
  private vs3 F0;
  private vs3 G0;
  private vs3 H0;
  private vs3 I0;
  private vs3 J0;
  private vs3 K0;
  private vs3 L0;
  private vs3 M0;
  private vs3 N0;
  private vs3 O0;
  private vs3 P0;
  private vs3 Q0;
  private vs3 R0;
  private vs3 S0;
  private vs3 T0;
  private vs3 U0;
  private vs3 V0;
  private vs3 W0;
  private vs3 X0;
  private vs3 Y0;

  hk0(
    vk0 parent,
    cs0 signalModule,
    p91 rendererModule,
    uv0 listenerModule,
    xo2 eventModule,
    rx0 reportingModule,
    pl1 executorListenerModule,
    a51 eventListenerModule,
    ly0 adModule,
    z12 rendererConfigModule,
    in2 sdkModule,
    nk2 instanceModule,
    nj2 requestInfoModule,
    gk0 unusedModule
  ) {
    // b must be set before D runs, because D reads this.b for every vk0 accessor call. Moved below
    // the D call, those calls would receive null.
    this.b = parent;
    this.a = rendererModule;
    // D must run before everything below it, since the constructor passes fields that only D
    // assigns, such as d, f, j, K and G. Reordered, those constructors would get null for every
    // unset field.
    this.D(signalModule, rendererModule, listenerModule, eventModule, reportingModule, executorListenerModule,
      eventListenerModule, adModule, rendererConfigModule, null, instanceModule, requestInfoModule);
    // Z0 through m1 exist to be entries of the set built at 273. Of these, c1 reuses j and f from
    // D, and f1 reuses K and d.
    this.Z0 = new jd2(tq2.a(), vk0.y0(parent));
    this.a1 = js3.b(requestInfoModule);
    this.b1 = new f92(this.a1);
    this.c1 = new ec2(this.j, this.f);
    this.d1 = new q92(tq2.a(), vk0.R(parent), this.d, z91.a());
    this.e1 = new ua2(tq2.a(), vk0.D0(parent));
    this.f1 = new uc2(tq2.a(), vk0.c0(parent), z91.a(), this.K, this.d, vk0.L(parent));
    this.g1 = new la2(tq2.a(), this.d);
    this.h1 = new n82(vk0.y0(parent), vk0.v0(parent), vk0.c0(parent), tq2.a());
    this.i1 = new f72(tq2.a(), this.d, vk0.T(parent));
    this.j1 = new s62(vk0.y0(parent));
    this.k1 = new bc2(vk0.y0(parent), tq2.a(), this.d, vk0.h0(parent));
    this.l1 = new u82(tq2.a());
    this.m1 = new ee2(vk0.H(parent), vk0.y0(parent), tq2.a(), vk0.c0(parent), this.T, this.d);
    // In every set builder here, the first argument equals the number of b calls and the second
    // the number of a calls. This one gets 39 b entries and one a entry (q0). Keep both numbers in
    // step when adding or removing entries.
    ss3 setBuilder = ts3.a(39, 1);
    setBuilder.a(this.q0);
    setBuilder.b(this.r0);
    setBuilder.b(this.w0);
    setBuilder.b(this.A0);
    setBuilder.b(this.B0);
    setBuilder.b(this.C0);
    setBuilder.b(this.D0);
    setBuilder.b(this.E0);
    setBuilder.b(this.F0);
    setBuilder.b(this.G0);
    setBuilder.b(this.I0);
    setBuilder.b(this.J0);
    setBuilder.b(this.K0);
    setBuilder.b(this.L0);
    setBuilder.b(this.M0);
    setBuilder.b(this.N0);
    setBuilder.b(this.P0);
    setBuilder.b(this.Q0);
    // This entry and vk0.N at 294 come straight from the parent rather than from this component.
    setBuilder.b(vk0.O(parent));
    setBuilder.b(this.R0);
    setBuilder.b(vk0.N(parent));
    setBuilder.b(this.S0);
    setBuilder.b(this.T0);
    setBuilder.b(this.U0);
    setBuilder.b(this.V0);
    setBuilder.b(this.W0);
    setBuilder.b(this.Y0);
    setBuilder.b(this.Z0);
    setBuilder.b(this.b1);
    setBuilder.b(this.c1);
    setBuilder.b(this.d1);
    setBuilder.b(this.e1);
    setBuilder.b(this.f1);
    setBuilder.b(this.g1);
    setBuilder.b(this.h1);
    setBuilder.b(this.i1);
    setBuilder.b(this.j1);
    setBuilder.b(this.k1);
    setBuilder.b(this.l1);
    setBuilder.b(this.m1);
    // The finished set n1 has one reader here, o1, which t1 later takes.
    this.n1 = setBuilder.c();
    this.o1 = new qd2(vk0.y0(parent), tq2.a(), this.n1, this.e, vk0.U(parent));
    // p1 is shared: q1 (dw0) here and e3 (cw0) further down are both built over it.
    this.p1 = hs3.b(new qw0(vk0.x0(parent), vk0.I(parent), this.d, this.f));
    this.q1 = hs3.b(new dw0(this.p1));
    // setBuilder is reassigned before each new set, so entries never carry over from the builder
    // used before.
    setBuilder = ts3.a(0, 1);
    setBuilder.a(this.q1);
    this.r1 = setBuilder.c();
    this.s1 = hs3.b(new s41(this.r1));
    // t1 gathers o1, s1 and several D fields. Both u1 and L2 take it, so it has to exist before
    // either.
    this.t1 = new gy0(this.G, vk0.h0(parent), this.m0, this.i, rp1.a(), this.n0, this.o0, vk0.H(parent), this.j,
      this.o1, this.d, this.s1);
    this.u1 = new sv1(vk0.y0(parent), this.t1, this.y, this.A, vk0.H(parent));
    // v1 is shared by w1 (xu1) and k3 (yu1), and each of them pairs it with tq2.a().
    this.v1 = hs3.b(new hv1(this.u1, vk0.H(parent)));
    this.w1 = hs3.b(new xu1(this.v1, tq2.a()));
    // There are five b entries (b0, e0, h0, l0, w1) and two a entries (i0, j0), matching ts3.a(5,
    // 2). The set becomes y1, whose value b() returns.
    setBuilder = ts3.a(5, 2);
    setBuilder.b(this.b0);
    setBuilder.b(this.e0);
    setBuilder.b(this.h0);
    setBuilder.a(this.i0);
    setBuilder.a(this.j0);
    setBuilder.b(this.l0);
    setBuilder.b(this.w1);
    this.x1 = setBuilder.c();
    this.y1 = hs3.b(new b51(eventListenerModule, this.x1));
    this.z1 = new sy0(adModule);
    this.A1 = hs3.b(mn2.a());
    // B1 is taken by c2 and d2 below, and C exposes it to other classes.
    this.B1 = hs3.b(new wt2(this.Z, vk0.h0(parent), this.z0, vk0.g0(parent), this.K, this.z1, this.A1,
      vk0.x0(parent), vk0.B0(parent)));
    this.C1 = new r91(rendererModule);
    this.D1 = new uy0(adModule);
    this.E1 = new t51(eventListenerModule);
    // F1 combines C1, D1 and E1, one from each of the renderer, ad and event listener modules,
    // with Z and Y from D.
    this.F1 = new f12(vk0.L(parent), this.C1, this.D1, this.E1, this.Z, this.Y);
    // Each ms3.b(n) is sized to the entries that follow it: one here, two at 354, one at 373 and
    // nine in D.
    ls3 mapBuilder = ms3.b(1);
    mapBuilder.b("RecursiveRendererNative", this.F1);
    this.G1 = mapBuilder.c();
    // H1 is made from the component itself, and I1, L1 and Y1 each receive it.
    this.H1 = js3.a(this);
    this.I1 = new t02(this.K, this.H1, vk0.P(parent));
    // l32 is built twice. J1 pairs vk0.H0 with I1, while M1 at 353 pairs K1 with L1. K1 needs X0,
    // which only D sets.
    this.J1 = new l32(this.G, vk0.F0(parent), vk0.H0(parent), this.I1);
    this.K1 = new d32(this.X0, vk0.X(parent));
    this.L1 = new x02(this.K, this.H1, vk0.h0(parent));
    this.M1 = new l32(this.G, vk0.F0(parent), this.K1, this.L1);
    mapBuilder = ms3.b(2);
    mapBuilder.b("ThirdPartyRenderer", this.J1);
    mapBuilder.b("RtbRendererNative", this.M1);
    this.N1 = mapBuilder.c();
    this.O1 = us3.a(new wn0(vk0.y0(parent)));
    this.P1 = us3.a(new be1(this.O1, vk0.x0(parent), tq2.a()));
    this.Q1 = hs3.b(new oo(vk0.y0(parent), vk0.c0(parent), vk0.A0(parent), this.e));
    this.R1 = new ay0(vk0.L0(parent));
    // S1 sits between Q1 and the two consumers U1 and V1, so it must follow Q1 and precede both.
    this.S1 = hs3.b(new ei1(yn0.a(), this.K, vk0.B0(parent), this.Q1, vk0.h0(parent), vk0.u0(parent), this.k,
      this.R1, vk0.r0(parent)));
    this.T1 = hs3.b(zg1.a());
    this.U1 = hs3.b(new nf1(this.d, vk0.P(parent), this.S1, this.K, vk0.U(parent), vk0.G0(parent),
      vk0.l0(parent), vk0.p0(parent), this.T1));
    // V1 is shared: W1 takes it, and X1 takes both V1 and W1, so W1 has to be built between them.
    this.V1 = new te1(this.K, this.P1, vk0.B0(parent), vk0.h0(parent), vk0.u0(parent), this.k, tq2.a(), this.d,
      this.U1, this.S1, vk0.c0(parent), vk0.U(parent), vk0.G0(parent), vk0.l0(parent), vk0.p0(parent),
      this.T1, vk0.r0(parent));
    this.W1 = new ye1(tq2.a(), this.V1);
    this.X1 = new ge1(tq2.a(), this.V1, this.W1);
    this.Y1 = new r02(this.H1, tq2.a(), this.X1, vk0.i0(parent), this.T1);
    mapBuilder = ms3.b(1);
    mapBuilder.b("FirstPartyRenderer", this.Y1);
    this.Z1 = mapBuilder.c();
    this.a2 = hs3.b(new aa1(vk0.L(parent), this.D1, this.E1, this.C1, vk0.L0(parent), this.Z));
    // b2 gathers the three renderer maps: G1 (RecursiveRendererNative), N1 (ThirdPartyRenderer,
    // RtbRendererNative) and Z1 (FirstPartyRenderer). It adds a2 and t0, and then c2 and d2 both
    // take it.
    this.b2 = hs3.b(new o91(this.G1, this.N1, this.Z1, this.a2, this.t0));
    this.c2 = new d12(tq2.a(), vk0.c0(parent), this.b2, this.Z, this.B1);
    // d2 takes c2 as its last argument, so c2 is built first. d2 in turn goes into L2.
    this.d2 = new y12(vk0.y0(parent), this.G, this.Z, this.y1, this.B1, vk0.l0(parent), this.b2, tq2.a(),
      vk0.c0(parent), this.Y, this.e, this.c2);
    // e2 and f2 make up the two-entry set g2 behind h2, which L2 takes.
    this.e2 = new aw0(listenerModule, this.y0);
    this.f2 = hs3.b(new gj1(this.d0, tq2.a()));
    setBuilder = ts3.a(2, 0);
    setBuilder.b(this.e2);
    setBuilder.b(this.f2);
    this.g2 = setBuilder.c();
    this.h2 = hs3.b(new o41(this.g2));
    this.i2 = js3.b(null);
    this.j2 = new yq1(vk0.y0(parent));
    this.k2 = new ku1(vk0.E0(parent));
    this.l2 = new rt1(vk0.y0(parent), tq2.a(), ak0.a(), vk0.f0(parent), this.k2, vk0.w0(parent), xj0.a(),
      vk0.z0(parent));
    this.m2 = new tr1(tq2.a(), this.j2, this.l2, vk0.z0(parent), vk0.y0(parent), vk0.h0(parent));
    this.n2 = new vp1(this.K);
    this.o2 = new hp1(xq2.a(), tq2.a(), this.n2, this.l2);
    this.p2 = new hq1(vk0.y0(parent), this.d, this.o2, tq2.a(), vk0.c0(parent), this.y, this.e);
    // This is the only map built with ps3 rather than ms3. Its single "Network" entry p2 becomes
    // q2, which D2 uses.
    os3 networkMap = ps3.b(1);
    networkMap.b("Network", this.p2);
    this.q2 = networkMap.c();
    this.r2 = new zv0(listenerModule, this.y0);
    this.s2 = hs3.b(new ij1(this.d0, tq2.a()));
    this.t2 = hs3.b(new qx0(vk0.y0(parent), this.d, vk0.h0(parent), vk0.H(parent), vk0.J(parent),
      vk0.z0(parent)));
    this.u2 = hs3.b(new sx0(reportingModule, this.t2));
    this.v2 = hs3.b(new nk1(this.f0, tq2.a(), this.g0));
    this.w2 = new ul1(executorListenerModule, this.w, tq2.a());
    this.x2 = new q51(eventListenerModule);
    this.y2 = new rn1(this.k0, tq2.a());
    this.z2 = new ar1(vk0.y0(parent), vk0.d0(parent));
    this.A2 = hs3.b(new np1(this.z2, tq2.a()));
    // There are six b entries and two a entries (w2, x2), matching ts3.a(6, 2). The result B2 is
    // wrapped as C2, which both D2 and K2 take.
    setBuilder = ts3.a(6, 2);
    setBuilder.b(this.r2);
    setBuilder.b(this.s2);
    setBuilder.b(this.u2);
    setBuilder.b(this.v2);
    setBuilder.a(this.w2);
    setBuilder.a(this.x2);
    setBuilder.b(this.y2);
    setBuilder.b(this.A2);
    this.B2 = setBuilder.c();
    this.C2 = new a21(this.B2);
    this.D2 = new er1(this.q2, tq2.a(), this.C2);
    this.E2 = new ys1(vk0.y0(parent), vk0.c0(parent));
    this.F2 = new es1(xq2.a(), tq2.a(), this.E2);
    this.G2 = new js1(tq2.a(), this.F2, this.G);
    this.H2 = new vs1(vk0.y0(parent), vk0.c0(parent));
    this.I2 = new cu1(vk0.y0(parent), vk0.o0(parent), vk0.n0(parent), xj0.a(), this.k2, tq2.a(), ak0.a());
    this.J2 = new yr1(xq2.a(), tq2.a(), this.H2, this.I2);
    this.K2 = new qs1(this.C2, this.J2, this.G, this.d, vk0.h0(parent), vk0.z0(parent), this.e, vk0.y0(parent),
      tq2.a());
    // L2 takes fourteen arguments, among them h, d2, h2, m2, t1, D2, G2 and K2, so it must come
    // after all of them. a() returns its value.
    this.L2 = hs3.b(new tv0(this.h, this.d, this.G, this.W, this.d2, this.h2, this.i2, this.m2, this.t1,
      tq2.a(), this.D2, this.Y, this.G2, this.K2));
    // From M2 on, no value is passed to another constructor except l3 and m3 (set n3, then o3) and
    // w3 (set x3, then y3). Every other one is read only through a static accessor.
    this.M2 = new sl1(executorListenerModule, this.w, tq2.a());
    this.N2 = new c51(eventListenerModule);
    this.O2 = new wv0(listenerModule, this.y0);
    this.P2 = new ql1(executorListenerModule, this.w, tq2.a());
    this.Q2 = new k51(eventListenerModule);
    this.R2 = new py0(adModule);
    this.S2 = new vv0(listenerModule, this.y0);
    this.T2 = hs3.b(new dj1(this.d0, tq2.a()));
    this.U2 = new wl1(executorListenerModule, this.w, tq2.a());
    this.V2 = new g51(eventListenerModule);
    this.W2 = new xv0(listenerModule, this.y0);
    this.X2 = hs3.b(new fj1(this.d0, tq2.a()));
    this.Y2 = new xl1(executorListenerModule, this.w, tq2.a());
    this.Z2 = new j51(eventListenerModule);
    this.a3 = new p51(eventListenerModule);
    this.b3 = new v51(eventListenerModule);
    this.c3 = new s51(eventListenerModule);
    this.d3 = hs3.b(new yv0(listenerModule, this.y0));
    this.e3 = hs3.b(new cw0(this.p1));
    this.f3 = hs3.b(new hj1(this.d0, tq2.a()));
    this.g3 = hs3.b(new pk1(this.f0, tq2.a(), this.g0));
    this.h3 = new tl1(executorListenerModule, this.w, tq2.a());
    this.i3 = new l51(eventListenerModule);
    this.j3 = new d51(eventListenerModule);
    this.k3 = hs3.b(new yu1(this.v1, tq2.a()));
    this.l3 = new vl1(executorListenerModule, this.w, tq2.a());
    this.m3 = new r51(eventListenerModule);
    // l3 and m3 both go in through a, matching ts3.a(0, 2).
    setBuilder = ts3.a(0, 2);
    setBuilder.a(this.l3);
    setBuilder.a(this.m3);
    this.n3 = setBuilder.c();
    this.o3 = hs3.b(new d41(this.n3));
    this.p3 = new e51(eventListenerModule);
    this.q3 = new x51(eventListenerModule);
    this.r3 = new i51(eventListenerModule);
    this.s3 = new w51(eventListenerModule);
    this.t3 = new m51(eventListenerModule);
    this.u3 = new qn1(this.k0, tq2.a());
    this.v3 = new u51(eventListenerModule);
    this.w3 = new n51(eventListenerModule);
    setBuilder = ts3.a(0, 1);
    setBuilder.a(this.w3);
    this.x3 = setBuilder.c();
    // y3 is the last field assigned, and F returns it.
    this.y3 = hs3.b(new z01(this.x3));
  }

  /**
   * Each static accessor returns one private provider of the given component, so other classes can
   * reach it. A returns d, the ty0 that D builds from adModule and that many providers take.
   */
  static vs3 A(hk0 component) {
    return component.d;
  }

  /**
   * Returns q3, an x51 built from the event listener module.
   */
  static vs3 B(hk0 component) {
    return component.q3;
  }

  /**
   * Returns B1, the wt2 provider that c2 and d2 also use.
   */
  static vs3 C(hk0 component) {
    return component.B1;
  }

  // Sets up the providers that the constructor builds on.
  private final void D(
    cs0 signalModule,
    p91 rendererModule,
    uv0 listenerModule,
    xo2 eventModule,
    rx0 reportingModule,
    pl1 executorListenerModule,
    a51 eventListenerModule,
    ly0 adModule,
    z12 rendererConfigModule,
    in2 sdkModule,
    nk2 instanceModule,
    nj2 requestInfoModule
  ) {
    // d comes first because f, g, h and many later providers take it.
    this.d = new ty0(adModule);
    this.e = hs3.b(new pt2(vk0.z0(this.b)));
    this.f = hs3.b(new sp1(this.d));
    this.g = hs3.b(new wk1(vk0.V(this.b), vk0.k0(this.b), this.d, this.f, z91.a()));
    this.h = new mq1(vk0.L(this.b), vk0.y0(this.b), vk0.h0(this.b), this.d, tq2.a(), z91.a(), this.e, this.g);
    this.i = new up1(vk0.y0(this.b));
    // j is shared by k and t, so it precedes both.
    this.j = hs3.b(xp1.a());
    this.k = hs3.b(new cj1(vk0.y0(this.b), this.i, vk0.h0(this.b), x91.a(), this.j));
    this.l = hs3.b(lj1.a());
    this.m = hs3.b(nj1.a());
    // The keys are tr2 constants rather than strings. The finished map n is cast to ms3 when it is
    // handed to hk1.
    ls3 mapBuilder = ms3.b(2);
    mapBuilder.b(tr2.SIGNALS, this.l);
    mapBuilder.b(tr2.RENDERER, this.m);
    this.n = mapBuilder.c();
    this.o = new hk1(this.k, (ms3) this.n);
    this.p = hs3.b(new oj1(tq2.a(), this.o));
    // Two b entries and no a entries, matching ts3.a(2, 0). The result q is passed to el1 cast as
    // ts3.
    ss3 setBuilder = ts3.a(2, 0);
    setBuilder.b(sk1.a());
    setBuilder.b(uk1.a());
    this.q = setBuilder.c();
    this.r = hs3.b(new el1(this.g, (ts3) this.q, vk0.x0(this.b)));
    setBuilder = ts3.a(1, 0);
    setBuilder.b(su1.a());
    this.s = setBuilder.c();
    this.t = hs3.b(new yp1(this.j));
    this.u = hs3.b(new vu1(this.s, this.t));
    this.v = hs3.b(new qk1(this.r, tq2.a(), this.u));
    // w is taken by x here and by every executor listener provider in the constructor: i0, w2, M2,
    // P2, U2, Y2, h3 and l3.
    this.w = hs3.b(new am1(vk0.W(this.b), vk0.L(this.b)));
    this.x = new yl1(executorListenerModule, this.w, tq2.a());
    this.y = hs3.b(kv1.a());
    // z, A, B and C form a chain in which each wraps the one before, cast to its concrete type. C
    // then ends in D.
    this.z = new bv1(vk0.y0(this.b));
    this.A = new fv1((bv1) this.z, vk0.q0(this.b));
    this.B = new nv1((fv1) this.A, vk0.H(this.b));
    this.C = new vv1(this.y, (nv1) this.B);
    this.D = hs3.b(new zu1((vv1) this.C, tq2.a()));
    // Two a entries (p, x) and two b entries (v, D), matching ts3.a(2, 2). The set E is wrapped as
    // F and then G, which t1, L2 and others take.
    setBuilder = ts3.a(2, 2);
    setBuilder.a(this.p);
    setBuilder.b(this.v);
    setBuilder.a(this.x);
    setBuilder.b(this.D);
    this.E = setBuilder.c();
    this.F = new cs2((ts3) this.E);
    this.G = hs3.b(new bs2(tq2.a(), vk0.c0(this.b), this.F));
    this.H = new op0(vk0.M(this.b));
    this.I = new ep0(vk0.D0(this.b));
    mapBuilder = ms3.b(2);
    mapBuilder.b("setAppMeasurementNPA", this.H);
    mapBuilder.b("setInspectorServerData", this.I);
    this.J = mapBuilder.c();
    this.K = hs3.b(new ny0(adModule, vk0.y0(this.b)));
    this.L = new qp0(this.K);
    this.M = new mp0(vk0.J0(this.b));
    this.N = hs3.b(new vo0(vk0.H(this.b)));
    this.O = new xo0(vk0.H(this.b));
    this.P = new kp0(vk0.y0(this.b));
    this.Q = new zo0(vk0.D0(this.b));
    this.R = new sp0(vk0.D0(this.b));
    this.S = us3.a(ip0.a());
    this.T = new sx1(vk0.y0(this.b));
    this.U = new cp0((sx1) this.T);
    // Nine keyed entries, matching ms3.b(9). V and the two-entry J are combined in W, which L2
    // receives.
    mapBuilder = ms3.b(9);
    mapBuilder.b("setCookie", this.L);
    mapBuilder.b("setRenderInBrowser", this.M);
    mapBuilder.b("contentUrlOptedOutSetting", this.N);
    mapBuilder.b("contentVerticalOptedOutSetting", this.O);
    mapBuilder.b("setAppMeasurementConsentConfig", this.P);
    mapBuilder.b("setInspectorGesture", this.Q);
    mapBuilder.b("setTestMode", this.R);
    mapBuilder.b("setPrivacyPreservingApiConsent", this.S);
    mapBuilder.b("invokeGetTopicsApiWithRecordObservation", this.U);
    this.V = mapBuilder.c();
    this.W = new ro0(this.J, (ms3) this.V);
    this.X = new t12(vk0.Y(this.b), vk0.Q(this.b), vk0.U(this.b), vk0.G0(this.b));
    this.Y = hs3.b(new my0(adModule, this.f));
    this.Z = hs3.b(new a22(rendererConfigModule, vk0.x0(this.b), this.X, this.Y, vk0.l0(this.b)));
    this.a0 = hs3.b(new ap2(vk0.y0(this.b), vk0.k0(this.b)));
    this.b0 = new yo2(eventModule, this.a0);
    // c0 wraps instanceModule. d0 and L0 both use it.
    this.c0 = js3.b(instanceModule);
    // d0 feeds e0 here and f2, s2, T2, X2 and f3 in the constructor.
    this.d0 = hs3.b(new uj1(this.k, (is3) this.c0));
    this.e0 = hs3.b(new ej1(this.d0, tq2.a()));
    // f0 and g0 together feed h0 here and v2 and g3 in the constructor.
    this.f0 = hs3.b(new mk1(this.g, vk0.V(this.b)));
    this.g0 = hs3.b(new ou1(this.t, vk0.G0(this.b), vk0.k0(this.b)));
    this.h0 = hs3.b(new ok1(this.f0, tq2.a(), this.g0));
    this.i0 = new rl1(executorListenerModule, this.w, tq2.a());
    this.j0 = new h51(eventListenerModule);
    // k0 feeds l0 here and y2 and u3 in the constructor.
    this.k0 = hs3.b(new tn1(vk0.D0(this.b), this.d, this.f));
    this.l0 = new sn1(this.k0, tq2.a());
    this.m0 = new op1(this.K);
    this.n0 = hs3.b(new tp1(this.K, (op1) this.m0));
    this.o0 = hs3.b(new mp1(this.G, this.K));
    // From here to Y0, most providers are entries of the 39-entry set in the constructor. p0, s0
    // through v0, x0 through z0, H0, O0 and X0 are only inputs to other providers.
    this.p0 = new m92(tq2.a());
    this.q0 = new u92((m92) this.p0, vk0.c0(this.b));
    this.r0 = new ib2(tq2.a(), this.d, this.n0, vk0.H(this.b));
    this.s0 = new ds0(signalModule);
    this.t0 = new s91(rendererModule);
    this.u0 = new v91((s91) this.t0);
    // One a entry (u0) and one b entry (z91.a()), matching ts3.a(1, 1). The result v0 is shared by
    // w0, D0 and G0.
    setBuilder = ts3.a(1, 1);
    setBuilder.a(this.u0);
    setBuilder.b(z91.a());
    this.v0 = setBuilder.c();
    this.w0 = new qa2(tq2.a(), this.s0, this.K, this.v0);
    // y0 builds on x0. The constructor hands y0, together with the listener module, to e2, r2, O2,
    // S2, W2 and d3.
    this.x0 = hs3.b(new bw0(vk0.x0(this.b), vk0.k0(this.b), this.d));
    this.y0 = hs3.b(new fw0(vk0.x0(this.b), this.x0));
    this.z0 = new ry0(adModule, this.y0);
    this.A0 = new q82(vk0.y0(this.b), this.z0, vk0.g0(this.b), this.y0, this.a0, this.d, this.g, vk0.I(this.b));
    this.B0 = new o72(vk0.O(this.b), this.d, vk0.y0(this.b), vk0.v0(this.b));
    this.C0 = new b72(vk0.x0(this.b), this.d);
    this.D0 = new qb2(tq2.a(), vk0.y0(this.b), this.v0);
    this.E0 = new y72(tq2.a(), vk0.X(this.b), vk0.J(this.b), vk0.K(this.b));
    this.F0 = new da2(this.K, tq2.a());
    this.G0 = new r72(this.v0);
    this.H0 = new oy0(adModule);
    this.I0 = new xb2((oy0) this.H0);
    this.J0 = new z92(vk0.y0(this.b), tq2.a());
    this.K0 = new ub2(this.m0, this.n0, vk0.y0(this.b));
    this.L0 = new fd2(this.c0);
    this.M0 = new c82(tq2.a(), this.d, vk0.h0(this.b), vk0.k0(this.b));
    this.N0 = new y82(tq2.a(), vk0.y0(this.b));
    this.O0 = hs3.b(new lp1(vk0.B0(this.b), vk0.y0(this.b), tq2.a()));
    this.P0 = new k72(this.O0, tq2.a());
    this.Q0 = new cd2(tq2.a(), vk0.y0(this.b), vk0.h0(this.b), vk0.C0(this.b));
    this.R0 = new yd2(tq2.a(), vk0.y0(this.b));
    this.S0 = new ya2(tq2.a());
    this.T0 = new yc2(vk0.d0(this.b), tq2.a(), vk0.y0(this.b));
    this.U0 = new ha2(tq2.a());
    this.V0 = new bb2(vk0.J0(this.b));
    this.W0 = new g82(tq2.a(), vk0.v0(this.b));
    // X0 is taken by Y0 here and by K1 in the constructor.
    this.X0 = hs3.b(new j42(vk0.X(this.b)));
    this.Y0 = new nc2(tq2.a(), vk0.c0(this.b), z91.a(), vk0.j0(this.b), this.K, this.d, this.X0, vk0.X(this.b),
      vk0.a0(this.b));
  }

  /**
   * Returns the renderer module stored at construction, not a provider.
   */
  static p91 E(hk0 component) {
    return component.a;
  }

  static vs3 F(hk0 component) {
    return component.y3;
  }

  static vs3 G(hk0 component) {
    return component.o3;
  }

  static vs3 H(hk0 component) {
    return component.P2;
  }

  static vs3 I(hk0 component) {
    return component.M2;
  }

  static vs3 J(hk0 component) {
    return component.h3;
  }

  static vs3 K(hk0 component) {
    return component.U2;
  }

  static vs3 L(hk0 component) {
    return component.Y2;
  }

  static vs3 M(hk0 component) {
    return component.S2;
  }

  static vs3 N(hk0 component) {
    return component.O2;
  }

  static vs3 O(hk0 component) {
    return component.W2;
  }

  static vs3 P(hk0 component) {
    return component.d3;
  }

  static vs3 Q(hk0 component) {
    return component.S1;
  }

  static vs3 R(hk0 component) {
    // Returns e, the pt2 provider whose value e() also reads.
    return component.e;
  }

  static vs3 S(hk0 component) {
    return component.Q1;
  }

  static vs3 T(hk0 component) {
    return component.N2;
  }

  static vs3 U(hk0 component) {
    return component.j3;
  }

  static vs3 V(hk0 component) {
    return component.u3;
  }

  static vs3 W(hk0 component) {
    return component.p3;
  }

  static vs3 X(hk0 component) {
    return component.e3;
  }

  static vs3 Y(hk0 component) {
    return component.Y;
  }

  static vs3 f(hk0 component) {
    return component.T2;
  }

  static vs3 g(hk0 component) {
    return component.X2;
  }

  static vs3 h(hk0 component) {
    return component.f3;
  }

  static vs3 i(hk0 component) {
    // Returns K, the ny0 built from adModule and vk0.y0, which many providers take.
    return component.K;
  }

  static vs3 j(hk0 component) {
    return component.g3;
  }

  static vs3 k(hk0 component) {
    return component.V2;
  }

  static vs3 l(hk0 component) {
    return component.r3;
  }

  static vs3 m(hk0 component) {
    return component.Z2;
  }

  static vs3 n(hk0 component) {
    return component.Q2;
  }

  static vs3 o(hk0 component) {
    return component.i3;
  }

  static vs3 p(hk0 component) {
    return component.t3;
  }

  static vs3 q(hk0 component) {
    return component.a3;
  }

  static vs3 r(hk0 component) {
    return component.c3;
  }

  static vs3 s(hk0 component) {
    return component.f;
  }

  static vs3 t(hk0 component) {
    // Returns t0, the s91 from the renderer module that u0 and b2 also use.
    return component.t0;
  }

  static vs3 u(hk0 component) {
    return component.k3;
  }

  static vs3 v(hk0 component) {
    return component.v3;
  }

  static vs3 w(hk0 component) {
    return component.b3;
  }

  static vs3 x(hk0 component) {
    return component.R2;
  }

  static vs3 y(hk0 component) {
    return component.s3;
  }

  static vs3 z(hk0 component) {
    // Returns j, the xp1-based provider that k and t share.
    return component.j;
  }

  /**
   * Reads L2's value with k() and casts it to sv0.
   */
  @Override
  public final sv0 a() {
    return (sv0) this.L2.k();
  }

  /**
   * Reads the value of y1, the event set wrapped by b51, and casts it to ez0.
   */
  @Override
  public final ez0 b() {
    return (ez0) this.y1.k();
  }

  /**
   * Creates a new wl0 on each call from the parent, this component and the three given modules,
   * with null as the last argument.
   */
  @Override
  public final nb1 c(zu0 requestModule, yb1 loaderModule, ka1 formatModule) {
    return new wl0(this.b, this.c, requestModule, loaderModule, formatModule, null);
  }

  /**
   * Same as c, but builds a gn0 and takes an rd1 format module instead of ka1.
   */
  @Override
  public final ob1 d(zu0 requestModule, yb1 loaderModule, rd1 formatModule) {
    return new gn0(this.b, this.c, requestModule, loaderModule, formatModule, null);
  }

  /**
   * Reads e's value and casts it to ot2. The same provider is also passed to h, o1, Q1, d2, p2 and
   * K2.
   */
  @Override
  public final ot2 e() {
    return (ot2) this.e.k();
  }
}
