/*
 * Handles a command that carries an MDM profile. If the profile contains a SCEP payload, a
 * certificate is first enrolled from it and its key entry is stored in the default key store. The
 * profile is then installed and synced. The steps run as one Single chain, which yields the shared
 * skipped result on success. Any error inside the chain is replaced by a result made by
 * ExecutionResult.factory.
 */
package app.activation.commands;

import io.reactivex.rxjava3.core.Single;

import java.util.Objects;

import mdm.tls.KeyStoreCertImporter;

import com.quanorix.mdmcore.core.modules.MDMPayload;
import com.quanorix.mdmcore.core.modules.MDMPayloadContainer;

import app.certificate.CertificateEnroller;

import app.flow3.MdmSyncManager;

import app.commands.CommandHandler;

import com.quanorix.mdmcore.core.requests.scep.ScepEnrollProfile;

import app.command4.PendingCommand;

import app.auth5.KeyStoreHolder;

import io.reactivex.rxjava3.core.Maybe;

public final class ScepCertInstaller implements CommandHandler {

    private static final PendingCommand.ExecutionResult.SkippedResult SUCCESS_STATE
            = PendingCommand.ExecutionResult.SkippedResult.INSTANCE;

    public final CertificateEnroller profileService;
    public final MdmSyncManager certificateRepository;

    /**
     * Installs a provided profile, enrolling the certificate of its SCEP payload first.
     *
     * @param profileService Enrolls the certificate described by the SCEP payload
     * @param certificateRepository Installs the profile
     */
    public ScepCertInstaller(
            final CertificateEnroller profileService,
            final MdmSyncManager certificateRepository
    ) {
        this.profileService = Objects.requireNonNull(profileService);
        this.certificateRepository = Objects.requireNonNull(certificateRepository);
    }

    @Override
    public Maybe<PendingCommand.ExecutionResult> handle(
            final PendingCommand.BaseCommand command
    ) {
        Objects.requireNonNull(command);
        // Commands that are not ObjectCommand throw ClassCastException here, before the chain
        // exists, so onErrorReturn does not cover them.
        final MDMPayloadContainer profile = ((PendingCommand.ObjectCommand) command).getResult();

        // A missing SCEP payload must come back as MDMPayload.EMPTY. A null would make
        // CertRequest throw before the chain starts, outside onErrorReturn.
        return Single.just(new CertRequest(
                profile,
                profile.getByType("com.apple.security.scep")
        )).flatMap(
                this::installCertificate
        ).flatMap(
                this::fetchCertificate
        ).onErrorReturn(
                ScepCertInstaller::errorState
        ).toMaybe();
    }

    /**
     * The throwable is only null-checked; every failure inside the chain maps to a result from
     * factory.create().
     */
    public static PendingCommand.ExecutionResult errorState(final Throwable throwable) {
        Objects.requireNonNull(throwable);

        return PendingCommand.ExecutionResult.factory.create();
    }

    public Single<PendingCommand.ExecutionResult> fetchCertificate(final MDMPayloadContainer profile) {
        // Yields the success result only when installAndSync completes. Its error becomes
        // errorState through onErrorReturn in handle.
        return certificateRepository.installAndSync(profile).toSingle(ScepCertInstaller::successState);
    }

    public static PendingCommand.ExecutionResult successState() {
        return SUCCESS_STATE;
    }

    public void saveCertificate(final CertificateEnroller.EnrollmentResult enrollmentResult) {
        // Stores the enrolled entry under the alias mdmCoreClientCert in the DEFAULT key store, so
        // every enrollment writes to that same alias. This runs in doOnSuccess, so an exception
        // here fails the chain and skips installation.
        new KeyStoreCertImporter(
                new KeyStoreHolder(KeyStoreHolder.KeyStoreType.DEFAULT),
                "mdmCoreClientCert"
        ).storeKeyEntry(enrollmentResult);
    }

    public Single<MDMPayloadContainer> installCertificate(
            final CertRequest request
    ) {
        // Compared by identity, so only the exact MDMPayload.EMPTY instance skips enrollment; any
        // other object is treated as a SCEP payload and enrolled.
        if (MDMPayload.EMPTY != request.getIdentifier()) {
            // Enrollment, key storage and the mapping back to the profile run in that order; a
            // failed enrollment means the profile is never installed.
            return profileService
                    .createKeyStoreEnrollment(ScepEnrollProfile.buildFromPayload(request.getIdentifier()))
                    .doOnSuccess(this::saveCertificate)
                    .map(new CertRequestProfileMapper(request));
        }
        // Without a SCEP payload, the profile goes straight to installation.
        return Single.just(request.getProfile());
    }

    /**
     * Immutable pair passed from handle to installCertificate; either part being null throws
     * NullPointerException at construction.
     */
    public static final class CertRequest {
        public final MDMPayloadContainer profile;
        public final MDMPayload identifier;

        /**
         * Holds a profile together with its SCEP payload.
         *
         * @param profile The profile to be installed
         * @param identifier Found SCEP payload object
         */
        public CertRequest(
                final MDMPayloadContainer profile,
                final MDMPayload identifier
        ) {
            this.profile = Objects.requireNonNull(profile);
            this.identifier = Objects.requireNonNull(identifier);
        }

        public MDMPayloadContainer getProfile() {
            return profile;
        }

        public MDMPayload getIdentifier() {
            return identifier;
        }
    }
}
