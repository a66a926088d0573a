/*
 * Wraps one camera2 CaptureResult together with the id of the camera that produced it, exposing it
 * through the CameraMetadata interface. Lookups go through get, which consults the extras map
 * before the underlying result, and getOrDefault builds on get to substitute a fallback when it
 * yields null. unwrapAs hands back the wrapped result only when the requested Kotlin class is
 * CaptureResult, or is TotalCaptureResult and the wrapped object really is one.
 */
package app.camera.metadata;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.util.CameraMetadata;
import app.camera.util.Formatters;
import app.camera.util.TimeUtils;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.util.Map;

public final class FrameMetadata implements CameraMetadata {

    public final CaptureResult result;

    @NonNull
    public final String cameraId;

    @NonNull
    @Override
    public String getCameraId() {
        return this.cameraId;
    }

    public final Map<CaptureResult.Key<?>, Object> extras;

    public Map<CaptureResult.Key<?>, Object> getExtras() {
        return this.extras;
    }

    public FrameMetadata(@NonNull CaptureResult result, @NonNull String cameraId) {
        this.result = result;
        this.cameraId = cameraId;
        // Nothing else assigns extras, so it stays empty and get falls through to result.get for
        // every key.
        this.extras = MapsKt.emptyMap();
    }

    @Override
    public <T> T getOrDefault(CaptureResult.Key<T> key, T defaultValue) {
        T value = get(key);
        // An absent key and a key whose value is null both produce defaultValue here.
        return value == null ? defaultValue : value;
    }

    @Override
    public <T> T get(CaptureResult.Key<T> key) {
        // Extra values take precedence over the capture result's own values
        var v = getExtras().get(key);
        return v == null ? result.get(key) : (T) v;
    }

    @Override
    public long getFrameNumber() {
        // The raw counter from the result is converted by TimeUtils.toFrameNumber before being
        // returned, whereas toString prints the unconverted value.
        return TimeUtils.toFrameNumber(this.result.getFrameNumber());
    }

    @Override
    public @Nullable Object unwrapAs(@NonNull KClass type) {
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(CaptureResult.class)))
            return this.result;

        // Asking for TotalCaptureResult when the wrapped object is a plain CaptureResult returns
        // null, as does any other class.
        return Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(TotalCaptureResult.class))
                && this.result instanceof TotalCaptureResult ? this.result : null;
    }

    @Override
    public @NonNull String toString() {
        return "FrameMetadata(camera: " + Formatters.formatCameraId(getCameraId()) + ", frameNumber: " + this.result.getFrameNumber() + ")";
    }

    // Overload taking Kotlin's constructor marker; the marker is ignored.
    public FrameMetadata(CaptureResult result, String cameraId, DefaultConstructorMarker marker) {
        this(result, cameraId);
    }
}
