/*
 * Supplies scan entries one list per call; AppScanner stops at an empty list.
 */
package app.scan2;

import java.util.List;

public interface BatchSource {

    List nextBatch();
}
