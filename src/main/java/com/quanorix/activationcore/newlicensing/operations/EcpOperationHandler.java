package com.quanorix.activationcore.newlicensing.operations;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationcore.newlicensing.entities.ActivationState;
import com.quanorix.activationcore.newlicensing.entities.ECPActivationDescriptor;
import com.quanorix.activationcore.newlicensing.entities.ECPRegistrationAttribute;
import com.quanorix.activationcore.newlicensing.entities.EcpOperationResult;
import com.quanorix.activationcore.newlicensing.helpers.EcpActivationHelper;
import com.quanorix.activationcore.newlicensing.requests.EcpActivationResultData;
import com.quanorix.activationcore.newlicensing.requests.EcpGetLicenseFileRequest;
import com.quanorix.commoncore.core.ecp.requests.EcpAssociateRequest;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.framework.observable.AsyncResult;
import com.quanorix.framework.observable.Observer;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/***
 * ECP operation manager
 * Handles the activation, get license file and registration request survey
 */
public class EcpOperationHandler {

    public IActivationResultListener m_activationResultListener;

    /**
     * Pairs of various request to activation. See {@link QueueFlag}
     */
    public List<Pair<QueueFlag, ECPActivationDescriptor>> m_activationQueue;
    /**
     * Current operation status
     */
    public ActivationState m_activationState;

    public ECPActivationDescriptor m_ecpActivationDescriptor;

    /**
     * Constructor, in parameter {@link IActivationResultListener} to notify about the request's result to component which created ECP operation
     */
    public EcpOperationHandler(@NonNull IActivationResultListener resultListener) {
        m_activationResultListener = resultListener;
        setActivationState(ActivationState.IDLE);
        m_activationQueue = new ArrayList<>();
    }


    /**
     * Adds request to the end queue
     */
    public final void addActivationToQueue(final QueueFlag flag, final ECPActivationDescriptor activationData) {

        // Only the last entry is compared, so a repeat of the newest request replaces it and the
        // newest descriptor wins. Older matching entries stay. Example: queue [A1, G1] plus a new
        // A1 appends, because the last entry is G1.
        if (!m_activationQueue.isEmpty() && equalsLastRequest(flag, activationData)) {
            m_activationQueue.set(m_activationQueue.size() - 1, new Pair<>(flag, activationData));
        } else {
            m_activationQueue.add(new Pair<>(flag, activationData));
        }
    }

    /***
     * Gets first element from queue and calls corresponding method depending on first pairs flag
     * If queue is empty do nothing
     */
    public final void checkActivationQueue() {
        // Only one entry is taken per call. If it has a null descriptor, only an error is logged,
        // and the rest of the queue waits for the next stopProgress.
        if (m_activationQueue.isEmpty()) {
            return;
        }
        final Pair<QueueFlag, ECPActivationDescriptor> nextActivation = m_activationQueue.get(0);
        // The entry is removed before dispatch. With state IDLE, the perform method starts it
        // instead of putting it back in the queue.
        m_activationQueue.remove(0);

        switch (nextActivation.first) {
            case ACTIVATION:
                performActivation(nextActivation.second);
                break;
            case GET_LICENSE_FILE:
                performGetLicenseFile(nextActivation.second);
                break;
            default:
                Logger.error(EcpOperationHandler.class, "Wrong Activation QueueFlag");
                break;
        }
    }

    /**
     * Check if request are of the same module, the same activation id and have the same tag
     *
     * @param requestType          request from queue
     * @param activationDescriptor current request
     * @return true if request are of the same settings
     */
    public final boolean equalsLastRequest(final QueueFlag requestType, final ECPActivationDescriptor activationDescriptor) {
        // Precondition: the queue is non-empty, or get throws. addActivationToQueue checks isEmpty
        // first.
        final Pair<QueueFlag, ECPActivationDescriptor> lastRequest = m_activationQueue.get(m_activationQueue.size() - 1);
        final ECPActivationDescriptor lastActivationDescriptor = lastRequest.second;
        return lastRequest.first == requestType
                && lastActivationDescriptor.getModuleAddress() == activationDescriptor.getModuleAddress()
                && lastActivationDescriptor.getActivationTag() == activationDescriptor.getActivationTag()
                && lastActivationDescriptor.getActivationId() == activationDescriptor.getActivationId();
    }

    public ECPActivationDescriptor getEcpActivationDescriptor() {
        return m_ecpActivationDescriptor;
    }

    /**
     * Checks if activation is in progress
     *
     * @return true if operation is in progress - {@link EcpOperationHandler#m_activationState}
     */
    public boolean isActivationInProgress() {
        // Any non-IDLE state counts as in progress, including GET_LICENSE for a standalone license
        // file request.
        return m_activationState != ActivationState.IDLE;
    }

    /**
     * Determines if the association with product is required before activation
     * This situation occurs in the cases:
     * when the seatId is not set
     * when the descriptor requires re-association
     */
    public final boolean isAssociationNeeded() {
        // This reads m_ecpActivationDescriptor, so it must be set first. When not connected, the
        // re-association flag is not consulted.
        return !isConnected() || m_ecpActivationDescriptor.isReAssociationRequired();
    }

    public final boolean isConnected() {
        // A null or empty stored seat id means no association exists yet.
        final String seatId = SettingsHelper.get(SettingKey.ECP_SEAT_ID);
        return !StringUtils.isNullOrEmpty(seatId);
    }

    /**
     * Checks if {@link EcpOperationHandler#m_activationState} state is not IDLE and
     * if descriptor or any request in queue have the tag {@link ActivationData.Tag#FRONTEND_ACTIVATION}
     */
    public boolean isFrontendActivationInProgress() {
        // The current descriptor is read only while a step runs. The queue scan covers both queue
        // flags.
        boolean activationInProgress = m_activationState != ActivationState.IDLE
                && m_ecpActivationDescriptor.getActivationTag() == ActivationData.Tag.FRONTEND_ACTIVATION;

        boolean activationInQueue = false;
        Iterator<Pair<QueueFlag, ECPActivationDescriptor>> it = m_activationQueue.iterator();
        while (it.hasNext()) {
            Pair<QueueFlag, ECPActivationDescriptor> pair = it.next();
            if (pair.second.getActivationTag() == ActivationData.Tag.FRONTEND_ACTIVATION) {
                activationInQueue = true;
                break;
            }
        }

        return activationInProgress || activationInQueue;
    }

    /***
     * Performs activation if it is not currently performed.
     *
     * Starts activation step after checking if association is needed:
     * if {@link EcpOperationHandler#isAssociationNeeded()} performs this step
     * else reloads seatId and starts activation step
     *
     * Otherwise adds activation to queue
     *
     * @param ecpActivationDescriptor to check on possibility of activation
     */
    public final void performActivation(ECPActivationDescriptor ecpActivationDescriptor) {

        if (isActivationInProgress()) {
            addActivationToQueue(QueueFlag.ACTIVATION, ecpActivationDescriptor);
        } else {
            if(ecpActivationDescriptor != null) {
                // The descriptor is stored before the association check, because the check and
                // both steps read the field rather than the parameter.
                this.m_ecpActivationDescriptor = ecpActivationDescriptor;

                if (isAssociationNeeded()) {
                    performAssociationStep();
                } else {
                    // Only when association is skipped is the stored seat id filled in. The
                    // association path takes the seat id from the association response instead.
                    reloadSeatId(m_ecpActivationDescriptor);
                    performActivationStep();
                }
            } else {
                Logger.error(EcpOperationHandler.class, "Null activation descriptor");
            }
        }
    }

    /**
     * The main step of activation process
     * <p>
     * Changes {@link ActivationState} to {@link ActivationState#ACTIVATION}
     * Starts activation, receives asynchronous result in {@link Observer<EcpOperationResult<EcpActivationResultData>> }
     * Reset activation state and checks activation queue
     */
    public final void performActivationStep() {
        // The state is set before the request starts, so the state check in the callback matches
        // this step.
        setActivationState(ActivationState.ACTIVATION);

        final AsyncResult<EcpOperationResult<EcpActivationResultData>> activationRequestAsyncResult = new ActivationEcpOperation().perform(m_ecpActivationDescriptor);

        activationRequestAsyncResult.subscribe(new Observer<EcpOperationResult<EcpActivationResultData>>() {
            @Override
            public void onResult(final EcpOperationResult<EcpActivationResultData> res) {

                // A result that arrives after the state has moved on is only logged. The listener
                // is not called and stopProgress does not run.
                if (m_activationState == ActivationState.ACTIVATION) {
                    // The listener decides the chain: true continues to the license step, false
                    // ends the run and starts the next queued request.
                    if (m_activationResultListener.onActivationStepFinished(res, m_ecpActivationDescriptor)) {
                        performGetLicenseStep();
                    } else {
                        stopProgress();
                    }
                } else {
                    String stateName = m_activationState.toString();
                    Logger.error(EcpOperationHandler.class, "Activation result received but not valid ActivationState: " + stateName);
                }
                // The observer unsubscribes in both branches, so each result is handled once.
                activationRequestAsyncResult.unSubscribe(this);
            }
        });
    }

    /**
     * Association step is the first step of activation process
     * <p>
     * Changes {@link ActivationState} to {@link ActivationState#ASSOCIATION}
     * Starts association, receive asynchronous result in {@link Observer<EcpOperationResult<AssociationData>>}
     * If association was successful continues with activation and sets new seatId
     * Otherwise reset activation state and checks activation queue
     */
    public final void performAssociationStep() {
        setActivationState(ActivationState.ASSOCIATION);

        final AsyncResult<EcpOperationResult<EcpAssociateRequest.AssociationData>> associatedRequestAsyncResult = new AssociationEcpOperation().perform(m_ecpActivationDescriptor);

        associatedRequestAsyncResult.subscribe(new Observer<EcpOperationResult<EcpAssociateRequest.AssociationData>>() {
            @Override
            public void onResult(final EcpOperationResult<EcpAssociateRequest.AssociationData> res) {
                if (m_activationState == ActivationState.ASSOCIATION) {
                    // Continuing needs both a true listener answer and non-null result data. The
                    // seat id from the response goes into this descriptor's request before
                    // activation.
                    if (m_activationResultListener.onAssociationStepFinished(res) && res.getResultData() != null) {
                        m_ecpActivationDescriptor.getRequest().setSeatId(res.getResultData().getSeatId());
                        performActivationStep();
                    } else {
                        stopProgress();
                    }
                } else {
                    String stateName = m_activationState.toString();
                    Logger.error(EcpOperationHandler.class, "Association result received but not valid ActivationState: " + stateName);
                }
                associatedRequestAsyncResult.unSubscribe(this);
            }
        });
    }

    /**
     * Additional step is the step getting LicenseFile
     * Performs this step if no operation is in progress, otherwise adds to queue
     *
     * Changes {@link ActivationState} to {@link ActivationState#GET_LICENSE}
     * Starts request, received asynchronous result in {@link Observer<EcpOperationResult<GetLicenseFileResultData>>}
     * Reset activation state and checks activation queue
     */
    public final void performGetLicenseFile(ECPActivationDescriptor ecpActivationDescriptor) {
        // This is a standalone request, queued under GET_LICENSE_FILE. Dequeued entries reach this
        // method again through checkActivationQueue.
        if (isActivationInProgress()) {
            addActivationToQueue(QueueFlag.GET_LICENSE_FILE, ecpActivationDescriptor);
        } else {
            if(ecpActivationDescriptor != null) {
                // The state is set before the request starts, so the callback's state check
                // matches.
                setActivationState(ActivationState.GET_LICENSE);
                m_ecpActivationDescriptor = ecpActivationDescriptor;
                final AsyncResult<EcpOperationResult<EcpGetLicenseFileRequest.GetLicenseFileResultData>> getLicenseFileAsyncResult = new GetLicenseEcpOperation().perform(m_ecpActivationDescriptor);

                getLicenseFileAsyncResult.subscribe(new Observer<EcpOperationResult<EcpGetLicenseFileRequest.GetLicenseFileResultData>>() {
                    @Override
                    public void onResult(EcpOperationResult<EcpGetLicenseFileRequest.GetLicenseFileResultData> res) {
                        if (m_activationState == ActivationState.GET_LICENSE) {
                            // The listener gets the result whether it succeeded or failed. The
                            // error code travels inside res.
                            m_activationResultListener.onGetLicenseStepFinished(res);
                            stopProgress();
                        } else {
                            String stateName = m_activationState.toString();
                            Logger.error(EcpOperationHandler.class, "Get License File result received but not valid ActivationState: " + stateName);
                        }
                        getLicenseFileAsyncResult.unSubscribe(this);
                    }
                });
            } else {
                Logger.error(EcpOperationHandler.class, "Null getLicenseFile descriptor");
            }
        }
    }

    /**
     * Additional step is the step getting License
     *
     * Changes {@link ActivationState} to {@link ActivationState#GET_LICENSE}
     * Starts request, received asynchronous result in {@link Observer<EcpOperationResult<GetLicenseFileResultData>>}
     * Reset activation state and checks activation queue
     */
    public final void performGetLicenseStep() {
        // There is no queue check here. This step continues the running chain with the current
        // descriptor, and is reached only from the activation callback.
        setActivationState(ActivationState.GET_LICENSE);

        final AsyncResult<EcpOperationResult<EcpGetLicenseFileRequest.GetLicenseFileResultData>> getLicenseAsyncResult = new GetLicenseEcpOperation().perform(m_ecpActivationDescriptor);


        getLicenseAsyncResult.subscribe(new Observer<EcpOperationResult<EcpGetLicenseFileRequest.GetLicenseFileResultData>>() {

            @Override
            public void onResult(EcpOperationResult<EcpGetLicenseFileRequest.GetLicenseFileResultData> res) {
                if (m_activationState == ActivationState.GET_LICENSE) {
                    m_activationResultListener.onGetLicenseStepFinished(res);
                    stopProgress();
                } else {
                    String stateName = m_activationState.toString();
                    Logger.error(EcpOperationHandler.class, "Get License result received but not valid ActivationState: " + stateName);
                }
                getLicenseAsyncResult.unSubscribe(this);
            }

        });
    }

    /***
     * Creating a new ECPActivationDescriptor based on previous
     * adds RegistrationAttributes and
     * run activation step
     * @param values pairs(RegistrationAttribute, value) of attributes
     */
    public final void performRegistrationStep(List<Pair<ECPRegistrationAttribute, String>> values) {
        if(m_ecpActivationDescriptor != null) {
            // The registration attributes are set on a new descriptor built from the current one.
            // That descriptor then runs or is queued.
            final ECPActivationDescriptor descriptor = new ECPActivationDescriptor(m_ecpActivationDescriptor);

            final IEcpProperty serializedRegistrationData = EcpActivationHelper.generateRegistrationAttributesProperty(values);
            descriptor.getRequest().setRegistrationAttributesProperty(serializedRegistrationData);

            // When queued as ACTIVATION, it may replace a last entry with the same flag, module
            // address, tag and id.
            if (isActivationInProgress()) {
                addActivationToQueue(QueueFlag.ACTIVATION, descriptor);
            } else {
                performActivation(descriptor);
            }
        } else {
            // This case is reached when no activation has stored a descriptor yet. Nothing is run
            // or queued.
            String stateName = m_activationState.toString();
            Logger.error(EcpOperationHandler.class, "performRegistrationStep() null activation descriptor: " + stateName);
        }
    }

    /***
     * Sets the stored seatId from {@link SettingsHelper} to the descriptor if it is not null and has no seatId
     * @param activationDescriptor descriptor to set
     */
    public final void reloadSeatId(ECPActivationDescriptor activationDescriptor) {
        // An existing seat id in the request is kept. Only a null or empty one is filled in from
        // settings.
        if (activationDescriptor != null && StringUtils.isNullOrEmpty(activationDescriptor.getRequest().getSeatId())) {
            activationDescriptor.getRequest().setSeatId(SettingsHelper.get(SettingKey.ECP_SEAT_ID));
        }
    }

    public final void setActivationState(final ActivationState state) {
        m_activationState = state;
    }

    /***
     * Reset activation state and checks activation queue
     */
    public final void stopProgress() {
        // IDLE must be set before checkActivationQueue. Otherwise the dequeued request would find
        // an activation in progress and be put back in the queue.
        setActivationState(ActivationState.IDLE);
        checkActivationQueue();
    }

    /**
     * The flag selects which perform method checkActivationQueue calls for a queued descriptor.
     */
    public enum QueueFlag {
        ACTIVATION,
        GET_LICENSE_FILE
    }
}
