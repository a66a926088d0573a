/*
 * Builds the app's two color schemes once, in the static initializer: light from
 * LightColorTokens.INSTANCE, then dark from DarkColorTokens.INSTANCE, by identical steps. For each
 * scheme, 29 token reads and fixed trailing literals go into a ColorSchemeKt factory that yields
 * the material scheme. That scheme, 78 more token values and nineteen ThemeColors swatches then go
 * into the ColorScheme constructor. The finished objects sit in two public static final fields
 * with plain getters. ThemeLocals.materialTheme chooses between them through those getters when
 * its colors argument is defaulted.
 */
package app.theme4;

import app.theme3.DarkColorTokens;
import app.theme3.LightColorTokens;
import app.theme3.ThemeColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;

/**
 * Holds the light and dark schemes, each built once when the class initialises. Both getters
 * return the same instance on every call.
 */
public abstract class ColorSchemes {
    /**
     * Set once by the static block below and never reassigned. Outside readers trigger class
     * initialisation first, so they see the built scheme.
     */
    public static final ColorScheme lightColors;
    /**
     * Assigned last, after the whole light scheme is built. If any dark token read or constructor
     * call throws, class initialisation fails: the first access throws ExceptionInInitializerError
     * and later accesses throw NoClassDefFoundError, for either field, even though the light
     * scheme was built.
     */
    public static final ColorScheme darkColors;

    /**
     * Called by ThemeLocals.materialTheme when colors is defaulted and the resolved darkTheme is
     * false.
     */
    public static final ColorScheme getLightColors() {
        return lightColors;
    }

    /**
     * Counterpart used when the resolved darkTheme is true.
     */
    public static final ColorScheme getDarkColors() {
        return darkColors;
    }

    static {
        // Some getters are read more than once. c() is called three times in the factory call
        // below and once more for c2, four reads in all. L() and u() are also each passed twice in
        // that call.
        LightColorTokens lightColorTokens = LightColorTokens.INSTANCE;
        // Material colors reuse a few tokens in several slots (c, S, d0, Q and m0 appear more than
        // once). Changing one of those tokens therefore moves every slot that shares it. Keep the
        // trailing literals exactly as they are.
        ColorScheme lightMaterialColors = ColorSchemeKt.l(lightColorTokens.c(), lightColorTokens.S(), lightColorTokens.f(), lightColorTokens.S(), lightColorTokens.c(), lightColorTokens.L(), lightColorTokens.d0(), lightColorTokens.u(), lightColorTokens.d0(), lightColorTokens.r(), lightColorTokens.d0(), lightColorTokens.u(), lightColorTokens.d0(), lightColorTokens.Q(), lightColorTokens.m0(), lightColorTokens.R(), lightColorTokens.m0(), lightColorTokens.Q(), lightColorTokens.o0(), lightColorTokens.c(), lightColorTokens.m0(), lightColorTokens.Q(), lightColorTokens.x(), lightColorTokens.Y(), lightColorTokens.n(), lightColorTokens.q0(), lightColorTokens.L(), lightColorTokens.O(), lightColorTokens.b(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -536870912, 65535, null);
        // Apart from v2 and w2, these locals are read in exactly the order the constructor below
        // takes them, so the list can be checked against the call line by line. Q and R come
        // first, right after the material scheme, ahead of c through h.
        long Q = lightColorTokens.Q();
        long R = lightColorTokens.R();
        long c2 = lightColorTokens.c();
        long d2 = lightColorTokens.d();
        long e2 = lightColorTokens.e();
        long f2 = lightColorTokens.f();
        long g2 = lightColorTokens.g();
        long h2 = lightColorTokens.h();
        // The local is named l2 but holds i(), while l3 holds l(). Match arguments by the token
        // they hold, not by the local's name.
        long l2 = lightColorTokens.i();
        long j2 = lightColorTokens.j();
        // r through u sit between j and k in the parameter order, so they are read here and not
        // alphabetically.
        long r2 = lightColorTokens.r();
        long s2 = lightColorTokens.s();
        long t2 = lightColorTokens.t();
        // v2 and w2 are read here but passed further down the constructor call, after O. The call
        // order is fixed by ColorScheme's parameters, not by the order tokens are read.
        long u2 = lightColorTokens.u();
        long v2 = lightColorTokens.v();
        long w2 = lightColorTokens.w();
        // k through q resume after u.
        long k2 = lightColorTokens.k();
        long l3 = lightColorTokens.l();
        long m2 = lightColorTokens.m();
        long n2 = lightColorTokens.n();
        long o2 = lightColorTokens.o();
        long p2 = lightColorTokens.p();
        long q2 = lightColorTokens.q();
        // z, A, B and C precede x and y in the call, and F and G precede D and E a few lines down.
        long z2 = lightColorTokens.z();
        long A2 = lightColorTokens.A();
        long B2 = lightColorTokens.B();
        long C2 = lightColorTokens.C();
        long x2 = lightColorTokens.x();
        long y2 = lightColorTokens.y();
        long F2 = lightColorTokens.F();
        long G2 = lightColorTokens.G();
        long D2 = lightColorTokens.D();
        long E2 = lightColorTokens.E();
        // S, then T through X, follow E. T2 carries a suffix while its neighbours do not, so match
        // each value by its getter call.
        long S = lightColorTokens.S();
        long T2 = lightColorTokens.T();
        long U = lightColorTokens.U();
        long V = lightColorTokens.V();
        long W = lightColorTokens.W();
        long X = lightColorTokens.X();
        // The zero-suffixed d0 through i0 come before the plain Y through c0, matching the call.
        long d0 = lightColorTokens.d0();
        long e0 = lightColorTokens.e0();
        long f0 = lightColorTokens.f0();
        long g0 = lightColorTokens.g0();
        long h0 = lightColorTokens.h0();
        long i0 = lightColorTokens.i0();
        long Y = lightColorTokens.Y();
        long Z = lightColorTokens.Z();
        long a0 = lightColorTokens.a0();
        long b0 = lightColorTokens.b0();
        long c0 = lightColorTokens.c0();
        long H2 = lightColorTokens.H();
        long I2 = lightColorTokens.I();
        long J2 = lightColorTokens.J();
        long L2 = lightColorTokens.L();
        long M2 = lightColorTokens.M();
        long N = lightColorTokens.N();
        long O = lightColorTokens.O();
        // K2 and P are passed after v2 and w2, which the call places between O and K2.
        long K2 = lightColorTokens.K();
        long P = lightColorTokens.P();
        // The call keeps this exact sequence: m0, o0, p0, then n0, then y0 before j0, k0 and l0.
        long m0 = lightColorTokens.m0();
        long o0 = lightColorTokens.o0();
        long p0 = lightColorTokens.p0();
        long n0 = lightColorTokens.n0();
        long y0 = lightColorTokens.y0();
        long j0 = lightColorTokens.j0();
        long k0 = lightColorTokens.k0();
        long l0 = lightColorTokens.l0();
        long v0 = lightColorTokens.v0();
        long w0 = lightColorTokens.w0();
        long x0 = lightColorTokens.x0();
        long z0 = lightColorTokens.z0();
        long q0 = lightColorTokens.q0();
        // Only the local name differs here. It holds r0(), as r02 does in the dark pass.
        long r0Color = lightColorTokens.r0();
        long s0 = lightColorTokens.s0();
        long t0 = lightColorTokens.t0();
        long u0 = lightColorTokens.u0();
        // b2 then a2 are the last two token arguments, placed just before the nineteen swatches.
        long b2 = lightColorTokens.b();
        long a2 = lightColorTokens.a();
        // Both schemes take their swatches from this same ThemeColors.INSTANCE.
        ThemeColors lightColors2 = ThemeColors.INSTANCE;
        // Argument order must match ColorScheme's parameter list exactly. Every argument is a long
        // or an object of the same kind, so a swapped pair still compiles and silently shows the
        // wrong color.
        lightColors = new ColorScheme(lightMaterialColors, Q, R, c2, d2, e2, f2, g2, h2, l2, j2, r2, s2, t2, u2, k2, l3, m2, n2, o2, p2, q2, z2, A2, B2, C2, x2, y2, F2, G2,  D2, E2, S, T2, U, V,  W, X, d0, e0,  f0, g0, h0, i0, Y, Z, a0, b0, c0, H2,  I2, J2, L2, M2,  N, O, v2, w2, K2, P, m0, o0, p0,  n0, y0, j0, k0, l0, v0, w0, x0, z0, q0, r0Color, s0, t0, u0, b2, a2, lightColors2.getThemeSwatch1(), lightColors2.getThemeSwatch2(), lightColors2.getThemeSwatch3(), lightColors2.getThemeSwatch4(), lightColors2.getThemeSwatch5(), lightColors2.getThemeSwatch6(), lightColors2.getThemeSwatch7(), lightColors2.getThemeSwatch8(), lightColors2.getThemeSwatch9(), lightColors2.getThemeSwatch10(), lightColors2.getThemeSwatch11(), lightColors2.getThemeSwatch12(), lightColors2.getThemeSwatch13(), lightColors2.getThemeSwatch14(), lightColors2.getThemeSwatch15(), lightColors2.getThemeSwatch16(), lightColors2.getThemeSwatch17(), lightColors2.getThemeSwatch18(), lightColors2.getThemeSwatch19(), null);
        // Dark pass: the same factory shape and the same token getters as the light pass, read
        // from the dark token singleton.
        DarkColorTokens darkColorTokens = DarkColorTokens.INSTANCE;
        // This call uses r0.g where the light scheme uses r0.l, with the same slot positions. Any
        // slot added or moved in one call has to be mirrored in the other.
        ColorScheme darkMaterialColors = ColorSchemeKt.g(darkColorTokens.c(), darkColorTokens.S(), darkColorTokens.f(), darkColorTokens.S(), darkColorTokens.c(), darkColorTokens.L(), darkColorTokens.d0(), darkColorTokens.u(), darkColorTokens.d0(), darkColorTokens.r(), darkColorTokens.d0(), darkColorTokens.u(), darkColorTokens.d0(), darkColorTokens.Q(), darkColorTokens.m0(), darkColorTokens.R(), darkColorTokens.m0(), darkColorTokens.Q(), darkColorTokens.o0(), darkColorTokens.c(), darkColorTokens.m0(), darkColorTokens.Q(), darkColorTokens.x(), darkColorTokens.Y(), darkColorTokens.n(), darkColorTokens.q0(), darkColorTokens.L(), darkColorTokens.O(), darkColorTokens.b(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -536870912, 65535, null);
        // Dark locals carry different suffixes (Q2, c3, d02) because they share one static block
        // scope with the light locals, and Java rejects a second declaration of the same name
        // there.
        long Q2 = darkColorTokens.Q();
        long R2 = darkColorTokens.R();
        long c3 = darkColorTokens.c();
        long d3 = darkColorTokens.d();
        long e3 = darkColorTokens.e();
        long f3 = darkColorTokens.f();
        long g3 = darkColorTokens.g();
        long h3 = darkColorTokens.h();
        // l4 holds i() and l5 holds l(), the same naming skew as l2 and l3 in the light pass.
        long l4 = darkColorTokens.i();
        long j3 = darkColorTokens.j();
        long r3 = darkColorTokens.r();
        long s3 = darkColorTokens.s();
        long t3 = darkColorTokens.t();
        // u3 fills the same slot as u2. v3 and w3, read next, go after O2, just as v2 and w2 go
        // after O.
        long u3 = darkColorTokens.u();
        long v3 = darkColorTokens.v();
        long w3 = darkColorTokens.w();
        long k3 = darkColorTokens.k();
        long l5 = darkColorTokens.l();
        long m3 = darkColorTokens.m();
        long n3 = darkColorTokens.n();
        long o3 = darkColorTokens.o();
        long p3 = darkColorTokens.p();
        long q3 = darkColorTokens.q();
        long z3 = darkColorTokens.z();
        long A3 = darkColorTokens.A();
        long B3 = darkColorTokens.B();
        long C3 = darkColorTokens.C();
        long x3 = darkColorTokens.x();
        long y3 = darkColorTokens.y();
        long F3 = darkColorTokens.F();
        long G3 = darkColorTokens.G();
        long D3 = darkColorTokens.D();
        long E3 = darkColorTokens.E();
        long S2 = darkColorTokens.S();
        long T3 = darkColorTokens.T();
        long U2 = darkColorTokens.U();
        long V2 = darkColorTokens.V();
        long W2 = darkColorTokens.W();
        long X2 = darkColorTokens.X();
        long d02 = darkColorTokens.d0();
        long e02 = darkColorTokens.e0();
        long f02 = darkColorTokens.f0();
        long g02 = darkColorTokens.g0();
        long h02 = darkColorTokens.h0();
        long i02 = darkColorTokens.i0();
        long Y2 = darkColorTokens.Y();
        long Z2 = darkColorTokens.Z();
        long a02 = darkColorTokens.a0();
        long b02 = darkColorTokens.b0();
        long c02 = darkColorTokens.c0();
        long H3 = darkColorTokens.H();
        long I3 = darkColorTokens.I();
        long J3 = darkColorTokens.J();
        long L3 = darkColorTokens.L();
        long M3 = darkColorTokens.M();
        long N2 = darkColorTokens.N();
        long O2 = darkColorTokens.O();
        // K3 and P2 follow v3 and w3 in the call.
        long K3 = darkColorTokens.K();
        long P2 = darkColorTokens.P();
        long m02 = darkColorTokens.m0();
        long o02 = darkColorTokens.o0();
        long p02 = darkColorTokens.p0();
        long n02 = darkColorTokens.n0();
        long y02 = darkColorTokens.y0();
        long j02 = darkColorTokens.j0();
        long k02 = darkColorTokens.k0();
        long l02 = darkColorTokens.l0();
        long v02 = darkColorTokens.v0();
        long w02 = darkColorTokens.w0();
        long x02 = darkColorTokens.x0();
        long z02 = darkColorTokens.z0();
        long q02 = darkColorTokens.q0();
        // Dark counterpart of r0Color.
        long r02 = darkColorTokens.r0();
        long s02 = darkColorTokens.s0();
        long t02 = darkColorTokens.t0();
        long u02 = darkColorTokens.u0();
        long b3 = darkColorTokens.b();
        long a3 = darkColorTokens.a();
        // A ThemeColors, not a ColorScheme; the name only keeps it apart from the darkColors
        // field. Its swatch getters are called again here, separately from the light pass.
        ThemeColors darkColors2 = ThemeColors.INSTANCE;
        // Mirrors the light constructor call argument for argument, so edits to one scheme's
        // ordering need the same edit here.
        darkColors = new ColorScheme(darkMaterialColors, Q2, R2, c3, d3, e3, f3, g3, h3, l4, j3, r3, s3, t3, u3, k3, l5, m3, n3, o3, p3, q3, z3, A3, B3, C3, x3, y3, F3, G3, D3, E3, S2, T3, U2, V2, W2, X2, d02, e02, f02, g02, h02, i02, Y2, Z2, a02, b02, c02, H3, I3, J3, L3, M3, N2, O2, v3, w3, K3, P2, m02, o02, p02, n02, y02, j02, k02, l02, v02, w02, x02, z02, q02, r02, s02, t02, u02, b3, a3, darkColors2.getThemeSwatch1(), darkColors2.getThemeSwatch2(), darkColors2.getThemeSwatch3(), darkColors2.getThemeSwatch4(), darkColors2.getThemeSwatch5(), darkColors2.getThemeSwatch6(), darkColors2.getThemeSwatch7(), darkColors2.getThemeSwatch8(), darkColors2.getThemeSwatch9(), darkColors2.getThemeSwatch10(), darkColors2.getThemeSwatch11(), darkColors2.getThemeSwatch12(), darkColors2.getThemeSwatch13(), darkColors2.getThemeSwatch14(), darkColors2.getThemeSwatch15(), darkColors2.getThemeSwatch16(), darkColors2.getThemeSwatch17(), darkColors2.getThemeSwatch18(), darkColors2.getThemeSwatch19(), null);
    }
}
