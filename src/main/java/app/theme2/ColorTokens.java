/*
 * Holds the palette as packed Compose colour values, each made once by ColorKt.Color, which reads
 * its literal as a 32-bit ARGB value. ColorSchemes takes two 29-token lists from it, one per
 * scheme, and DefaultColors takes twenty more for every Colors it builds. Several literals repeat
 * under different names, so editing one field leaves its twins as they were. The field comments
 * below name the groups that share a literal and the argument slot each token fills.
 */
package app.theme2;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Each token is the value ColorKt.Color returns for its literal, fixed once when the class initializes.
 * color0 to color32 feed the dark scheme and color33 to color65 feed the light scheme. color66 to
 * color85 go to every DefaultColors, whichever scheme it is built for. Callers read tokens through
 * the getters below and by argument slot, not by name.
 */
public abstract class ColorTokens {
    /**
     * Same literal as color33 and color75; it fills slot 1 of the dark call, as color33 does in
     * the light call.
     */
    public static final long color0 = ColorKt.Color(4279795119L);
    /**
     * Same literal as color34 and color76.
     */
    public static final long color1 = ColorKt.Color(4279393923L);
    /**
     * Shares its literal with color8, color13, color17, color20 and color79.
     */
    public static final long color2 = ColorKt.Color(4294967295L);
    /**
     * color3 and color4 hold one literal but fill separate slots of the dark call, the third and
     * the fourth.
     */
    public static final long color3 = ColorKt.Color(4278197806L);
    public static final long color4 = ColorKt.Color(4278197806L);
    /**
     * Same literal as color57.
     */
    public static final long color5 = ColorKt.Color(4287155967L);
    /**
     * Shares its literal with color10, color40, color67 and color80.
     */
    public static final long color6 = ColorKt.Color(4279667599L);
    public static final long color7 = ColorKt.Color(4278235582L);
    public static final long color8 = ColorKt.Color(4294967295L);
    /**
     * Same literal as color81.
     */
    public static final long color9 = ColorKt.Color(4292408051L);
    public static final long color10 = ColorKt.Color(4279667599L);
    /**
     * Same literal as color44 and color70.
     */
    public static final long color11 = ColorKt.Color(4293493760L);
    /**
     * Same literal as color45 and color69.
     */
    public static final long color12 = ColorKt.Color(4294356481L);
    public static final long color13 = ColorKt.Color(4294967295L);
    /**
     * Same literal as color71.
     */
    public static final long color14 = ColorKt.Color(4294961596L);
    public static final long color15 = ColorKt.Color(4280621568L);
    /**
     * Same literal as color49 and color72; color16 to color19 fill dark slots 23 to 26, after
     * color26.
     */
    public static final long color16 = ColorKt.Color(4292887097L);
    public static final long color17 = ColorKt.Color(4294967295L);
    /**
     * Same literal as color52 and color74.
     */
    public static final long color18 = ColorKt.Color(4294957782L);
    public static final long color19 = ColorKt.Color(4282449922L);
    /**
     * color20 to color26 fill dark slots 16 to 22, with color22 in slot 17 ahead of color21 in
     * slot 18.
     */
    public static final long color20 = ColorKt.Color(4294967295L);
    public static final long color21 = ColorKt.Color(4292731882L);
    /**
     * Same literal as color28.
     */
    public static final long color22 = ColorKt.Color(4281809986L);
    /**
     * Same literal as color53 and color64, which sit in different light slots, 16 and 28.
     */
    public static final long color23 = ColorKt.Color(4282468429L);
    /**
     * Same literal as color38.
     */
    public static final long color24 = ColorKt.Color(4278216080L);
    public static final long color25 = ColorKt.Color(4278203719L);
    public static final long color26 = ColorKt.Color(4292998399L);
    /**
     * color27 and color28 fill dark slots 14 and 15, so they come ahead of color20 in the call.
     */
    public static final long color27 = ColorKt.Color(4294309624L);
    public static final long color28 = ColorKt.Color(4281809986L);
    /**
     * Same literal as color62.
     */
    public static final long color29 = ColorKt.Color(4288126113L);
    /**
     * color30 to color32 fill the last three dark slots, 27 to 29.
     */
    public static final long color30 = ColorKt.Color(4285626494L);
    /**
     * Same literal as color56.
     */
    public static final long color31 = ColorKt.Color(4290889678L);
    /**
     * Same literal as color65.
     */
    public static final long color32 = ColorKt.Color(4278190080L);
    /**
     * Start of the light set: token n+33 fills the light slot that token n fills in the dark call,
     * so color33 is slot 1 and color65 is slot 29.
     */
    public static final long color33 = ColorKt.Color(4279795119L);
    public static final long color34 = ColorKt.Color(4279393923L);
    /**
     * Shares its literal with color41, color46, color50, color55 and color61.
     */
    public static final long color35 = ColorKt.Color(4293455086L);
    public static final long color36 = ColorKt.Color(4278209645L);
    /**
     * Same literal as color77.
     */
    public static final long color37 = ColorKt.Color(4291356415L);
    public static final long color38 = ColorKt.Color(4278216080L);
    /**
     * Same literal as color43.
     */
    public static final long color39 = ColorKt.Color(4278241233L);
    public static final long color40 = ColorKt.Color(4279667599L);
    public static final long color41 = ColorKt.Color(4293455086L);
    public static final long color42 = ColorKt.Color(4280699725L);
    public static final long color43 = ColorKt.Color(4278241233L);
    public static final long color44 = ColorKt.Color(4293493760L);
    public static final long color45 = ColorKt.Color(4294356481L);
    public static final long color46 = ColorKt.Color(4293455086L);
    public static final long color47 = ColorKt.Color(4284432640L);
    public static final long color48 = ColorKt.Color(4294959004L);
    /**
     * color49 to color52 fill light slots 23 to 26, mirroring color16 to color19.
     */
    public static final long color49 = ColorKt.Color(4292887097L);
    public static final long color50 = ColorKt.Color(4293455086L);
    public static final long color51 = ColorKt.Color(4287823882L);
    public static final long color52 = ColorKt.Color(4294957782L);
    /**
     * color53 to color59 fill light slots 16 to 22 in the same shuffled order as color20 to
     * color26, with color55 ahead of color54.
     */
    public static final long color53 = ColorKt.Color(4282468429L);
    public static final long color54 = ColorKt.Color(4281086003L);
    public static final long color55 = ColorKt.Color(4293455086L);
    public static final long color56 = ColorKt.Color(4290889678L);
    public static final long color57 = ColorKt.Color(4287155967L);
    public static final long color58 = ColorKt.Color(4290767359L);
    public static final long color59 = ColorKt.Color(4278198058L);
    /**
     * color60 and color61 fill light slots 14 and 15, mirroring color27 and color28.
     */
    public static final long color60 = ColorKt.Color(4280230179L);
    public static final long color61 = ColorKt.Color(4293455086L);
    public static final long color62 = ColorKt.Color(4288126113L);
    /**
     * color63 to color65 fill the last three light slots, mirroring color30 to color32.
     */
    public static final long color63 = ColorKt.Color(4287336856L);
    public static final long color64 = ColorKt.Color(4282468429L);
    public static final long color65 = ColorKt.Color(4278190080L);
    /**
     * Start of the DefaultColors block: color66 to color85 are passed in this order right after
     * the scheme, and the same twenty go to both the light and the dark Colors.
     */
    public static final long color66 = ColorKt.Color(4284849429L);
    public static final long color67 = ColorKt.Color(4279667599L);
    public static final long color68 = ColorKt.Color(4292538046L);
    public static final long color69 = ColorKt.Color(4294356481L);
    public static final long color70 = ColorKt.Color(4293493760L);
    public static final long color71 = ColorKt.Color(4294961596L);
    public static final long color72 = ColorKt.Color(4292887097L);
    public static final long color73 = ColorKt.Color(4289993224L);
    public static final long color74 = ColorKt.Color(4294957782L);
    public static final long color75 = ColorKt.Color(4279795119L);
    public static final long color76 = ColorKt.Color(4279393923L);
    public static final long color77 = ColorKt.Color(4291356415L);
    public static final long color78 = ColorKt.Color(4287287769L);
    public static final long color79 = ColorKt.Color(4294967295L);
    public static final long color80 = ColorKt.Color(4279667599L);
    public static final long color81 = ColorKt.Color(4292408051L);
    public static final long color82 = ColorKt.Color(4280923894L);
    public static final long color83 = ColorKt.Color(4278426597L);
    public static final long color84 = ColorKt.Color(4290624957L);
    /**
     * color85 is the twentieth and last token argument to Colors; the null that follows it in that
     * call is not a token.
     */
    public static final long color85 = ColorKt.Color(4285887861L);

    /**
     * Getters are sorted by name as text, so getColor10 follows getColor0 and getColor2 comes
     * after getColor19.
     */
    public static final long getColor0() {
        return color0;
    }

    public static final long getColor10() {
        return color10;
    }

    public static final long getColor11() {
        return color11;
    }

    public static final long getColor13() {
        return color13;
    }

    public static final long getColor14() {
        return color14;
    }

    public static final long getColor15() {
        return color15;
    }

    public static final long getColor16() {
        return color16;
    }

    public static final long getColor17() {
        return color17;
    }

    public static final long getColor18() {
        return color18;
    }

    public static final long getColor19() {
        return color19;
    }

    public static final long getColor2() {
        return color2;
    }

    public static final long getColor20() {
        return color20;
    }

    public static final long getColor21() {
        return color21;
    }

    public static final long getColor22() {
        return color22;
    }

    public static final long getColor23() {
        return color23;
    }

    public static final long getColor24() {
        return color24;
    }

    public static final long getColor25() {
        return color25;
    }

    public static final long getColor26() {
        return color26;
    }

    public static final long getColor27() {
        return color27;
    }

    public static final long getColor28() {
        return color28;
    }

    public static final long getColor3() {
        return color3;
    }

    public static final long getColor30() {
        return color30;
    }

    public static final long getColor31() {
        return color31;
    }

    public static final long getColor32() {
        return color32;
    }

    public static final long getColor33() {
        return color33;
    }

    public static final long getColor35() {
        return color35;
    }

    public static final long getColor36() {
        return color36;
    }

    public static final long getColor37() {
        return color37;
    }

    public static final long getColor38() {
        return color38;
    }

    public static final long getColor39() {
        return color39;
    }

    public static final long getColor4() {
        return color4;
    }

    public static final long getColor41() {
        return color41;
    }

    public static final long getColor42() {
        return color42;
    }

    public static final long getColor43() {
        return color43;
    }

    public static final long getColor44() {
        return color44;
    }

    public static final long getColor46() {
        return color46;
    }

    public static final long getColor47() {
        return color47;
    }

    public static final long getColor48() {
        return color48;
    }

    public static final long getColor49() {
        return color49;
    }

    public static final long getColor5() {
        return color5;
    }

    public static final long getColor50() {
        return color50;
    }

    public static final long getColor51() {
        return color51;
    }

    public static final long getColor52() {
        return color52;
    }

    public static final long getColor53() {
        return color53;
    }

    public static final long getColor54() {
        return color54;
    }

    public static final long getColor55() {
        return color55;
    }

    public static final long getColor56() {
        return color56;
    }

    public static final long getColor57() {
        return color57;
    }

    public static final long getColor58() {
        return color58;
    }

    public static final long getColor59() {
        return color59;
    }

    public static final long getColor6() {
        return color6;
    }

    public static final long getColor60() {
        return color60;
    }

    public static final long getColor61() {
        return color61;
    }

    public static final long getColor63() {
        return color63;
    }

    public static final long getColor64() {
        return color64;
    }

    public static final long getColor65() {
        return color65;
    }

    public static final long getColor66() {
        return color66;
    }

    public static final long getColor67() {
        return color67;
    }

    public static final long getColor68() {
        return color68;
    }

    public static final long getColor69() {
        return color69;
    }

    public static final long getColor70() {
        return color70;
    }

    public static final long getColor71() {
        return color71;
    }

    public static final long getColor72() {
        return color72;
    }

    public static final long getColor73() {
        return color73;
    }

    public static final long getColor74() {
        return color74;
    }

    public static final long getColor75() {
        return color75;
    }

    public static final long getColor76() {
        return color76;
    }

    public static final long getColor77() {
        return color77;
    }

    public static final long getColor78() {
        return color78;
    }

    public static final long getColor79() {
        return color79;
    }

    public static final long getColor8() {
        return color8;
    }

    public static final long getColor80() {
        return color80;
    }

    public static final long getColor81() {
        return color81;
    }

    public static final long getColor82() {
        return color82;
    }

    public static final long getColor83() {
        return color83;
    }

    public static final long getColor84() {
        return color84;
    }

    public static final long getColor85() {
        return color85;
    }

    public static final long getColor9() {
        return color9;
    }
}
