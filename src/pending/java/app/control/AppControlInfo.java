package app.control;

import java.util.List;

import app.guard.CategorizedApplication;

/**
 * Describes one compliance state.
 */
public class AppControlInfo {
    public String packageName;

    public List userApps;

    public String details;

    public List allApps;

    public boolean active;

    /**
     * @param record compliance state.
     */
    public AppControlInfo(CategorizedApplication record) {
        // Only these three fields come from the record. userApps and allApps stay null until their
        // setters are called.
        this.packageName = record.getPackageName();
        this.details = record.getDetails();
        this.active = record.isActive();
    }

    /**
     * @return the package name.
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * @return the user apps list.
     */
    public List getUserApps() {
        return userApps;
    }

    /**
     * @return the details string.
     */
    public String getDetails() {
        return details;
    }

    /**
     * @return the all apps list.
     */
    public List getAllApps() {
        return allApps;
    }

    /**
     * @return true if the all apps list is not empty.
     */
    public boolean hasAllApps() {
        return allApps != null && allApps.size() > 0;
    }

    /**
     * @return true if the all apps list is not empty or the user apps list is empty.
     */
    public boolean isCompliant() {
        // Null lists count as empty. allApps [a] gives true, allApps empty with userApps [x] gives
        // false, and both empty gives true.
        return (allApps != null && allApps.size() > 0) || (userApps == null || userApps.size() == 0);
    }

    /**
     * @return the active flag.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @param userApps the user apps list.
     */
    public void setUserApps(List userApps) {
        this.userApps = userApps;
    }

    /**
     * @param allApps the all apps list.
     */
    public void setAllApps(List allApps) {
        this.allApps = allApps;
    }

    @Override
    public String toString() {
        // packageName and active are left out.
        return "{" + details + ", " + userApps + ", " + allApps + "}";
    }
}
