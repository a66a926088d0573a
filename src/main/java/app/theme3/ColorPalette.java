/*
 * Fixed table of Jetpack Compose colors. Each is built once at class initialization by
 * ColorKt.Color from a packed ARGB number and exposed as a public static long. INSTANCE is a
 * singleton whose instance getters just return those statics, so callers such as ThemeColors can
 * read a swatch through ColorPalette.INSTANCE. Several swatches repeat the same argument and
 * therefore hold equal values. Getters exist for only some swatches; the rest can be reached only
 * through their fields.
 */
package app.theme3;

import androidx.compose.ui.graphics.ColorKt;

public final class ColorPalette {

    /**
     * Created in the static block that comes before every swatch field, so it is non-null before
     * any swatch initializer runs. The getters read statics and return the same values whatever
     * instance they are called on.
     */
    public static final ColorPalette INSTANCE;

    static {
        INSTANCE = new ColorPalette();
    }

    /**
     * Compose stores an sRGB Color by placing the 32-bit ARGB value in the upper half of the long.
     * This field therefore holds 0xFFFFFFFF00000000, a negative long, not the literal, so compare
     * swatches with each other rather than with raw numbers.
     */
    public static final long swatch2 = ColorKt.Color(0xFFFFFFFFL);
    /**
     * Static fields initialize from top to bottom after INSTANCE, so an initializer here that read
     * a later swatch would see 0 instead of its color.
     */
    public static final long swatch3 = ColorKt.Color(0xFF000000L);
    /**
     * The literal has no L suffix, so this call resolves to the Int overload of Color. For an ARGB
     * value that fits in 32 bits, it gives the same packed result the Long overload would.
     */
    public static final long swatch4 = ColorKt.Color(0x00FFFFFF);
    /**
     * The Long overload keeps only the low 32 bits of its argument, so every literal in this table
     * must stay at or below 4294967295 (0xFFFFFFFF). A larger value would silently lose its upper
     * bits.
     */
    public static final long swatch5 = ColorKt.Color(4291686142L);
    public static final long swatch6 = ColorKt.Color(4290307580L);
    public static final long swatch7 = ColorKt.Color(4288666102L);
    public static final long swatch8 = ColorKt.Color(4286826988L);
    public static final long swatch9 = ColorKt.Color(4284658909L);
    public static final long swatch10 = ColorKt.Color(4282293193L);
    public static final long swatch11 = ColorKt.Color(4279795119L);
    public static final long swatch12 = ColorKt.Color(4278673033L);
    public static final long swatch13 = ColorKt.Color(4278472307L);
    public static final long swatch14 = ColorKt.Color(4278337373L);
    public static final long swatch15 = ColorKt.Color(4278267976L);
    public static final long swatch16 = ColorKt.Color(4278198835L);
    public static final long swatch17 = ColorKt.Color(4278209365L);
    public static final long swatch18 = ColorKt.Color(4278228641L);
    /**
     * Uses the same argument as swatch28, so the two fields hold equal values; changing one does
     * not change the other.
     */
    public static final long swatch19 = ColorKt.Color(4278238149L);
    public static final long swatch20 = ColorKt.Color(4287090643L);
    /**
     * Equal to swatch46, which is built from the identical literal.
     */
    public static final long swatch21 = ColorKt.Color(4292146165L);
    public static final long swatch22 = ColorKt.Color(4291424241L);
    public static final long swatch23 = ColorKt.Color(4289914859L);
    public static final long swatch24 = ColorKt.Color(4287552481L);
    public static final long swatch25 = ColorKt.Color(4284927446L);
    public static final long swatch26 = ColorKt.Color(4282170571L);
    public static final long swatch27 = ColorKt.Color(4280134328L);
    /**
     * Duplicate of swatch18; both come from 4278228641L.
     */
    public static final long swatch28 = ColorKt.Color(4278228641L);
    public static final long swatch29 = ColorKt.Color(4278221700L);
    public static final long swatch30 = ColorKt.Color(4278214502L);
    public static final long swatch31 = ColorKt.Color(4278207305L);
    public static final long swatch32 = ColorKt.Color(4278202163L);
    public static final long swatch33 = ColorKt.Color(4278197794L);
    public static final long swatch34 = ColorKt.Color(4290900726L);
    public static final long swatch35 = ColorKt.Color(4289063149L);
    public static final long swatch36 = ColorKt.Color(4286896864L);
    public static final long swatch37 = ColorKt.Color(4284598480L);
    public static final long swatch38 = ColorKt.Color(4282167994L);
    public static final long swatch39 = ColorKt.Color(4279997854L);
    public static final long swatch40 = ColorKt.Color(4278219900L);
    public static final long swatch41 = ColorKt.Color(4278281580L);
    public static final long swatch42 = ColorKt.Color(4278342746L);
    public static final long swatch43 = ColorKt.Color(4278403140L);
    public static final long swatch44 = ColorKt.Color(4278529071L);
    public static final long swatch45 = ColorKt.Color(4278525729L);
    /**
     * Same literal as swatch21.
     */
    public static final long swatch46 = ColorKt.Color(4292146165L);
    /**
     * 4294967295L is 0xFFFFFFFF, the same number swatch2 is built from, so swatch2, swatch47 and
     * swatch69 compare equal.
     */
    public static final long swatch47 = ColorKt.Color(4294967295L);
    /**
     * From swatch47 down to swatch67, each argument is smaller than the one before it; swatch68
     * breaks the run with a larger value.
     */
    public static final long swatch48 = ColorKt.Color(4294309624L);
    public static final long swatch49 = ColorKt.Color(4293651694L);
    public static final long swatch50 = ColorKt.Color(4292993764L);
    public static final long swatch51 = ColorKt.Color(4292270041L);
    public static final long swatch52 = ColorKt.Color(4291546575L);
    public static final long swatch53 = ColorKt.Color(4290822852L);
    public static final long swatch54 = ColorKt.Color(4290164922L);
    public static final long swatch55 = ColorKt.Color(4289441200L);
    public static final long swatch56 = ColorKt.Color(4288849063L);
    public static final long swatch57 = ColorKt.Color(4288059804L);
    public static final long swatch58 = ColorKt.Color(4287401873L);
    public static final long swatch59 = ColorKt.Color(4286678151L);
    public static final long swatch60 = ColorKt.Color(4286020477L);
    public static final long swatch61 = ColorKt.Color(4285296754L);
    public static final long swatch62 = ColorKt.Color(4284573032L);
    public static final long swatch63 = ColorKt.Color(4283980895L);
    public static final long swatch64 = ColorKt.Color(4283257428L);
    public static final long swatch65 = ColorKt.Color(4282533706L);
    public static final long swatch66 = ColorKt.Color(4281875776L);
    public static final long swatch67 = ColorKt.Color(4281152053L);
    public static final long swatch68 = ColorKt.Color(4293520109L);
    /**
     * Third swatch built from 0xFFFFFFFF, alongside swatch2 and swatch47.
     */
    public static final long swatch69 = ColorKt.Color(4294967295L);
    public static final long swatch70 = ColorKt.Color(4292867520L);
    public static final long swatch71 = ColorKt.Color(4291225497L);
    public static final long swatch72 = ColorKt.Color(4289450867L);
    public static final long swatch73 = ColorKt.Color(4287807313L);
    public static final long swatch74 = ColorKt.Color(4286229557L);
    public static final long swatch75 = ColorKt.Color(4284848156L);
    public static final long swatch76 = ColorKt.Color(4283532297L);
    public static final long swatch77 = ColorKt.Color(4282609412L);
    public static final long swatch78 = ColorKt.Color(4281686273L);
    public static final long swatch79 = ColorKt.Color(4281224705L);
    public static final long swatch80 = ColorKt.Color(4280828674L);
    public static final long swatch81 = ColorKt.Color(4279707648L);
    public static final long swatch82 = ColorKt.Color(4293916643L);
    public static final long swatch83 = ColorKt.Color(4293325779L);
    public static final long swatch84 = ColorKt.Color(4292078259L);
    public static final long swatch85 = ColorKt.Color(4290633611L);
    public static final long swatch86 = ColorKt.Color(4289255015L);
    public static final long swatch87 = ColorKt.Color(4287744830L);
    /**
     * swatch88 and swatch89 use the same literal and so hold equal values.
     */
    public static final long swatch88 = ColorKt.Color(4285241385L);
    public static final long swatch89 = ColorKt.Color(4285241385L);
    public static final long swatch90 = ColorKt.Color(4283396126L);
    public static final long swatch91 = ColorKt.Color(4281550868L);
    public static final long swatch92 = ColorKt.Color(4280430605L);
    public static final long swatch93 = ColorKt.Color(4279507976L);
    public static final long swatch94 = ColorKt.Color(4294900198L);
    public static final long swatch95 = ColorKt.Color(4294898636L);
    public static final long swatch96 = ColorKt.Color(4294829465L);
    public static final long swatch97 = ColorKt.Color(4294760293L);
    /**
     * Same literal as swatch112, which has a getter while this field does not.
     */
    public static final long swatch98 = ColorKt.Color(4294688513L);
    public static final long swatch99 = ColorKt.Color(4292912640L);
    public static final long swatch100 = ColorKt.Color(4290939136L);
    public static final long swatch101 = ColorKt.Color(4288245760L);
    public static final long swatch102 = ColorKt.Color(4285484032L);
    public static final long swatch103 = ColorKt.Color(4282724608L);
    public static final long swatch104 = ColorKt.Color(4281278720L);
    public static final long swatch105 = ColorKt.Color(4280096000L);
    public static final long swatch106 = ColorKt.Color(4294636510L);
    public static final long swatch107 = ColorKt.Color(4294897857L);
    public static final long swatch108 = ColorKt.Color(4294962339L);
    public static final long swatch109 = ColorKt.Color(4294961025L);
    public static final long swatch110 = ColorKt.Color(4294959711L);
    public static final long swatch111 = ColorKt.Color(4294955313L);
    /**
     * ThemeColors reads this through getSwatch112; its value equals swatch98.
     */
    public static final long swatch112 = ColorKt.Color(4294688513L);
    public static final long swatch113 = ColorKt.Color(4293110543L);
    public static final long swatch114 = ColorKt.Color(4291532568L);
    public static final long swatch115 = ColorKt.Color(4288837146L);
    public static final long swatch116 = ColorKt.Color(4284235533L);
    public static final long swatch117 = ColorKt.Color(4281935367L);
    public static final long swatch118 = ColorKt.Color(4294825170L);
    public static final long swatch119 = ColorKt.Color(4294820286L);
    public static final long swatch120 = ColorKt.Color(4294815401L);
    public static final long swatch121 = ColorKt.Color(4294810261L);
    public static final long swatch122 = ColorKt.Color(4294145647L);
    public static final long swatch123 = ColorKt.Color(4293415756L);
    /**
     * Same literal as swatch135; ThemeColors reads this one through getSwatch124.
     */
    public static final long swatch124 = ColorKt.Color(4292752427L);
    public static final long swatch125 = ColorKt.Color(4290584086L);
    public static final long swatch126 = ColorKt.Color(4288549387L);
    public static final long swatch127 = ColorKt.Color(4285991428L);
    public static final long swatch128 = ColorKt.Color(4283434241L);
    public static final long swatch129 = ColorKt.Color(4281008640L);
    /**
     * swatch130 and swatch131 are built from one literal and are equal.
     */
    public static final long swatch130 = ColorKt.Color(4294498005L);
    public static final long swatch131 = ColorKt.Color(4294498005L);
    public static final long swatch132 = ColorKt.Color(4294094506L);
    public static final long swatch133 = ColorKt.Color(4293625216L);
    public static final long swatch134 = ColorKt.Color(4293221717L);
    public static final long swatch135 = ColorKt.Color(4292752427L);
    public static final long swatch136 = ColorKt.Color(4290778637L);
    public static final long swatch137 = ColorKt.Color(4288806912L);
    public static final long swatch138 = ColorKt.Color(4287496192L);
    /**
     * swatch139 and swatch140 share a literal and are equal.
     */
    public static final long swatch139 = ColorKt.Color(4286840832L);
    public static final long swatch140 = ColorKt.Color(4286840832L);
    public static final long swatch141 = ColorKt.Color(4284874752L);
    public static final long swatch142 = ColorKt.Color(4294499510L);
    public static final long swatch143 = ColorKt.Color(4294693275L);
    public static final long swatch144 = ColorKt.Color(4294823051L);
    public static final long swatch145 = ColorKt.Color(4294951537L);
    public static final long swatch146 = ColorKt.Color(4294487113L);
    public static final long swatch147 = ColorKt.Color(4294023203L);
    /**
     * swatch148 feeds two ThemeColors fields, swatch149 two more, and swatch150 one.
     */
    public static final long swatch148 = ColorKt.Color(4293493760L);
    public static final long swatch149 = ColorKt.Color(4290998277L);
    public static final long swatch150 = ColorKt.Color(4288437256L);
    public static final long swatch151 = ColorKt.Color(4285941513L);
    public static final long swatch152 = ColorKt.Color(4283379720L);
    public static final long swatch153 = ColorKt.Color(4280883461L);

    /**
     * The getters follow no numeric order and cover only some swatches. Each returns its static
     * field, so pointing a theme color at a swatch without a getter means adding a getter here or
     * reading the field directly.
     */
    public final long getSwatch55() {
        return swatch55;
    }

    public final long getSwatch48() {
        return swatch48;
    }

    public final long getSwatch57() {
        return swatch57;
    }

    public final long getSwatch59() {
        return swatch59;
    }

    public final long getSwatch60() {
        return swatch60;
    }

    public final long getSwatch61() {
        return swatch61;
    }

    public final long getSwatch62() {
        return swatch62;
    }

    public final long getSwatch63() {
        return swatch63;
    }

    public final long getSwatch64() {
        return swatch64;
    }

    public final long getSwatch65() {
        return swatch65;
    }

    public final long getSwatch66() {
        return swatch66;
    }

    /**
     * ThemeColors reads these during its own static initialization, which forces this class to
     * finish initializing first.
     */
    public final long getSwatch148() {
        return swatch148;
    }

    public final long getSwatch149() {
        return swatch149;
    }

    public final long getSwatch150() {
        return swatch150;
    }

    public final long getSwatch119() {
        return swatch119;
    }

    public final long getSwatch120() {
        return swatch120;
    }

    public final long getSwatch121() {
        return swatch121;
    }

    public final long getSwatch122() {
        return swatch122;
    }

    public final long getSwatch118() {
        return swatch118;
    }

    public final long getSwatch123() {
        return swatch123;
    }

    public final long getSwatch124() {
        return swatch124;
    }

    public final long getSwatch125() {
        return swatch125;
    }

    public final long getSwatch126() {
        return swatch126;
    }

    public final long getSwatch127() {
        return swatch127;
    }

    public final long getSwatch128() {
        return swatch128;
    }

    public final long getSwatch36() {
        return swatch36;
    }

    /**
     * getSwatch3 and getSwatch2 expose the two hex-literal swatches; ThemeColors uses only the
     * latter.
     */
    public final long getSwatch3() {
        return swatch3;
    }

    public final long getSwatch39() {
        return swatch39;
    }

    public final long getSwatch7() {
        return swatch7;
    }

    public final long getSwatch43() {
        return swatch43;
    }

    public final long getSwatch8() {
        return swatch8;
    }

    public final long getSwatch2() {
        return swatch2;
    }

    public final long getSwatch9() {
        return swatch9;
    }

    public final long getSwatch112() {
        return swatch112;
    }

    public final long getSwatch5() {
        return swatch5;
    }

    public final long getSwatch10() {
        return swatch10;
    }

    public final long getSwatch11() {
        return swatch11;
    }

    public final long getSwatch12() {
        return swatch12;
    }

    public final long getSwatch13() {
        return swatch13;
    }

    public final long getSwatch14() {
        return swatch14;
    }

    public final long getSwatch19() {
        return swatch19;
    }

    public final long getSwatch20() {
        return swatch20;
    }

    public final long getSwatch21() {
        return swatch21;
    }

    /**
     * Of the getters from here down, ThemeColors uses only getSwatch75.
     */
    public final long getSwatch73() {
        return swatch73;
    }

    public final long getSwatch74() {
        return swatch74;
    }

    public final long getSwatch75() {
        return swatch75;
    }

    public final long getSwatch76() {
        return swatch76;
    }

    public final long getSwatch77() {
        return swatch77;
    }

    public final long getSwatch78() {
        return swatch78;
    }

    public final long getSwatch49() {
        return swatch49;
    }

    public final long getSwatch67() {
        return swatch67;
    }

    public final long getSwatch50() {
        return swatch50;
    }

    public final long getSwatch51() {
        return swatch51;
    }

    public final long getSwatch52() {
        return swatch52;
    }

    public final long getSwatch53() {
        return swatch53;
    }

    /**
     * swatch47, swatch56 and swatch58 sit inside the ranges these getters cover but have no getter
     * of their own.
     */
    public final long getSwatch54() {
        return swatch54;
    }

}
