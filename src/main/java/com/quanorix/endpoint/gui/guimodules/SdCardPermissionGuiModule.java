/*
 * Handles a command asking for write access to a removable storage volume by caching the request,
 * building a system access intent for that volume and launching it from the caller with a fixed
 * request code. When an activity result with that code arrives, the raw result is fired as an
 * external-media access event and a permission-finished event is posted. The cached request links
 * the two steps and supplies the client operation and data for the response. If no request is
 * cached when a response is sent, the response carries operation 0 and null data.
 */
package com.quanorix.endpoint.gui.guimodules;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.DocumentsContract;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quanorix.commoncore.androidapi.StorageAccessUtils;
import com.quanorix.commongui.gui.common.EventCode;
import com.quanorix.commongui.gui.common.entities.PermissionRequestFinishedResponse;
import com.quanorix.commontools.common.entities.ExternalActivityResult;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.endpoint.common.CmdCode;
import com.quanorix.endpoint.common.SdCardWritePermissionRequest;
import com.quanorix.endpoint.common.SdCardWritePermissionRequestData;
import com.quanorix.externalmedia.common.ExternalMediaEventCode;
import com.quanorix.externalmedia.entity.ExternalMedia;
import com.quanorix.externalmedia.entity.ExternalMediaAccessResponse;
import com.quanorix.framework.commands.Handler;

@RequiresApi(api = Build.VERSION_CODES.N)
public class SdCardPermissionGuiModule extends GuiModuleBase {

    /**
     * Only activity results carrying this code are handled here; results with any other code are
     * ignored.
     */
    private static final int REQUEST_CODE_OPEN_DOCUMENT_TREE = 102;
    /**
     * Set by the request handler and consumed and cleared by sendPermissionResponse; a second
     * request arriving before the first result overwrites the first.
     */
    public SdCardWritePermissionRequestData m_cachedRequest;

    @Handler(declaredIn = EventCode.class, key = "EXTERNAL_ACTIVITY_RESULT")
    private void handleExternalActivityResult(ExternalActivityResult result) {
        if (REQUEST_CODE_OPEN_DOCUMENT_TREE == result.getRequestCode()) {
            final ExternalMediaAccessResponse storageAccessResponse = new ExternalMediaAccessResponse(result.getResultCode(), result.getIntent());
            getCommandProvider().fireEvent(ExternalMediaEventCode.ON_EXTERNAL_MEDIA_ACCESS_RESPONSE, storageAccessResponse);
            // Only Activity.RESULT_OK counts as granted; a cancelled picker or any other result
            // code reports false.
            sendPermissionResponse(result.getResultCode() == Activity.RESULT_OK);
        }
    }

    @Nullable
    public Intent createRequestExternalStoragePermissionIntent(String storageType) {
        // Runtime guard matching the class annotation; a null return makes the request handler
        // report denial.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }

        ExternalMedia externalMedia = getComponent(StorageAccessUtils.class).getExternalMedia(storageType);
        // An unknown storage type yields no media, so no intent is built and the request is
        // denied.
        if (externalMedia == null) {
            return null;
        }

        // On API levels before Q, the volume's own access intent is used; a null directory asks
        // for the whole volume, and a null intent also ends in denial.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return externalMedia.getStorageVolume().createAccessIntent(null);
        }

        // From Q on, the document tree picker opens at the volume's content URI and asks for read,
        // write and persistable URI grants.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, externalMedia.getContentUri());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        return intent;
    }


    @Handler(declaredIn = CmdCode.class, key = "REQUEST_PERMISSIONS_SD_CARD")
    public void handleSdCardWritePermissionRequest(SdCardWritePermissionRequest request) {
        // Cached before launching the intent so the later activity result can be answered with
        // this request's client data.
        m_cachedRequest = request.getRequestData();

        String storageRequested = m_cachedRequest.getStorageRequested();

        final Intent intent = createRequestExternalStoragePermissionIntent(storageRequested);
        if (intent != null) {
            request.getCaller().startActivityForResult(intent, REQUEST_CODE_OPEN_DOCUMENT_TREE);
        } else {
            // Without an intent no activity starts, so denial is reported at once and the cache is
            // cleared.
            sendPermissionResponse(false);
        }
    }

    public final void sendPermissionResponse(boolean granted) {
        PermissionRequestFinishedResponse response;
        if (m_cachedRequest != null) {
            response = new PermissionRequestFinishedResponse(granted, m_cachedRequest.getClientOperation(),
                    m_cachedRequest.getClientData());
            // Cleared so a later or duplicate response cannot reuse this request's client data.
            m_cachedRequest = null;
        } else {
            response = new PermissionRequestFinishedResponse(granted, 0, null);
        }

        getCommandProvider().postEvent(EventCode.ON_REQUEST_PERMISSIONS_FINISHED, response);
    }

}
