package com.quanorix.commontools.common;

import java.text.DecimalFormat;

/**
 * utility for getting file sizes with best measure (bytes, kilobytes, etc)
 */
public class DataSize {
    public double m_size;
    public SizeUnitType m_unit;

    /**
     * constructor
     *
     * @param sizeInBytes size in bytes
     */
    public DataSize(Long sizeInBytes) {
        double size = sizeInBytes;
        SizeUnitType unit = SizeUnitType.BYTES;
        if (sizeInBytes > 1024 * 1024 * 1024) {
            size = (double) sizeInBytes / (1024 * 1024 * 1024);
            unit = SizeUnitType.GIGABYTES;
        } else if (sizeInBytes > 1024 * 1024) {
            size = (double) sizeInBytes / (1024 * 1024);
            unit = SizeUnitType.MEGABYTES;
        } else if (sizeInBytes > 1024) {
            size = (double) sizeInBytes / 1024;
            unit = SizeUnitType.KILOBYTES;
        }
        m_size = size;
        m_unit = unit;
    }

    /**
     * @return string representation of size unit
     */
    public static String getSizeUnitString(SizeUnitType unit) {
        switch (unit) {
            case BYTES:
                return "B";
            case KILOBYTES:
                return "KB";
            case MEGABYTES:
                return "MB";
            case GIGABYTES:
                return "GB";
            default:
                return "B";
        }
    }

    /**
     * @return string representation of size
     */
    public String getSizeString() {
        return new DecimalFormat("##.##").format(m_size);
    }

    /**
     * @return size unit
     */
    public SizeUnitType getUnit() {
        return m_unit;
    }


    /**
     * size unit type
     */
    public static enum SizeUnitType {
        BYTES,
        KILOBYTES,
        MEGABYTES,
        GIGABYTES
    }
}
