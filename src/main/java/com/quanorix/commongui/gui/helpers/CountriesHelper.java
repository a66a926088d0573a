/*
 * Holds a fixed table of supported countries, each a string-resource ID paired with a two-letter
 * code, and picks the user's country from it. getCountryList builds the table once into a static
 * cache and hands out a LinkedList copy. The sorting helpers can therefore reorder that copy in
 * place without disturbing the cache or other callers. findCurrentCountry resolves a code from its
 * argument, then the SIM module, then the default locale, looks it up case-insensitively and falls
 * back to the list's first entry. A small static ignore set suppresses the error log for codes
 * known to be absent from the table.
 */
package com.quanorix.commongui.gui.helpers;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Helper trieda pre pracu s krajinami
 */
public class CountriesHelper {
    /**
     * Created lazily by getIgnoredCountries; it holds only "IR" unless a caller adds to the
     * returned set, which is this same object.
     */
    public static Set<String> m_ignoredCountries;
    /**
     * Filled on the first getCountryList call and never rebuilt; callers get copies, not this
     * list.
     */
    public static List<Country> m_countryList;
    
    /**
     * Reprezentacia krajiny
     */
    public static class Country {
        /**
         * Resolved on demand by toString and by the sort comparator, so displayed names follow the
         * current resources.
         */
        public int m_labelId; // ID textoveho popisku
        /**
         * Compared case-insensitively everywhere in this class; the placeholder entry holds
         * "ChooseOne" here instead of a country code.
         */
        public String m_shortcat; // ISO kod krajiny napr. "SK"
        
        public Country(int labelId, String shortcat) {
            m_labelId = labelId;
            m_shortcat = shortcat;
        }
        
        /**
         * Vrati ID konstanty, ktora drzi nazov danej krajiny
         * 
         * @return ID stringu s nazvom krajiny
         */
        public int getLabelId() {
            return m_labelId;
        }
        
        /**
         * Vrati ISO kod krajiny
         * 
         * @return ISO kod krajiny
         */
        public String getShortcat() {
            return m_shortcat;
        }
        
        /**
         * Returns the localized name, so anything that displays a Country through toString shows
         * text resolved at call time rather than a stored name.
         */
        @Override
        public String toString() {
            return GuiResources.getString(m_labelId);
        }
    }
    
    /**
     * Returns the matching entry of countryList, the list's first element when nothing matches, or
     * null when countryList is null or empty. Example: with an empty argument, no SIM module and a
     * default locale whose country is "SK", countryIso becomes "SK" and the Slovakia entry is
     * returned.
     */
    public static Country findCurrentCountry(List<Country> countryList, String countryIsoCode) {
        String countryIso = countryIsoCode;

        // A null or empty argument falls through to the SIM country code; a missing SIM module is
        // only logged.
        if (StringUtils.isNullOrEmpty(countryIso)) {
            SubscriberIdentityModule subscriberIdentityModule = ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class);

            if (subscriberIdentityModule != null) {
                countryIso = subscriberIdentityModule.getCountryCode();
            } else {
                Logger.warning(CountriesHelper.class, "SubscriberIdentityModule is missing!");
            }
        }

        // This step is also reached when the SIM module returns a null or empty code.
        // Locale.getCountry returns an empty string rather than null, so countryIso is never null
        // after it.
        if (StringUtils.isNullOrEmpty(countryIso)) {
            countryIso = Locale.getDefault().getCountry();
        }
        
        // East Timor's code is TL now; the list keeps TP, the code stored and sent for it.
        if ("TL".equalsIgnoreCase(countryIso)) {
            // The check is case-insensitive and comes after both fallbacks, so "tl" from the
            // argument, the SIM or the locale all end up matching the "TP" entry.
            countryIso = "TP";
        }

        Country currentCountry = null;
        
        if (countryList != null) {
            currentCountry = getCountryByCode(countryList, countryIso);

            // The fallback takes element 0 whatever it is. That is Afghanistan in the unsorted
            // table, the "ChooseOne" placeholder in getCountryListSortedWithChooseOneOption's
            // list, or the alphabetically first name in a sorted list.
            if (currentCountry == null && !countryList.isEmpty()) {
                currentCountry = countryList.get(0);
                
                // Codes in the ignore set fall back silently. Any other miss is logged as an
                // error, including an empty code from a locale without a country.
                if (!CountriesHelper.isCountryIgnored(countryIso)) {
                    Logger.error(CountriesHelper.class, "findCurrentCountry(), missing country in list, countryIsoCode: ", countryIso);
                }
            }
        }
        
        return currentCountry;

    }


    /**
     * Vyhlada v zozname krajinu podla ISO kodu
     * 
     * @return Najdena krajina alebo null
     */
    public static Country getCountryByCode(List<Country> countryList, String isoCode) {
        // Linear scan that returns the first case-insensitive match. countryList must not be null,
        // and a null isoCode matches nothing because equalsIgnoreCase(null) is false.
        for (Country c : countryList) {
            if (c.getShortcat().equalsIgnoreCase(isoCode)) {
                return c;
            }
        }
        
        return null;
    }

    /**
     * Vrati zoznam vsetkych podporovanych krajin.
     * 
     * @return Zoznam vsetkych krajin
     */
    public static List<Country> getCountryList() {
        // The table is built only on the first call. The order below is the unsorted order callers
        // see, and its first entry is the fallback used by getCurrentCountry.
        if (m_countryList == null) {
            // 250 only pre-sizes the backing array; the table below adds 192 entries.
            List<Country> toReturn = new ArrayList<Country>(250);
            toReturn.add(new Country(R.string.Afghanistan, "AF"));
            toReturn.add(new Country(R.string.Albania, "AL"));
            toReturn.add(new Country(R.string.Algeria, "DZ"));
            toReturn.add(new Country(R.string.Andorra, "AD"));
            toReturn.add(new Country(R.string.Anguilla, "AI"));
            toReturn.add(new Country(R.string.american_samoa, "AS"));
            toReturn.add(new Country(R.string.Angola, "AO"));
            toReturn.add(new Country(R.string.AntiguaBarbuda, "AG"));
            toReturn.add(new Country(R.string.Argentina, "AR"));
            toReturn.add(new Country(R.string.Armenia, "AM"));
            toReturn.add(new Country(R.string.Australia, "AU"));
            toReturn.add(new Country(R.string.Austria, "AT"));
            toReturn.add(new Country(R.string.Azerbaijan, "AZ"));
            toReturn.add(new Country(R.string.Bahamas, "BS"));
            toReturn.add(new Country(R.string.Bahrain, "BH"));
            toReturn.add(new Country(R.string.Bangladesh, "BD"));
            toReturn.add(new Country(R.string.Barbados, "BB"));
            toReturn.add(new Country(R.string.Belarus, "BY"));
            toReturn.add(new Country(R.string.Belgium, "BE"));
            toReturn.add(new Country(R.string.Belize, "BZ"));
            toReturn.add(new Country(R.string.Benin, "BJ"));
            toReturn.add(new Country(R.string.Bhutan, "BT"));
            toReturn.add(new Country(R.string.Bolivia, "BO"));
            toReturn.add(new Country(R.string.BosniaHerzegovina, "BA"));
            toReturn.add(new Country(R.string.Botswana, "BW"));
            toReturn.add(new Country(R.string.Brazil, "BR"));
            toReturn.add(new Country(R.string.Brunei, "BN"));
            toReturn.add(new Country(R.string.Bulgaria, "BG"));
            toReturn.add(new Country(R.string.BurkinaFaso, "BF"));
            toReturn.add(new Country(R.string.Burundi, "BI"));
            toReturn.add(new Country(R.string.Cambodia, "KH"));
            toReturn.add(new Country(R.string.Cameroon, "CM"));
            toReturn.add(new Country(R.string.Canada, "CA"));
            toReturn.add(new Country(R.string.CapeVerde, "CV"));
            toReturn.add(new Country(R.string.CentralAfricanRepublic, "CF"));
            toReturn.add(new Country(R.string.Chad, "TD"));
            toReturn.add(new Country(R.string.Chile, "CL"));
            toReturn.add(new Country(R.string.China, "CN"));
            toReturn.add(new Country(R.string.Colombi, "CO"));
            toReturn.add(new Country(R.string.Comoros, "KM"));
            toReturn.add(new Country(R.string.Congo, "CD"));
            toReturn.add(new Country(R.string.Congo2, "CG"));
            toReturn.add(new Country(R.string.CostaRica, "CR"));
            toReturn.add(new Country(R.string.CoteIvoire, "CI"));
            toReturn.add(new Country(R.string.Croatia, "HR"));
            toReturn.add(new Country(R.string.Cyprus, "CY"));
            toReturn.add(new Country(R.string.CzechRepublic, "CZ"));
            toReturn.add(new Country(R.string.Denmark, "DK"));
            toReturn.add(new Country(R.string.Djibouti, "DJ"));
            toReturn.add(new Country(R.string.Dominica, "DM"));
            toReturn.add(new Country(R.string.DominicanRepublic, "DO"));
            // Stored as "TP"; findCurrentCountry rewrites "TL" to this code before the lookup.
            toReturn.add(new Country(R.string.EastTimor, "TP"));
            toReturn.add(new Country(R.string.Ecuador, "EC"));
            toReturn.add(new Country(R.string.Egypt, "EG"));
            toReturn.add(new Country(R.string.ElSalvador, "SV"));
            toReturn.add(new Country(R.string.EquatorialGuinea, "GQ"));
            toReturn.add(new Country(R.string.Eritrea, "ER"));
            toReturn.add(new Country(R.string.Estonia, "EE"));
            toReturn.add(new Country(R.string.Ethiopia, "ET"));
            toReturn.add(new Country(R.string.Fiji, "FJ"));
            toReturn.add(new Country(R.string.Finland, "FI"));
            toReturn.add(new Country(R.string.France, "FR"));
            toReturn.add(new Country(R.string.Gabon, "GA"));
            toReturn.add(new Country(R.string.Gambia, "GM"));
            toReturn.add(new Country(R.string.Georgia, "GE"));
            toReturn.add(new Country(R.string.Germany, "DE"));
            toReturn.add(new Country(R.string.Ghana, "GH"));
            toReturn.add(new Country(R.string.Greece, "GR"));
            toReturn.add(new Country(R.string.Grenada, "GD"));
            toReturn.add(new Country(R.string.Guatemala, "GT"));
            toReturn.add(new Country(R.string.Guinea, "GN"));
            toReturn.add(new Country(R.string.GuineaBissau, "GW"));
            toReturn.add(new Country(R.string.Guyana, "GY"));
            toReturn.add(new Country(R.string.Haiti, "HT"));
            toReturn.add(new Country(R.string.Honduras, "HN"));
            toReturn.add(new Country(R.string.HongKong, "HK"));
            toReturn.add(new Country(R.string.Hungary, "HU"));
            toReturn.add(new Country(R.string.Iceland, "IS"));
            toReturn.add(new Country(R.string.India, "IN"));
            toReturn.add(new Country(R.string.Indonesia, "ID"));
            toReturn.add(new Country(R.string.Iraq, "IQ"));
            toReturn.add(new Country(R.string.Ireland, "IE"));
            toReturn.add(new Country(R.string.Israel, "IL"));
            toReturn.add(new Country(R.string.Italy, "IT"));
            toReturn.add(new Country(R.string.Jamaica, "JM"));
            toReturn.add(new Country(R.string.Japan, "JP"));
            toReturn.add(new Country(R.string.Jordan, "JO"));
            toReturn.add(new Country(R.string.Kazakhstan, "KZ"));
            toReturn.add(new Country(R.string.Kenya, "KE"));
            toReturn.add(new Country(R.string.Kiribati, "KI"));
            toReturn.add(new Country(R.string.KoreaSouth, "KR"));
            toReturn.add(new Country(R.string.Kuwait, "KW"));
            toReturn.add(new Country(R.string.Kyrgyzstan, "KG"));
            toReturn.add(new Country(R.string.Laos, "LA"));
            toReturn.add(new Country(R.string.Latvia, "LV"));
            toReturn.add(new Country(R.string.Lebanon, "LB"));
            toReturn.add(new Country(R.string.Lesotho, "LS"));
            toReturn.add(new Country(R.string.Liberia, "LR"));
            toReturn.add(new Country(R.string.Libya, "LY"));
            toReturn.add(new Country(R.string.Liechtenstein, "LI"));
            toReturn.add(new Country(R.string.Lithuania, "LT"));
            toReturn.add(new Country(R.string.Luxembourg, "LU"));
            toReturn.add(new Country(R.string.NorthMacedonia, "MK"));
            toReturn.add(new Country(R.string.Madagascar, "MG"));
            toReturn.add(new Country(R.string.Malawi, "MW"));
            toReturn.add(new Country(R.string.Malaysia, "MY"));
            toReturn.add(new Country(R.string.Maldives, "MV"));
            toReturn.add(new Country(R.string.Mali, "ML"));
            toReturn.add(new Country(R.string.Malta, "MT"));
            toReturn.add(new Country(R.string.MarshallIslands, "MH"));
            toReturn.add(new Country(R.string.Mauritania, "MR"));
            toReturn.add(new Country(R.string.Mauritius, "MU"));
            toReturn.add(new Country(R.string.Mexico, "MX"));
            toReturn.add(new Country(R.string.Micronesia, "FM"));
            toReturn.add(new Country(R.string.Moldova, "MD"));
            toReturn.add(new Country(R.string.Monaco, "MC"));
            toReturn.add(new Country(R.string.Mongolia, "MN"));
            toReturn.add(new Country(R.string.Montenegro, "ME"));
            toReturn.add(new Country(R.string.Morocco, "MA"));
            toReturn.add(new Country(R.string.Mozambique, "MZ"));
            toReturn.add(new Country(R.string.Myanmar, "MM"));
            toReturn.add(new Country(R.string.Namibia, "NA"));
            toReturn.add(new Country(R.string.Nauru, "NR"));
            toReturn.add(new Country(R.string.Nepa, "NP"));
            toReturn.add(new Country(R.string.Netherlands, "NL"));
            toReturn.add(new Country(R.string.NewZealand, "NZ"));
            toReturn.add(new Country(R.string.Nicaragua, "NI"));
            toReturn.add(new Country(R.string.Niger, "NE"));
            toReturn.add(new Country(R.string.Nigeria, "NG"));
            toReturn.add(new Country(R.string.Norway, "NO"));
            toReturn.add(new Country(R.string.Oman, "OM"));
            toReturn.add(new Country(R.string.Pakistan, "PK"));
            toReturn.add(new Country(R.string.Palau, "PW"));
            toReturn.add(new Country(R.string.Panama, "PA"));
            toReturn.add(new Country(R.string.PapuaNewGuinea, "PG"));
            toReturn.add(new Country(R.string.Paraguay, "PY"));
            toReturn.add(new Country(R.string.Peru, "PE"));
            toReturn.add(new Country(R.string.Philippines, "PH"));
            toReturn.add(new Country(R.string.Poland, "PL"));
            toReturn.add(new Country(R.string.Portugal, "PT"));
            toReturn.add(new Country(R.string.Qatar, "QA"));
            toReturn.add(new Country(R.string.Romania, "RO"));
            toReturn.add(new Country(R.string.Russia, "RU"));
            toReturn.add(new Country(R.string.Rwanda, "RW"));
            toReturn.add(new Country(R.string.SaintKittNevis, "KN"));
            toReturn.add(new Country(R.string.SaintLucia, "LC"));
            toReturn.add(new Country(R.string.SaintVincent, "VC"));
            toReturn.add(new Country(R.string.Samoa, "WS"));
            toReturn.add(new Country(R.string.SanMarino, "SM"));
            toReturn.add(new Country(R.string.SaoTomePrincipe, "ST"));
            toReturn.add(new Country(R.string.SaudiArabia, "SA"));
            toReturn.add(new Country(R.string.Senegal, "SN"));
            toReturn.add(new Country(R.string.Serbia, "RS"));
            toReturn.add(new Country(R.string.Seychelles, "SC"));
            toReturn.add(new Country(R.string.SierraLeone, "SL"));
            toReturn.add(new Country(R.string.Singapore, "SG"));
            toReturn.add(new Country(R.string.Slovakia, "SK"));
            toReturn.add(new Country(R.string.Slovenia, "SI"));
            toReturn.add(new Country(R.string.SolomonIslands, "SB"));
            toReturn.add(new Country(R.string.Somalia, "SO"));
            toReturn.add(new Country(R.string.SouthAfrica, "ZA"));
            toReturn.add(new Country(R.string.Spain, "ES"));
            toReturn.add(new Country(R.string.SriLanka, "LK"));
            toReturn.add(new Country(R.string.Suriname, "SR"));
            toReturn.add(new Country(R.string.Swaziland, "SZ"));
            toReturn.add(new Country(R.string.Sweden, "SE"));
            toReturn.add(new Country(R.string.Switzerland, "CH"));
            toReturn.add(new Country(R.string.Taiwan, "TW"));
            toReturn.add(new Country(R.string.Tajikistan, "TJ"));
            toReturn.add(new Country(R.string.Tanzania, "TZ"));
            toReturn.add(new Country(R.string.Thailand, "TH"));
            toReturn.add(new Country(R.string.Togo, "TG"));
            toReturn.add(new Country(R.string.Tonga, "TO"));
            toReturn.add(new Country(R.string.TrinidadTobago, "TT"));
            toReturn.add(new Country(R.string.Tunisia, "TN"));
            toReturn.add(new Country(R.string.Turkey, "TR"));
            toReturn.add(new Country(R.string.Turkmenistan, "TM"));
            toReturn.add(new Country(R.string.Tuvalu, "TV"));
            toReturn.add(new Country(R.string.Uganda, "UG"));
            toReturn.add(new Country(R.string.Ukraine, "UA"));
            toReturn.add(new Country(R.string.UnitedArabEmirates, "AE"));
            toReturn.add(new Country(R.string.UnitedKingdom, "GB"));
            toReturn.add(new Country(R.string.UnitedStates, "US"));
            toReturn.add(new Country(R.string.Uruguay, "UY"));
            toReturn.add(new Country(R.string.Uzbekistan, "UZ"));
            toReturn.add(new Country(R.string.Vanuatu, "VU"));
            toReturn.add(new Country(R.string.VaticanCity, "VA"));
            toReturn.add(new Country(R.string.Venezuela, "VE"));
            toReturn.add(new Country(R.string.Vietnam, "VN"));
            toReturn.add(new Country(R.string.Yemen, "YE"));
            toReturn.add(new Country(R.string.Zambia, "ZM"));
            toReturn.add(new Country(R.string.Zimbabwe, "ZW"));
            m_countryList = toReturn;
        }
        // Each call returns a new LinkedList copy, so sorting or adding to the result leaves the
        // cache and other callers' lists unchanged; the Country objects themselves are shared.
        return new LinkedList<Country>(m_countryList);
    }

    /**
     * Vrati zoznam podporovanych krajin zoradenych podla abecedy.
     * 
     * @return Zoznam krajin
     */
    public static List<Country> getCountryListSortedAlphabetically() {
        // getCountryList already returns a fresh copy, so sorting it in place leaves the cache
        // untouched; the copy below yields yet another LinkedList.
        List<Country> list = getCountryList();
        CountriesHelper.sortDependOnCountryName(list);
        return new LinkedList<Country>(list);
    }

    /**
     * Vrati zoznam podporovanych krajin zoradenych podla abecedy, s polozkou vyzyvajucou na vyber na zaciatku.
     * 
     * @return Zoznam krajin
     */
    public static List<Country> getCountryListSortedWithChooseOneOption() {
        // The cast holds because getCountryListSortedAlphabetically returns a LinkedList, and
        // addFirst needs that type.
        LinkedList<Country> list = (LinkedList<Country>) getCountryListSortedAlphabetically();
        // The placeholder is added after sorting, so it stays at the top and becomes the element
        // findCurrentCountry falls back to on this list.
        list.addFirst(new Country(R.string.common_choose_one, "ChooseOne"));
        return list;
    }
    
    /**
     * Funkcia, ktora vrati pouzivatelovu krajinu
     * 
     * @return Pouzivatelova krajina
     */
    public static Country getCurrentCountry() {
        // The empty code forces detection from the SIM module and then the locale. On the unsorted
        // table, an unmatched code yields its first entry, Afghanistan.
        return CountriesHelper.findCurrentCountry(CountriesHelper.getCountryList(), "");
    }
    
    /**
     * Funkcia, ktora zoradi zoznam krajin abecedne
     * 
     * @param countryList
     *            Zoznam krajin, ktory sa bude triedit
     */
    public static void sortDependOnCountryName(List<Country> countryList) {
        // The collator for the default locale orders names by that language's rules. For example,
        // accented letters sort next to their base letters instead of after "Z", where plain
        // String comparison would put them.
        final Collator collator = Collator.getInstance(Locale.getDefault());

        // Sorts the given list in place and resolves both names from resources on every
        // comparison. Entries with equal names keep their relative order because Collections.sort
        // is stable.
        Collections.sort(countryList, new Comparator<Country>() {

            @Override
            public int compare(Country lhs, Country rhs) {
                return collator.compare(GuiResources.getString(lhs.getLabelId()),
                        GuiResources.getString(rhs.getLabelId()));
            }
        });
    }
    
    /**
     * Vrati zoznam ignorovanych krajin
     * 
     * @return Zoznam ignorovanych krajin
     */
    public static Set<String> getIgnoredCountries() {
        // The set is built on the first call and the live static set is returned, so additions by
        // a caller change what isCountryIgnored reports.
        if (m_ignoredCountries == null) {
            m_ignoredCountries = new HashSet<String>();
            m_ignoredCountries.add("IR");
        }
        return m_ignoredCountries;
    }

    /**
     * Testuje, ci je vstupny kod krajiny medzi ignorovanymi krajinami
     * 
     * @param countryCode
     *            Testovany kod krajiny
     * @return true ak je krajina ignorovana, inak false
     */
    public static boolean isCountryIgnored(String countryCode) {
        boolean wasFound = false;
        
        if (countryCode != null) {
            // Scans instead of calling contains so the match is case-insensitive, which makes "ir"
            // and "IR" both count as ignored; a null code returns false without scanning.
            for (String ignoredCountry : getIgnoredCountries()) {
                if (ignoredCountry.equalsIgnoreCase(countryCode)) {
                    wasFound = true;
                    break;
                }
            }
        }
        return wasFound;
    }
}
