/*
 * Extends an application record with a rank, a category, a content rating and a kind, and defines
 * the integer-coded enums those fields take. A plain record is lifted in through the copy
 * constructor, and the setters then add the classification. Each enum's fromValue turns a stored
 * integer back into a constant and falls back to UNKNOWN. Equality covers path, classification,
 * the three bit fields, package name and name, while hashing uses the path alone. That stays
 * consistent because equal objects always share a path.
 */
package app.guard;

import app.flags.BitFlags;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

public class CategorizedApplication extends ApplicationRecord implements Cloneable {

    /**
     * -1 marks an application with no rank yet; only setRank or direct assignment changes it.
     */
    public int rank = -1;

    /**
     * The classification fields start at UNKNOWN, so their getters return null only if null is
     * assigned.
     */
    public AppCategory category = AppCategory.UNKNOWN;
    public ContentRating blocked = ContentRating.UNKNOWN;
    public AppKind type = AppKind.UNKNOWN;


    public int getRank() {

        return rank;
    }

    /**
     * Kind overrides category: a GAME kind yields GAME even when the stored category is TOOLS or
     * UNKNOWN. Any other kind returns the stored category unchanged.
     */
    public AppCategory getEffectiveCategory() {

        final AppCategory category = getCategory();
        if (getType() == AppKind.GAME) {
            return AppCategory.GAME;
        }
        return category;

    }

    public AppCategory getCategory() {

        return category;
    }

    public ContentRating getBlocked() {

        return blocked;
    }

    public AppKind getType() {

        return type;
    }

    /**
     * Reads bit 256 of the install flags, not of the flags field.
     */
    public boolean isAdmin() {
        return BitFlags.hasFlag(getInstallFlags(), 256);
    }


    public CategorizedApplication setRank(int rank) {

        this.rank = rank;
        return this;
    }

    public CategorizedApplication setCategory(AppCategory category) {

        this.category = category;
        return this;
    }

    public CategorizedApplication setBlocked(ContentRating blocked) {

        this.blocked = blocked;
        return this;
    }

    public CategorizedApplication setType(AppKind type) {

        this.type = type;
        return this;
    }

    @Override
    public boolean equals(Object o) {

        // Rank, label, timestamp, shared user id and category code are not compared, so two copies
        // that differ only in rank compare equal.
        if (o instanceof CategorizedApplication) {
            CategorizedApplication b = (CategorizedApplication) o;
            return
                getPath().equals(b.getPath())
                    && blocked == b.blocked
                    && type == b.type
                    && category == b.category
                    && getFlags() == b.getFlags()
                    && getInstallFlags() == b.getInstallFlags()
                    && getState() == b.getState()
                    && getPackageName().equals(b.getPackageName())
                    && getName().equals(b.getName());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // A path-only hash agrees with equals, which requires equal paths. Records that share a
        // path fall into the same hash bucket.
        return getPath().hashCode();
    }

    @Override
    public String toString() {
        // Space-separated dump ending in a trailing space; the three booleans read install bit
        // 256, flag bit 1 and flag bit 2.
        return getPackageName() + " "
            + getPath() + " "
            + getName() + " "
            + getSharedUserId()
            + " "
            + getAppCategory()
            + " "
            + getLabel()
            + " "
            + getType().name()
            + " "
            + getCategory().name()
            + " "
            + getBlocked().name()
            + " "
            + "IsAdmin: "
            + isAdmin()
            + " "
            + "IsSystem: "
            + isFlag1()
            + " "
            + "IsInstalled: "
            + isFlagTwo()
            + " "
            + "";
    }

    /**
     * Copies identity through the source's getters, then its timestamp, label, install flags and
     * state. Rank and classification keep their defaults, since a plain record has none.
     */
    public CategorizedApplication(ApplicationRecord install) {
        this(install.getPackageName(),
            install.getName(),
            install.getPath(),
            install.getSharedUserId(),
            install.getAppCategory(),
            install.getFlags());
        setTimestamp(install.getTimestamp()).setLabel(install.getLabel())
            .setInstallFlags(install.getInstallFlags())
            .setState(install.getState());
    }

    /**
     * This form defaults flags to 2, while ApplicationRecord's five-argument constructor uses 0.
     */
    public CategorizedApplication(String packageName, String name,
                                  String path, String sharedUserId,
                                  int appCategory) {
        this(packageName, name, path, sharedUserId, appCategory, 2);
    }

    public CategorizedApplication(String packageName, String name,
                                  String path, String sharedUserId,
                                  int appCategory, int flags) {
        super(packageName, name, path, sharedUserId, appCategory, flags);
    }

    /**
     * Coarse kind stored as an integer code; getEffectiveCategory checks it for GAME.
     */
    public enum AppKind {
        UNKNOWN(0),
        GAME(1),
        APPLICATION(2);

        public final int m_value;

        AppKind(int value) {
            m_value = value;
        }

        /**
         * Builds a new array on each call, so callers may change it without affecting others.
         */
        public static final AppKind[] copyValues() {
            return new AppKind[]{
                UNKNOWN,
                GAME,
                APPLICATION
            };
        }

        /**
         * Scans every constant with no break, so the last match wins; the codes are distinct, so
         * fromValue(2) gives APPLICATION. An unmatched code such as 9 gives UNKNOWN without
         * logging.
         */
        public static AppKind fromValue(int value) {
            AppKind result = UNKNOWN;
            for (final AppKind appType : values()) {
                if (appType.getValue() == value) {
                    result = appType;
                }
            }

            return result;
        }

        public int getValue() {
            return m_value;
        }
    }


    /**
     * Category codes run without gaps from -2 to 61, with GAME and each GAME_ subtype as separate
     * constants.
     */
    public enum AppCategory {
        SYSTEM(-2),
        IGNORED(-1),
        UNKNOWN(0),
        APPLICATION(1),
        GAME(2),
        ARCADE(3),
        BOOKS_AND_REFERENCE(4),
        BRAIN(5),
        BUSINESS(6),
        CARDS(7),
        CASUAL(8),
        COMICS(9),
        COMMUNICATION(10),
        EDUCATION(11),
        ENTERTAINMENT(12),
        FINANCE(13),
        HEALTH_AND_FITNESS(14),
        LIBRARIES_AND_DEMO(15),
        LIFESTYLE(16),
        MEDIA_AND_VIDEO(17),
        MEDICAL(18),
        MUSIC_AND_AUDIO(19),
        NEWS_AND_MAGAZINES(20),
        PERSONALIZATION(21),
        PHOTOGRAPHY(22),
        PRODUCTIVITY(23),
        RACING(24),
        SHOPPING(25),
        SOCIAL(26),
        SPORTS(27),
        SPORTS_GAMES(28),
        TOOLS(29),
        TRANSPORTATION(30),
        TRAVEL_AND_LOCAL(31),
        WEATHER(32),
        GAME_ACTION(33),
        GAME_ARCADE(34),
        GAME_CASUAL(35),
        GAME_PUZZLE(36),
        GAME_FAMILY(37),
        GAME_ROLE_PLAYING(38),
        GAME_CASINO(39),
        GAME_ADVENTURE(40),
        GAME_EDUCATIONAL(41),
        GAME_TRIVIA(42),
        GAME_MUSIC(43),
        GAME_CARD(44),
        GAME_WORD(45),
        GAME_RACING(46),
        GAME_SIMULATION(47),
        GAME_BOARD(48),
        GAME_STRATEGY(49),
        GAME_SPORTS(50),
        ANDROID_WEAR(51),
        AUTO_AND_VEHICLES(52),
        HOUSE_AND_HOME(53),
        FOOD_AND_DRINK(54),
        BEAUTY(55),
        MAPS_AND_NAVIGATION(56),
        EVENTS(57),
        VIDEO_PLAYERS(58),
        PARENTING(59),
        ART_AND_DESIGN(60),
        DATING(61);

        public final int value;

        AppCategory(int value) {
            this.value = value;
        }

        public static AppCategory[] copyValues() {
            return new AppCategory[]{SYSTEM, IGNORED, UNKNOWN, APPLICATION,
                GAME, ARCADE, BOOKS_AND_REFERENCE, BRAIN,
                BUSINESS, CARDS, CASUAL, COMICS, COMMUNICATION,
                EDUCATION, ENTERTAINMENT, FINANCE, HEALTH_AND_FITNESS,
                LIBRARIES_AND_DEMO, LIFESTYLE, MEDIA_AND_VIDEO, MEDICAL,
                MUSIC_AND_AUDIO, NEWS_AND_MAGAZINES, PERSONALIZATION,
                PHOTOGRAPHY, PRODUCTIVITY, RACING, SHOPPING, SOCIAL,
                SPORTS, SPORTS_GAMES, TOOLS, TRANSPORTATION, TRAVEL_AND_LOCAL,
                WEATHER, GAME_ACTION, GAME_ARCADE, GAME_CASUAL, GAME_PUZZLE,
                GAME_FAMILY, GAME_ROLE_PLAYING, GAME_CASINO, GAME_ADVENTURE,
                GAME_EDUCATIONAL, GAME_TRIVIA, GAME_MUSIC, GAME_CARD, GAME_WORD,
                GAME_RACING, GAME_SIMULATION, GAME_BOARD, GAME_STRATEGY, GAME_SPORTS,
                ANDROID_WEAR, AUTO_AND_VEHICLES, HOUSE_AND_HOME, FOOD_AND_DRINK,
                BEAUTY, MAPS_AND_NAVIGATION, EVENTS, VIDEO_PLAYERS, PARENTING,
                ART_AND_DESIGN, DATING};
        }

        /**
         * Stops at the first match. An unmatched code is logged at verbose level with its value
         * and mapped to UNKNOWN: fromValue(99) logs and returns UNKNOWN, while fromValue(0)
         * returns UNKNOWN without logging, since 0 is a real code.
         */
        public static AppCategory fromValue(int value) {
            AppCategory appcateg_type = null;
            for (AppCategory candidate : values()) {
                if (candidate.getValue() == value) {
                    appcateg_type = candidate;
                    break;
                }
            }

            if (appcateg_type == null) {
                Logger.asType(Type.VERBOSE).set(AppCategory.class)
                    .set("value", value)
                    .log("f84ad949fb0ddb541abddeca037c99ea94087fcf166f99e8418b1d336612306f");
            }
            return appcateg_type == null ? AppCategory.UNKNOWN : appcateg_type;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Rating codes run from 0 to 4. fromValue scans like AppKind's and returns UNKNOWN without
     * logging for codes outside that range.
     */
    public enum ContentRating {
        UNKNOWN(0),
        EVERYONE(1),
        LOW(2),
        MEDIUM(3),
        HIGH(4);

        public final int value;

        ContentRating(int value) {
            this.value = value;
        }

        public static ContentRating[] copyValues() {
            return new ContentRating[]{UNKNOWN, EVERYONE, LOW, MEDIUM, HIGH};
        }

        public static ContentRating fromValue(int value) {

            ContentRating restriction = UNKNOWN;

            for (ContentRating candidate : values()) {
                if (candidate.getValue() == value) {
                    restriction = candidate;
                }
            }

            return restriction;
        }

        public int getValue() {
            return value;
        }
    }
}
