/*
 * Expresses a byte count in the largest binary unit it exceeds, dividing by powers of 1024.
 * unitSuffix maps a unit to its abbreviation, and format2 prints the value.
 */
package app.config6;

import java.text.DecimalFormat;

public class FileSize
{

	public enum SizeUnit
	{
		BYTES, KILOBYTES, MEGABYTES, GIGABYTES;

		public static SizeUnit[] allValues()
		{
			return new SizeUnit[] {BYTES, KILOBYTES, MEGABYTES, GIGABYTES};
		}
	}

	public double value;
	public SizeUnit unit;

	public FileSize(Long byteCount)
	{
		double finalValue;
		SizeUnit finalUnit;

		// Thresholds are strict: 1024 bytes stays 1024 B, while 1536 becomes 1.5 KB. A null
		// byteCount throws on unboxing.
		if (byteCount > 1024 * 1024 * 1024)
		{
			finalValue = byteCount / (1024.0 * 1024.0 * 1024.0);
			finalUnit = SizeUnit.GIGABYTES;
		}
		else if (byteCount > 1024 * 1024)
		{
			finalValue = byteCount / (1024.0 * 1024.0);
			finalUnit = SizeUnit.MEGABYTES;
		}
		else if (byteCount > 1024)
		{
			finalValue = byteCount / 1024.0;
			finalUnit = SizeUnit.KILOBYTES;
		}
		else
		{
			finalValue = byteCount;
			finalUnit = SizeUnit.BYTES;
		}

		value = finalValue;
		unit = finalUnit;
	}

	public static String unitSuffix(SizeUnit unit)
	{

		switch (unit)
		{

		case GIGABYTES:
			return "GB";
		case MEGABYTES:
			return "MB";
		case KILOBYTES:
			return "KB";
		case BYTES:
		default:
			return "B";
		}
	}

	public String format2()
	{
		// Keeps at most two fraction digits and drops trailing zeros, so 2.0 prints as 2.
		return new DecimalFormat("##.##").format(value);
	}

	public SizeUnit getUnit()
	{
		return unit;
	}

}
