/*
 * Answers access questions by forwarding each call to the PermissionChecker component looked up
 * from the current EnvironmentHolder environment, so the class keeps no state and repeats the
 * lookup on every call. Each method returns the checker's boolean unchanged. The methods differ
 * only in which query they use: a list, varargs strings, a SyncProfile, or a list passed to
 * hasPermissionsFromList.
 */
package analytics;

import app.apps2.PermissionChecker;
import app.choice.SyncProfile;
import com.quanorix.framework.environment.EnvironmentHolder;
import com.quanorix.framework.components.IComponent;

import java.util.List;

public class PackageChecker implements IComponent {

    public boolean containsAllPackages(List packages) {
        return EnvironmentHolder.getEnvironment()
                .getComponent(PermissionChecker.class)
                .arePermissionsGranted(packages);
    }

    public boolean hasPackages(String... packages) {
        return EnvironmentHolder.getEnvironment()
                .getComponent(PermissionChecker.class)
                .hasPermissions(packages);
    }

    public boolean isAllowed(SyncProfile info) {
        return EnvironmentHolder.getEnvironment()
                .getComponent(PermissionChecker.class)
                .hasPermissionsFrom(info);
    }

    public boolean containsAnyPackage(List packages) {
        return EnvironmentHolder.getEnvironment()
                .getComponent(PermissionChecker.class)
                .hasPermissionsFromList(packages);
    }
}
