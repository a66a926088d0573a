/*
 * Builds a "ProtectionStatus" report. build adds, under "Data", the array from buildFeatureList,
 * with one dictionary per ProtectionFeature holding its feature, problem, status and timestamp in
 * seconds. ProtectionFeature holds four ints and a timestamp taken when it is created. Its static
 * getters read the fields of the instance passed in. Equality and hashing use the identifier
 * alone, so a HashSet of features keeps at most one entry per identifier. The identifier itself is
 * never written to the report.
 */
package app.quarantine3;

import java.util.Collection;
import java.util.Iterator;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;

/**
 * Protection status report. Every element of features must be a ProtectionFeature.
 */
public class ProtectionStatusItem extends ReportBase {
    /**
     * This is a raw Collection. buildFeatureList casts each element, so an element that is not a
     * ProtectionFeature throws ClassCastException during the build.
     */
    public Collection features;

    public static class ProtectionFeature {
        public int feature;
        public int identifier;
        public int problem;
        public int status;
        /**
         * The timestamp is set when the feature is created and can be replaced through
         * setTimestamp.
         */
        public long timestamp = System.currentTimeMillis();

        /**
         * The arguments run identifier, feature, problem, status. Swapping the first two would
         * change which features compare equal.
         */
        public ProtectionFeature(int identifier, int feature, int problem, int status) {
            this.identifier = identifier;
            this.feature = feature;
            this.status = status;
            this.problem = problem;
        }

        public static int getProblem(ProtectionFeature protectionFeature) {
            return protectionFeature.problem;
        }

        public static int getStatus(ProtectionFeature protectionFeature) {
            return protectionFeature.status;
        }

        public static long getTimestamp(ProtectionFeature protectionFeature) {
            return protectionFeature.timestamp;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality compares identifier only, so lookups and removals in collections match any
            // feature with the same identifier.
            return (obj instanceof ProtectionFeature) && this.identifier == ((ProtectionFeature) obj).identifier;
        }

        @Override
        public int hashCode() {
            // Returning the identifier keeps hashCode consistent with equals. Equal features share
            // an identifier, so they also share a hash.
            return this.identifier;
        }

        /**
         * The problem is not part of equals or hashCode, so changing it leaves the feature
         * findable in a hash-based collection.
         */
        public void setProblem(int problem) {
            this.problem = problem;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public static int getFeature(ProtectionFeature protectionFeature) {
            return protectionFeature.feature;
        }
    }

    public ProtectionStatusItem(Collection features) {
        super("ProtectionStatus");
        this.features = features;
    }

    public final MdmMessageObject buildFeatureList() {
        MdmMessageObjectArray plistArray = new MdmMessageObjectArray();
        Iterator it = this.features.iterator();
        while (it.hasNext()) {
            ProtectionFeature protectionFeature = (ProtectionFeature) it.next();
            MdmMessageObjectDict plistDict = new MdmMessageObjectDict();
            plistDict.addIntegerProperty("Feature", ProtectionFeature.getFeature(protectionFeature));
            plistDict.addIntegerProperty("Problem", ProtectionFeature.getProblem(protectionFeature));
            plistDict.addIntegerProperty("Status", ProtectionFeature.getStatus(protectionFeature));
            // Milliseconds are truncated to whole seconds before the int cast.
            plistDict.addIntegerProperty("Timestamp", (int) (ProtectionFeature.getTimestamp(protectionFeature) / 1000));
            plistArray.addObject(plistDict);
        }
        return plistArray;
    }

    @Override
    public MdmMessageObjectDict build() {
        return super.build().addObject("Data", buildFeatureList());
    }
}
