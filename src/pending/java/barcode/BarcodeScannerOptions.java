/*
 * Immutable options for a barcode scanner: a bitmask of formats, a flag for returning all
 * potential barcodes, and an executor. The nested Builder collects values, and build passes them
 * to the constructor. equals and hashCode both use formats, the flag and the executor, so options
 * holding the same values compare equal and hash alike.
 */
package barcode;

import java.util.concurrent.Executor;

import com.google.android.gms.common.internal.Objects;

public class BarcodeScannerOptions {
    public final int formats;
    public final boolean enableAllPotentialBarcodes;
    public final Executor executor;

    /**
     * Starts with formats 0, no executor and the flag false.
     */
    public static class Builder {
        public int formats = 0;
        public Executor executor;
        public boolean enableAllPotentialBarcodes;

        /**
         * Replaces any earlier formats with the OR of all arguments. For example, 1 with 2 and 4
         * gives 7, and repeating a format leaves the mask unchanged.
         */
        public Builder setBarcodeFormats(int format, int... moreFormats) {
            this.formats = format;
            // A null varargs array counts as no extra formats.
            if (moreFormats != null) {
                for (int i = 0; i < moreFormats.length; i++) {
                    this.formats = moreFormats[i] | this.formats;
                }
            }
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(this.formats, this.enableAllPotentialBarcodes, this.executor, null, null);
        }
    }

    public BarcodeScannerOptions(int formats, boolean enableAllPotentialBarcodes, Executor executor, ZoomSuggestionOptions zoomSuggestionOptions, ScannerSettings scannerSettings) {
        this.formats = formats;
        this.enableAllPotentialBarcodes = enableAllPotentialBarcodes;
        this.executor = executor;
    }

    public final int getFormats() {
        return this.formats;
    }

    public final ZoomSuggestionOptions getZoomSuggestionOptions() {
        return null;
    }

    public final Executor getExecutor() {
        return this.executor;
    }

    public final boolean isEnableAllPotentialBarcodes() {
        return this.enableAllPotentialBarcodes;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BarcodeScannerOptions) {
            BarcodeScannerOptions barcodeScannerOptions = (BarcodeScannerOptions) obj;
            // Executors are compared with Objects.equal, so two null executors match.
            if (this.formats == barcodeScannerOptions.formats && this.enableAllPotentialBarcodes == barcodeScannerOptions.enableAllPotentialBarcodes && Objects.equal(this.executor, barcodeScannerOptions.executor) && Objects.equal(null, null)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps the two methods consistent.
        return Objects.hashCode(Integer.valueOf(this.formats), Boolean.valueOf(this.enableAllPotentialBarcodes), this.executor, null);
    }
}
