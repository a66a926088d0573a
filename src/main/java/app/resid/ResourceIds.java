/*
 * Keeps a table of named int identifiers as public static fields of an abstract class with no
 * methods, so callers read one by name, such as ResourceIds.styleA, without creating an instance.
 * Values are assigned once, in declaration order, when the class is initialized. For each name
 * suffix (none, 0 to 9, a, b) there is a lowercase-named block whose values all lie below an
 * uppercase-named block. Each suffix group's range sits wholly above the previous group's, so no
 * two fields share a value. No field is final, so any code can reassign one, and every later
 * reader then sees the new number.
 */
package app.resid;

/**
 * Because the fields are not final they are not compile-time constants: callers read them at run
 * time rather than having the numbers copied into their own compiled classes, and no field here
 * can serve as a switch case label. The abstract modifier stops direct instantiation. All 668
 * fields are assigned during class initialization, before the first read completes.
 */
public abstract class ResourceIds {
	/**
	 * The 26 suffix-less uppercase fields run from 2131951643 to 2131951669, one above the
	 * suffix-less lowercase block's end at 2131951642, so this block sits directly on top of the
	 * lowercase block declared after it.
	 */
	public static int styleA = 2131951643;
	public static int styleB = 2131951644;
	public static int styleC = 2131951645;
	public static int styleD = 2131951646;
	public static int styleE = 2131951647;
	public static int styleF = 2131951648;
	public static int styleG = 2131951649;
	public static int styleH = 2131951650;
	public static int styleI = 2131951651;
	public static int styleJ = 2131951652;
	public static int styleK = 2131951653;
	public static int styleL = 2131951654;
	public static int styleM = 2131951655;
	public static int styleN = 2131951656;
	public static int styleO = 2131951657;
	public static int styleP = 2131951658;
	public static int styleQ = 2131951659;
	/**
	 * From styleQ at 2131951659 to styleR at 2131951661 the run skips 2131951660, which no field
	 * holds, so styleR minus styleA is 18, not the 17 that the letter distance would suggest.
	 */
	public static int styleR = 2131951661;
	public static int styleS = 2131951662;
	public static int styleT = 2131951663;
	public static int styleU = 2131951664;
	public static int styleV = 2131951665;
	public static int styleW = 2131951666;
	public static int styleX = 2131951667;
	public static int styleY = 2131951668;
	public static int styleZ = 2131951669;
	/**
	 * The suffix-less lowercase block starts at 2131951616, the smallest value in the file, and
	 * climbs by one per letter up to styleLowerP at 2131951631.
	 */
	public static int styleLowerA = 2131951616;
	public static int styleLowerB = 2131951617;
	public static int styleLowerC = 2131951618;
	public static int styleLowerD = 2131951619;
	public static int styleLowerE = 2131951620;
	public static int styleLowerF = 2131951621;
	public static int styleLowerG = 2131951622;
	public static int styleLowerH = 2131951623;
	public static int styleLowerI = 2131951624;
	public static int styleLowerJ = 2131951625;
	public static int styleLowerK = 2131951626;
	public static int styleLowerL = 2131951627;
	public static int styleLowerM = 2131951628;
	public static int styleLowerN = 2131951629;
	public static int styleLowerO = 2131951630;
	public static int styleLowerP = 2131951631;
	/**
	 * 2131951632 is skipped, so from styleLowerQ on each lowercase value is one more than its
	 * letter position predicts; styleLowerZ ends at 2131951642, just below styleA.
	 */
	public static int styleLowerQ = 2131951633;
	public static int styleLowerR = 2131951634;
	public static int styleLowerS = 2131951635;
	public static int styleLowerT = 2131951636;
	public static int styleLowerU = 2131951637;
	public static int styleLowerV = 2131951638;
	public static int styleLowerW = 2131951639;
	public static int styleLowerX = 2131951640;
	public static int styleLowerY = 2131951641;
	public static int styleLowerZ = 2131951642;
	/**
	 * The uppercase-0 block starts at 2131951727, above the lowercase-0 block that ends at
	 * 2131951725; the single value between them, 2131951726, belongs to no field.
	 */
	public static int styleA0 = 2131951727;
	public static int styleB0 = 2131951728;
	public static int styleC0 = 2131951729;
	public static int styleD0 = 2131951730;
	public static int styleE0 = 2131951731;
	public static int styleF0 = 2131951732;
	public static int styleG0 = 2131951733;
	public static int styleH0 = 2131951734;
	public static int styleI0 = 2131951735;
	public static int styleJ0 = 2131951736;
	/**
	 * 2131951737 is skipped, so styleJ0 to styleK0 differs by two, while every other neighbouring
	 * pair in this block differs by one.
	 */
	public static int styleK0 = 2131951738;
	public static int styleL0 = 2131951739;
	public static int styleM0 = 2131951740;
	public static int styleN0 = 2131951741;
	public static int styleO0 = 2131951742;
	public static int styleP0 = 2131951743;
	public static int styleQ0 = 2131951744;
	public static int styleR0 = 2131951745;
	public static int styleS0 = 2131951746;
	public static int styleT0 = 2131951747;
	public static int styleU0 = 2131951748;
	public static int styleV0 = 2131951749;
	public static int styleW0 = 2131951750;
	public static int styleX0 = 2131951751;
	public static int styleY0 = 2131951752;
	public static int styleZ0 = 2131951753;
	/**
	 * The lowercase-0 block's first value, 2131951670, is exactly one above styleZ, so the
	 * suffix-less and suffix-0 ranges meet with no gap.
	 */
	public static int styleLowerA0 = 2131951670;
	public static int styleLowerB0 = 2131951671;
	public static int styleLowerC0 = 2131951672;
	public static int styleLowerD0 = 2131951673;
	public static int styleLowerE0 = 2131951674;
	public static int styleLowerF0 = 2131951675;
	public static int styleLowerG0 = 2131951676;
	public static int styleLowerH0 = 2131951677;
	public static int styleLowerI0 = 2131951678;
	public static int styleLowerJ0 = 2131951679;
	public static int styleLowerK0 = 2131951680;
	public static int styleLowerL0 = 2131951681;
	public static int styleLowerM0 = 2131951682;
	public static int styleLowerN0 = 2131951683;
	public static int styleLowerO0 = 2131951684;
	public static int styleLowerP0 = 2131951685;
	public static int styleLowerQ0 = 2131951686;
	public static int styleLowerR0 = 2131951687;
	public static int styleLowerS0 = 2131951688;
	public static int styleLowerT0 = 2131951689;
	public static int styleLowerU0 = 2131951690;
	public static int styleLowerV0 = 2131951691;
	public static int styleLowerW0 = 2131951692;
	/**
	 * From styleLowerW0 at 2131951692 the block jumps 31 to 2131951723, so the values 2131951693
	 * through 2131951722 are held by no field in this file.
	 */
	public static int styleLowerX0 = 2131951723;
	public static int styleLowerY0 = 2131951724;
	public static int styleLowerZ0 = 2131951725;
	/**
	 * The uppercase-1 block starts one above styleLowerZ1 at 2131951779, so the lowercase-1 and
	 * uppercase-1 blocks form a single run from 2131951754 to 2131951806.
	 */
	public static int styleA1 = 2131951780;
	public static int styleB1 = 2131951781;
	public static int styleC1 = 2131951782;
	public static int styleD1 = 2131951783;
	public static int styleE1 = 2131951784;
	public static int styleF1 = 2131951785;
	public static int styleG1 = 2131951786;
	public static int styleH1 = 2131951787;
	public static int styleI1 = 2131951788;
	public static int styleJ1 = 2131951789;
	/**
	 * 2131951790 is skipped here, the only hole in the combined suffix-1 run.
	 */
	public static int styleK1 = 2131951791;
	public static int styleL1 = 2131951792;
	public static int styleM1 = 2131951793;
	public static int styleN1 = 2131951794;
	public static int styleO1 = 2131951795;
	public static int styleP1 = 2131951796;
	public static int styleQ1 = 2131951797;
	public static int styleR1 = 2131951798;
	public static int styleS1 = 2131951799;
	public static int styleT1 = 2131951800;
	public static int styleU1 = 2131951801;
	public static int styleV1 = 2131951802;
	public static int styleW1 = 2131951803;
	public static int styleX1 = 2131951804;
	public static int styleY1 = 2131951805;
	public static int styleZ1 = 2131951806;
	/**
	 * The lowercase-1 block holds 26 consecutive values, 2131951754 to 2131951779, directly above
	 * styleZ0 at 2131951753.
	 */
	public static int styleLowerA1 = 2131951754;
	public static int styleLowerB1 = 2131951755;
	public static int styleLowerC1 = 2131951756;
	public static int styleLowerD1 = 2131951757;
	public static int styleLowerE1 = 2131951758;
	public static int styleLowerF1 = 2131951759;
	public static int styleLowerG1 = 2131951760;
	public static int styleLowerH1 = 2131951761;
	public static int styleLowerI1 = 2131951762;
	public static int styleLowerJ1 = 2131951763;
	public static int styleLowerK1 = 2131951764;
	public static int styleLowerL1 = 2131951765;
	public static int styleLowerM1 = 2131951766;
	public static int styleLowerN1 = 2131951767;
	public static int styleLowerO1 = 2131951768;
	public static int styleLowerP1 = 2131951769;
	public static int styleLowerQ1 = 2131951770;
	public static int styleLowerR1 = 2131951771;
	public static int styleLowerS1 = 2131951772;
	public static int styleLowerT1 = 2131951773;
	public static int styleLowerU1 = 2131951774;
	public static int styleLowerV1 = 2131951775;
	public static int styleLowerW1 = 2131951776;
	public static int styleLowerX1 = 2131951777;
	public static int styleLowerY1 = 2131951778;
	public static int styleLowerZ1 = 2131951779;
	/**
	 * The uppercase-2 block begins one above styleLowerZ2, but unlike the earlier uppercase blocks
	 * it is not dense: it is consecutive only up to styleG2 at 2131951841.
	 */
	public static int styleA2 = 2131951835;
	public static int styleB2 = 2131951836;
	public static int styleC2 = 2131951837;
	public static int styleD2 = 2131951838;
	public static int styleE2 = 2131951839;
	public static int styleF2 = 2131951840;
	public static int styleG2 = 2131951841;
	/**
	 * styleH2 is 29 above styleG2; the 28 values between them belong to no field, so from here on
	 * a letter's position no longer predicts its value.
	 */
	public static int styleH2 = 2131951870;
	public static int styleI2 = 2131951871;
	/**
	 * 2131951872 is skipped, so styleJ2 is two above styleI2.
	 */
	public static int styleJ2 = 2131951873;
	public static int styleK2 = 2131951874;
	public static int styleL2 = 2131951875;
	public static int styleM2 = 2131951876;
	public static int styleN2 = 2131951877;
	public static int styleO2 = 2131951878;
	public static int styleP2 = 2131951879;
	public static int styleQ2 = 2131951880;
	public static int styleR2 = 2131951881;
	public static int styleS2 = 2131951882;
	public static int styleT2 = 2131951883;
	public static int styleU2 = 2131951884;
	/**
	 * styleV2 is three above styleU2 at 2131951884, because 2131951885 and 2131951886 are skipped.
	 */
	public static int styleV2 = 2131951887;
	/**
	 * styleW2 is 51 above styleV2 at 2131951887; styleW2 through styleZ2 are then consecutive and
	 * end at 2131951941, one below styleLowerA3.
	 */
	public static int styleW2 = 2131951938;
	public static int styleX2 = 2131951939;
	public static int styleY2 = 2131951940;
	public static int styleZ2 = 2131951941;
	/**
	 * The lowercase-2 block starts at 2131951807, one above styleZ1 at 2131951806, so the suffix-1
	 * and suffix-2 ranges are adjacent.
	 */
	public static int styleLowerA2 = 2131951807;
	public static int styleLowerB2 = 2131951808;
	public static int styleLowerC2 = 2131951809;
	public static int styleLowerD2 = 2131951810;
	/**
	 * 2131951811 is skipped here and 2131951816 before styleLowerI2, so this block's 26 fields
	 * span 28 values, up to 2131951834.
	 */
	public static int styleLowerE2 = 2131951812;
	public static int styleLowerF2 = 2131951813;
	public static int styleLowerG2 = 2131951814;
	public static int styleLowerH2 = 2131951815;
	public static int styleLowerI2 = 2131951817;
	public static int styleLowerJ2 = 2131951818;
	public static int styleLowerK2 = 2131951819;
	public static int styleLowerL2 = 2131951820;
	public static int styleLowerM2 = 2131951821;
	public static int styleLowerN2 = 2131951822;
	public static int styleLowerO2 = 2131951823;
	public static int styleLowerP2 = 2131951824;
	public static int styleLowerQ2 = 2131951825;
	public static int styleLowerR2 = 2131951826;
	public static int styleLowerS2 = 2131951827;
	public static int styleLowerT2 = 2131951828;
	public static int styleLowerU2 = 2131951829;
	public static int styleLowerV2 = 2131951830;
	public static int styleLowerW2 = 2131951831;
	public static int styleLowerX2 = 2131951832;
	public static int styleLowerY2 = 2131951833;
	public static int styleLowerZ2 = 2131951834;
	/**
	 * The uppercase-3 block spreads 26 fields over the 94 values from 2131951982 to 2131952075,
	 * with uneven steps such as 14 from styleF3 to styleG3 and 17 from styleG3 to styleH3.
	 */
	public static int styleA3 = 2131951982;
	public static int styleB3 = 2131951983;
	public static int styleC3 = 2131951984;
	public static int styleD3 = 2131951985;
	public static int styleE3 = 2131951986;
	public static int styleF3 = 2131951988;
	public static int styleG3 = 2131952002;
	public static int styleH3 = 2131952019;
	public static int styleI3 = 2131952021;
	public static int styleJ3 = 2131952022;
	public static int styleK3 = 2131952025;
	public static int styleL3 = 2131952028;
	public static int styleM3 = 2131952030;
	public static int styleN3 = 2131952032;
	public static int styleO3 = 2131952033;
	public static int styleP3 = 2131952034;
	public static int styleQ3 = 2131952039;
	public static int styleR3 = 2131952042;
	public static int styleS3 = 2131952043;
	public static int styleT3 = 2131952044;
	public static int styleU3 = 2131952045;
	public static int styleV3 = 2131952046;
	public static int styleW3 = 2131952057;
	public static int styleX3 = 2131952062;
	public static int styleY3 = 2131952069;
	public static int styleZ3 = 2131952075;
	/**
	 * The lowercase-3 block starts at 2131951942, one above styleZ2; after styleLowerD3 at
	 * 2131951945 it steps 12 to styleLowerE3 at 2131951957.
	 */
	public static int styleLowerA3 = 2131951942;
	public static int styleLowerB3 = 2131951943;
	public static int styleLowerC3 = 2131951944;
	public static int styleLowerD3 = 2131951945;
	public static int styleLowerE3 = 2131951957;
	public static int styleLowerF3 = 2131951958;
	public static int styleLowerG3 = 2131951959;
	public static int styleLowerH3 = 2131951961;
	public static int styleLowerI3 = 2131951963;
	public static int styleLowerJ3 = 2131951965;
	public static int styleLowerK3 = 2131951966;
	public static int styleLowerL3 = 2131951967;
	public static int styleLowerM3 = 2131951968;
	public static int styleLowerN3 = 2131951969;
	public static int styleLowerO3 = 2131951970;
	public static int styleLowerP3 = 2131951971;
	public static int styleLowerQ3 = 2131951972;
	public static int styleLowerR3 = 2131951973;
	public static int styleLowerS3 = 2131951974;
	public static int styleLowerT3 = 2131951975;
	public static int styleLowerU3 = 2131951976;
	public static int styleLowerV3 = 2131951977;
	public static int styleLowerW3 = 2131951978;
	public static int styleLowerX3 = 2131951979;
	public static int styleLowerY3 = 2131951980;
	public static int styleLowerZ3 = 2131951981;
	/**
	 * The uppercase-4 block holds 26 consecutive values, 2131952646 to 2131952671, and styleA4 is
	 * one above styleLowerZ4, so this block and the dense tail of the lowercase-4 block form one
	 * run starting at 2131952625.
	 */
	public static int styleA4 = 2131952646;
	public static int styleB4 = 2131952647;
	public static int styleC4 = 2131952648;
	public static int styleD4 = 2131952649;
	public static int styleE4 = 2131952650;
	public static int styleF4 = 2131952651;
	public static int styleG4 = 2131952652;
	public static int styleH4 = 2131952653;
	public static int styleI4 = 2131952654;
	public static int styleJ4 = 2131952655;
	public static int styleK4 = 2131952656;
	public static int styleL4 = 2131952657;
	public static int styleM4 = 2131952658;
	public static int styleN4 = 2131952659;
	public static int styleO4 = 2131952660;
	public static int styleP4 = 2131952661;
	public static int styleQ4 = 2131952662;
	public static int styleR4 = 2131952663;
	public static int styleS4 = 2131952664;
	public static int styleT4 = 2131952665;
	public static int styleU4 = 2131952666;
	public static int styleV4 = 2131952667;
	public static int styleW4 = 2131952668;
	public static int styleX4 = 2131952669;
	public static int styleY4 = 2131952670;
	public static int styleZ4 = 2131952671;
	/**
	 * The lowercase-4 block begins 171 above styleZ3 at 2131952075, the widest jump between
	 * neighbouring blocks up to this point, and has a step of 297 from styleLowerB4 to
	 * styleLowerC4 before it turns consecutive at styleLowerF4.
	 */
	public static int styleLowerA4 = 2131952246;
	public static int styleLowerB4 = 2131952250;
	public static int styleLowerC4 = 2131952547;
	public static int styleLowerD4 = 2131952548;
	public static int styleLowerE4 = 2131952572;
	public static int styleLowerF4 = 2131952625;
	public static int styleLowerG4 = 2131952626;
	public static int styleLowerH4 = 2131952627;
	public static int styleLowerI4 = 2131952628;
	public static int styleLowerJ4 = 2131952629;
	public static int styleLowerK4 = 2131952630;
	public static int styleLowerL4 = 2131952631;
	public static int styleLowerM4 = 2131952632;
	public static int styleLowerN4 = 2131952633;
	public static int styleLowerO4 = 2131952634;
	public static int styleLowerP4 = 2131952635;
	public static int styleLowerQ4 = 2131952636;
	public static int styleLowerR4 = 2131952637;
	public static int styleLowerS4 = 2131952638;
	public static int styleLowerT4 = 2131952639;
	public static int styleLowerU4 = 2131952640;
	public static int styleLowerV4 = 2131952641;
	public static int styleLowerW4 = 2131952642;
	public static int styleLowerX4 = 2131952643;
	public static int styleLowerY4 = 2131952644;
	public static int styleLowerZ4 = 2131952645;
	/**
	 * The uppercase-5 block spans 2131952865 to 2131952913 in steps of one to six; for example,
	 * styleU5 to styleV5 goes from 2131952900 to 2131952906.
	 */
	public static int styleA5 = 2131952865;
	public static int styleB5 = 2131952866;
	public static int styleC5 = 2131952867;
	public static int styleD5 = 2131952868;
	public static int styleE5 = 2131952871;
	public static int styleF5 = 2131952873;
	public static int styleG5 = 2131952876;
	public static int styleH5 = 2131952877;
	public static int styleI5 = 2131952878;
	public static int styleJ5 = 2131952879;
	public static int styleK5 = 2131952880;
	public static int styleL5 = 2131952882;
	public static int styleM5 = 2131952885;
	public static int styleN5 = 2131952887;
	public static int styleO5 = 2131952890;
	public static int styleP5 = 2131952891;
	public static int styleQ5 = 2131952894;
	public static int styleR5 = 2131952895;
	public static int styleS5 = 2131952896;
	public static int styleT5 = 2131952898;
	public static int styleU5 = 2131952900;
	public static int styleV5 = 2131952906;
	public static int styleW5 = 2131952907;
	public static int styleX5 = 2131952909;
	public static int styleY5 = 2131952910;
	public static int styleZ5 = 2131952913;
	/**
	 * The lowercase-5 block starts 37 above styleZ4, at 2131952708; styleLowerD5 to styleLowerS5
	 * are the consecutive values 2131952761 to 2131952776, and styleLowerZ5 at 2131952864 is one
	 * below styleA5.
	 */
	public static int styleLowerA5 = 2131952708;
	public static int styleLowerB5 = 2131952709;
	public static int styleLowerC5 = 2131952755;
	public static int styleLowerD5 = 2131952761;
	public static int styleLowerE5 = 2131952762;
	public static int styleLowerF5 = 2131952763;
	public static int styleLowerG5 = 2131952764;
	public static int styleLowerH5 = 2131952765;
	public static int styleLowerI5 = 2131952766;
	public static int styleLowerJ5 = 2131952767;
	public static int styleLowerK5 = 2131952768;
	public static int styleLowerL5 = 2131952769;
	public static int styleLowerM5 = 2131952770;
	public static int styleLowerN5 = 2131952771;
	public static int styleLowerO5 = 2131952772;
	public static int styleLowerP5 = 2131952773;
	public static int styleLowerQ5 = 2131952774;
	public static int styleLowerR5 = 2131952775;
	public static int styleLowerS5 = 2131952776;
	public static int styleLowerT5 = 2131952823;
	public static int styleLowerU5 = 2131952837;
	public static int styleLowerV5 = 2131952844;
	public static int styleLowerW5 = 2131952859;
	public static int styleLowerX5 = 2131952861;
	public static int styleLowerY5 = 2131952863;
	public static int styleLowerZ5 = 2131952864;
	/**
	 * The uppercase-6 block runs from 2131952999 to 2131953047 and ends one below styleLowerA7, so
	 * the suffix-6 and suffix-7 ranges meet with no gap.
	 */
	public static int styleA6 = 2131952999;
	public static int styleB6 = 2131953001;
	public static int styleC6 = 2131953005;
	public static int styleD6 = 2131953007;
	public static int styleE6 = 2131953011;
	public static int styleF6 = 2131953013;
	public static int styleG6 = 2131953018;
	public static int styleH6 = 2131953019;
	public static int styleI6 = 2131953022;
	public static int styleJ6 = 2131953024;
	public static int styleK6 = 2131953025;
	public static int styleL6 = 2131953027;
	public static int styleM6 = 2131953030;
	public static int styleN6 = 2131953032;
	public static int styleO6 = 2131953033;
	public static int styleP6 = 2131953034;
	public static int styleQ6 = 2131953035;
	public static int styleR6 = 2131953036;
	public static int styleS6 = 2131953037;
	public static int styleT6 = 2131953038;
	public static int styleU6 = 2131953039;
	public static int styleV6 = 2131953040;
	public static int styleW6 = 2131953044;
	public static int styleX6 = 2131953045;
	public static int styleY6 = 2131953046;
	public static int styleZ6 = 2131953047;
	/**
	 * The lowercase-6 block opens one above styleZ5, at 2131952914, and reaches 2131952989; its
	 * largest inner step is 22, from styleLowerM6 at 2131952935 to styleLowerN6 at 2131952957.
	 */
	public static int styleLowerA6 = 2131952914;
	public static int styleLowerB6 = 2131952915;
	public static int styleLowerC6 = 2131952916;
	public static int styleLowerD6 = 2131952919;
	public static int styleLowerE6 = 2131952921;
	public static int styleLowerF6 = 2131952923;
	public static int styleLowerG6 = 2131952924;
	public static int styleLowerH6 = 2131952925;
	public static int styleLowerI6 = 2131952926;
	public static int styleLowerJ6 = 2131952928;
	public static int styleLowerK6 = 2131952930;
	public static int styleLowerL6 = 2131952933;
	public static int styleLowerM6 = 2131952935;
	public static int styleLowerN6 = 2131952957;
	public static int styleLowerO6 = 2131952959;
	public static int styleLowerP6 = 2131952965;
	public static int styleLowerQ6 = 2131952966;
	public static int styleLowerR6 = 2131952968;
	public static int styleLowerS6 = 2131952969;
	public static int styleLowerT6 = 2131952979;
	public static int styleLowerU6 = 2131952980;
	public static int styleLowerV6 = 2131952981;
	public static int styleLowerW6 = 2131952986;
	public static int styleLowerX6 = 2131952987;
	public static int styleLowerY6 = 2131952988;
	public static int styleLowerZ6 = 2131952989;
	/**
	 * The uppercase-7 block skips only 2131953134 and 2131953148, so its 26 fields cover 28
	 * values, from 2131953124 to 2131953151.
	 */
	public static int styleA7 = 2131953124;
	public static int styleB7 = 2131953125;
	public static int styleC7 = 2131953126;
	public static int styleD7 = 2131953127;
	public static int styleE7 = 2131953128;
	public static int styleF7 = 2131953129;
	public static int styleG7 = 2131953130;
	public static int styleH7 = 2131953131;
	public static int styleI7 = 2131953132;
	public static int styleJ7 = 2131953133;
	public static int styleK7 = 2131953135;
	public static int styleL7 = 2131953136;
	public static int styleM7 = 2131953137;
	public static int styleN7 = 2131953138;
	public static int styleO7 = 2131953139;
	public static int styleP7 = 2131953140;
	public static int styleQ7 = 2131953141;
	public static int styleR7 = 2131953142;
	public static int styleS7 = 2131953143;
	public static int styleT7 = 2131953144;
	public static int styleU7 = 2131953145;
	public static int styleV7 = 2131953146;
	public static int styleW7 = 2131953147;
	public static int styleX7 = 2131953149;
	public static int styleY7 = 2131953150;
	public static int styleZ7 = 2131953151;
	/**
	 * The lowercase-7 block spans 2131953048 to 2131953122, with a widest step of 22 from
	 * styleLowerQ7 at 2131953079 to styleLowerR7 at 2131953101; 2131953123, just below styleA7,
	 * belongs to no field.
	 */
	public static int styleLowerA7 = 2131953048;
	public static int styleLowerB7 = 2131953049;
	public static int styleLowerC7 = 2131953052;
	public static int styleLowerD7 = 2131953053;
	public static int styleLowerE7 = 2131953054;
	public static int styleLowerF7 = 2131953055;
	public static int styleLowerG7 = 2131953056;
	public static int styleLowerH7 = 2131953058;
	public static int styleLowerI7 = 2131953060;
	public static int styleLowerJ7 = 2131953061;
	public static int styleLowerK7 = 2131953062;
	public static int styleLowerL7 = 2131953063;
	public static int styleLowerM7 = 2131953068;
	public static int styleLowerN7 = 2131953070;
	public static int styleLowerO7 = 2131953075;
	public static int styleLowerP7 = 2131953078;
	public static int styleLowerQ7 = 2131953079;
	public static int styleLowerR7 = 2131953101;
	public static int styleLowerS7 = 2131953104;
	public static int styleLowerT7 = 2131953109;
	public static int styleLowerU7 = 2131953110;
	public static int styleLowerV7 = 2131953111;
	public static int styleLowerW7 = 2131953114;
	public static int styleLowerX7 = 2131953120;
	public static int styleLowerY7 = 2131953121;
	public static int styleLowerZ7 = 2131953122;
	/**
	 * The uppercase-8 block is sparse, with 26 fields spread from 2131953272 to 2131953491; its
	 * largest step is 36, from styleT8 at 2131953444 to styleU8 at 2131953480.
	 */
	public static int styleA8 = 2131953272;
	public static int styleB8 = 2131953273;
	public static int styleC8 = 2131953274;
	public static int styleD8 = 2131953290;
	public static int styleE8 = 2131953291;
	public static int styleF8 = 2131953311;
	public static int styleG8 = 2131953326;
	public static int styleH8 = 2131953328;
	public static int styleI8 = 2131953344;
	public static int styleJ8 = 2131953362;
	public static int styleK8 = 2131953380;
	public static int styleL8 = 2131953382;
	public static int styleM8 = 2131953394;
	public static int styleN8 = 2131953396;
	public static int styleO8 = 2131953413;
	public static int styleP8 = 2131953417;
	public static int styleQ8 = 2131953418;
	public static int styleR8 = 2131953419;
	public static int styleS8 = 2131953420;
	public static int styleT8 = 2131953444;
	public static int styleU8 = 2131953480;
	public static int styleV8 = 2131953485;
	public static int styleW8 = 2131953486;
	public static int styleX8 = 2131953489;
	public static int styleY8 = 2131953490;
	public static int styleZ8 = 2131953491;
	/**
	 * The lowercase-8 block starts one above styleZ7, with nine consecutive values up to
	 * styleLowerI8 at 2131953160, and ends at 2131953271, one below styleA8.
	 */
	public static int styleLowerA8 = 2131953152;
	public static int styleLowerB8 = 2131953153;
	public static int styleLowerC8 = 2131953154;
	public static int styleLowerD8 = 2131953155;
	public static int styleLowerE8 = 2131953156;
	public static int styleLowerF8 = 2131953157;
	public static int styleLowerG8 = 2131953158;
	public static int styleLowerH8 = 2131953159;
	public static int styleLowerI8 = 2131953160;
	public static int styleLowerJ8 = 2131953163;
	public static int styleLowerK8 = 2131953167;
	public static int styleLowerL8 = 2131953170;
	public static int styleLowerM8 = 2131953172;
	public static int styleLowerN8 = 2131953185;
	public static int styleLowerO8 = 2131953187;
	public static int styleLowerP8 = 2131953188;
	public static int styleLowerQ8 = 2131953195;
	public static int styleLowerR8 = 2131953210;
	public static int styleLowerS8 = 2131953229;
	public static int styleLowerT8 = 2131953237;
	public static int styleLowerU8 = 2131953248;
	public static int styleLowerV8 = 2131953249;
	public static int styleLowerW8 = 2131953251;
	public static int styleLowerX8 = 2131953252;
	public static int styleLowerY8 = 2131953270;
	public static int styleLowerZ8 = 2131953271;
	/**
	 * The uppercase-9 block holds 25 consecutive values, from 2131953927 for styleA9 to 2131953951
	 * for styleY9, directly above styleLowerZ9 at 2131953926.
	 */
	public static int styleA9 = 2131953927;
	public static int styleB9 = 2131953928;
	public static int styleC9 = 2131953929;
	public static int styleD9 = 2131953930;
	public static int styleE9 = 2131953931;
	public static int styleF9 = 2131953932;
	public static int styleG9 = 2131953933;
	public static int styleH9 = 2131953934;
	public static int styleI9 = 2131953935;
	public static int styleJ9 = 2131953936;
	public static int styleK9 = 2131953937;
	public static int styleL9 = 2131953938;
	public static int styleM9 = 2131953939;
	public static int styleN9 = 2131953940;
	public static int styleO9 = 2131953941;
	public static int styleP9 = 2131953942;
	public static int styleQ9 = 2131953943;
	public static int styleR9 = 2131953944;
	public static int styleS9 = 2131953945;
	public static int styleT9 = 2131953946;
	public static int styleU9 = 2131953947;
	public static int styleV9 = 2131953948;
	public static int styleW9 = 2131953949;
	public static int styleX9 = 2131953950;
	public static int styleY9 = 2131953951;
	/**
	 * styleZ9 alone breaks the run, at 23 above styleY9.
	 */
	public static int styleZ9 = 2131953974;
	/**
	 * The lowercase-9 block begins one above styleZ8, at 2131953492, and has two wide inner steps:
	 * 225 from styleLowerE9 to styleLowerF9, and 128 from styleLowerH9 to styleLowerI9.
	 */
	public static int styleLowerA9 = 2131953492;
	public static int styleLowerB9 = 2131953493;
	public static int styleLowerC9 = 2131953494;
	public static int styleLowerD9 = 2131953497;
	public static int styleLowerE9 = 2131953498;
	public static int styleLowerF9 = 2131953723;
	public static int styleLowerG9 = 2131953724;
	public static int styleLowerH9 = 2131953725;
	public static int styleLowerI9 = 2131953853;
	public static int styleLowerJ9 = 2131953865;
	public static int styleLowerK9 = 2131953866;
	public static int styleLowerL9 = 2131953867;
	public static int styleLowerM9 = 2131953905;
	public static int styleLowerN9 = 2131953906;
	public static int styleLowerO9 = 2131953915;
	public static int styleLowerP9 = 2131953916;
	public static int styleLowerQ9 = 2131953917;
	public static int styleLowerR9 = 2131953918;
	public static int styleLowerS9 = 2131953919;
	public static int styleLowerT9 = 2131953920;
	public static int styleLowerU9 = 2131953921;
	public static int styleLowerV9 = 2131953922;
	public static int styleLowerW9 = 2131953923;
	public static int styleLowerX9 = 2131953924;
	public static int styleLowerY9 = 2131953925;
	public static int styleLowerZ9 = 2131953926;
	/**
	 * The uppercase-a block covers 2131954421 to 2131954550, starting one above styleLowerZa; its
	 * largest step is 34, from styleXa at 2131954515 to styleYa at 2131954549.
	 */
	public static int styleAa = 2131954421;
	public static int styleBa = 2131954422;
	public static int styleCa = 2131954423;
	public static int styleDa = 2131954425;
	public static int styleEa = 2131954426;
	public static int styleFa = 2131954427;
	public static int styleGa = 2131954428;
	public static int styleHa = 2131954429;
	public static int styleIa = 2131954430;
	public static int styleJa = 2131954446;
	public static int styleKa = 2131954447;
	public static int styleLa = 2131954473;
	public static int styleMa = 2131954476;
	public static int styleNa = 2131954478;
	public static int styleOa = 2131954506;
	public static int stylePa = 2131954507;
	public static int styleQa = 2131954508;
	public static int styleRa = 2131954509;
	public static int styleSa = 2131954510;
	public static int styleTa = 2131954511;
	public static int styleUa = 2131954512;
	public static int styleVa = 2131954513;
	public static int styleWa = 2131954514;
	public static int styleXa = 2131954515;
	public static int styleYa = 2131954549;
	public static int styleZa = 2131954550;
	/**
	 * The lowercase-a block starts 32 above styleZ9, at 2131954006, and spreads 26 fields over 415
	 * values up to 2131954420; its widest step is 156, from styleLowerBa to styleLowerCa.
	 */
	public static int styleLowerAa = 2131954006;
	public static int styleLowerBa = 2131954007;
	public static int styleLowerCa = 2131954163;
	public static int styleLowerDa = 2131954174;
	public static int styleLowerEa = 2131954176;
	public static int styleLowerFa = 2131954184;
	public static int styleLowerGa = 2131954185;
	public static int styleLowerHa = 2131954189;
	public static int styleLowerIa = 2131954193;
	public static int styleLowerJa = 2131954290;
	public static int styleLowerKa = 2131954293;
	public static int styleLowerLa = 2131954295;
	public static int styleLowerMa = 2131954302;
	public static int styleLowerNa = 2131954304;
	public static int styleLowerOa = 2131954305;
	public static int styleLowerPa = 2131954306;
	public static int styleLowerQa = 2131954308;
	public static int styleLowerRa = 2131954310;
	public static int styleLowerSa = 2131954311;
	public static int styleLowerTa = 2131954312;
	public static int styleLowerUa = 2131954341;
	public static int styleLowerVa = 2131954342;
	public static int styleLowerWa = 2131954411;
	public static int styleLowerXa = 2131954414;
	public static int styleLowerYa = 2131954419;
	public static int styleLowerZa = 2131954420;
	/**
	 * The uppercase-b block stops at styleRb, so it has 18 fields rather than 26, spanning
	 * 2131954859 to 2131954900; it has a step of 24 from styleFb at 2131954864 to styleGb.
	 */
	public static int styleAb = 2131954859;
	public static int styleBb = 2131954860;
	public static int styleCb = 2131954861;
	public static int styleDb = 2131954862;
	public static int styleEb = 2131954863;
	public static int styleFb = 2131954864;
	public static int styleGb = 2131954888;
	public static int styleHb = 2131954889;
	public static int styleIb = 2131954890;
	public static int styleJb = 2131954891;
	public static int styleKb = 2131954892;
	public static int styleLb = 2131954893;
	public static int styleMb = 2131954894;
	public static int styleNb = 2131954896;
	public static int styleOb = 2131954897;
	public static int stylePb = 2131954898;
	public static int styleQb = 2131954899;
	public static int styleRb = 2131954900;
	/**
	 * The lowercase-b block starts 83 above styleZa, at 2131954633, and ends at 2131954844, which
	 * is 15 below styleAb.
	 */
	public static int styleLowerAb = 2131954633;
	public static int styleLowerBb = 2131954704;
	public static int styleLowerCb = 2131954725;
	public static int styleLowerDb = 2131954732;
	public static int styleLowerEb = 2131954749;
	public static int styleLowerFb = 2131954750;
	public static int styleLowerGb = 2131954756;
	public static int styleLowerHb = 2131954769;
	public static int styleLowerIb = 2131954771;
	public static int styleLowerJb = 2131954772;
	public static int styleLowerKb = 2131954773;
	public static int styleLowerLb = 2131954776;
	public static int styleLowerMb = 2131954777;
	public static int styleLowerNb = 2131954790;
	public static int styleLowerOb = 2131954791;
	public static int styleLowerPb = 2131954794;
	public static int styleLowerQb = 2131954795;
	public static int styleLowerRb = 2131954796;
	public static int styleLowerSb = 2131954797;
	public static int styleLowerTb = 2131954799;
	public static int styleLowerUb = 2131954800;
	public static int styleLowerVb = 2131954802;
	public static int styleLowerWb = 2131954803;
	public static int styleLowerXb = 2131954839;
	public static int styleLowerYb = 2131954843;
	/**
	 * Each literal must stay at or below Integer.MAX_VALUE, 2147483647; the largest value here,
	 * 2131954900 in styleRb, leaves 15528747 of room, and any larger literal would not compile.
	 */
	public static int styleLowerZb = 2131954844;
}
