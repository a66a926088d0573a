/*
 * Holds the three collaborators of an MDM controller: an EnrollmentClient, a CertificateEnroller
 * and an MdmSyncManager, all fixed at construction.
 */
package app.flow3;

import app.certificate.CertificateEnroller;
import com.quanorix.framework.android.IAndroidApi;

public final class MdmController implements IAndroidApi {

    public static final MdmControllerCompanion Companion = new MdmControllerCompanion(null);

    public final EnrollmentClient config;

    public final CertificateEnroller repository;

    public final MdmSyncManager manager;

    public MdmController(EnrollmentClient config, CertificateEnroller repository, MdmSyncManager manager) {
        // getClass() makes a null argument throw NullPointerException before any field is
        // assigned.
        config.getClass();
        repository.getClass();
        manager.getClass();
        this.config = config;
        this.repository = repository;
        this.manager = manager;
    }

    /**
     * Empty companion holder; the marker constructor only delegates to the no-argument one.
     */
    public static final class MdmControllerCompanion {
        public MdmControllerCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public MdmControllerCompanion() {
        }
    }
}
