/*
 * Extends the basic package record with a display name, a classification (type, category,
 * maturity, age rating) and two permission-category bit masks. m_permissionCategory holds the
 * categories the app falls into, using the bits from ApplicationPermissionsCategory.
 * m_unresolvedPermissionsCategory tracks which of those still await evaluation, and the resolve
 * methods clear bits from it until it reaches 0. The nested enums map integer ids to constants
 * through their own valueOf(int), which falls back to UNKNOWN for ids it does not know.
 */
package com.quanorix.commoncore.common.entities;

import com.quanorix.commontools.common.Parameters;
import com.quanorix.commontools.common.entities.Flags;
import com.quanorix.logger.Logger;

public class InstalledApplication extends BasicInstalledApplicationInfo implements Cloneable {

	public String m_appName;

	/**
	 * Classification fields default to UNKNOWN and the age rating to -1 until set.
	 */
	public Type m_appType = Type.UNKNOWN;

	public Category m_category = Category.UNKNOWN;

	public Maturity m_maturity = Maturity.UNKNOWN;

	public int m_ageRating = -1;

	public int m_permissionCategory;

	/**
	 * Bits still to be evaluated; starts at 0, which the class treats as fully resolved.
	 */
	public int m_unresolvedPermissionsCategory;

	public InstalledApplication() {
	}

	public InstalledApplication(String appName, String packagePath, String packageName,
								String versionString, int versionCode, int flags) {

		super(packagePath, packageName, versionString, versionCode, flags);
		this.m_appName = appName;
	}

	public InstalledApplication(String appName, String packagePath, String packageName, String versionString, int versionCode) {
		// Passes 2, the bit isInstalled tests, so applications built this way start marked as
		// installed.
		this(appName, packagePath, packageName, versionString, versionCode, 2);
	}

	public InstalledApplication(String appName, String packagePath, String packageName) {
		// Uses an empty version and version code 0, and is again flagged as installed.
		this(appName, packagePath, packageName, "", 0, 2);
	}

	@Override
	public boolean equals(Object o) {
		// Equal only when package name, maturity, type, category, flags, both permission masks,
		// application name and file name all match; version, version code, age rating and
		// installer package are ignored. The strings are compared through the sanitizing getters.
		if (o instanceof InstalledApplication) {
			InstalledApplication ia = (InstalledApplication) o;
			return this.getPackageName().equals(ia.getPackageName()) && m_maturity == ia.m_maturity
						   && this.m_appType == ia.m_appType && this.m_category == ia.m_category
						   && this.getFlags() == ia.getFlags() && this.m_permissionCategory == ia.m_permissionCategory
						   && this.m_unresolvedPermissionsCategory == ia.m_unresolvedPermissionsCategory
						   && this.getApplicationName().equals(ia.getApplicationName())
						   && this.getFileName().equals(ia.getFileName());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes only the package name, which equals also requires to match, so equal objects
		// share a hash; a null name hashes to 0.
		String packageName = getPackageName();
		return packageName == null ? 0 : packageName.hashCode();
	}

	public int getAgeRating() {
		return m_ageRating;
	}

	/**
	 * Type GAME overrides the stored category. For example, an app with category GAME_PUZZLE and
	 * type GAME reports GAME, while one with type APPLICATION keeps GAME_PUZZLE.
	 */
	public Category getAppBlockingCategory() {
		Category category = getCategory();
		if (this.getType() == InstalledApplication.Type.GAME) {
			category = Category.GAME;
		}
		return category;
	}

	public String getApplicationName() {
		return Parameters.sanitizeString(m_appName);
	}

	public Category getCategory() {
		return m_category;
	}

	public Maturity getMaturity() {
		return m_maturity;
	}

	public int getPermissionCategory() {
		return m_permissionCategory;
	}

	public Type getType() {
		return m_appType;
	}

	/**
	 * If there is not set any bit in this integer it is asserted that categories were already resolved.
	 *
	 * @return bits of permission categories that were not resolved yet
	 * @see InstalledApplication#resolvePermissionCategories(int)
	 */
	public int getUnresolvedPermissionsCategories() {
		return m_unresolvedPermissionsCategory;
	}

	/**
	 * If there is not set any bit in integer from {@link InstalledApplication#getUnresolvedPermissionsCategories()} it is asserted that permissions were resolved.
	 *
	 * @return <code>true</code> if all datas are properly loaded and evaluated
	 */
	public boolean hasResolvedPermissionCategories() {
		return m_unresolvedPermissionsCategory == 0;
	}

	public boolean isDeviceAdminApp() {
		// Reads the ADMIN bit of the permission mask, not the package flags.
		return Flags.isSet(m_permissionCategory, ApplicationPermissionsCategory.PERMISSION_CATEGORY_ADMIN);
	}

	/**
	 * @param categoryBit one or more binary enabled categories
	 */
	public boolean isInAnyPermissionCategory(int categoryBit) {
		// Any single shared bit is enough. Example: mask LOCATION | SMS (2 | 8 = 10) queried with
		// SMS | CONTACTS (8 | 16) shares bit 8, so the result is true.
		return (categoryBit & m_permissionCategory) != 0;
	}

	/**
	 * @param categoryBit one or more binary enabled categories
	 */
	public boolean isResolvedInPermissionCategories(int categoryBit) {
		// True only when none of the queried bits is still unresolved; querying 0 always gives
		// true.
		return (categoryBit & m_unresolvedPermissionsCategory) == 0;
	}

	/**
	 * Resolve any informations about permissions in given categories/es
	 *
	 * @param categoryBit one or more binary enabled categories
	 * @return whether there have been a change from unresolved to resolved
	 * @see {@link InstalledApplication#setResolvedPermissionCategories(boolean)}
	 */
	public boolean resolvePermissionCategories(int categoryBit) {
		// Reports a change only if at least one queried bit was set beforehand. Example:
		// unresolved 6 with categoryBit 2 gives true and leaves 4; repeating the call gives false.
		final boolean hasChanged = (m_unresolvedPermissionsCategory & categoryBit) != 0;
		// Clears the queried bits and leaves the others untouched.
		m_unresolvedPermissionsCategory = m_unresolvedPermissionsCategory & (~categoryBit);
		return hasChanged;
	}

	public void setAgeRating(int m_ageRating) {
		this.m_ageRating = m_ageRating;
	}

	public void setCategory(Category category) {
		this.m_category = category;
	}

	public void setMaturity(Maturity maturity) {
		this.m_maturity = maturity;
	}

	public void setPermissionCategory(int permissionCategory) {
		this.m_permissionCategory = permissionCategory;
	}

	/**
	 * Resolved value means there are not any unresolved datas/properties/permissions.
	 *
	 * @param resolved whether all permission categories are marked as resolved
	 */
	public void setResolvedPermissionCategories(boolean resolved) {
		if (resolved) {
			m_unresolvedPermissionsCategory = 0;
		}
		else {
			// Marks every category the app belongs to as unresolved again by copying the current
			// permission mask; any unresolved bits outside that mask are dropped.
			m_unresolvedPermissionsCategory = m_permissionCategory;
		}
	}

	public void setType(Type appType) {
		this.m_appType = appType;
	}

	/**
	 * Overwrites the whole mask; the bits need not be a subset of m_permissionCategory.
	 */
	public void setUnresolvedPermissionsCategory(int categoryMask) {
		this.m_unresolvedPermissionsCategory = categoryMask;
	}

	@Override
	public String toString() {
		// getType, getCategory and getMaturity are dereferenced here, so those fields must not be
		// null when this is printed.
		return m_appName + " " + getPackageName() + " " + getFileName() + " "
					   + getVersionString() + " " + getVersionCode() + " " + getInstallerPackageName()
					   + " " + getType().name() + " " + getCategory().name()
					   + " " + getMaturity().name() + " IsAdmin: " + isDeviceAdminApp()
					   + " IsSystem: " + isSystemApp() + " IsInstalled: " + isInstalled()
					   + " ";
	}

	/**
	 * Lookup goes by these explicit ids, not by ordinal position; SYSTEM and IGNORED use negative
	 * ids.
	 */
	public enum Category {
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

		public final int m_id;

		Category(int id) {
			this.m_id = id;
		}

		public int getId() {
			return m_id;
		}

		/**
		 * Linear scan that stops at the first matching id. An unknown id, such as 99, is logged as
		 * an error and mapped to UNKNOWN, so the result is never null. This int overload sits
		 * alongside the enum's built-in valueOf(String).
		 */
		public static Category valueOf(int id) {
			Category category = null;
			for (Category item : Category.values()) {
				if (item.getId() == id) {
					category = item;
					break;
				}
			}

			if (category == null) {
				Logger.error(Category.class, "valueOf() unknown categoryId: ", id);
			}

			return category == null ? UNKNOWN : category;
		}
	}

	public enum Maturity {
		UNKNOWN(0),
		EVERYONE(1),
		LOW(2),
		MEDIUM(3),
		HIGH(4);

		public final int m_id;

		Maturity(int id) {
			this.m_id = id;
		}

		public int getId() {
			return m_id;
		}

		/**
		 * Scans every constant without stopping and without logging. Ids are unique, so at most
		 * one matches, and an unknown id such as 7 yields UNKNOWN.
		 */
		public static Maturity valueOf(int id) {
			Maturity maturity = UNKNOWN;
			for (Maturity item : Maturity.values()) {
				if (item.getId() == id) {
					maturity = item;
				}
			}
			return maturity;
		}
	}

	/**
	 * Basic property of application
	 */
	public enum Type {
		UNKNOWN(0),
		GAME(1),
		APPLICATION(2);

		public final int m_id;

		Type(int id) {
			this.m_id = id;
		}

		public int getId() {
			return m_id;
		}

		/**
		 * Same lookup as Maturity: id 1 gives GAME, and any id other than 0, 1 or 2 gives UNKNOWN
		 * without logging.
		 */
		public static Type valueOf(int id) {
			Type type = UNKNOWN;
			for (Type item : Type.values()) {
				if (item.getId() == id) {
					type = item;
				}
			}
			return type;
		}
	}

}
