/*
 * Supplies display data for installed applications: a lazily built table from application category
 * to string resource id, the icon for a package with fallbacks, and a cached placeholder icon.
 * getCategoryResId reads the table and falls back to the UNKNOWN entry for any category not
 * listed. getAppDrawable asks the package manager service for an icon and uses a bundled drawable
 * when none comes back. Both caches are static fields filled on first use behind a plain null
 * check, with no locking.
 */
package com.quanorix.commongui.helpers;

import android.graphics.drawable.Drawable;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;

import java.util.HashMap;
import java.util.Map;

public class InstalledApplicationUiHelper {

    /**
     * Stays null until the first getCategoriesMap call, then holds the built table; nothing here
     * resets it.
     */
    public static HashMap<InstalledApplication.Category, Integer> m_categoriesMap = null;

    /**
     * The placeholder icon, loaded by getNoAppIcon on its first request and kept afterwards.
     */
    public static Drawable m_appNoIcon;

    public static Map<InstalledApplication.Category, Integer> getCategoriesMap() {
        // Built once, after which every call returns this same mutable map, so a caller that puts
        // into it changes the labels for all callers.
        if (m_categoriesMap == null) {
            m_categoriesMap = new HashMap<InstalledApplication.Category, Integer>();
            // SYSTEM and UNKNOWN have their own labels, and UNKNOWN's entry is also the fallback
            // that getCategoryResId uses.
            m_categoriesMap.put(InstalledApplication.Category.SYSTEM, R.string.application_category_system);
            m_categoriesMap.put(InstalledApplication.Category.UNKNOWN, R.string.application_category_unknown);

            // Top-level store categories, each with a label string of its own.
            m_categoriesMap.put(InstalledApplication.Category.GAME, R.string.application_category_game);
            m_categoriesMap.put(
                    InstalledApplication.Category.BOOKS_AND_REFERENCE,
                    R.string.application_category_books_and_reference);
            m_categoriesMap.put(InstalledApplication.Category.BUSINESS, R.string.application_category_business);
            m_categoriesMap.put(InstalledApplication.Category.COMICS, R.string.application_category_comics);
            m_categoriesMap.put(InstalledApplication.Category.COMMUNICATION, R.string.application_category_communication);
            m_categoriesMap.put(InstalledApplication.Category.EDUCATION, R.string.application_category_education);
            m_categoriesMap.put(InstalledApplication.Category.ENTERTAINMENT, R.string.application_category_entertainment);
            m_categoriesMap.put(InstalledApplication.Category.FINANCE, R.string.application_category_finance);
            m_categoriesMap.put(InstalledApplication.Category.HEALTH_AND_FITNESS, R.string.application_category_healt_and_fitness);
            m_categoriesMap.put(InstalledApplication.Category.LIBRARIES_AND_DEMO, R.string.application_category_libraries_and_demo);
            m_categoriesMap.put(InstalledApplication.Category.LIFESTYLE, R.string.application_category_lifestyle);
            m_categoriesMap.put(InstalledApplication.Category.MEDIA_AND_VIDEO, R.string.application_category_media_and_video);
            m_categoriesMap.put(InstalledApplication.Category.MEDICAL, R.string.application_category_medical);
            m_categoriesMap.put(InstalledApplication.Category.MUSIC_AND_AUDIO, R.string.application_category_music_and_audio);
            m_categoriesMap.put(InstalledApplication.Category.NEWS_AND_MAGAZINES, R.string.application_category_news_and_magazines);
            m_categoriesMap.put(InstalledApplication.Category.PERSONALIZATION, R.string.application_category_personalization);
            m_categoriesMap.put(InstalledApplication.Category.PHOTOGRAPHY, R.string.application_category_photography);
            m_categoriesMap.put(InstalledApplication.Category.PRODUCTIVITY, R.string.application_category_productivity);
            m_categoriesMap.put(InstalledApplication.Category.SHOPPING, R.string.application_category_shopping);
            m_categoriesMap.put(InstalledApplication.Category.SOCIAL, R.string.application_category_social);
            m_categoriesMap.put(InstalledApplication.Category.SPORTS, R.string.application_category_sports);
            m_categoriesMap.put(InstalledApplication.Category.TOOLS, R.string.application_category_tools);
            m_categoriesMap.put(InstalledApplication.Category.TRANSPORTATION, R.string.application_category_transportation);
            m_categoriesMap.put(InstalledApplication.Category.TRAVEL_AND_LOCAL, R.string.application_category_travel_and_local);
            m_categoriesMap.put(InstalledApplication.Category.WEATHER, R.string.application_category_weather);

            // Game subcategories without the GAME_ prefix reuse the game_ label strings. For
            // example, CARDS and GAME_CARD show the same text, as do RACING and GAME_RACING.
            m_categoriesMap.put(InstalledApplication.Category.ARCADE, R.string.application_category_game_action);
            m_categoriesMap.put(InstalledApplication.Category.BRAIN, R.string.application_category_game_brain);
            m_categoriesMap.put(InstalledApplication.Category.CARDS, R.string.application_category_game_card);
            m_categoriesMap.put(InstalledApplication.Category.CASUAL, R.string.application_category_game_casual);
            m_categoriesMap.put(InstalledApplication.Category.RACING, R.string.application_category_game_racing);
            m_categoriesMap.put(InstalledApplication.Category.SPORTS_GAMES, R.string.application_category_game_sports);

            // The GAME_ subcategories mostly get one label each, but GAME_CASUAL, GAME_CARD,
            // GAME_RACING and GAME_SPORTS share their strings with CASUAL, CARDS, RACING and
            // SPORTS_GAMES above.
            m_categoriesMap.put(InstalledApplication.Category.GAME_ACTION, R.string.application_category_game_action);
            m_categoriesMap.put(InstalledApplication.Category.GAME_ARCADE, R.string.application_category_game_arcade);
            m_categoriesMap.put(InstalledApplication.Category.GAME_CASUAL, R.string.application_category_game_casual);
            m_categoriesMap.put(InstalledApplication.Category.GAME_PUZZLE, R.string.application_category_game_puzzle);
            m_categoriesMap.put(InstalledApplication.Category.GAME_FAMILY, R.string.application_category_game_family);
            m_categoriesMap.put(InstalledApplication.Category.GAME_ROLE_PLAYING, R.string.application_category_game_role_playing);
            m_categoriesMap.put(InstalledApplication.Category.GAME_CASINO, R.string.application_category_game_casino);
            m_categoriesMap.put(InstalledApplication.Category.GAME_ADVENTURE, R.string.application_category_game_adventure);
            m_categoriesMap.put(InstalledApplication.Category.GAME_EDUCATIONAL, R.string.application_category_game_educational);
            m_categoriesMap.put(InstalledApplication.Category.GAME_TRIVIA, R.string.application_category_game_trivia);
            m_categoriesMap.put(InstalledApplication.Category.GAME_MUSIC, R.string.application_category_game_music);
            m_categoriesMap.put(InstalledApplication.Category.GAME_CARD, R.string.application_category_game_card);
            m_categoriesMap.put(InstalledApplication.Category.GAME_WORD, R.string.application_category_game_word);
            m_categoriesMap.put(InstalledApplication.Category.GAME_RACING, R.string.application_category_game_racing);
            m_categoriesMap.put(InstalledApplication.Category.GAME_SIMULATION, R.string.application_category_game_simulation);
            m_categoriesMap.put(InstalledApplication.Category.GAME_BOARD, R.string.application_category_game_board);
            m_categoriesMap.put(InstalledApplication.Category.GAME_STRATEGY, R.string.application_category_game_strategy);
            m_categoriesMap.put(InstalledApplication.Category.GAME_SPORTS, R.string.application_category_game_sports);
            // Categories from here on mostly have no label of their own and are folded into
            // existing ones. Five go to lifestyle, ART_AND_DESIGN goes to productivity, EVENTS to
            // entertainment, MAPS_AND_NAVIGATION to transportation and VIDEO_PLAYERS to media and
            // video, while DATING has its own string. Because of this sharing, a resource id
            // cannot be mapped back to a single category.
            m_categoriesMap.put(InstalledApplication.Category.AUTO_AND_VEHICLES, R.string.application_category_lifestyle);
            m_categoriesMap.put(InstalledApplication.Category.HOUSE_AND_HOME, R.string.application_category_lifestyle);
            m_categoriesMap.put(InstalledApplication.Category.FOOD_AND_DRINK, R.string.application_category_lifestyle);
            m_categoriesMap.put(InstalledApplication.Category.BEAUTY, R.string.application_category_lifestyle);
            m_categoriesMap.put(InstalledApplication.Category.PARENTING, R.string.application_category_lifestyle);
            m_categoriesMap.put(InstalledApplication.Category.DATING, R.string.application_category_dating);
            m_categoriesMap.put(InstalledApplication.Category.ART_AND_DESIGN, R.string.application_category_productivity);
            m_categoriesMap.put(InstalledApplication.Category.EVENTS, R.string.application_category_entertainment);
            m_categoriesMap.put(InstalledApplication.Category.MAPS_AND_NAVIGATION, R.string.application_category_transportation);
            m_categoriesMap.put(InstalledApplication.Category.VIDEO_PLAYERS, R.string.application_category_media_and_video);
        }

        return m_categoriesMap;
    }

    /**
     * Getter koji vraca ikonu za prosledjeni paket
     * 
     * @param packageName Paket aplikacije za koju se zahteva ikona
     * @param noIcon ako je true, vraca se podrazumevana ikona bez aplikacije
     * @return ikona aplikacije
     */
    public static Drawable getAppDrawable(String packageName, boolean noIcon) {
        Drawable result;

        // With noIcon set, the package manager is not queried and packageName is ignored. The
        // shared placeholder, the preloader_small drawable, is returned instead.
        if (noIcon) {
            result = getNoAppIcon();
        } else {
            // The package manager is looked up through the service registry on every call. A null
            // icon falls back to the menu_icon_apps drawable, a different image from the
            // placeholder, which is fetched through GuiResources each time rather than stored in a
            // field.
            result = AndroidApiServiceManager.get(PackageManager.class).getAppIcon(packageName);
            if (result == null) {
                result = GuiResources.getDrawable(R.drawable.menu_icon_apps);
            }
        }

        return result;
    }

    public static int getCategoryResId(InstalledApplication.Category category) {
        // Any category absent from the table, null included, falls back to UNKNOWN's label. For
        // example, a category not put above returns the id of application_category_unknown.
        Integer categoryResId = getCategoriesMap().get(category);
        if (categoryResId == null) {
            categoryResId = getCategoriesMap().get(InstalledApplication.Category.UNKNOWN);
        }
        // Unboxing to int relies on the UNKNOWN entry staying in the shared map; if it were
        // removed, an unlisted category would throw NullPointerException here.
        return categoryResId;
    }

    public static Drawable getNoAppIcon() {
        // The drawable is loaded once and the same instance is handed to every caller, so a change
        // to its bounds or alpha made through one caller affects the others.
        if (m_appNoIcon == null) {
            m_appNoIcon = GuiResources.getDrawable(R.drawable.preloader_small);
        }

        return m_appNoIcon;
    }
}
