package app.resources7;

/**
 * The ids are not final, so they are read at run time rather than inlined into callers. The fields
 * fall into two groups, the Upper names and the plain letter names. Within each group the values
 * rise with the letter, and every plain value is lower than every Upper value. Nothing in this
 * class links the two groups.
 */
public abstract class StringResources {
    public static int stringResUpperA = 2131952194;
    public static int stringResUpperB = 2131952196;
    public static int stringResUpperC = 2131952197;
    public static int stringResUpperD = 2131952198;
    public static int stringResUpperE = 2131952199;
    public static int stringResUpperF = 2131952870;
    public static int stringResUpperG = 2131952902;
    public static int stringResUpperH = 2131952917;
    public static int stringResUpperI = 2131953069;
    public static int stringResUpperJ = 2131953077;
    public static int stringResUpperK = 2131954168;
    public static int stringResUpperL = 2131954179;
    public static int stringResUpperM = 2131954180;
    public static int stringResA = 2131952157;
    public static int stringResB = 2131952159;
    public static int stringResC = 2131952161;
    public static int stringResD = 2131952162;
    public static int stringResE = 2131952164;
    public static int stringResF = 2131952165;
    public static int stringResG = 2131952166;
    public static int stringResH = 2131952167;
    public static int stringResI = 2131952169;
    public static int stringResJ = 2131952170;
    public static int stringResK = 2131952171;
    public static int stringResL = 2131952172;
    public static int stringResM = 2131952173;
    public static int stringResN = 2131952178;
    public static int stringResO = 2131952179;
    public static int stringResP = 2131952180;
    public static int stringResQ = 2131952181;
    public static int stringResR = 2131952182;
    public static int stringResS = 2131952183;
    public static int stringResT = 2131952185;
    public static int stringResU = 2131952188;
    public static int stringResV = 2131952189;
    public static int stringResW = 2131952190;
    public static int stringResX = 2131952191;
    public static int stringResY = 2131952192;
    public static int stringResZ = 2131952193;
}
