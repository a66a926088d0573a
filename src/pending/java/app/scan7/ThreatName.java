/*
 * Parses a threat id string into parts: an optional numeric index before "#", a type word such as
 * Trojan or ApplicUnsaf, an optional group before "/", the name, and a trailing part starting with
 * "<" or "~". The type word and name decide the ThreatType, and the type decides the severity. A
 * string the pattern rejects becomes a name-only threat of type NONE with severity SCAN_OK.
 */
package app.scan7;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.quanorix.utilities.StringUtils;

/**
 *
 * Detected threat (virus or unsafe app). Parsed by <code>ThreatName.parse()</code>
 */
public class ThreatName {

	public static Pattern pattern = ThreatName.compilePattern();

	public int index;
	public ThreatType type;
	public String group;
	public String name;
	public String details;
	public ThreatSeverity severity;

	public static Pattern compilePattern()
	{
		// e.g. "2#Trojan:X" gives index "2", type "Trojan", no group, name "X" and no details. The
		// type word may carry "~" or "@" in front, or be any "@" word without dot, colon or space,
		// and is followed by "." or ":" and optional spaces.
		return Pattern.compile("(?:(\\d+)#)?(?:((?:~?@?Application|ApplicUnwnt|ApplicUnsaf|Trojan|Teststring|Backdoor)|@[^:\\. ]+)(?:\\.|:)\\s*)?(?:([^./]+)/)?(?:([^<~]+?)\\.?)([<~].*)?");
	}

	public static ThreatSeverity severityOf(final ThreatType type)
	{
		// Types not listed here fall through to SCAN_CRITICAL.
		switch (type)
		{
			case APP_UNWNT:
			case APP_UNSAFE:
			case EICAR:
				return ThreatSeverity.SCAN_WARNING;
			case NONE:
				return ThreatSeverity.SCAN_OK;
		}
		return ThreatSeverity.SCAN_CRITICAL;
	}

	public static ThreatName parse(final String monikerName)
	{
		final ThreatName retval = new ThreatName();
		// On a match the name group is never null, since it needs at least one character; so the
		// null check below catches only strings the pattern rejects, such as "", which becomes
		// name "" with type NONE.
		final Matcher m = ThreatName.pattern.matcher(monikerName);
		if (m.matches())
		{
			// try to parse
			final String sIndex = m.group(1);
			if (sIndex == null)
			{
				retval.index = 0;
			}
			else
			{
				try
				{
					retval.index = Integer.parseInt(sIndex);
				}
				catch (NumberFormatException e)
				{
					// An index too large for an int, such as "99999999999#X", falls back to 0
					// instead of failing.
					retval.index = 0;
				}
			}
			retval.type = ThreatName.typeOf(m.group(2), retval.name = m.group(4));
			// threat name cannot be null

			retval.severity = severityOf(retval.type);
			retval.group = m.group(3);
			retval.details = m.group(5);
		}

		if (retval.name == null)
		{
			// non integrated patterns
			retval.index = 0;
			retval.type = ThreatType.NONE;
			retval.name = monikerName;
			retval.severity = ThreatSeverity.SCAN_OK;
		}

		return retval;
	}

	public int getIndex()
	{
		return this.index;
	}

	public ThreatType getType()
	{
		return this.type;
	}

	public String getGroup()
	{
		return this.group;
	}

	public ThreatSeverity getSeverity()
	{
		return this.severity;
	}

	public String getFullName()
	{
		final StringBuilder result = new StringBuilder();
		if (!StringUtils.isNullOrEmpty(this.group))
		{
			result.append(this.group + "/");
		}
		result.append(this.name);
		return result.toString();
	}

	/**
	 * Only indexes 1 and 2 count; e.g. "2#Trojan:X" is severe, while an id with no prefix has
	 * index 0 and is not.
	 */
	public boolean isSevere()
	{
		return (this.index == 2 || this.index == 1);
	}

	public static ThreatType typeOf(final String type, final String name)
	{
		if (type != null)
		{
			// endsWith lets prefixed forms such as "~@Trojan" match, and an "@" word ending in
			// none of these gives UNKNOWN. The name checks run only for Trojan and Application,
			// where the name is never null after a match.
			if (type.endsWith("Trojan"))
			{
				if (name.startsWith("TrojanSMS"))
				{
					return ThreatType.TROJAN_SMS;
				}
				else if (name.startsWith("TrojanDownloader"))
				{
					return ThreatType.TROJAN_DOWNLOADER;
				}
				return ThreatType.TROJAN;
			}
			else if (type.endsWith("ApplicUnsaf"))
			{
				return ThreatType.APP_UNSAFE;
			}
			else if (type.endsWith("ApplicUnwnt"))
			{
				return ThreatType.APP_UNWNT;
			}
			else if (type.endsWith("Application"))
			{
				if (name.startsWith("Adware"))
				{
					return ThreatType.ADWARE;
				}
				return ThreatType.RISKWARE;
			}
			else if (type.endsWith("Teststring"))
			{
				return ThreatType.EICAR;
			}
			else if (type.endsWith("Backdoor"))
			{
				return ThreatType.BACKDOOR;
			}
			return ThreatType.UNKNOWN;
		}
		return ThreatType.NONE;
	}

	public enum ThreatType
	{
		RISKWARE, ADWARE, APP_UNSAFE, APP_UNWNT, TROJAN, TROJAN_SMS, TROJAN_DOWNLOADER, UNKNOWN, EICAR, BACKDOOR, NONE
		;
		/**
		 * Returns a new array in declaration order on each call.
		 */
		public static ThreatType[] allTypes()
		{
			return new ThreatType[]{ThreatType.RISKWARE, ThreatType.ADWARE, ThreatType.APP_UNSAFE, ThreatType.APP_UNWNT, ThreatType.TROJAN, ThreatType.TROJAN_SMS, ThreatType.TROJAN_DOWNLOADER, ThreatType.UNKNOWN, ThreatType.EICAR, ThreatType.BACKDOOR, ThreatType.NONE};
		}
	}

	public enum ThreatSeverity
	{
		SCAN_OK(0), SCAN_WARNING(1), SCAN_CRITICAL(2)
		;
		public final int level;

		ThreatSeverity(final int level)
		{
			this.level = level;
		}

		public int getLevel()
		{
			return this.level;
		}
		public static ThreatSeverity[] allSeverities()
		{
			return new ThreatSeverity[]{ThreatSeverity.SCAN_OK, ThreatSeverity.SCAN_WARNING, ThreatSeverity.SCAN_CRITICAL};
		}
	}
}
