/*
 * Helpers for encoder video profiles. withClampedBitrate rebuilds a profile for a new frame size,
 * with a bitrate from BitrateCalculator clamped into a range. getFirstVideoProfile picks the first
 * video profile of an encoder profile set, or returns null.
 */
package app.media;

import android.util.Range;
import android.util.Size;

import androidx.camera.core.impl.EncoderProfilesProxy;

import java.util.List;

import collections.ListUtils;

import config.BitrateCalculator;

/**
 * Utility object for handling video profiles.
 */
public final class VideoProfiles {
    public static final VideoProfiles INSTANCE = new VideoProfiles();

    public static final EncoderProfilesProxy.VideoProfileProxy withClampedBitrate(
            EncoderProfilesProxy.VideoProfileProxy videoProfile,
            Size size,
            Range<Integer> bitrateRange
    ) {
        // The profile's bit depth and frame rate each fill both slots of their pair, while each
        // width and height pair puts the target size before the profile's own size. The result is
        // then forced into bitrateRange.
        int videoClampedBitrate =
                bitrateRange.clamp(BitrateCalculator.of(
                        videoProfile.getBitrate(),
                        videoProfile.getBitDepth(),
                        videoProfile.getBitDepth(),
                        videoProfile.getFrameRate(),
                        videoProfile.getFrameRate(),
                        size.getWidth(),
                        videoProfile.getWidth(),
                        size.getHeight(),
                        videoProfile.getHeight()
                ));

        // Only the bitrate, width and height change; codec, media type, frame rate, profile, bit
        // depth, chroma subsampling and HDR format are copied.
        return EncoderProfilesProxy.VideoProfileProxy.create(
                videoProfile.getCodec(),
                videoProfile.getMediaType(),
                videoClampedBitrate,
                videoProfile.getFrameRate(),
                size.getWidth(),
                size.getHeight(),
                videoProfile.getProfile(),
                videoProfile.getBitDepth(),
                videoProfile.getChromaSubsampling(),
                videoProfile.getHdrFormat()
        );
    }

    public static final EncoderProfilesProxy.VideoProfileProxy getFirstVideoProfile(EncoderProfilesProxy encoderProfiles) {
        EncoderProfilesProxy.VideoProfileProxy res = null;

        // A null profile set or a null list both yield null.
        if (encoderProfiles != null) {
            final List<EncoderProfilesProxy.VideoProfileProxy> videoProfiles = encoderProfiles.getVideoProfiles();
            if (videoProfiles != null) {
                res = (EncoderProfilesProxy.VideoProfileProxy) ListUtils.first(videoProfiles);
            }
        }

        return res;
    }
}
