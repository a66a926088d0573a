/*
 * Wraps a ThreatInfo with a list index and display flags to represent one scan finding, either a
 * detected application or a file. The info's group decides which: a non-empty group makes the
 * result detected, with the group as its id and the virus name as its display name, while
 * otherwise the key is treated as a path. Results come from the constructors or the Builder, are
 * saved and restored through writeTo and readFrom, and are compared by sameAs, which equals uses
 * after a strict class check. An index of -1 means none.
 */
package app.scan7;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.files2.ApplicationEntry;
import app.files2.Entry;
import app.files2.FileItem;
import app.guard.ApplicationRecord;
import app.phone.apps.PhoneAppInspector;
import com.quanorix.utilities.StringUtils;
import binary.io.Persistable;
import binary.io.Reader2;
import binary.io.Writer2;
import com.quanorix.commoncore.androidapi.Tools;

public class ScanResult2 implements ThreatRecord, Persistable {

	/**
	 * Through the constructor chain this has key "", id "", description "", no virus name or
	 * group, and index -1.
	 */
	public static final ScanResult2 EMPTY = new ScanResult2("", "");

	public ThreatInfo info;

	public int index;

	public ThreatName threatName;
	public boolean hidden;
	public boolean acknowledged;

	/**
	 * Leaves the index at 0, not -1; the Builder and readFrom set it afterwards.
	 */
	public ScanResult2()
	{
		this.info = new ThreatInfo();
	}

	/**
	 * The first argument becomes the ThreatInfo key and the fourth its group. A priority other
	 * than -1 is folded into the id, e.g. priority 2 and id "Trojan:X" give id "2#Trojan:X", which
	 * ThreatName later parses back to index 2.
	 */
	public ScanResult2(final String group, final String id, final String virusName, final String detail, final int priority, final String description)
	{
		this.info = new ThreatInfo(group, id, virusName, detail, priority, description);
		setIndex(-1);
	}

	/**
	 * Copies the info and the index only; hidden, acknowledged and the cached threat name start at
	 * their defaults.
	 */
	public ScanResult2(final ScanResult2 fResult)
	{
		this.info = new ThreatInfo(fResult.info);
		this.index = fResult.index;
	}

	public static final class Builder {
		/**
		 * build returns this same object, so builder calls made after build still change the
		 * returned result.
		 */
		public final ScanResult2 result = new ScanResult2();

		public Builder() {
			setIndexOf(result, -1);
		}

		public ScanResult2 build() {
			return this.result;
		}

		public Builder withVirusName(final String virusName) {
			infoOf(result).setVirusName(virusName);
			return this;
		}

		public Builder withSize(final long size) {
			infoOf(result).setSize(size);
			return this;
		}

		public Builder withDescription(final String desc) {
			infoOf(result).setDescription(desc);
			return this;
		}

		/**
		 * The group is what isDetected checks, so a non-empty value turns the result into a
		 * detected application.
		 */
		public Builder withGroup(final String detail) {
			infoOf(result).setGroup(detail);
			return this;
		}

		public Builder withKey(final String key) {
			infoOf(result).setKey(key);
			return this;
		}

		/**
		 * Only the priority field is set here; unlike the constructors, the id gets no "N#"
		 * prefix.
		 */
		public Builder withPriority(final int priority) {
			infoOf(result).setPriority(priority);
			return this;
		}

		public Builder withId(final String id) {
			infoOf(result).setId(id);
			return this;
		}
	}

	public static ThreatInfo infoOf(final ScanResult2 result) {
		return result.info;
	}

	public static void setIndexOf(final ScanResult2 result, final int index) {
		result.index = index;
	}

	/**
	 * Passes the fourth argument on as the ThreatInfo group, with priority -1 so the id is stored
	 * unchanged.
	 */
	@SuppressWarnings("SameParameterValue")
	public ScanResult2(final String key, final String id, final String virusName, final String group, final String description)
	{
		this(key, id, virusName, group, -1, description);
	}

	/**
	 * @return true if any Threat provided in list is not a detected threat.
	 */
	public static boolean anyIncomplete(final List<ThreatRecord> results)
	{
		for (final ThreatRecord threat : results)
		{
			if (!threat.isDetected())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Entries are keyed by ThreatInfo equality; a later result with an equal info replaces the
	 * earlier value, but the key keeps its first insertion position.
	 */
	public static Map<ThreatInfo, ScanResult2> indexByKey(final List<ScanResult2> results)
	{
		final Map<ThreatInfo, ScanResult2> retval = new LinkedHashMap<>(results.size());
		for (final ScanResult2 result : results)
		{
			retval.put(result.getInfo(), result);
		}
		return retval;
	}

	@Override
	public boolean equals(final Object obj)
	{
		// The exact class must match, so a subclass instance never equals a ScanResult2 even where
		// sameAs alone would accept it.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		else
		{
			return sameAs((ScanResult2) obj);
		}
	}

	/**
	 * For a detected result the group is the lookup id; null comes back when the inspector finds
	 * no application, so callers must handle a missing entry.
	 */
	public Entry toDisplayModel(final PhoneAppInspector appInspector) {
		if (isDetected()) {
			final ApplicationRecord r = appInspector.getBasicApplicationInfo2(getId());
			return r != null ? new ApplicationEntry(r) : null;
		} else {
			return new FileItem(getKey());
		}
	}

	@Override
	public String getDisplayName()
	{
		if (isDetected()) {
			return getVirusName();
		} else {
			return Tools.getLastPathElement(getKey());
		}
	}

	@Override
	public boolean isDetected()
	{
		return this.info.hasGroup();
	}

	@Override
	public String getId()
	{
		return this.info.getGroup();
	}

	/**
	 * @return monickerName with index as a prefix if it has it
	 */
	@Override
	public String getThreatId() {
		return this.info.getId();
	}

	@Override
	public ThreatName getThreatName() {
		// Parsed once and cached. It stays null while the threat id is null. setInfo and readFrom
		// clear this cache when they replace info.
		if (this.threatName == null && getThreatId() != null) {
			this.threatName = ThreatName.parse(getThreatId());
		}
		return this.threatName;
	}

	@Override
	public void writeTo(Writer2 out) {
		// Tags 1 to 3 must match readFrom; hidden is not written, so it is false after a restore.
		out.writeObject(1, this.info);
		out.writeInt(2, this.index);
		out.writeBoolean(3, this.acknowledged);
	}

	@Override
	public void readFrom(Reader2 in) {
		// A fresh ThreatInfo is filled instead of the current one, so fields absent from the
		// stream come back null or zero and do not keep old values; the cached name is cleared
		// because the id may have changed.
		in.readObjectInto(1, this.info = new ThreatInfo());
		this.threatName = null;
		this.index = in.readInt(2);
		this.acknowledged = in.readBoolean(3);
	}

	public int getIndex()
	{
		return this.index;
	}

	public String getVirusName()
	{
		return this.info.getVirusName();
	}

	public String getDescription()
	{
		return this.info.getDescription();
	}

	public String getKey()
	{
		return this.info.getKey();
	}


	public int getPriority()
	{
		return this.info.getPriority();
	}

	public boolean isHidden() {
		return this.hidden;
	}

	public boolean hasIndex()
	{
		// -1 is the "no index" marker set by most constructors, the Builder and resetIndex.
		return !(this.index == -1);
	}

	@Override
	public String toString() {
		return " '" + this.info.toString() + "'  " + this.index + " ";
	}

	public boolean sameAs(final Object fOther)
	{
		if (fOther == this)
		{
			return true;
		}
		if (!(fOther instanceof ScanResult2))
		{
			return false;
		}

		final ScanResult2 lResult = (ScanResult2) fOther;

		final boolean sameId = StringUtils.nonNull(lResult.getId()).equals(StringUtils.nonNull(getId()));
		final boolean sameThreatId = StringUtils.nonNull(lResult.getThreatId()).equals(StringUtils.nonNull(getThreatId()));
		// Key, display name, threat id and id must all agree; the virus name counts only through
		// the display name of detected results, while description, size, index and the flags are
		// ignored.
		return  lResult.getKey().equals(getKey()) &&
				StringUtils.isEqual(lResult.getDisplayName(), getDisplayName()) &&
				sameThreatId &&
				sameId;
	}

	public ThreatInfo getInfo() {
		return this.info;
	}

	public boolean isAcknowledged() {
		return acknowledged;
	}

	@Override
	public int hashCode() {
		// only the info takes part, so that equal results hash alike
		return Objects.hash(this.info);
	}

	public void setIndex(final int index) {
		this.index = index;
	}

	public void setHidden(final boolean hidden) {
		this.hidden = hidden;
	}

	public void setInfo(final ThreatInfo info) {
		this.info = info;
		this.threatName = null;
	}

	public void setAcknowledged(final boolean acknowledged) {
		this.acknowledged = acknowledged;
	}

	public void resetIndex() {
		setIndex(-1);
	}

	/**
	 * Key and id only, with no virus name or group, so the result is not detected.
	 */
	public ScanResult2(final String key, final String id)
	{
		this(key, id, null, null);
	}

	public ScanResult2(final String key, final String id, final String virusName, final String detail)
	{
		this(key, id, virusName, detail, -1);
	}

	/**
	 * Priority and description only; virus name and group stay null.
	 */
	public ScanResult2(final String key, final String id, final int priority, final String description)
	{
		this(key, id, null, null, priority, description);
	}

	public ScanResult2(final String key, final String id, final String virusName, final String detail, final int priority)
	{
		this(key, id, virusName, detail, priority, "");
	}
}
