/*
 * Holds the scanner's options as public fields, each with a getter and setter that do nothing
 * beyond reading or writing the field. The unwanted and unsafe detection options are not stored as
 * booleans: their setters update bits inside the single m_flags integer. getFlags hands out that
 * combined mask. Because the fields are public, callers may also change any value directly without
 * using the setters.
 */
package com.quanorix.antiviruscore.scanner;

import com.quanorix.commontools.common.entities.Flags;

/**
 * This class contains settings for scanner
 *
 */
public class ScannerSettings
{
    public boolean m_Heuristics = false;
    public boolean m_ScanArchives = false;
    public int m_ExtensionsMask = 0;

    public boolean m_CheckExtensions = false;

    public boolean m_FirstScan = false;
    
    public boolean m_liveGridReputationSystemEnabled = false;
    public boolean m_liveGridFeedbackSystemEnabled = false;
    
    /**
     * Bit mask shared by setDetectUnwanted and setDetectUnsafe; it starts at 0, so neither option
     * is on until its setter is called.
     */
    public int m_flags = 0;
    
    
    public ScannerSettings()
    {
    }

    public boolean getHeuristics()
    {
        return m_Heuristics;
    }

    public void setHeuristics(boolean heuristics)
    {
        m_Heuristics = heuristics;
    }

    public boolean getScanArchives()
    {
        return m_ScanArchives;
    }

    public void setScanArchives(boolean scanArchives)
    {
        m_ScanArchives = scanArchives;
    }

    public boolean getCheckExtensions()
    {
        return m_CheckExtensions;
    }

    public void setCheckExtensions(boolean checkExtensions)
    {
        m_CheckExtensions = checkExtensions;
    }

    public boolean getFirstScan()
    {
        return m_FirstScan;
    }

    public void setFirstScan(boolean firstScan)
    {
        m_FirstScan = firstScan;
    }

    public int getExtensionsMask()
    {
        return m_ExtensionsMask;
    }

    public void setExtensionsMask(int extensionsMask)
    {
        m_ExtensionsMask = extensionsMask;
    }

    
    public boolean isLiveGridReputationSystemEnabled()
    {
        return m_liveGridReputationSystemEnabled;
    }

    
    public void setLiveGridReputationSystemEnabled(boolean liveGridReputationSystemEnabled)
    {
        m_liveGridReputationSystemEnabled = liveGridReputationSystemEnabled;
    }

    
    public boolean isLiveGridFeedbackSystemEnabled()
    {
        return m_liveGridFeedbackSystemEnabled;
    }

    
    public void setLiveGridFeedbackSystemEnabled(boolean liveGridFeedbackSystemEnabled)
    {
        m_liveGridFeedbackSystemEnabled = liveGridFeedbackSystemEnabled;
    }

    public void setDetectUnwanted(boolean on)
    {
        // Hands the old mask, the chosen bit and the on switch to Flags.setFlag, then stores the
        // returned mask.
        m_flags = Flags.setFlag(m_flags, FLAG_DETECT_UNWANTED, on);
    }

    public void setDetectUnsafe(boolean on)
    {
        m_flags = Flags.setFlag(m_flags, FLAG_DETECT_UNSAFE, on);
    }

    public int getFlags()
    {
        return m_flags;
    }

   /**
    * The two constants are separate bits (0x2 and 0x4), so each setter changes its own option
    * without disturbing the other.
    */
   private static final int FLAG_DETECT_UNWANTED = 0x2;
   private static final int FLAG_DETECT_UNSAFE = 0x4;
}
