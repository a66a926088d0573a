/*
 * Records one scanned page: URL, timestamp, resolved category, content, domain and the warning
 * choice taken, plus a progress value required by ActivityLogEntry. URL, timestamp, category,
 * content and domain are fixed at construction, while action and progress can change later. The
 * shorter constructors go through the masked constructor to fill in defaults.
 */
package antiphishing2;

import com.quanorix.scamcore.next.entity.ResolveCategory;

import log.ActivityLogEntry;

import app.data.WarningChoice;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScanRecord implements ActivityLogEntry {
	public final String content;
	public final ResolveCategory category;
	public final String domain;
	public final String url;
	/**
	 * No constructor sets this, so it stays 0 until setProgress is called.
	 */
	public int progress;
	public final long timestamp;
	public WarningChoice action;

	public ScanRecord(String url, long timestamp, ResolveCategory category, String content, WarningChoice action, String domain) {
		this.url = url;
		this.timestamp = timestamp;
		this.category = category;
		this.content = content;
		this.action = action;
		this.domain = domain;
	}

	public final String getContent() {
		return content;
	}

	public final ResolveCategory getCategory() {
		return category;
	}

	public final String getDomain() {
		return domain;
	}

	public int getProgress() {
		return progress;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final String getUrl() {
		return url;
	}

	public final WarningChoice getAction() {
		return action;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public final void setAction(WarningChoice newAction) {
		action = newAction;
	}

	public ScanRecord(String url, long timestamp, ResolveCategory category, String content, WarningChoice action) {
		// Mask 32 sets only the domain bit: the given action is kept and the domain becomes the
		// empty string.
		this(url, timestamp, category, content, action, null, 32, null);
	}

	public ScanRecord(String url, long timestamp, ResolveCategory category, String content) {
		// Mask 48 is 16 + 32, so the null action is replaced by WarningChoice.LEAVE and the domain
		// by the empty string.
		this(url, timestamp, category, content, null, null, 48, null);
	}

	// Default-argument constructor: mask bit 16 falls back to LEAVE for the action, bit 32 to an empty domain.
	public ScanRecord(String url, long timestamp, ResolveCategory category, String content, WarningChoice action, String domain, int mask, DefaultConstructorMarker marker) {
		this(url, timestamp, category, content, (mask & 16) != 0 ? WarningChoice.LEAVE : action, (mask & 32) != 0 ? "" : domain);
	}
}
