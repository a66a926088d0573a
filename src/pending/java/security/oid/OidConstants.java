/*
 * Constant object identifiers built from two fixed roots: single-number suffixes branch off the
 * first root, two-part suffixes branch off the second, and two aliases re-export SharedOids
 * values. Interface fields are implicitly public static final and are initialized in declaration
 * order, so each root must be declared before its branches.
 */
package security.oid;

import security.oid.shared.SharedOids;

import security.oid.value.Oid;

public interface OidConstants {
   /**
    * The suffixes skip some numbers, so each constant name repeats its branch suffix instead of
    * counting positions.
    */
   Oid OID_ROOT = new Oid("1.3.132.0");
   Oid OID_1 = OID_ROOT.branch("1");
   Oid OID_2 = OID_ROOT.branch("2");
   Oid OID_3 = OID_ROOT.branch("3");
   Oid OID_4 = OID_ROOT.branch("4");
   Oid OID_5 = OID_ROOT.branch("5");
   Oid OID_6 = OID_ROOT.branch("6");
   Oid OID_7 = OID_ROOT.branch("7");
   Oid OID_8 = OID_ROOT.branch("8");
   Oid OID_9 = OID_ROOT.branch("9");
   Oid OID_10 = OID_ROOT.branch("10");
   Oid OID_15 = OID_ROOT.branch("15");
   Oid OID_16 = OID_ROOT.branch("16");
   Oid OID_17 = OID_ROOT.branch("17");
   Oid OID_22 = OID_ROOT.branch("22");
   Oid OID_23 = OID_ROOT.branch("23");
   Oid OID_24 = OID_ROOT.branch("24");
   Oid OID_25 = OID_ROOT.branch("25");
   Oid OID_26 = OID_ROOT.branch("26");
   Oid OID_27 = OID_ROOT.branch("27");
   Oid OID_28 = OID_ROOT.branch("28");
   Oid OID_29 = OID_ROOT.branch("29");
   Oid OID_30 = OID_ROOT.branch("30");
   Oid OID_31 = OID_ROOT.branch("31");
   Oid OID_32 = OID_ROOT.branch("32");
   Oid OID_33 = OID_ROOT.branch("33");
   Oid OID_34 = OID_ROOT.branch("34");
   Oid OID_35 = OID_ROOT.branch("35");
   Oid OID_36 = OID_ROOT.branch("36");
   Oid OID_37 = OID_ROOT.branch("37");
   Oid OID_38 = OID_ROOT.branch("38");
   Oid OID_39 = OID_ROOT.branch("39");
   /**
    * These hold the same object references as the SharedOids fields rather than new Oid instances,
    * so identity comparison with them succeeds.
    */
   Oid ALIAS_PRIMARY = SharedOids.PRIMARY;
   Oid ALIAS_SECONDARY = SharedOids.SECONDARY;
   /**
    * Second root; its suffixes, such as 11.0, contain a dot, so branch is given multi-component
    * strings here.
    */
   Oid OID_ROOT_1 = new Oid("1.3.132.1");
   Oid OID_11_0 = OID_ROOT_1.branch("11.0");
   Oid OID_11_1 = OID_ROOT_1.branch("11.1");
   Oid OID_11_2 = OID_ROOT_1.branch("11.2");
   Oid OID_11_3 = OID_ROOT_1.branch("11.3");
   Oid OID_14_0 = OID_ROOT_1.branch("14.0");
   Oid OID_14_1 = OID_ROOT_1.branch("14.1");
   Oid OID_14_2 = OID_ROOT_1.branch("14.2");
   Oid OID_14_3 = OID_ROOT_1.branch("14.3");
   Oid OID_15_0 = OID_ROOT_1.branch("15.0");
   Oid OID_15_1 = OID_ROOT_1.branch("15.1");
   Oid OID_15_2 = OID_ROOT_1.branch("15.2");
   Oid OID_15_3 = OID_ROOT_1.branch("15.3");
   Oid OID_16_0 = OID_ROOT_1.branch("16.0");
   Oid OID_16_1 = OID_ROOT_1.branch("16.1");
   Oid OID_16_2 = OID_ROOT_1.branch("16.2");
   Oid OID_16_3 = OID_ROOT_1.branch("16.3");
}
