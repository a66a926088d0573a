/*
 * Points to the bundled license HTML page through one shared constant.
 */
package activation5;

import com.quanorix.commontools.common.HelpPage;

public interface LicenseDocument {

    HelpPage htmlLicense = new HelpPage("license.htm");
}
