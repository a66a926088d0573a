package app.activation2;

import nq0.e_2;

public interface ScanLogFormatter {

    /**
     * Returns Object. AvLogFormatter returns a LogRow and never uses the continuation.
     */
    Object format(ScanLogData scanLogData, e_2 continuation);
}
