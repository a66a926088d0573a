/*
 * Listener given to each stored request that MdmEnrollmentController resubmits as a
 * DetectionEntry. Depending on the outcome, it deletes that request's RequestData from the owner's
 * taskQueue and updates the owner's request timer or retry backoff.
 */
package app.mdm;

import java.util.LinkedList;
import java.util.List;

import app.quarantine3.DetectionEntry;
import mdm.model.RequestData;
import mdm.transfer.TransferClient;
import mdm.transfer.TransferClient.TransferListener;
import mdm.transfer.TransferClient.TransferState;

public class FailedRequestCallback implements TransferListener {
	public final MdmEnrollmentController owner;

	public FailedRequestCallback(MdmEnrollmentController owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(TransferClient sender, TransferState result) {
		// Codes 400 and 401 delete the stored request; every onSuccess also re-arms the owner's 60
		// s request timer.
		if (result.getCode() == 400 || result.getCode() == 401) {
			retryRequest(sender);
		}
		owner.scheduleRequestTimer();
	}

	@Override
	public void onFailure(TransferClient sender) {
		// onFailure records on the owner's backoff and then deletes the stored request.
		owner.requestsWorker.recordSuccess();
		retryRequest(sender);
	}

	public final void retryRequest(TransferClient client) {
		// The cast holds only for clients built as DetectionEntry, as onFailedRequestsLoaded does;
		// the request's RequestData is removed as a one-element list.
		DetectionEntry request = (DetectionEntry) client;
		List<RequestData> list = new LinkedList<RequestData>();
		list.add(request.getDetection());
		owner.taskQueue.delete(list, null);
	}
}
