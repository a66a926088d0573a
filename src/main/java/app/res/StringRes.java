/*
 * Holds int ids as static, non-final fields in lowercase-named and uppercase-named series, each
 * with no suffix, a 0 suffix or a 1 suffix, and all read directly by class name. Declaration order
 * does not follow numeric order. Sorted by value, the series run lower, upper, lower 0, upper 0,
 * lower 1, upper 1, so each uppercase series sits between lowercase ones. No two fields share a
 * value, but since none is final, any code can reassign one and break that.
 */
package app.res;

/**
 * Resource ids.
 */
public abstract class StringRes {
    /**
     * resLowerA stands apart: it is 528 below resLowerB, while resLowerB through resLowerZ rise by
     * exactly one each, from 2131953512 to 2131953536.
     */
    public static int resLowerA = 2131952984;
    public static int resLowerB = 2131953512;
    public static int resLowerC = 2131953513;
    public static int resLowerD = 2131953514;
    public static int resLowerE = 2131953515;
    public static int resLowerF = 2131953516;
    public static int resLowerG = 2131953517;
    public static int resLowerH = 2131953518;
    public static int resLowerI = 2131953519;
    public static int resLowerJ = 2131953520;
    public static int resLowerK = 2131953521;
    public static int resLowerL = 2131953522;
    public static int resLowerM = 2131953523;
    public static int resLowerN = 2131953524;
    public static int resLowerO = 2131953525;
    public static int resLowerP = 2131953526;
    public static int resLowerQ = 2131953527;
    public static int resLowerR = 2131953528;
    public static int resLowerS = 2131953529;
    public static int resLowerT = 2131953530;
    public static int resLowerU = 2131953531;
    public static int resLowerV = 2131953532;
    public static int resLowerW = 2131953533;
    public static int resLowerX = 2131953534;
    public static int resLowerY = 2131953535;
    public static int resLowerZ = 2131953536;

    /**
     * This series picks up right after resUpperZ (2131953565) and runs from 2131953566 to
     * 2131953591 with no gaps.
     */
    public static int resLowerA0= 2131953566;
    public static int resLowerB0= 2131953567;
    public static int resLowerC0= 2131953568;
    public static int resLowerD0= 2131953569;
    public static int resLowerE0= 2131953570;
    public static int resLowerF0= 2131953571;
    public static int resLowerG0= 2131953572;
    public static int resLowerH0= 2131953573;
    public static int resLowerI0= 2131953574;
    public static int resLowerJ0= 2131953575;
    public static int resLowerK0= 2131953576;
    public static int resLowerL0= 2131953577;
    public static int resLowerM0= 2131953578;
    public static int resLowerN0= 2131953579;
    public static int resLowerO0= 2131953580;
    public static int resLowerP0= 2131953581;
    public static int resLowerQ0= 2131953582;
    public static int resLowerR0= 2131953583;
    public static int resLowerS0= 2131953584;
    public static int resLowerT0= 2131953585;
    public static int resLowerU0= 2131953586;
    public static int resLowerV0= 2131953587;
    public static int resLowerW0= 2131953588;
    public static int resLowerX0= 2131953589;
    public static int resLowerY0= 2131953590;
    public static int resLowerZ0= 2131953591;

    /**
     * Unlike the series above, this one has gaps. It is consecutive from resLowerA1 to resLowerI1
     * (2131953618 to 2131953626), then skips 2131953627, 2131953630, 2131953633 and 2131953634, so
     * a neighbour's id here cannot be found by adding one.
     */
    public static int resLowerA1= 2131953618;
    public static int resLowerB1= 2131953619;
    public static int resLowerC1= 2131953620;
    public static int resLowerD1= 2131953621;
    public static int resLowerE1= 2131953622;
    public static int resLowerF1= 2131953623;
    public static int resLowerG1= 2131953624;
    public static int resLowerH1= 2131953625;
    public static int resLowerI1= 2131953626;
    public static int resLowerJ1= 2131953628;
    public static int resLowerK1= 2131953629;
    public static int resLowerL1= 2131953631;
    public static int resLowerM1= 2131953632;
    public static int resLowerN1= 2131953635;
    public static int resLowerO1= 2131953636;
    public static int resLowerP1= 2131953637;
    public static int resLowerQ1= 2131953638;
    public static int resLowerR1= 2131953639;
    public static int resLowerS1= 2131953640;
    public static int resLowerT1= 2131953641;
    public static int resLowerU1= 2131953642;
    public static int resLowerV1= 2131953643;
    public static int resLowerW1= 2131953644;
    /**
     * resLowerX1 jumps 15 past resLowerW1, from 2131953644 to 2131953659.
     */
    public static int resLowerX1= 2131953659;
    /**
     * resLowerY1 and resLowerZ1 lie far above the rest of this series and directly below
     * resUpperA1 (2131954609), which continues at the next value.
     */
    public static int resLowerY1= 2131954607;
    public static int resLowerZ1= 2131954608;


    /**
     * resUpperA is one past resLowerZ, so extending the lowercase series by one value would
     * collide with this id.
     */
    public static int resUpperA = 2131953537;
    public static int resUpperB = 2131953538;
    public static int resUpperC = 2131953539;
    public static int resUpperD = 2131953540;
    public static int resUpperE = 2131953541;
    public static int resUpperF = 2131953542;
    public static int resUpperG = 2131953543;
    /**
     * resUpperH skips three values past resUpperG (2131953543 to 2131953547); from here to
     * resUpperZ the ids again rise by exactly one.
     */
    public static int resUpperH = 2131953547;
    public static int resUpperI = 2131953548;
    public static int resUpperJ = 2131953549;
    public static int resUpperK = 2131953550;
    public static int resUpperL = 2131953551;
    public static int resUpperM = 2131953552;
    public static int resUpperN = 2131953553;
    public static int resUpperO = 2131953554;
    public static int resUpperP = 2131953555;
    public static int resUpperQ = 2131953556;
    public static int resUpperR = 2131953557;
    public static int resUpperS = 2131953558;
    public static int resUpperT = 2131953559;
    public static int resUpperU = 2131953560;
    public static int resUpperV = 2131953561;
    public static int resUpperW = 2131953562;
    public static int resUpperX = 2131953563;
    public static int resUpperY = 2131953564;
    public static int resUpperZ = 2131953565;

    /**
     * Consecutive from 2131953592 to 2131953617, directly after resLowerZ0 and directly before
     * resLowerA1.
     */
    public static int resUpperA0= 2131953592;
    public static int resUpperB0= 2131953593;
    public static int resUpperC0= 2131953594;
    public static int resUpperD0= 2131953595;
    public static int resUpperE0= 2131953596;
    public static int resUpperF0= 2131953597;
    public static int resUpperG0= 2131953598;
    public static int resUpperH0= 2131953599;
    public static int resUpperI0= 2131953600;
    public static int resUpperJ0= 2131953601;
    public static int resUpperK0= 2131953602;
    public static int resUpperL0= 2131953603;
    public static int resUpperM0= 2131953604;
    public static int resUpperN0= 2131953605;
    public static int resUpperO0= 2131953606;
    public static int resUpperP0= 2131953607;
    public static int resUpperQ0= 2131953608;
    public static int resUpperR0= 2131953609;
    public static int resUpperS0= 2131953610;
    public static int resUpperT0= 2131953611;
    public static int resUpperU0= 2131953612;
    public static int resUpperV0= 2131953613;
    public static int resUpperW0= 2131953614;
    public static int resUpperX0= 2131953615;
    public static int resUpperY0= 2131953616;
    public static int resUpperZ0= 2131953617;

    /**
     * Rises by one up to resUpperE1 (2131954613) and skips 2131954614. It then runs without gaps
     * from resUpperF1 to resUpperR1 (2131954615 to 2131954627).
     */
    public static int resUpperA1= 2131954609;
    public static int resUpperB1= 2131954610;
    public static int resUpperC1= 2131954611;
    public static int resUpperD1= 2131954612;
    public static int resUpperE1= 2131954613;
    public static int resUpperF1= 2131954615;
    public static int resUpperG1= 2131954616;
    public static int resUpperH1= 2131954617;
    public static int resUpperI1= 2131954618;
    public static int resUpperJ1= 2131954619;
    public static int resUpperK1= 2131954620;
    public static int resUpperL1= 2131954621;
    public static int resUpperM1= 2131954622;
    public static int resUpperN1= 2131954623;
    public static int resUpperO1= 2131954624;
    public static int resUpperP1= 2131954625;
    public static int resUpperQ1= 2131954626;
    public static int resUpperR1= 2131954627;
}
