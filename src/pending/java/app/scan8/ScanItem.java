/*
 * A scan result that can be persisted and shown in the activity log. Serialization goes through
 * the wrapped info object, and the log priority is the scan order set by the owner.
 */
package app.scan8;

import app.files2.Entry;
import app.scan7.ScanResult2;

import binary.io.Persistable;
import binary.io.Reader2;
import binary.io.Writer2;

import log.ActivityLogEntry;

public class ScanItem extends ScanResult2 implements Persistable, ActivityLogEntry {

    public int scanOrder;

    public ScanItem(String path, String virusId, String bfn, String os) {
        // bfn and os are passed to the superclass in the reverse of this constructor's parameter
        // order, with -1 as the last argument.
        super(path, virusId, os, bfn, -1);
    }

    public ScanItem(ScanResult2 result) {
        super(result);
    }

    public ScanItem(Entry entry) {
        super();
        setInfo(entry.toSummary());
    }

    public ScanItem() {
        super();
    }

    public boolean isDetected2() {
        return getInfo().isDetected();
    }

    public void setScanOrder(int scanOrder) {
        this.scanOrder = scanOrder;
    }

    @Override
    public void writeTo(Writer2 w) {
        // Only the info object is written, so scanOrder reads back as 0.
        getInfo().writeTo(w);
    }

    @Override
    public void readFrom(Reader2 r) {
        getInfo().readFrom(r);
    }

    @Override
    public int getPriority() {
        return scanOrder;
    }
}
