/*
 * Holds a table of public static int resource ids for other classes to read by field name, with no
 * methods or logic of its own. There are four sets: 26 Lower single-letter fields, 26 Upper
 * single-letter fields, then 26 Upper and 26 Lower lettered groups. Each lettered group has
 * suffixes 0 to 5, except Lower A to D, which run to 6. Sorted by value, the sets interleave:
 * first the Lower letters, then the Upper letters, then for each suffix the Lower groups' members
 * followed by the Upper groups' members, ending with Lower A6 to D6. No two fields share a value.
 */
package app.resources.ids;

/**
 * Declared abstract with no abstract methods, so new cannot create an instance and fields are
 * reached through the class name. None of the fields is final, so javac does not inline their
 * values elsewhere; each read goes to the field, and an assignment is seen by later readers.
 */
public abstract class ResourceIdBlockTwo {
	
	// Android resource ids
	public static int resIdTwoUpperA = 2131951719;
	public static int resIdTwoUpperB = 2131951720;
	public static int resIdTwoUpperC = 2131951721;
	public static int resIdTwoUpperD = 2131951722;
	public static int resIdTwoUpperE = 2131951891;
	public static int resIdTwoUpperF = 2131951892;
	public static int resIdTwoUpperG = 2131951893;
	public static int resIdTwoUpperH = 2131951946;
	public static int resIdTwoUpperI = 2131951954;
	public static int resIdTwoUpperJ = 2131951955;
	public static int resIdTwoUpperK = 2131951956;
	public static int resIdTwoUpperL = 2131951960;
	public static int resIdTwoUpperM = 2131951989;
	public static int resIdTwoUpperN = 2131952017;
	public static int resIdTwoUpperO = 2131952018;
	public static int resIdTwoUpperP = 2131952048;
	public static int resIdTwoUpperQ = 2131952068;
	public static int resIdTwoUpperR = 2131952070;
	public static int resIdTwoUpperS = 2131952071;
	public static int resIdTwoUpperT = 2131952072;
	public static int resIdTwoUpperU = 2131952074;
	public static int resIdTwoUpperV = 2131952202;
	public static int resIdTwoUpperW = 2131952204;
	public static int resIdTwoUpperX = 2131952206;
	public static int resIdTwoUpperY = 2131952207;
	public static int resIdTwoUpperZ = 2131952210;
	
	/**
	 * Every lettered group rises strictly with its suffix. A0 to A5 run from 2131952556 to
	 * 2131954595, each one or two above the matching resIdTwoLowerZ field.
	 */
	public static int resIdTwoUpperA0 = 2131952556;
	public static int resIdTwoUpperA1 = 2131952736;
	public static int resIdTwoUpperA2 = 2131953872;
	public static int resIdTwoUpperA3 = 2131954175;
	public static int resIdTwoUpperA4 = 2131954383;
	public static int resIdTwoUpperA5 = 2131954595;
	
	/**
	 * B0, B1 and B5 sit one above their A fields; B2 is seven above A2.
	 */
	public static int resIdTwoUpperB0 = 2131952557;
    public static int resIdTwoUpperB1 = 2131952737;
    public static int resIdTwoUpperB2 = 2131953879;
    public static int resIdTwoUpperB3 = 2131954177;
    public static int resIdTwoUpperB4 = 2131954386;
    public static int resIdTwoUpperB5 = 2131954596;
    
    /**
     * C3 at 2131954192 is fifteen above B3; the other C fields step by one.
     */
    public static int resIdTwoUpperC0 = 2131952558;
    public static int resIdTwoUpperC1 = 2131952739;
    public static int resIdTwoUpperC2 = 2131953880;
    public static int resIdTwoUpperC3 = 2131954192;
    public static int resIdTwoUpperC4 = 2131954388;
    public static int resIdTwoUpperC5 = 2131954597;
                                    
    /**
     * D0 is two above C0 and D3 is 105 above C3.
     */
    public static int resIdTwoUpperD0 = 2131952560;
    public static int resIdTwoUpperD1 = 2131952740;
    public static int resIdTwoUpperD2 = 2131953882;
    public static int resIdTwoUpperD3 = 2131954297;
    public static int resIdTwoUpperD4 = 2131954389;
    public static int resIdTwoUpperD5 = 2131954598;
                                    
    /**
     * Every E field is exactly one above the D field with the same suffix.
     */
    public static int resIdTwoUpperE0 = 2131952561;
    public static int resIdTwoUpperE1 = 2131952741;
    public static int resIdTwoUpperE2 = 2131953883;
    public static int resIdTwoUpperE3 = 2131954298;
    public static int resIdTwoUpperE4 = 2131954390;
    public static int resIdTwoUpperE5 = 2131954599;
                                    
    /**
     * F3 is five above E3 and F4 three above E4; the rest step by one.
     */
    public static int resIdTwoUpperF0 = 2131952562;
    public static int resIdTwoUpperF1 = 2131952742;
    public static int resIdTwoUpperF2 = 2131953884;
    public static int resIdTwoUpperF3 = 2131954303;
    public static int resIdTwoUpperF4 = 2131954393;
    public static int resIdTwoUpperF5 = 2131954600;
                                    
    /**
     * G5 at 2131954635 opens a gap of 35 after F5.
     */
    public static int resIdTwoUpperG0 = 2131952563;
    public static int resIdTwoUpperG1 = 2131952746;
    public static int resIdTwoUpperG2 = 2131953885;
    public static int resIdTwoUpperG3 = 2131954307;
    public static int resIdTwoUpperG4 = 2131954396;
    public static int resIdTwoUpperG5 = 2131954635;
                                    
    /**
     * Only H3 departs from a one-step rise over G, sitting two above G3.
     */
    public static int resIdTwoUpperH0 = 2131952564;
    public static int resIdTwoUpperH1 = 2131952747;
    public static int resIdTwoUpperH2 = 2131953886;
    public static int resIdTwoUpperH3 = 2131954309;
    public static int resIdTwoUpperH4 = 2131954397;
    public static int resIdTwoUpperH5 = 2131954636;
                                    
    /**
     * I4 at 2131954431 lies 34 above H4.
     */
    public static int resIdTwoUpperI0 = 2131952565;
    public static int resIdTwoUpperI1 = 2131952748;
    public static int resIdTwoUpperI2 = 2131953887;
    public static int resIdTwoUpperI3 = 2131954313;
    public static int resIdTwoUpperI4 = 2131954431;
    public static int resIdTwoUpperI5 = 2131954637;
                                    
    /**
     * J2 is six above I2 and J5 two above I5.
     */
    public static int resIdTwoUpperJ0 = 2131952566;
    public static int resIdTwoUpperJ1 = 2131952749;
    public static int resIdTwoUpperJ2 = 2131953893;
    public static int resIdTwoUpperJ3 = 2131954314;
    public static int resIdTwoUpperJ4 = 2131954432;
    public static int resIdTwoUpperJ5 = 2131954639;
                                    
    /**
     * K5 is six above J5; the other K fields step by one.
     */
    public static int resIdTwoUpperK0 = 2131952567;
    public static int resIdTwoUpperK1 = 2131952750;
    public static int resIdTwoUpperK2 = 2131953894;
    public static int resIdTwoUpperK3 = 2131954315;
    public static int resIdTwoUpperK4 = 2131954433;
    public static int resIdTwoUpperK5 = 2131954645;
                                    
    /**
     * Each L field is one above its K field.
     */
    public static int resIdTwoUpperL0 = 2131952568;
    public static int resIdTwoUpperL1 = 2131952751;
    public static int resIdTwoUpperL2 = 2131953895;
    public static int resIdTwoUpperL3 = 2131954316;
    public static int resIdTwoUpperL4 = 2131954434;
    public static int resIdTwoUpperL5 = 2131954646;
                                    
    /**
     * M5 is 58 above L5 and M1 26 above L1.
     */
    public static int resIdTwoUpperM0 = 2131952570;
    public static int resIdTwoUpperM1 = 2131952777;
    public static int resIdTwoUpperM2 = 2131953896;
    public static int resIdTwoUpperM3 = 2131954333;
    public static int resIdTwoUpperM4 = 2131954435;
    public static int resIdTwoUpperM5 = 2131954704;
                                    
    /**
     * N1 jumps 83 past M1 to 2131952860.
     */
    public static int resIdTwoUpperN0 = 2131952571;
    public static int resIdTwoUpperN1 = 2131952860;
    public static int resIdTwoUpperN2 = 2131953897;
    public static int resIdTwoUpperN3 = 2131954334;
    public static int resIdTwoUpperN4 = 2131954436;
    public static int resIdTwoUpperN5 = 2131954726;
                                    
    /**
     * O0, O1 and O2 are two, 28 and four above their N fields.
     */
    public static int resIdTwoUpperO0 = 2131952573;
    public static int resIdTwoUpperO1 = 2131952888;
    public static int resIdTwoUpperO2 = 2131953901;
    public static int resIdTwoUpperO3 = 2131954335;
    public static int resIdTwoUpperO4 = 2131954437;
    public static int resIdTwoUpperO5 = 2131954727;
                                    
    /**
     * P5 at 2131954738 sits 11 above O5.
     */
    public static int resIdTwoUpperP0 = 2131952574;
    public static int resIdTwoUpperP1 = 2131952892;
    public static int resIdTwoUpperP2 = 2131953902;
    public static int resIdTwoUpperP3 = 2131954337;
    public static int resIdTwoUpperP4 = 2131954438;
    public static int resIdTwoUpperP5 = 2131954738;
                                    
    /**
     * Q1, Q2 and Q5 rise eight, seven and seventeen over P.
     */
    public static int resIdTwoUpperQ0 = 2131952575;
    public static int resIdTwoUpperQ1 = 2131952900;
    public static int resIdTwoUpperQ2 = 2131953909;
    public static int resIdTwoUpperQ3 = 2131954338;
    public static int resIdTwoUpperQ4 = 2131954439;
    public static int resIdTwoUpperQ5 = 2131954755;
                                    
    /**
     * R1 at 2131952955 is 55 above Q1.
     */
    public static int resIdTwoUpperR0 = 2131952576;
    public static int resIdTwoUpperR1 = 2131952955;
    public static int resIdTwoUpperR2 = 2131953910;
    public static int resIdTwoUpperR3 = 2131954339;
    public static int resIdTwoUpperR4 = 2131954440;
    public static int resIdTwoUpperR5 = 2131954773;
                                    
    /**
     * S3 is seven above R3 and S5 fourteen above R5.
     */
    public static int resIdTwoUpperS0 = 2131952577;
    public static int resIdTwoUpperS1 = 2131952957;
    public static int resIdTwoUpperS2 = 2131953911;
    public static int resIdTwoUpperS3 = 2131954346;
    public static int resIdTwoUpperS4 = 2131954441;
    public static int resIdTwoUpperS5 = 2131954787;
                                    
    /**
     * T2 at 2131953952 is 41 above S2.
     */
    public static int resIdTwoUpperT0 = 2131952578;
    public static int resIdTwoUpperT1 = 2131952969;
    public static int resIdTwoUpperT2 = 2131953952;
    public static int resIdTwoUpperT3 = 2131954347;
    public static int resIdTwoUpperT4 = 2131954442;
    public static int resIdTwoUpperT5 = 2131954798;
                                    
    /**
     * U5 is 40 above T5, while U0 to U4 each step by one.
     */
    public static int resIdTwoUpperU0 = 2131952579;
    public static int resIdTwoUpperU1 = 2131952970;
    public static int resIdTwoUpperU2 = 2131953953;
    public static int resIdTwoUpperU3 = 2131954348;
    public static int resIdTwoUpperU4 = 2131954443;
    public static int resIdTwoUpperU5 = 2131954838;
                                    
    /**
     * V1, V2, V4 and V5 rise 22, 21, eight and thirty over U.
     */
    public static int resIdTwoUpperV0 = 2131952580;
    public static int resIdTwoUpperV1 = 2131952992;
    public static int resIdTwoUpperV2 = 2131953974;
    public static int resIdTwoUpperV3 = 2131954349;
    public static int resIdTwoUpperV4 = 2131954451;
    public static int resIdTwoUpperV5 = 2131954868;
                                    
    /**
     * Only W2 breaks the one-step rise, 28 above V2.
     */
    public static int resIdTwoUpperW0 = 2131952581;
    public static int resIdTwoUpperW1 = 2131952993;
    public static int resIdTwoUpperW2 = 2131954002;
    public static int resIdTwoUpperW3 = 2131954350;
    public static int resIdTwoUpperW4 = 2131954452;
    public static int resIdTwoUpperW5 = 2131954869;
    
    /**
     * X1 is 15 above W1 and X2 two above W2.
     */
    public static int resIdTwoUpperX0 = 2131952582;
    public static int resIdTwoUpperX1 = 2131953008;
    public static int resIdTwoUpperX2 = 2131954004;
    public static int resIdTwoUpperX3 = 2131954351;
    public static int resIdTwoUpperX4 = 2131954453;
    public static int resIdTwoUpperX5 = 2131954870;
                                    
    /**
     * Y0, Y1, Y2 and Y4 rise four, twelve, four and two over X.
     */
    public static int resIdTwoUpperY0 = 2131952586;
    public static int resIdTwoUpperY1 = 2131953020;
    public static int resIdTwoUpperY2 = 2131954008;
    public static int resIdTwoUpperY3 = 2131954352;
    public static int resIdTwoUpperY4 = 2131954455;
    public static int resIdTwoUpperY5 = 2131954871;
	
	/**
	 * Z5 at 2131954930 is the highest Upper value, one below resIdTwoLowerA6, and Z0 is one below
	 * resIdTwoLowerA1.
	 */
	public static int resIdTwoUpperZ0 = 2131952587;
    public static int resIdTwoUpperZ1 = 2131953067;
    public static int resIdTwoUpperZ2 = 2131954009;
    public static int resIdTwoUpperZ3 = 2131954353;
    public static int resIdTwoUpperZ4 = 2131954456;
    public static int resIdTwoUpperZ5 = 2131954930;
    
    
	/**
	 * The smallest values in the class: 26 consecutive ids, from 2131951693 at A to 2131951718 at
	 * Z, which is 2131951693 plus 25.
	 */
	public static int resIdTwoLowerA = 2131951693;
	public static int resIdTwoLowerB = 2131951694;
	public static int resIdTwoLowerC = 2131951695;
	public static int resIdTwoLowerD = 2131951696;
	public static int resIdTwoLowerE = 2131951697;
	public static int resIdTwoLowerF = 2131951698;
	public static int resIdTwoLowerG = 2131951699;
	public static int resIdTwoLowerH = 2131951700;
	public static int resIdTwoLowerI = 2131951701;
	public static int resIdTwoLowerJ = 2131951702;
	public static int resIdTwoLowerK = 2131951703;
	public static int resIdTwoLowerL = 2131951704;
	public static int resIdTwoLowerM = 2131951705;
	public static int resIdTwoLowerN = 2131951706;
	public static int resIdTwoLowerO = 2131951707;
	public static int resIdTwoLowerP = 2131951708;
	public static int resIdTwoLowerQ = 2131951709;
	public static int resIdTwoLowerR = 2131951710;
	public static int resIdTwoLowerS = 2131951711;
	public static int resIdTwoLowerT = 2131951712;
	public static int resIdTwoLowerU = 2131951713;
	public static int resIdTwoLowerV = 2131951714;
	public static int resIdTwoLowerW = 2131951715;
	public static int resIdTwoLowerX = 2131951716;
	public static int resIdTwoLowerY = 2131951717;
	public static int resIdTwoLowerZ = 2131951718;
	
	/**
	 * A0 at 2131952238 is the smallest suffixed value, 28 above resIdTwoUpperZ, and A1 sits one
	 * above resIdTwoUpperZ0.
	 */
	public static int resIdTwoLowerA0 = 2131952238;
    public static int resIdTwoLowerA1 = 2131952588;
    public static int resIdTwoLowerA2 = 2131953090;
    public static int resIdTwoLowerA3 = 2131954010;
    public static int resIdTwoLowerA4 = 2131954354;
    public static int resIdTwoLowerA5 = 2131954457;
    public static int resIdTwoLowerA6 = 2131954931;
	
    /**
     * Except for B0, three above A0, each B field is one above its A field.
     */
    public static int resIdTwoLowerB0 = 2131952241;
    public static int resIdTwoLowerB1 = 2131952589;
    public static int resIdTwoLowerB2 = 2131953091;
    public static int resIdTwoLowerB3 = 2131954011;
    public static int resIdTwoLowerB4 = 2131954355;
    public static int resIdTwoLowerB5 = 2131954458;
    public static int resIdTwoLowerB6 = 2131954932;

    /**
     * C0, C1 and C2 sit four, two and six above B; C3 to C6 step by one.
     */
    public static int resIdTwoLowerC0 = 2131952245;
    public static int resIdTwoLowerC1 = 2131952591;
    public static int resIdTwoLowerC2 = 2131953097;
    public static int resIdTwoLowerC3 = 2131954012;
    public static int resIdTwoLowerC4 = 2131954356;
    public static int resIdTwoLowerC5 = 2131954459;
    public static int resIdTwoLowerC6 = 2131954933;
	
    /**
     * D6 at 2131954934 is the largest value in the class.
     */
    public static int resIdTwoLowerD0 = 2131952267;
    public static int resIdTwoLowerD1 = 2131952592;
    public static int resIdTwoLowerD2 = 2131953123;
    public static int resIdTwoLowerD3 = 2131954013;
    public static int resIdTwoLowerD4 = 2131954357;
    public static int resIdTwoLowerD5 = 2131954460;
    public static int resIdTwoLowerD6 = 2131954934;
	
    /**
     * From E on the groups stop at suffix 5. E2 is 524 above D2, the widest step between
     * neighbouring Lower groups.
     */
    public static int resIdTwoLowerE0 = 2131952270;
    public static int resIdTwoLowerE1 = 2131952593;
    public static int resIdTwoLowerE2 = 2131953647;
    public static int resIdTwoLowerE3 = 2131954014;
    public static int resIdTwoLowerE4 = 2131954358;
    public static int resIdTwoLowerE5 = 2131954462;
	
    /**
     * F1 is three above E1, and F2 and F5 are two above E2 and E5.
     */
    public static int resIdTwoLowerF0 = 2131952271;
    public static int resIdTwoLowerF1 = 2131952596;
    public static int resIdTwoLowerF2 = 2131953649;
    public static int resIdTwoLowerF3 = 2131954015;
    public static int resIdTwoLowerF4 = 2131954359;
    public static int resIdTwoLowerF5 = 2131954464;
	
    /**
     * G0 is two above F0; every other G field is one above F.
     */
    public static int resIdTwoLowerG0 = 2131952273;
    public static int resIdTwoLowerG1 = 2131952597;
    public static int resIdTwoLowerG2 = 2131953650;
    public static int resIdTwoLowerG3 = 2131954016;
    public static int resIdTwoLowerG4 = 2131954360;
    public static int resIdTwoLowerG5 = 2131954465;
	
	/**
	 * H3 at 2131954135 is 119 above G3, ending the run A3 to G3, which rises by one from
	 * 2131954010.
	 */
	public static int resIdTwoLowerH0 = 2131952275;
    public static int resIdTwoLowerH1 = 2131952599;
    public static int resIdTwoLowerH2 = 2131953655;
    public static int resIdTwoLowerH3 = 2131954135;
    public static int resIdTwoLowerH4 = 2131954361;
    public static int resIdTwoLowerH5 = 2131954466;
	
    public static int resIdTwoLowerI0 = 2131952276;
    public static int resIdTwoLowerI1 = 2131952600;
    public static int resIdTwoLowerI2 = 2131953656;
    public static int resIdTwoLowerI3 = 2131954136;
    public static int resIdTwoLowerI4 = 2131954362;
    public static int resIdTwoLowerI5 = 2131954469;
	
    /**
     * J2 is 60 above I2 and J0 18 above I0.
     */
    public static int resIdTwoLowerJ0 = 2131952294;
    public static int resIdTwoLowerJ1 = 2131952601;
    public static int resIdTwoLowerJ2 = 2131953716;
    public static int resIdTwoLowerJ3 = 2131954140;
    public static int resIdTwoLowerJ4 = 2131954363;
    public static int resIdTwoLowerJ5 = 2131954470;
	
    /**
     * K2 is 36 above J2 and K5 fourteen above J5.
     */
    public static int resIdTwoLowerK0 = 2131952298;
    public static int resIdTwoLowerK1 = 2131952602;
    public static int resIdTwoLowerK2 = 2131953752;
    public static int resIdTwoLowerK3 = 2131954141;
    public static int resIdTwoLowerK4 = 2131954364;
    public static int resIdTwoLowerK5 = 2131954484;
	
    /**
     * L5 is 67 above K5 and L0 52 above K0.
     */
    public static int resIdTwoLowerL0 = 2131952350;
    public static int resIdTwoLowerL1 = 2131952603;
    public static int resIdTwoLowerL2 = 2131953760;
    public static int resIdTwoLowerL3 = 2131954143;
    public static int resIdTwoLowerL4 = 2131954365;
    public static int resIdTwoLowerL5 = 2131954551;
	
    /**
     * M0 at 2131952525 is 175 above L0.
     */
    public static int resIdTwoLowerM0 = 2131952525;
    public static int resIdTwoLowerM1 = 2131952604;
    public static int resIdTwoLowerM2 = 2131953761;
    public static int resIdTwoLowerM3 = 2131954145;
    public static int resIdTwoLowerM4 = 2131954366;
    public static int resIdTwoLowerM5 = 2131954555;
	
    /**
     * N2 is 32 above M2 and N5 21 above M5.
     */
    public static int resIdTwoLowerN0 = 2131952538;
    public static int resIdTwoLowerN1 = 2131952611;
    public static int resIdTwoLowerN2 = 2131953793;
    public static int resIdTwoLowerN3 = 2131954146;
    public static int resIdTwoLowerN4 = 2131954367;
    public static int resIdTwoLowerN5 = 2131954576;
	
    /**
     * O2 is 17 above N2 and O3 seven above N3.
     */
    public static int resIdTwoLowerO0 = 2131952539;
    public static int resIdTwoLowerO1 = 2131952612;
    public static int resIdTwoLowerO2 = 2131953810;
    public static int resIdTwoLowerO3 = 2131954153;
    public static int resIdTwoLowerO4 = 2131954368;
    public static int resIdTwoLowerO5 = 2131954577;
	
    /**
     * P0, P2 and P3 are two above O; P1, P4 and P5 are one above.
     */
    public static int resIdTwoLowerP0 = 2131952541;
    public static int resIdTwoLowerP1 = 2131952613;
    public static int resIdTwoLowerP2 = 2131953812;
    public static int resIdTwoLowerP3 = 2131954155;
    public static int resIdTwoLowerP4 = 2131954369;
    public static int resIdTwoLowerP5 = 2131954578;
	
    /**
     * Q0, Q2 and Q5 are two above P; the others are one above.
     */
    public static int resIdTwoLowerQ0 = 2131952543;
    public static int resIdTwoLowerQ1 = 2131952614;
    public static int resIdTwoLowerQ2 = 2131953814;
    public static int resIdTwoLowerQ3 = 2131954156;
    public static int resIdTwoLowerQ4 = 2131954370;
    public static int resIdTwoLowerQ5 = 2131954580;
	
    /**
     * R2 and R5 are two above Q; the others are one above.
     */
    public static int resIdTwoLowerR0 = 2131952544;
    public static int resIdTwoLowerR1 = 2131952615;
    public static int resIdTwoLowerR2 = 2131953816;
    public static int resIdTwoLowerR3 = 2131954157;
    public static int resIdTwoLowerR4 = 2131954371;
    public static int resIdTwoLowerR5 = 2131954582;
	
    /**
     * Each S field is exactly one above its R field.
     */
    public static int resIdTwoLowerS0 = 2131952545;
    public static int resIdTwoLowerS1 = 2131952616;
    public static int resIdTwoLowerS2 = 2131953817;
    public static int resIdTwoLowerS3 = 2131954158;
    public static int resIdTwoLowerS4 = 2131954372;
    public static int resIdTwoLowerS5 = 2131954583;
	
    /**
     * Every T field is one above its S field.
     */
    public static int resIdTwoLowerT0 = 2131952546;
    public static int resIdTwoLowerT1 = 2131952617;
    public static int resIdTwoLowerT2 = 2131953818;
    public static int resIdTwoLowerT3 = 2131954159;
    public static int resIdTwoLowerT4 = 2131954373;
    public static int resIdTwoLowerT5 = 2131954584;
	
    /**
     * U0 and U5 are three above T, and U3 two above T3.
     */
    public static int resIdTwoLowerU0 = 2131952549;
    public static int resIdTwoLowerU1 = 2131952618;
    public static int resIdTwoLowerU2 = 2131953819;
    public static int resIdTwoLowerU3 = 2131954161;
    public static int resIdTwoLowerU4 = 2131954374;
    public static int resIdTwoLowerU5 = 2131954587;
	
    /**
     * V1 is three above U1, and V2 and V3 are two above.
     */
    public static int resIdTwoLowerV0 = 2131952550;
    public static int resIdTwoLowerV1 = 2131952621;
    public static int resIdTwoLowerV2 = 2131953821;
    public static int resIdTwoLowerV3 = 2131954163;
    public static int resIdTwoLowerV4 = 2131954375;
    public static int resIdTwoLowerV5 = 2131954588;
	
    /**
     * W1 at 2131952731 is 110 above V1.
     */
    public static int resIdTwoLowerW0 = 2131952552;
    public static int resIdTwoLowerW1 = 2131952731;
    public static int resIdTwoLowerW2 = 2131953853;
    public static int resIdTwoLowerW3 = 2131954164;
    public static int resIdTwoLowerW4 = 2131954376;
    public static int resIdTwoLowerW5 = 2131954589;
	
    /**
     * Only X2, five above W2, departs from a one-step rise.
     */
    public static int resIdTwoLowerX0 = 2131952553;
    public static int resIdTwoLowerX1 = 2131952732;
    public static int resIdTwoLowerX2 = 2131953858;
    public static int resIdTwoLowerX3 = 2131954165;
    public static int resIdTwoLowerX4 = 2131954377;
    public static int resIdTwoLowerX5 = 2131954590;
	
    /**
     * Y2 is twelve above X2 and Y3 four above X3.
     */
    public static int resIdTwoLowerY0 = 2131952554;
    public static int resIdTwoLowerY1 = 2131952733;
    public static int resIdTwoLowerY2 = 2131953870;
    public static int resIdTwoLowerY3 = 2131954169;
    public static int resIdTwoLowerY4 = 2131954378;
    public static int resIdTwoLowerY5 = 2131954592;

    /**
     * Z0 and Z5 are each one below resIdTwoUpperA0 and resIdTwoUpperA5.
     */
    public static int resIdTwoLowerZ0 = 2131952555;
    public static int resIdTwoLowerZ1 = 2131952735;
    public static int resIdTwoLowerZ2 = 2131953871;
    public static int resIdTwoLowerZ3 = 2131954173;
    public static int resIdTwoLowerZ4 = 2131954380;
    public static int resIdTwoLowerZ5 = 2131954594;

}
