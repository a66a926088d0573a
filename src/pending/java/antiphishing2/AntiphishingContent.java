/*
 * Bundles one piece of extracted page content with its domain, the BrowserInfo it came from, a
 * resolved category and an optional IP address as an immutable value. All five fields are final
 * and set by the constructor. equals, hashCode and toString cover every field.
 */
package antiphishing2;

import app.browser4.BrowserInfo;

import com.quanorix.scamcore.next.entity.ResolveCategory;

import kotlin.jvm.internal.Intrinsics;

public final class AntiphishingContent {
	public final String domain;
	public final String extractedContent;
	public final BrowserInfo browser;
	public final ResolveCategory category;
	public final String ipAddress;

	/**
	 * The parameter order differs from the field order: extractedContent comes before domain. Both
	 * are Strings, so swapped arguments would still compile.
	 */
	public AntiphishingContent(String extractedContent, String domain, BrowserInfo browser, ResolveCategory category, String ipAddress) {
		this.extractedContent = extractedContent;
		this.domain = domain;
		this.browser = browser;
		this.category = category;
		this.ipAddress = ipAddress;
	}

	public final BrowserInfo getBrowser() {
		return browser;
	}

	public final ResolveCategory getCategory() {
		return category;
	}

	public final String getDomain() {
		return domain;
	}

	public final String getExtractedContent() {
		return extractedContent;
	}

	public final String getIpAddress() {
		return ipAddress;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof AntiphishingContent)) {
			return false;
		}

		AntiphishingContent other2 = (AntiphishingContent) other;
		if (!Intrinsics.areEqual(extractedContent, other2.extractedContent)) {
			return false;
		}

		if (!Intrinsics.areEqual(domain, other2.domain)) {
			return false;
		}

		if (!Intrinsics.areEqual(browser, other2.browser)) {
			return false;
		}

		// category is compared by reference rather than with equals.
		if (category != other2.category) {
			return false;
		}

		return Intrinsics.areEqual(ipAddress, other2.ipAddress);
	}

	@Override
	public int hashCode() {
		// The first four fields are folded with multiplier 31 and dereferenced directly, so they
		// need to be non-null. ipAddress is the only field treated as nullable: it adds 0 when
		// null, which matches the null-safe comparison in equals.
		int result = ((((((extractedContent.hashCode() * 31) + domain.hashCode()) * 31) + browser.hashCode()) * 31) + category.hashCode()) * 31;
		String ip = ipAddress;
		int hash = result + (ip == null ? 0 : ip.hashCode());
		return hash;
	}

	@Override
	public String toString() {
		String content = extractedContent;
		String host = domain;
		BrowserInfo browserInfo = browser;
		ResolveCategory resolveCategory = category;
		String ip = ipAddress;
		return "AntiphishingContent(extractedContent=" + content + ", domain=" + host + ", browser=" + browserInfo + ", category=" + resolveCategory + ", ipAddress=" + ip + ")";
	}
}
