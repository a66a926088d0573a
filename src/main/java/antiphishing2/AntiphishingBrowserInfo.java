/*
 * Holds one browser app's identity (package name, display name, version code and version string),
 * three support flags, a content category and a scanned-page counter as a value object. Eight
 * fields are final and set once by the constructor. Only numberOfScannedPages can change
 * afterwards, through its setter. equals, hashCode and toString all cover the same nine fields, so
 * two instances built from equal values with equal counts compare equal.
 */
package antiphishing2;

import content.ContentSource;

import kotlin.jvm.internal.Intrinsics;

public final class AntiphishingBrowserInfo {
	public final ContentSource appCategory;
	public final String packageName;
	public final String name;
	public final int versionCode;
	public final String version;
	public final boolean isSupported;
	public final boolean hasFullSupport;
	public final boolean hasAntiphishingBuiltIn;
	/**
	 * The only non-final field. Because equals and hashCode both include it, calling
	 * setNumberOfScannedPages changes how the object compares and hashes.
	 */
	public int numberOfScannedPages;

	public AntiphishingBrowserInfo(String packageName, String name, int versionCode, String version, boolean isSupported, ContentSource appCategory, boolean hasFullSupport, boolean hasAntiphishingBuiltIn, int numberOfScannedPages) {
		this.packageName = packageName;
		this.name = name;
		this.versionCode = versionCode;
		this.version = version;
		this.isSupported = isSupported;
		this.appCategory = appCategory;
		this.hasFullSupport = hasFullSupport;
		this.hasAntiphishingBuiltIn = hasAntiphishingBuiltIn;
		this.numberOfScannedPages = numberOfScannedPages;
	}

	public final ContentSource getAppCategory() {
		return appCategory;
	}

	public final boolean getHasFullSupport() {
		return hasFullSupport;
	}

	public final String getName() {
		return name;
	}

	public final int getNumberOfScannedPages() {
		return numberOfScannedPages;
	}

	public final String getPackageName() {
		return packageName;
	}

	@Override
	public boolean equals(Object other) {
		// After the identity shortcut, fields are compared one by one and the method returns false
		// at the first mismatch. String fields go through Intrinsics.areEqual, which treats two
		// nulls as equal.
		if (this == other) {
			return true;
		}

		if (!(other instanceof AntiphishingBrowserInfo)) {
			return false;
		}

		AntiphishingBrowserInfo other2 = (AntiphishingBrowserInfo) other;
		if (!Intrinsics.areEqual(packageName, other2.packageName)) {
			return false;
		}

		if (!Intrinsics.areEqual(name, other2.name)) {
			return false;
		}

		if (versionCode != other2.versionCode) {
			return false;
		}

		if (!Intrinsics.areEqual(version, other2.version)) {
			return false;
		}

		if (isSupported != other2.isSupported) {
			return false;
		}

		// appCategory is compared by reference rather than with equals.
		if (appCategory != other2.appCategory) {
			return false;
		}

		if (hasFullSupport != other2.hasFullSupport) {
			return false;
		}

		if (hasAntiphishingBuiltIn != other2.hasAntiphishingBuiltIn) {
			return false;
		}

		return numberOfScannedPages == other2.numberOfScannedPages;
	}

	public final boolean getHasAntiphishingBuiltIn() {
		return hasAntiphishingBuiltIn;
	}

	public final boolean getIsSupported() {
		return isSupported;
	}

	public final void setNumberOfScannedPages(int newNumber) {
		numberOfScannedPages = newNumber;
	}

	@Override
	public int hashCode() {
		// A 31-multiplier fold over the same nine fields in the order equals checks them.
		// packageName, name, version and appCategory are dereferenced directly, so they need to be
		// non-null when this runs.
		return (((((((packageName.hashCode() * 31 + name.hashCode()) * 31 + Integer.hashCode(versionCode)) * 31 + version.hashCode()) * 31
				+ Boolean.hashCode(isSupported)) * 31 + appCategory.hashCode()) * 31 + Boolean.hashCode(hasFullSupport)) * 31 + Boolean.hashCode(hasAntiphishingBuiltIn)) * 31
				+ Integer.hashCode(numberOfScannedPages);
	}

	@Override
	public String toString() {
		// Lists every field in the form AntiphishingBrowserInfo(field=value, ...), including the
		// mutable page count at the time of the call.
		String pkg = packageName;
		String appName = name;
		int code = versionCode;
		String ver = version;
		boolean supported = isSupported;
		ContentSource category = appCategory;
		boolean fullSupport = hasFullSupport;
		boolean builtIn = hasAntiphishingBuiltIn;
		return "AntiphishingBrowserInfo(packageName=" + pkg + ", name=" + appName + ", versionCode=" + code + ", version=" + ver + ", isSupported=" + supported + ", appCategory=" + category + ", hasFullSupport=" + fullSupport + ", hasAntiphishingBuiltIn=" + builtIn + ", numberOfScannedPages=" + numberOfScannedPages + ")";
	}
}
