/*
 * Accumulates the threats found by one scan run and splits them into visible and hidden lists
 * according to two skip flags. addThreats prepends each new result to the master threats list and
 * invalidates the cached partitions. getVisibleThreats and getHiddenThreats rebuild both caches
 * lazily through partitionThreats when either is null, and setSkipKinds also invalidates them when
 * a flag changes. Scan settings are copied from a ScanConfig at construction; progress, start time
 * and the finished flag are set later. toSnapshot turns the report into a ScanTask that carries
 * only the visible threats.
 */
package app.scan7;

import app.scan8.ScanTask;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import quarantine.UnsafeAppFilter;
import quarantine.UnwantedAppFilter;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ScanReport implements Cloneable {
    private final ScanType type;
    private final String path;
    private final int depth;
    private final boolean cleanable;
    private final boolean silent;
    /**
     * Set once when the report is created and exported as the snapshot's creation time.
     */
    private Date timestamp = new Date();
    /**
     * Master list, newest first; visibleThreats and hiddenThreats are caches derived from it,
     * where null means they must be rebuilt.
     */
    private List threats = new LinkedList();
    private List visibleThreats = new LinkedList();
    private List hiddenThreats = new LinkedList();
    /**
     * A true flag turns the matching filter off, so threats of that kind stay visible instead of
     * being hidden.
     */
    private boolean skipKindA;
    private boolean skipKindB;
    private boolean finished;
    private long startTime;
    private int progress;

    protected ScanReport(ScanConfig scanConfig) {
        type = scanConfig.getScanType();
        path = scanConfig.getPath();
        depth = scanConfig.getDepth();
        silent = scanConfig.getSilent();
        cleanable = scanConfig.getCleanable();
    }

    public Date getDate() {
        return timestamp;
    }

    public ScanType getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public int getDepth() {
        return depth;
    }

    public boolean hasThreats() {
        return !getVisibleThreats().isEmpty();
    }

    public boolean getCleanable() {
        return cleanable;
    }

    public boolean getSilent() {
        return silent;
    }

    public void markFinished() {
        finished = true;
    }

    public void setSkipKinds(boolean a, boolean b) {
        // Only an actual change drops the caches, so a call with the same flags keeps the current
        // lists.
        if(skipKindA != a || skipKindB != b){
            skipKindA = a;
            skipKindB = b;
            // reset on changes to signal rebuild
            hiddenThreats = null;
            visibleThreats = null;
        }
    }

    // returns the new threats that are not hidden by the current filters
    List addThreats(List resultList) {
        // A null input returns null rather than an empty list, so callers must tell the two apart.
        if (resultList != null) {
            List newVisibleThreats = new ArrayList();
            for (ScanResult2 result : (List<ScanResult2>) resultList) {
                // Duplicates are found with contains, that is equals on ScanResult2; they are only
                // logged, never added again or returned.
                if (threats.contains(result)) {
                    Logger.asType(Type.VERBOSE).set(ScanReport.class).set("threat", result.getDisplayName()).set("path", result.getKey())
                            .log("update() - threat is already in report list");
                } else {
                    prependThreat(result);
                    // Same test as partitionThreats, applied only to this new result. Example:
                    // with skipKindA false and skipKindB true, an unwanted result is hidden, while
                    // a result that is only unsafe is returned as visible.
                    boolean kindA = !skipKindA && UnwantedAppFilter.isUnwanted(result);
                    boolean kindB = !skipKindB && UnsafeAppFilter.isUnsafe(result);
                    if (!kindA && !kindB) {
                        newVisibleThreats.add(result);
                    }
                }
            }
            return newVisibleThreats;
        }
        return null;
    }

    private void prependThreat(ScanResult2 result) {
        // Inserting at index 0 keeps the newest threat first; both caches are cleared so the next
        // read includes it.
        threats.add(0, result);
        visibleThreats = null;
        hiddenThreats = null;
    }

    private void partitionThreats() {
        if (visibleThreats == null || hiddenThreats == null) {
            visibleThreats = new ArrayList(threats.size());
            hiddenThreats = new ArrayList(threats.size());

            // With both filters off every threat is visible, so the filter calls are skipped and
            // the presized lists are replaced.
            if(skipKindA && skipKindB) {
                // no need to partition
                visibleThreats = new ArrayList(threats);
                hiddenThreats = new ArrayList();
                return;
            }
            for (ScanResult2 threat : (List<ScanResult2>) threats) {
                // A threat that matches the active unwanted filter is hidden even if it is also
                // unsafe; the unsafe check runs only for the rest.
                if (UnwantedAppFilter.isUnwanted(threat) && !skipKindA) {
                    hiddenThreats.add(threat);
                } else if(UnsafeAppFilter.isUnsafe(threat) && !skipKindB){
                    hiddenThreats.add(threat);
                } else {
                    visibleThreats.add(threat);
                }
            }
        }
    }

    public List getVisibleThreats() {
        if (visibleThreats == null) {
            partitionThreats();
        }
        return visibleThreats;
    }


    public List getHiddenThreats() {
        if (hiddenThreats == null) {
            partitionThreats();
        }
        return hiddenThreats;
    }

    /**
     * Visible threats whose hasIndex is false, kept in newest-first order; countActiveThreats
     * applies the same test without building a list.
     */
    public List getActiveThreats()
    {
        List activeThreats = new ArrayList();
        for (ScanResult2 threat : (List<ScanResult2>) getVisibleThreats()) {
            if(!threat.hasIndex()){
                activeThreats.add(threat);
            }
        }
        return activeThreats;
    }
    public int countActiveThreats()
    {
        int count = 0;
        for (ScanResult2 threat : (List<ScanResult2>) getVisibleThreats()) {
            if(!threat.hasIndex()){
                count++;
            }
        }
        return count;
    }

    public int getProgress()
    {
        return progress;
    }

    public boolean needsScan() {
        // false for silent scans and for finished scans while charging
        return !getSilent() && (  getType() != ScanType.SCAN_WHILE_CHARGING
                || !getFinished());
    }

    public boolean getFinished(){
        return finished;
    }

    public long getStartTime(){ return startTime; }

    public void setStartAndProgress(long startTime, int progress)
    {
        this.startTime = startTime;
        this.progress = progress;
    }

    /**
     * Progress is exported as the priority, the finished flag as enabled, the path as message and
     * depth as flags.
     */
    public ScanTask toSnapshot() {
        ScanTask.Builder builder = new ScanTask.Builder();
        builder.setCreationTime(getDate().getTime()).setUpdateTime(getStartTime()).setPriority(getProgress()).setEnabled(getFinished())
                .setMessage(getPath()).setFlags(getDepth());
        switch (getType()) {
            case ON_DEMAND:
                builder.setScanType(ScanTask.ScanType.ON_DEMAND);
                break;

            case SCHEDULED:
                builder.setScanType(ScanTask.ScanType.SCHEDULED);
                break;

            case SCAN_WHILE_CHARGING:
                builder.setScanType(ScanTask.ScanType.ON_CHARGING);
                break;

            case REMOTE_SCAN:
                builder.setScanType(ScanTask.ScanType.REMOTE_SCAN);
                break;

            case FIRST_SCAN:
                builder.setScanType(ScanTask.ScanType.FIRST_SCAN);
                break;

            case USB_SCAN:
                builder.setScanType(ScanTask.ScanType.USB_SCAN);
                break;

            case TV_BOOT_UP_SCAN:
                builder.setScanType(ScanTask.ScanType.TV_BOOT_UP_SCAN);
                break;

            case EXTERNAL_MEDIA_SCAN:
                builder.setScanType(ScanTask.ScanType.EXTERNAL_MEDIA_SCAN);
                break;

            case ON_IDLE:
                builder.setScanType(ScanTask.ScanType.ON_IDLE);
                break;

            // UNDEFINED, ON_ACCESS and ON_SILENT have no case, so for them an error is logged and
            // no scan type is set on the builder.
            default:
                Logger.asError().set(ScanTask.class).set("type", getType())
                        .log("4166ec105fda877f0295d7ec8a12b3c7bf2ed60e1f3d1b1c258b9d238041a39d");
        }
        builder.addItems(getVisibleThreats());
        return builder.build();
    }

	public enum ScanType {
		UNDEFINED(-1),
		ON_DEMAND(0x03010100),
		ON_ACCESS(0x03010101),
		ON_SILENT(0x03010102),
		SCAN_WHILE_CHARGING(0x03010103),
		SCHEDULED(0x03010104),
		FIRST_SCAN(0x03010105),
		REMOTE_SCAN(0x03010106),
		TV_BOOT_UP_SCAN(0x03010107),
		USB_SCAN(0x03010108),
		EXTERNAL_MEDIA_SCAN(0x03010109),
        ON_IDLE(0x0301010A);

		private int code;

		ScanType(int code) {
			this.code = code;
		}

		/**
		 * Returns a new array on every call, holding all twelve constants in declaration order.
		 */
		public static ScanType[] allTypes() {
			return new ScanType[] {UNDEFINED, ON_DEMAND, ON_ACCESS, ON_SILENT, SCAN_WHILE_CHARGING, SCHEDULED, FIRST_SCAN, REMOTE_SCAN, TV_BOOT_UP_SCAN, USB_SCAN, EXTERNAL_MEDIA_SCAN, ON_IDLE};
		}

		public int getCode() {
			return code;
		}
	}
}
