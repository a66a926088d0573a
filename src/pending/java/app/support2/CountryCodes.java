/*
 * Keeps the table of countries, each an ISO code paired with a name resource, and the lookups over
 * it. allCountries builds the master list once into the static countries field and gives every
 * caller a fresh LinkedList copy, so callers can reorder or extend their copy freely.
 * sortedCountries orders such a copy by localized name, and countriesWithPlaceholder puts a
 * choose-one entry in front of that. findCountryIn falls back to a list's first entry for unknown
 * codes and logs the miss unless the code is in the restricted set, which restrictedSet builds
 * lazily in the same way.
 */
package app.support2;

import app.locale.LocaleRepository;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class CountryCodes {

  /**
   * Holds the master list, which allCountries fills on its first call; it is null until then. It
   * is public and assignable, so whatever list is stored here becomes the source of every later
   * copy.
   */
  public static List countries;
  /**
   * Holds the restricted ISO codes, filled by restrictedSet on first use. Read it through that
   * method, since the field stays null until then.
   */
  public static Set restrictedCodes;

  /**
   * Searches the full list in its built order, so an unknown code resolves to that list's first
   * entry, AF.
   */
  public static CountryCode findCountry(String code) {
    return findCountryIn(allCountries(), code);
  }

  /**
   * Runs a linear search; the first matching entry wins, so a duplicate code later in the list is
   * never returned.
   */
  public static CountryCode findCountryIn(List countries, String code) {
    CountryCode countryWithCode = null;
    for (Iterator i = countries.iterator(); i.hasNext(); ) {
      final CountryCode country = (CountryCode) i.next();
      // The code is the argument of equalsIgnoreCase, so a null code simply never matches instead
      // of throwing.
      if (country.getIsoCode().equalsIgnoreCase(code)) {
        countryWithCode = country;
        break;
      }
    }
    // An unknown code falls back to the list's first entry rather than to null; null is returned
    // only for an empty list. For example, "XX" against allCountries() gives AF, against
    // sortedCountries() whichever name collates first, and against countriesWithPlaceholder() the
    // ChooseOne entry.
    if (null == countryWithCode && !countries.isEmpty()) {
      final CountryCode def = (CountryCode) countries.get(0);
      // A miss for a restricted code is not logged, so such codes resolve to the default silently.
      if (!isRestricted(code)) {
        // The log entry is tagged with LocaleRepository and carries the requested code.
        Logger.asType(Type.VERBOSE).set(LocaleRepository.class).set("code", code).log("ff45adb3b74ed1d903605b2ad04a0052c2b21cd2e0ad841f882545aa5c3c8ed0");
      }
      return def;
    }
    return countryWithCode;
  }

  /**
   * Returns a new LinkedList copy on each call, so changes to the result never reach the cache.
   * The cached list is built only when the field is still null.
   */
  public static List allCountries() {
    if (null == countries) {
    // The capacity of 250 only presizes the list. It holds one entry per add below, in this fixed
    // order, and findCountry's fallback depends on which entry comes first.
    final List list = new ArrayList(250);
    list.add(new CountryCode(ResourceIds.country_af, "AF"));
    list.add(new CountryCode(ResourceIds.country_al, "AL"));
    list.add(new CountryCode(ResourceIds.country_dz, "DZ"));
    list.add(new CountryCode(ResourceIds.country_ad, "AD"));
    list.add(new CountryCode(ResourceIds.country_ai, "AI"));
    list.add(new CountryCode(ResourceIds.country_as, "AS"));
    list.add(new CountryCode(ResourceIds.country_ao, "AO"));
    list.add(new CountryCode(ResourceIds.country_ag, "AG"));
    list.add(new CountryCode(ResourceIds.country_ar, "AR"));
    list.add(new CountryCode(ResourceIds.country_am, "AM"));
    list.add(new CountryCode(ResourceIds.country_au, "AU"));
    list.add(new CountryCode(ResourceIds.country_at, "AT"));
    list.add(new CountryCode(ResourceIds.country_az, "AZ"));
    list.add(new CountryCode(ResourceIds.country_bs, "BS"));
    list.add(new CountryCode(ResourceIds.country_bh, "BH"));
    list.add(new CountryCode(ResourceIds.country_bd, "BD"));
    list.add(new CountryCode(ResourceIds.country_bb, "BB"));
    list.add(new CountryCode(ResourceIds.country_be, "BE"));
    list.add(new CountryCode(ResourceIds.country_bz, "BZ"));
    list.add(new CountryCode(ResourceIds.country_bj, "BJ"));
    list.add(new CountryCode(ResourceIds.country_bt, "BT"));
    list.add(new CountryCode(ResourceIds.country_bo, "BO"));
    list.add(new CountryCode(ResourceIds.country_ba, "BA"));
    list.add(new CountryCode(ResourceIds.country_bw, "BW"));
    list.add(new CountryCode(ResourceIds.country_br, "BR"));
    list.add(new CountryCode(ResourceIds.country_bn, "BN"));
    list.add(new CountryCode(ResourceIds.country_bg, "BG"));
    list.add(new CountryCode(ResourceIds.country_bf, "BF"));
    list.add(new CountryCode(ResourceIds.country_bi, "BI"));
    list.add(new CountryCode(ResourceIds.country_kh, "KH"));
    list.add(new CountryCode(ResourceIds.country_cm, "CM"));
    list.add(new CountryCode(ResourceIds.country_ca, "CA"));
    list.add(new CountryCode(ResourceIds.country_cv, "CV"));
    list.add(new CountryCode(ResourceIds.country_cf, "CF"));
    list.add(new CountryCode(ResourceIds.country_td, "TD"));
    list.add(new CountryCode(ResourceIds.country_cl, "CL"));
    list.add(new CountryCode(ResourceIds.country_cn, "CN"));
    list.add(new CountryCode(ResourceIds.country_co, "CO"));
    list.add(new CountryCode(ResourceIds.country_km, "KM"));
    list.add(new CountryCode(ResourceIds.country_cd, "CD"));
    list.add(new CountryCode(ResourceIds.country_cg, "CG"));
    list.add(new CountryCode(ResourceIds.country_cr, "CR"));
    list.add(new CountryCode(ResourceIds.country_ci, "CI"));
    list.add(new CountryCode(ResourceIds.country_hr, "HR"));
    list.add(new CountryCode(ResourceIds.country_cy, "CY"));
    list.add(new CountryCode(ResourceIds.country_cz, "CZ"));
    list.add(new CountryCode(ResourceIds.country_dk, "DK"));
    list.add(new CountryCode(ResourceIds.country_dj, "DJ"));
    list.add(new CountryCode(ResourceIds.country_dm, "DM"));
    list.add(new CountryCode(ResourceIds.country_do, "DO"));
    list.add(new CountryCode(ResourceIds.country_tp, "TP"));
    list.add(new CountryCode(ResourceIds.country_ec, "EC"));
    list.add(new CountryCode(ResourceIds.country_eg, "EG"));
    list.add(new CountryCode(ResourceIds.country_sv, "SV"));
    list.add(new CountryCode(ResourceIds.country_gq, "GQ"));
    list.add(new CountryCode(ResourceIds.country_er, "ER"));
    list.add(new CountryCode(ResourceIds.country_ee, "EE"));
    list.add(new CountryCode(ResourceIds.country_et, "ET"));
    list.add(new CountryCode(ResourceIds.country_fj, "FJ"));
    list.add(new CountryCode(ResourceIds.country_fi, "FI"));
    list.add(new CountryCode(ResourceIds.country_fr, "FR"));
    list.add(new CountryCode(ResourceIds.country_ga, "GA"));
    list.add(new CountryCode(ResourceIds.country_gm, "GM"));
    list.add(new CountryCode(ResourceIds.country_ge, "GE"));
    list.add(new CountryCode(ResourceIds.country_de, "DE"));
    list.add(new CountryCode(ResourceIds.country_gh, "GH"));
    list.add(new CountryCode(ResourceIds.country_gr, "GR"));
    list.add(new CountryCode(ResourceIds.country_gd, "GD"));
    list.add(new CountryCode(ResourceIds.country_gt, "GT"));
    list.add(new CountryCode(ResourceIds.country_gn, "GN"));
    list.add(new CountryCode(ResourceIds.country_gw, "GW"));
    list.add(new CountryCode(ResourceIds.country_gy, "GY"));
    list.add(new CountryCode(ResourceIds.country_ht, "HT"));
    list.add(new CountryCode(ResourceIds.country_hn, "HN"));
    list.add(new CountryCode(ResourceIds.country_hk, "HK"));
    list.add(new CountryCode(ResourceIds.country_hu, "HU"));
    list.add(new CountryCode(ResourceIds.country_is, "IS"));
    list.add(new CountryCode(ResourceIds.country_in, "IN"));
    list.add(new CountryCode(ResourceIds.country_id, "ID"));
    list.add(new CountryCode(ResourceIds.country_iq, "IQ"));
    list.add(new CountryCode(ResourceIds.country_ie, "IE"));
    list.add(new CountryCode(ResourceIds.country_il, "IL"));
    list.add(new CountryCode(ResourceIds.country_it, "IT"));
    list.add(new CountryCode(ResourceIds.country_jm, "JM"));
    list.add(new CountryCode(ResourceIds.country_jp, "JP"));
    list.add(new CountryCode(ResourceIds.country_jo, "JO"));
    list.add(new CountryCode(ResourceIds.country_kz, "KZ"));
    list.add(new CountryCode(ResourceIds.country_ke, "KE"));
    list.add(new CountryCode(ResourceIds.country_ki, "KI"));
    list.add(new CountryCode(ResourceIds.country_kr, "KR"));
    list.add(new CountryCode(ResourceIds.country_kw, "KW"));
    list.add(new CountryCode(ResourceIds.country_kg, "KG"));
    list.add(new CountryCode(ResourceIds.country_la, "LA"));
    list.add(new CountryCode(ResourceIds.country_lv, "LV"));
    list.add(new CountryCode(ResourceIds.country_lb, "LB"));
    list.add(new CountryCode(ResourceIds.country_ls, "LS"));
    list.add(new CountryCode(ResourceIds.country_lr, "LR"));
    list.add(new CountryCode(ResourceIds.country_ly, "LY"));
    list.add(new CountryCode(ResourceIds.country_li, "LI"));
    list.add(new CountryCode(ResourceIds.country_lt, "LT"));
    list.add(new CountryCode(ResourceIds.country_lu, "LU"));
    list.add(new CountryCode(ResourceIds.country_mk, "MK"));
    list.add(new CountryCode(ResourceIds.country_mg, "MG"));
    list.add(new CountryCode(ResourceIds.country_mw, "MW"));
    list.add(new CountryCode(ResourceIds.country_my, "MY"));
    list.add(new CountryCode(ResourceIds.country_mv, "MV"));
    list.add(new CountryCode(ResourceIds.country_ml, "ML"));
    list.add(new CountryCode(ResourceIds.country_mt, "MT"));
    list.add(new CountryCode(ResourceIds.country_mh, "MH"));
    list.add(new CountryCode(ResourceIds.country_mr, "MR"));
    list.add(new CountryCode(ResourceIds.country_mu, "MU"));
    list.add(new CountryCode(ResourceIds.country_mx, "MX"));
    list.add(new CountryCode(ResourceIds.country_fm, "FM"));
    list.add(new CountryCode(ResourceIds.country_md, "MD"));
    list.add(new CountryCode(ResourceIds.country_mc, "MC"));
    list.add(new CountryCode(ResourceIds.country_mn, "MN"));
    list.add(new CountryCode(ResourceIds.country_me, "ME"));
    list.add(new CountryCode(ResourceIds.country_ma, "MA"));
    list.add(new CountryCode(ResourceIds.country_mz, "MZ"));
    list.add(new CountryCode(ResourceIds.country_mm, "MM"));
    list.add(new CountryCode(ResourceIds.country_na, "NA"));
    list.add(new CountryCode(ResourceIds.country_nr, "NR"));
    list.add(new CountryCode(ResourceIds.country_np, "NP"));
    list.add(new CountryCode(ResourceIds.country_nl, "NL"));
    list.add(new CountryCode(ResourceIds.country_nz, "NZ"));
    list.add(new CountryCode(ResourceIds.country_ni, "NI"));
    list.add(new CountryCode(ResourceIds.country_ne, "NE"));
    list.add(new CountryCode(ResourceIds.country_ng, "NG"));
    list.add(new CountryCode(ResourceIds.country_no, "NO"));
    list.add(new CountryCode(ResourceIds.country_om, "OM"));
    list.add(new CountryCode(ResourceIds.country_pk, "PK"));
    list.add(new CountryCode(ResourceIds.country_pw, "PW"));
    list.add(new CountryCode(ResourceIds.country_pa, "PA"));
    list.add(new CountryCode(ResourceIds.country_pg, "PG"));
    list.add(new CountryCode(ResourceIds.country_py, "PY"));
    list.add(new CountryCode(ResourceIds.country_pe, "PE"));
    list.add(new CountryCode(ResourceIds.country_ph, "PH"));
    list.add(new CountryCode(ResourceIds.country_pl, "PL"));
    list.add(new CountryCode(ResourceIds.country_pt, "PT"));
    list.add(new CountryCode(ResourceIds.country_qa, "QA"));
    list.add(new CountryCode(ResourceIds.country_ro, "RO"));
    list.add(new CountryCode(ResourceIds.country_rw, "RW"));
    list.add(new CountryCode(ResourceIds.country_kn, "KN"));
    list.add(new CountryCode(ResourceIds.country_lc, "LC"));
    list.add(new CountryCode(ResourceIds.country_vc, "VC"));
    list.add(new CountryCode(ResourceIds.country_ws, "WS"));
    list.add(new CountryCode(ResourceIds.country_sm, "SM"));
    list.add(new CountryCode(ResourceIds.country_st, "ST"));
    list.add(new CountryCode(ResourceIds.country_sa, "SA"));
    list.add(new CountryCode(ResourceIds.country_sn, "SN"));
    list.add(new CountryCode(ResourceIds.country_rs, "RS"));
    list.add(new CountryCode(ResourceIds.country_sc, "SC"));
    list.add(new CountryCode(ResourceIds.country_sl, "SL"));
    list.add(new CountryCode(ResourceIds.country_sg, "SG"));
    list.add(new CountryCode(ResourceIds.country_sk, "SK"));
    list.add(new CountryCode(ResourceIds.country_si, "SI"));
    list.add(new CountryCode(ResourceIds.country_sb, "SB"));
    list.add(new CountryCode(ResourceIds.country_so, "SO"));
    list.add(new CountryCode(ResourceIds.country_za, "ZA"));
    list.add(new CountryCode(ResourceIds.country_es, "ES"));
    list.add(new CountryCode(ResourceIds.country_lk, "LK"));
    list.add(new CountryCode(ResourceIds.country_sr, "SR"));
    list.add(new CountryCode(ResourceIds.country_sz, "SZ"));
    list.add(new CountryCode(ResourceIds.country_se, "SE"));
    list.add(new CountryCode(ResourceIds.country_ch, "CH"));
    list.add(new CountryCode(ResourceIds.country_tw, "TW"));
    list.add(new CountryCode(ResourceIds.country_tj, "TJ"));
    list.add(new CountryCode(ResourceIds.country_tz, "TZ"));
    list.add(new CountryCode(ResourceIds.country_th, "TH"));
    list.add(new CountryCode(ResourceIds.country_tg, "TG"));
    list.add(new CountryCode(ResourceIds.country_to, "TO"));
    list.add(new CountryCode(ResourceIds.country_tt, "TT"));
    list.add(new CountryCode(ResourceIds.country_tn, "TN"));
    list.add(new CountryCode(ResourceIds.country_tr, "TR"));
    list.add(new CountryCode(ResourceIds.country_tm, "TM"));
    list.add(new CountryCode(ResourceIds.country_tv, "TV"));
    list.add(new CountryCode(ResourceIds.country_ug, "UG"));
    list.add(new CountryCode(ResourceIds.country_ua, "UA"));
    list.add(new CountryCode(ResourceIds.country_ae, "AE"));
    list.add(new CountryCode(ResourceIds.country_gb, "GB"));
    list.add(new CountryCode(ResourceIds.country_us, "US"));
    list.add(new CountryCode(ResourceIds.country_uy, "UY"));
    list.add(new CountryCode(ResourceIds.country_uz, "UZ"));
    list.add(new CountryCode(ResourceIds.country_vu, "VU"));
    list.add(new CountryCode(ResourceIds.country_va, "VA"));
    list.add(new CountryCode(ResourceIds.country_ve, "VE"));
    list.add(new CountryCode(ResourceIds.country_vn, "VN"));
    list.add(new CountryCode(ResourceIds.country_ye, "YE"));
    list.add(new CountryCode(ResourceIds.country_zm, "ZM"));
    list.add(new CountryCode(ResourceIds.country_zw, "ZW"));
    // Caches the list only once all entries are added; from then on, calls skip the block above.
    countries = list;
    }
    return new LinkedList(countries);
  }

  /**
   * Sorts the private copy returned by allCountries, so the cached master order is never changed.
   */
  public static List sortedCountries() {
    final List list = allCountries();
    sortByName(list);
    return new LinkedList(list);
  }

  public static List countriesWithPlaceholder() {
    // The cast holds only while sortedCountries returns a LinkedList; any other list type would
    // throw ClassCastException here.
    final LinkedList list = (LinkedList) sortedCountries();
    // Adds the entry after sorting so that it stays first. Its code "ChooseOne" matches no
    // country, and findCountryIn on this list makes it the fallback for every unknown code.
    list.addFirst(new CountryCode(ResourceIds.choose_one, "ChooseOne"));
    return list;
  }

  /**
   * Builds the set on the first call; later calls return that same shared, mutable instance.
   */
  public static Set restrictedSet() {
    if (null == restrictedCodes) {
      restrictedCodes = new HashSet();
      restrictedCodes.add("IR");
      restrictedCodes.add("RU");
      restrictedCodes.add("BY");
    }
    return restrictedCodes;
  }

  /**
   * Tests membership case-insensitively; for example, "ru" is restricted, while a null code or one
   * not in the set is not. The loop is needed because the set holds upper-case strings and
   * HashSet.contains matches case exactly.
   */
  public static boolean isRestricted(String code) {
    if (null != code) {
      for (Iterator i = restrictedSet().iterator(); i.hasNext(); ) {
        if (((String) i.next()).equalsIgnoreCase(code)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Sorts the given list in place by each country's name text from GuiResources. A Collator for
   * the default locale compares the names, so the order follows that language's rules and not raw
   * character codes. Both names are looked up again on every comparison.
   */
  public static void sortByName(final List countries) {
    // Takes the locale once per sort, so a change to the default locale only affects later sorts.
    final Collator collator = Collator.getInstance(Locale.getDefault());
    Collections.sort(countries, new Comparator() {

      public int compareCountries(CountryCode c0, CountryCode c1) {
        return collator.compare(GuiResources.getString(c0.getNameResId()), GuiResources.getString(c1.getNameResId()));
      }

      @Override
      public int compare(Object o1, Object o2) {
        // Casts both raw elements to CountryCode; any other element type throws ClassCastException
        // and aborts the sort.
        return compareCountries((CountryCode) o1, (CountryCode) o2);
      }
    });
  }

  /**
   * Pairs a name resource id with an ISO code. Both fields are public and mutable, and equals and
   * hashCode are not overridden, so instances compare by identity.
   */
  public static class CountryCode {

    public int nameResId;
    public String isoCode;

    public CountryCode(int nameResId, String isoCode) {
      this.nameResId = nameResId;
      this.isoCode = isoCode;
    }

    public int getNameResId() {
      return nameResId;
    }

    public String getIsoCode() {
      return isoCode;
    }

    @Override
    public String toString() {
      // Resolves the name on each call, so any string conversion shows the localized country name
      // rather than the ISO code.
      return GuiResources.getString(nameResId);
    }
  }
}
