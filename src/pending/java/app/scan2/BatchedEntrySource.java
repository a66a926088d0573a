/*
 * Collects every entry of every configured scan target up front and serves them as one batch.
 */
package app.scan2;

import app.files2.Entry;
import app.files2.EntrySource;

import com.quanorix.logger.loggerv2.Logger;

import app.scan7.ScanConfig;

import app.targets.ScanTarget;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BatchedEntrySource implements BatchSource {
    public final Iterator batches;

    public BatchedEntrySource(ScanConfig config) {
        List entries = new ArrayList();
        for (ScanTarget target : (List<ScanTarget>) config.getEntries()) {
            EntrySource scanner = target.createScanner();
            // Each scanner is read to the end before it is closed; a failure to close is logged
            // and the remaining targets still run.
            for (Object entity : scanner) {
                entries.add((Entry) entity);
            }

            try {
                scanner.close();
            } catch (IOException e) {
                Logger.asError().set(e).set(BatchedEntrySource.class).log("b430211865439047f388f7458fdd1f4964e9e8459d9000ac268559ae00c38154");
            }

        }
        // A one-element iterator makes the first nextBatch return everything; each later call
        // returns a new empty list, which ends AppScanner's loop.
        this.batches = Collections.singletonList(entries).iterator();
    }

    @Override
    public List nextBatch() {
        return this.batches.hasNext() ? (List) this.batches.next() : new ArrayList();
    }
}
