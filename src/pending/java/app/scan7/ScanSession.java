/*
 * Tracks the live state of one scan session: a ScanInfo updated in place, the latest threat list,
 * a timestamp, an origin and a finished flag. update() overwrites these from each progress report,
 * while status and flagged only ever move upward across calls. The copy constructor gives an
 * independent snapshot of another session.
 */
package app.scan7;

import app.scan2.ScanInfo;
import app.scan7.ScanStatus.ThreatSeverity;
import app.ui4.ThreatUiHelper;
import detection.DetectionEngine.ScanLevel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ScanSession {
	private final ScanInfo info;
	private int count;
	private long timestamp;
	private List threats;
	private ScanLevel origin;
	private ThreatSeverity status = ThreatSeverity.SCAN_OK;
	private boolean finished;
	private boolean flagged;

	public ScanSession(ScanSession other) {
		info = new ScanInfo(other.info);
		count = other.count;
		timestamp = other.timestamp;
		// Copies the list itself but shares the threat objects; threats is never null here,
		// because the default constructor and update never set it to null.
		threats = new ArrayList<>(other.threats);
		status = other.status;
		origin = other.origin;
		finished = other.finished;
		flagged = other.flagged;
	}

    public String getName() {
        return info.getName();
    }

	public List getThreats() {
		return threats;
	}

	public int getCount() {
		return count;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public ScanLevel getOrigin() {
		return origin;
	}

	public ScanInfo getInfo() {
		return info;
	}

	public int getLevel() {
		return info.getLevel();
	}

    public boolean hasThreats() {
        return threats != null && threats.size() > 0;
    }

	public boolean getFinished() {
		return finished;
	}

    public void setCount(int count) {
        this.count = count;
    }

    public void update(ScanInfo newInfo, long newTimestamp, boolean finished, List threats, ScanLevel origin) {
        info.set(newInfo.getTarget(), newInfo.getLevel(), newInfo.getProgress(), newInfo.getTotal(), newInfo.getName());
        // A null threats argument keeps the previous list, status and flagged value; flagged stays
        // true once any update has reported threats.
        if (threats != null) {
            this.threats = threats;
            raiseStatus(threats);
            flagged |= ThreatUiHelper.hasThreats(this.threats);
        }
        this.timestamp = newTimestamp;
        this.origin = origin;
        this.finished = finished;
    }

    private void raiseStatus(List threats) {
        ThreatSeverity scannedSeverity = ThreatUiHelper.getHighestLevel(threats);
        // The test is strictly greater, so an equal or lower severity leaves the status unchanged;
        // status starts at SCAN_OK.
        if (scannedSeverity.getLevel() > status.getLevel()) {
            status = scannedSeverity;
        }
    }

    public ScanSession() {
        info = new ScanInfo();
        threats = new LinkedList();
    }
}
