/*
 * Shared path constants: the platform file separator and a hyphen.
 */
package app.usb;

import java.io.File;

/**
 * Paths constants
 */

public interface PathConstants {
    String fileSeparator = File.separator;
    Character hyphen = '-';
}
