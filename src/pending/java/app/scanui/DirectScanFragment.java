/*
 * Scan screen that goes back to the previous page wherever ScanFragment would open the antivirus
 * page.
 */
package app.scanui;

public class DirectScanFragment extends ScanFragment {
    @Override
    public void openAntivirusNavigation() {
        navigateBack();
    }
}
