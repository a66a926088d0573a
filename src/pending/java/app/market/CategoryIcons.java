/*
 * Supplies icons for apps and their categories. loadIcon returns either the shared default
 * drawable or the icon that the environment's PackageInfoHelper gives for a package.
 * getCategoryMap lazily builds one static table from each listed AppCategory to a resource id.
 * getCategoryIconRes looks categories up in that table and falls back to the UNKNOWN entry. The
 * table and the default drawable are created on first use and reused afterwards.
 */
package app.market;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

import app.apps2.PackageInfoHelper;
import app.guard.CategorizedApplication;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Drawables;
import app.resid.ResourceIds;
import com.quanorix.framework.environment.EnvironmentHolder;

public abstract class CategoryIcons {
    /**
     * Null until the first getCategoryMap call; after that every caller gets this same mutable
     * HashMap, so a change made through the returned Map is seen by all later lookups.
     */
    public static HashMap categoryMap;
    public static Drawable defaultIcon;

    /**
     * When useDefault is true, the package name is ignored and no package lookup happens.
     */
    public static Drawable loadIcon(String packageName, boolean useDefault) {
        if (useDefault) {
            return getDefaultIcon();
        }
        // PackageInfoHelper is resolved from the environment on every call. A null icon is
        // replaced by the missing-app drawable, which is loaded again on each call rather than
        // cached like the default icon.
        Drawable drawable = ((PackageInfoHelper) EnvironmentHolder.getEnvironment().getComponent(PackageInfoHelper.class)).getAppIcon(packageName);
        if (drawable == null) {
            drawable = GuiResources.getDrawable(Drawables.missingAppIcon);
        }
        return drawable;
    }

    public static Map getCategoryMap() {
        // The puts run only on the first call; later calls return the existing map.
        if (categoryMap == null) {
            categoryMap = new HashMap();
            // UNKNOWN's entry is also the fallback that getCategoryIconRes reads for any category
            // without its own entry.
            categoryMap.put(CategorizedApplication.AppCategory.SYSTEM, Integer.valueOf(ResourceIds.categorySystem));
            categoryMap.put(CategorizedApplication.AppCategory.UNKNOWN, Integer.valueOf(ResourceIds.categoryUnknown));
            // Most store categories map to the resource of the same name, for example BUSINESS to
            // categoryBusiness and WEATHER to categoryWeather.
            categoryMap.put(CategorizedApplication.AppCategory.GAME, Integer.valueOf(ResourceIds.categoryGame));
            categoryMap.put(CategorizedApplication.AppCategory.BOOKS_AND_REFERENCE, Integer.valueOf(ResourceIds.categoryBooksAndReference));
            categoryMap.put(CategorizedApplication.AppCategory.BUSINESS, Integer.valueOf(ResourceIds.categoryBusiness));
            categoryMap.put(CategorizedApplication.AppCategory.COMICS, Integer.valueOf(ResourceIds.categoryComics));
            categoryMap.put(CategorizedApplication.AppCategory.COMMUNICATION, Integer.valueOf(ResourceIds.categoryCommunication));
            categoryMap.put(CategorizedApplication.AppCategory.EDUCATION, Integer.valueOf(ResourceIds.categoryEducation));
            categoryMap.put(CategorizedApplication.AppCategory.ENTERTAINMENT, Integer.valueOf(ResourceIds.categoryEntertainment));
            categoryMap.put(CategorizedApplication.AppCategory.FINANCE, Integer.valueOf(ResourceIds.categoryFinance));
            categoryMap.put(CategorizedApplication.AppCategory.HEALTH_AND_FITNESS, Integer.valueOf(ResourceIds.categoryHealthAndFitness));
            categoryMap.put(CategorizedApplication.AppCategory.LIBRARIES_AND_DEMO, Integer.valueOf(ResourceIds.categoryLibrariesAndDemo));
            categoryMap.put(CategorizedApplication.AppCategory.LIFESTYLE, Integer.valueOf(ResourceIds.categoryLifestyle));
            categoryMap.put(CategorizedApplication.AppCategory.MEDIA_AND_VIDEO, Integer.valueOf(ResourceIds.categoryMediaAndVideo));
            categoryMap.put(CategorizedApplication.AppCategory.MEDICAL, Integer.valueOf(ResourceIds.categoryMedical));
            categoryMap.put(CategorizedApplication.AppCategory.MUSIC_AND_AUDIO, Integer.valueOf(ResourceIds.categoryMusicAndAudio));
            categoryMap.put(CategorizedApplication.AppCategory.NEWS_AND_MAGAZINES, Integer.valueOf(ResourceIds.categoryNewsAndMagazines));
            categoryMap.put(CategorizedApplication.AppCategory.PERSONALIZATION, Integer.valueOf(ResourceIds.categoryPersonalization));
            categoryMap.put(CategorizedApplication.AppCategory.PHOTOGRAPHY, Integer.valueOf(ResourceIds.categoryPhotography));
            categoryMap.put(CategorizedApplication.AppCategory.PRODUCTIVITY, Integer.valueOf(ResourceIds.categoryProductivity));
            categoryMap.put(CategorizedApplication.AppCategory.SHOPPING, Integer.valueOf(ResourceIds.categoryShopping));
            categoryMap.put(CategorizedApplication.AppCategory.SOCIAL, Integer.valueOf(ResourceIds.categorySocial));
            categoryMap.put(CategorizedApplication.AppCategory.SPORTS, Integer.valueOf(ResourceIds.categorySports));
            categoryMap.put(CategorizedApplication.AppCategory.TOOLS, Integer.valueOf(ResourceIds.categoryTools));
            categoryMap.put(CategorizedApplication.AppCategory.TRANSPORTATION, Integer.valueOf(ResourceIds.categoryTransportation));
            categoryMap.put(CategorizedApplication.AppCategory.TRAVEL_AND_LOCAL, Integer.valueOf(ResourceIds.categoryTravelAndLocal));
            categoryMap.put(CategorizedApplication.AppCategory.WEATHER, Integer.valueOf(ResourceIds.categoryWeather));
            categoryMap.put(CategorizedApplication.AppCategory.ARCADE, Integer.valueOf(ResourceIds.categoryGameAction));
            categoryMap.put(CategorizedApplication.AppCategory.BRAIN, Integer.valueOf(ResourceIds.categoryGameBrain));
            // Several categories share a resource with their GAME_ counterpart: CARDS and
            // GAME_CARD both give categoryGameCard, CASUAL and GAME_CASUAL give
            // categoryGameCasual, RACING and GAME_RACING give categoryGameRacing, and SPORTS_GAMES
            // and GAME_SPORTS give categoryGameSports.
            categoryMap.put(CategorizedApplication.AppCategory.CARDS, Integer.valueOf(ResourceIds.categoryGameCard));
            categoryMap.put(CategorizedApplication.AppCategory.CASUAL, Integer.valueOf(ResourceIds.categoryGameCasual));
            categoryMap.put(CategorizedApplication.AppCategory.RACING, Integer.valueOf(ResourceIds.categoryGameRacing));
            categoryMap.put(CategorizedApplication.AppCategory.SPORTS_GAMES, Integer.valueOf(ResourceIds.categoryGameSports));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_ACTION, Integer.valueOf(ResourceIds.categoryGameAction));
            // The GAME_ entries map to genre-specific resources, distinct from the general
            // categoryGame used for GAME.
            categoryMap.put(CategorizedApplication.AppCategory.GAME_ARCADE, Integer.valueOf(ResourceIds.categoryGameArcade));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_CASUAL, Integer.valueOf(ResourceIds.categoryGameCasual));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_PUZZLE, Integer.valueOf(ResourceIds.categoryGamePuzzle));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_FAMILY, Integer.valueOf(ResourceIds.categoryGameFamily));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_ROLE_PLAYING, Integer.valueOf(ResourceIds.categoryGameRolePlaying));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_CASINO, Integer.valueOf(ResourceIds.categoryGameCasino));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_ADVENTURE, Integer.valueOf(ResourceIds.categoryGameAdventure));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_EDUCATIONAL, Integer.valueOf(ResourceIds.categoryGameEducational));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_TRIVIA, Integer.valueOf(ResourceIds.categoryGameTrivia));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_MUSIC, Integer.valueOf(ResourceIds.categoryGameMusic));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_CARD, Integer.valueOf(ResourceIds.categoryGameCard));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_WORD, Integer.valueOf(ResourceIds.categoryGameWord));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_RACING, Integer.valueOf(ResourceIds.categoryGameRacing));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_SIMULATION, Integer.valueOf(ResourceIds.categoryGameSimulation));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_BOARD, Integer.valueOf(ResourceIds.categoryGameBoard));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_STRATEGY, Integer.valueOf(ResourceIds.categoryGameStrategy));
            categoryMap.put(CategorizedApplication.AppCategory.GAME_SPORTS, Integer.valueOf(ResourceIds.categoryGameSports));
            // These five categories (auto and vehicles, house and home, food and drink, beauty,
            // parenting) all share categoryLifestyle, so they return the same id.
            categoryMap.put(CategorizedApplication.AppCategory.AUTO_AND_VEHICLES, Integer.valueOf(ResourceIds.categoryLifestyle));
            categoryMap.put(CategorizedApplication.AppCategory.HOUSE_AND_HOME, Integer.valueOf(ResourceIds.categoryLifestyle));
            categoryMap.put(CategorizedApplication.AppCategory.FOOD_AND_DRINK, Integer.valueOf(ResourceIds.categoryLifestyle));
            categoryMap.put(CategorizedApplication.AppCategory.BEAUTY, Integer.valueOf(ResourceIds.categoryLifestyle));
            categoryMap.put(CategorizedApplication.AppCategory.PARENTING, Integer.valueOf(ResourceIds.categoryLifestyle));
            // DATING is the only category in this trailing group with a resource of its own.
            categoryMap.put(CategorizedApplication.AppCategory.DATING, Integer.valueOf(ResourceIds.categoryDating));
            // ART_AND_DESIGN, EVENTS, MAPS_AND_NAVIGATION and VIDEO_PLAYERS reuse the
            // productivity, entertainment, transportation and media-and-video resources
            // respectively.
            categoryMap.put(CategorizedApplication.AppCategory.ART_AND_DESIGN, Integer.valueOf(ResourceIds.categoryProductivity));
            categoryMap.put(CategorizedApplication.AppCategory.EVENTS, Integer.valueOf(ResourceIds.categoryEntertainment));
            categoryMap.put(CategorizedApplication.AppCategory.MAPS_AND_NAVIGATION, Integer.valueOf(ResourceIds.categoryTransportation));
            categoryMap.put(CategorizedApplication.AppCategory.VIDEO_PLAYERS, Integer.valueOf(ResourceIds.categoryMediaAndVideo));
        }
        return categoryMap;
    }

    public static int getCategoryIconRes(CategorizedApplication.AppCategory appCategory) {
        // A category with no entry, or a null argument (HashMap returns null for it), falls back
        // to the UNKNOWN resource; for example, SYSTEM gives categorySystem. The fallback unboxes
        // the UNKNOWN entry, so it depends on that entry remaining in the shared map.
        Integer num = (Integer) getCategoryMap().get(appCategory);
        if (num == null) {
            return ((Integer) getCategoryMap().get(CategorizedApplication.AppCategory.UNKNOWN)).intValue();
        }
        return num.intValue();
    }

    public static Drawable getDefaultIcon() {
        // Loaded once; every later call returns the same cached Drawable instance.
        if (defaultIcon == null) {
            defaultIcon = GuiResources.getDrawable(Drawables.defaultAppIcon);
        }
        return defaultIcon;
    }
}
