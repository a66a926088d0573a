package com.quanorix.commontools.common;

/**
 * Class holding information about global security status.
 *
 */
public class GlobalStatusData {

    public static final GlobalStatusData NO_ISSUES = new GlobalStatusData(TileStatus.NORMAL, 0);

    public int m_issuesCount;
    public TileStatus m_status;
    public String m_singleIssueMessage;

    /**
     * constructor for setting with one issue whose message we want to show as status message
     *
     * @param status             global status
     * @param singleIssueMessage message of single issue
     */
    public GlobalStatusData(TileStatus status, String singleIssueMessage) {
        m_status = status;
        m_issuesCount = 1;
        m_singleIssueMessage = singleIssueMessage;
    }

    /**
     * constructor for setting of number of issues
     *
     * @param status      global status
     * @param issuesCount number of detected issues
     */
    public GlobalStatusData(TileStatus status, int issuesCount) {
        m_issuesCount = issuesCount;
        m_status = status;
    }

    /**
     * @return number of detected issues
     */
    public int getIssuesCount() {
        return m_issuesCount;
    }

    /**
     * @return message of single issue
     */
    public String getSingleIssueMessage() {
        return m_singleIssueMessage;
    }

    /**
     * @return global status
     */
    public TileStatus getStatus() {
        return m_status;
    }
}
