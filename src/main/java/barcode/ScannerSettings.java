/*
 * Empty abstract base for the scanner settings taken by BarcodeScannerOptions.
 */
package barcode;

public abstract class ScannerSettings {
}
