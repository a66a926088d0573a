/*
 * Groups arrays of resource ids with int fields that give positions inside them. Each array lists
 * its ids in ascending order, and the index fields that follow count up through its slots, so
 * valueLowerG (5) addresses the sixth and last entry of attrsA. A field with no initializer
 * defaults to 0 and so names the first slot. All fields are public, static and non-final.
 */
package resources;

public abstract class Styleables {
  public static int[] attrsA = new int[] {
    16843247,
    16843248,
    16843249,
    2130969019,
    2130969896,
    2130969897};

  /**
   * Has no initializer, so its value is 0, the first slot of attrsA.
   */
  public static int valueLowerB;

  public static int valueLowerC = 1;

  public static int valueLowerD = 2;

  public static int valueLowerE = 3;

  public static int valueLowerF = 4;

  public static int valueLowerG = 5;

  public static int valueA0 = 2;

  public static int valueB0 = 3;

  public static int valueC0 = 4;

  public static int valueD0 = 5;

  public static int valueE0 = 6;

  /**
   * Has twelve entries, indexed by valueLowerI (0) through valueLowerT (11).
   */
  public static int[] attrsLowerH = {
    16843250,
    16843251,
    16843252,
    16843253,
    16843254,
    16843255,
    2130969012,
    2130969013,
    2130969014,
    2130969018,
    2130969626,
    2130969697};

  public static int valueLowerI;

  public static int valueLowerJ = 1;

  public static int valueLowerK = 2;

  public static int valueLowerL = 3;

  public static int valueLowerM = 4;

  public static int valueLowerN = 5;

  public static int valueLowerO = 6;

  public static int valueLowerP = 7;

  public static int valueLowerQ = 8;

  public static int valueLowerR = 9;

  public static int valueLowerS = 10;

  public static int valueLowerT = 11;

  /**
   * Indices 25 to 35 fit only an array with at least 36 entries. attrsH, declared below, has
   * exactly 36, and its own fields valueI to valueLowerG0 cover slots 0 to 24.
   */
  public static int valueLowerH0 = 25;

  public static int valueLowerI0 = 26;

  public static int valueLowerJ0 = 27;

  public static int valueLowerK0 = 28;

  public static int valueLowerL0 = 29;

  public static int valueLowerM0 = 30;

  public static int valueLowerN0 = 31;

  public static int valueLowerO0 = 32;

  public static int valueLowerP0 = 33;

  public static int valueLowerQ0 = 34;

  public static int valueLowerR0 = 35;

  /**
   * Has a single entry, and valueLowerV, left at 0, is its only index.
   */
  public static int[] attrsU = {
    2130970125};

  public static int valueLowerV;

  /**
   * Has five entries, indexed 0 to 4 by valueLowerX through valueB; its first four entries equal
   * attrsC below.
   */
  public static int[] attrsW = {
    16842930,
    16843256,
    2130969087,
    2130969088,
    2130970125};

  public static int valueLowerX;

  public static int valueLowerY = 1;

  public static int valueLowerZ = 2;

  public static int valueA = 3;

  public static int valueB = 4;

  /**
   * Holds the same four ids as the start of attrsW, indexed 0 to 3 by valueD through valueG.
   */
  public static int[] attrsC = {
    16842930,
    16843256,
    2130969087,
    2130969088};

  public static int valueD;

  public static int valueE = 1;

  public static int valueF = 2;

  public static int valueG = 3;

  /**
   * Has thirty-six entries, the longest array here; indices 0 to 24 come from valueI through
   * valueLowerG0.
   */
  public static int[] attrsH = {
    16842754,
    16842765,
    16842766,
    16842994,
    16843233,
    16843238,
    16843240,
    16843241,
    16843242,
    16843243,
    16843244,
    16843245,
    16843246,
    16843491,
    16844124,
    16844129,
    2130968627,
    2130968629,
    2130969005,
    2130969008,
    2130969070,
    2130969072,
    2130969215,
    2130969260,
    2130969266,
    2130969301,
    2130969334,
    2130969349,
    2130969642,
    2130969678,
    2130969768,
    2130969797,
    2130969818,
    2130969895,
    2130970053,
    2130970150};

  public static int valueI;

  public static int valueJ = 1;

  public static int valueK = 2;

  public static int valueL = 3;

  public static int valueM = 4;

  public static int valueN = 5;

  public static int valueO = 6;

  public static int valueP = 7;

  public static int valueQ = 8;

  public static int valueR = 9;

  public static int valueS = 10;

  public static int valueT = 11;

  public static int valueU = 12;

  public static int valueV = 13;

  public static int valueW = 14;

  public static int valueX = 15;

  public static int valueY = 16;

  public static int valueZ = 17;

  public static int valueLowerA0 = 18;

  public static int valueLowerB0 = 19;

  public static int valueLowerC0 = 20;

  public static int valueLowerD0 = 21;

  public static int valueLowerE0 = 22;

  public static int valueLowerF0 = 23;

  public static int valueLowerG0 = 24;

  /**
   * Has three entries, but only slots 1 and 2 have named index fields.
   */
  public static int[] attrsS0 = {
    16843239,
    2130969293,
    2130969643};

  public static int valueLowerT0 = 1;

  public static int valueLowerU0 = 2;

  /**
   * Has four entries; only slots 2 and 3 are named, by valueLowerW0 and valueLowerX0.
   */
  public static int[] attrsV0 = {
    16843039,
    16843040,
    2130969540,
    2130969545};

  public static int valueLowerW0 = 2;

  public static int valueLowerX0 = 3;

  /**
   * Has seven entries; valueLowerZ0 names slot 1 alone.
   */
  public static int[] attrsY0 = {
    16842994,
    16843062,
    2130968621,
    2130969553,
    2130969765,
    2130969806,
    2130970119};

  public static int valueLowerZ0 = 1;

  /**
   * Has ten entries that include all six ids of attrsA plus four more, indexed 0 to 9 by valueG0
   * through valueP0.
   */
  public static int[] attrsF0 = {
    16843247,
    16843248,
    16843249,
    16843627,
    16843628,
    2130969019,
    2130969896,
    2130969897,
    2130969905,
    2130969906};

  public static int valueG0;

  public static int valueH0 = 1;

  public static int valueI0 = 2;

  public static int valueJ0 = 3;

  public static int valueK0 = 4;

  public static int valueL0 = 5;

  public static int valueM0 = 6;

  public static int valueN0 = 7;

  public static int valueO0 = 8;

  public static int valueP0 = 9;

  /**
   * Has the same contents as attrsF0 but is a separate array object with its own index fields,
   * valueR0 through valueLowerA1, so changing one array's entries leaves the other as it was.
   */
  public static int[] attrsQ0 = {
    16843247,
    16843248,
    16843249,
    16843627,
    16843628,
    2130969019,
    2130969896,
    2130969897,
    2130969905,
    2130969906};

  public static int valueR0;

  public static int valueS0 = 1;

  public static int valueT0 = 2;

  public static int valueU0 = 3;

  public static int valueV0 = 4;

  public static int valueW0 = 5;

  public static int valueX0 = 6;

  public static int valueY0 = 7;

  public static int valueZ0 = 8;

  public static int valueLowerA1 = 9;
}
