/*
 * Takes photos one after another through the camera API, one per destination file, with a pause of
 * m_intervalMs between shots. takeSequenceAsync starts the chain. onPhotoTaken queues each next
 * shot on the main-thread handler, and finish publishes the collected list. A single timeout
 * covers the whole sequence and publishes a partial list if it fires first.
 */
package com.quanorix.commoncore.androidapi.camera.module;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.androidapi.camera.api.common.ICameraAPI;
import com.quanorix.commoncore.androidapi.camera.api.common.PhotoFile;
import com.quanorix.framework.environment.entities.LiveResult;
import com.quanorix.framework.environment.entities.MutableLiveResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

public class PhotoSequenceCreator {
    private static final int DEFAULT_TIMEOUT_MS = 10000;

    @NonNull
    public final ICameraAPI m_cameraAPI;
    public final int        m_intervalMs;


    public final Handler                            m_mainThreadHandler = new Handler(Looper.getMainLooper());
    public final MutableLiveResult<List<PhotoFile>> m_result            = new MutableLiveResult<>();
    @NonNull
    public final List<PhotoFile>                    m_takenPhotos;
    @NonNull
    public final Stack<PhotoFile>                   m_destinationPhotoFiles;

    public HashSet<Runnable> m_unconsumedCallbacks = new HashSet<>();

    public boolean m_isFinished = false;

    public PhotoSequenceCreator(int intervalMs, @NonNull ICameraAPI cameraAPI, @NonNull List<PhotoFile> destinationPhotoFiles) {
        m_intervalMs          = intervalMs;
        m_cameraAPI           = cameraAPI;
        // Reversing before pushing makes the stack pop in the caller's order: [a, b, c] becomes
        // [c, b, a], so a is on top. The caller's list is left reversed.
        Collections.reverse(destinationPhotoFiles);

        m_destinationPhotoFiles = new Stack<>();
        m_destinationPhotoFiles.addAll(destinationPhotoFiles);
        m_takenPhotos           = new ArrayList<>(destinationPhotoFiles.size());
    }

    public LiveResult<List<PhotoFile>> takeSequenceAsync() {
        // The timeout counts from the start of the whole sequence, not per photo. If the sequence
        // ends first, onTimeout sees m_isFinished and does nothing.
        m_mainThreadHandler.postDelayed(this::onTimeout, DEFAULT_TIMEOUT_MS);
        if (!m_destinationPhotoFiles.empty()) {
            takePhoto(m_destinationPhotoFiles.pop());
        } else {
            finish();
        }
        return m_result;
    }

    public final void takePhoto(PhotoFile photoFile) {
        m_cameraAPI.takePictureAsync(photoFile)
                .observeResult(this::onPhotoTaken);
    }

    public final void onPhotoTaken(PhotoFile photoFile) {
        // Drops a shot that completes after a timeout has already published the result.
        if (m_isFinished) {
            return;
        }
        m_takenPhotos.add(photoFile);
        if (!m_destinationPhotoFiles.empty()) {
            PhotoFile photoFileToTake = m_destinationPhotoFiles.pop();
            Runnable callback         = () -> takePhoto(photoFileToTake);

            // Kept so onTimeout can cancel a shot still waiting out its delay; entries are not
            // removed after they run.
            m_unconsumedCallbacks.add(callback);
            m_mainThreadHandler.postDelayed(callback, m_intervalMs);
        } else {
            finish();
        }
    }

    public final void onTimeout() {
        if (!m_isFinished) {
            for (Runnable unconsumedCallback : m_unconsumedCallbacks) {
                m_mainThreadHandler.removeCallbacks(unconsumedCallback);
            }
            finish();
        }
    }

    public final void finish() {
        m_isFinished = true;
        m_result.setResult(m_takenPhotos);
    }
}
