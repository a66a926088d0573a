/*
 * Holds the data of one threat finding (file key, id, virus name, group, description, size and a
 * priority) and saves it to and loads it from a tagged binary stream. Priority is not written by
 * writeTo, but the six-argument constructor folds it into the id as an "N#" prefix, so the id is
 * where it survives a round trip. equals compares key, virus name, group, id and description,
 * while hashCode uses key and id, so equal objects hash alike and ThreatInfo can serve as a map
 * key, as lookupAll and ScanResult2.indexByKey use it.
 */
package app.scan7;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.quanorix.utilities.StringUtils;
import binary.io.Persistable;
import binary.io.Reader2;
import binary.io.Writer2;

/**
 * Threat found during scanning, information about threat.
 * Key essentially points to a file that was detected as a threat. Id (virus id), virusName, group - describe virus. Priority is more important threat.
 * <p>
 * equals does not compare priority.
 */
public class ThreatInfo implements Persistable {

	public String key;
	/** Virus name */
	public String virusName;
	/** Virus id. */
	public String id;

	public String group;
	/** Extra description. */
	public String description;
	/**
	 * -1 means no priority; it is also the value that makes setIdAndPriority leave the id
	 * unprefixed.
	 */
	public int priority = -1;
	/**
	 * Only a positive size is written out; 0 stands for unknown.
	 */
	public long size = 0;

	/**
	 * The priority goes only into the id prefix; the priority field itself stays at -1 after this
	 * constructor.
	 */
	public ThreatInfo(final String key, final String id, final String virusName, final String group, final int priority,
					  final String description)
	{
		this();
		this.key = key;
		this.virusName = virusName;
		this.setIdAndPriority(id, priority);
		this.group = group;
		this.description = description;
	}

	/**
	 * Copies every field, priority and size included.
	 */
	public ThreatInfo(final ThreatInfo fInfo)
	{
		this();
		this.key = fInfo.key;
		this.group = fInfo.group;
		this.id = fInfo.id;
		this.virusName = fInfo.virusName;
		this.group = fInfo.group;
		this.description = fInfo.description;
		this.priority = fInfo.priority;
		this.size = fInfo.size;
	}

	public ThreatInfo()
	{
	}

	public ThreatInfo(final String key)
	{
		this();
		this.key = key;
	}

	public ThreatInfo(final String key, final String id, final String virusName, final String group)
	{
		this();
		this.key = key;
		this.virusName = virusName;
		this.id = id;
		this.group = group;
	}

	/**
	 * @param infos list of ThreatInfos to look up
	 * @return the result of lookup in provided map, for entries provided in infos list. Only not null result
	 * are present in the output list.
	 */
	public static <T> List<T> lookupAll(final Map<ThreatInfo, T> map, final List<ThreatInfo> infos)
	{
		final List<T> results = new ArrayList<T>(infos.size());
		for (final ThreatInfo info : infos)
		{
			final T item = map.get(info);
			if (item != null)
			{
				results.add(item);
			}
		}
		return results;
	}

	/**
	 * @return the key for this threat.
	 */
	public String getKey()
	{
		return this.key;
	}

	public String getVirusName()
	{
		return this.virusName;
	}

	@Override
	public String toString()
	{
		// A null group appends nothing, and the virus name follows the group with no separator,
		// e.g. key "a", id "b", group "g", virus name "v" give " 'a' b  gv".
		final StringBuilder sb = new StringBuilder(" '").append(this.key).append("' ").append(this.id).append("  ");
		if (this.group == null)
		{
			sb.append("");
		}
		else
		{
			sb.append(this.group);
		}
		sb.append(this.virusName);
		return sb.toString();
	}

	public String getId()
	{
		return this.id;
	}

	/**
	 * An empty group counts as no group, so ScanResult2 treats such a finding as not detected.
	 */
	public boolean hasGroup()
	{
		return !StringUtils.isNullOrEmpty(this.group);
	}

	public boolean hasId()
	{
		return !StringUtils.isNullOrEmpty(this.id);
	}

	public long getSize()
	{
		return this.size;
	}

	public String getDescription()
	{
		return this.description;
	}

	/**
	 * e.g. priority 3 and id "Trojan:X" give "3#Trojan:X"; priority -1 keeps "Trojan:X". The
	 * priority field is not changed.
	 */
	public void setIdAndPriority(final String id, final int priority)
	{
		if (priority != -1)
		{
			this.id = priority + "#" + id;
		}
		else
		{
			this.id = id;
		}
	}

	public void setVirusName(final String virusName)
	{
		this.virusName = virusName;
	}

	public void setSize(final long size)
	{
		this.size = size;
	}

	public void setDescription(final String description)
	{
		this.description = description;
	}

	public void setGroup(final String group)
	{
		this.group = group;
	}

	public void setKey(final String key)
	{
		this.key = key;
	}

	public void setPriority(final int priority)
	{
		this.priority = priority;
	}

	/**
	 * Sets the id as given, without a priority prefix.
	 */
	public void setId(final String id)
	{
		this.id = id;
	}

	public String getGroup()
	{
		return this.group;
	}

	public int getPriority()
	{
		return this.priority;
	}

	@Override
	public int hashCode()
	{
		// Needs a non-null key, since its hashCode is called directly; a null id adds nothing.
		int hash = this.key.hashCode();
		if (this.id != null)
		{
			hash += this.id.hashCode();
		}
		return hash;
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj instanceof ThreatInfo)
		{
			final ThreatInfo lInfo = (ThreatInfo) obj;
			return StringUtils.isEqual(this.key, lInfo.key)
					&& StringUtils.isEqual(this.virusName, lInfo.virusName)
					&& StringUtils.isEqual(this.group, lInfo.group)
					&& StringUtils.isEqual(this.id, lInfo.id)
					&& StringUtils.isEqual(this.description, lInfo.description);

		}
		return false;
	}

	@Override
	public void writeTo(final Writer2 writer) {
		// The key is always written at tag 0; the other fields are written only when set, and
		// readFrom checks each tag, so both methods must keep the same tag numbers. Priority has
		// no tag.
		writer.writeString(0, this.key);
		if (this.virusName != null) writer.writeString(1, this.virusName);
		if (this.id != null) writer.writeString(2, this.id);
		if (this.group != null) writer.writeString(3, this.group);
		if (this.description != null) writer.writeString(4, this.description);
		if (this.size > 0) writer.writeLong(5, this.size);
	}

	@Override
	public void readFrom(final Reader2 reader) {
		// Fields whose tags are missing keep their current values, which is why
		// ScanResult2.readFrom reads into a new instance.
		this.key = reader.readString(0);
		if (reader.hasId(1)) this.virusName = reader.readString(1);
		if (reader.hasId(2)) this.id = reader.readString(2);
		if (reader.hasId(3)) this.group = reader.readString(3);
		if (reader.hasId(4)) this.description = reader.readString(4);
		if (reader.hasId(5)) this.size = reader.readLong(5);
	}
}
