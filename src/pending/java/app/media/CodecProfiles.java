/*
 * Static lookup tables that relate camera dynamic ranges to video codec profiles, filled once by
 * the static initializer. getDynamicRangeProfile picks a codec profile constant for a MIME type
 * and dynamic range. The compatibility maps and their query methods decide whether an encoder
 * video profile's bit depth and HDR format suit a dynamic range. The last two methods translate
 * integer codes through fixed maps. Lookups that miss return -1, an empty set or false, except in
 * the two mapping methods, which pass unknown keys to Preconditions.checkArgument.
 */
package app.media;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.EncoderProfilesProxy;

import util.Preconditions;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Holds known profiles for different encoding formats.
 */
public abstract class CodecProfiles {
    // Dynamic range bit depth to the compatible video profile bit depths.
    public static final Map<Integer, Set<Integer>> bitDepthCompatibility = new HashMap<>();
    // Dynamic range encoding to the compatible video profile HDR formats.
    public static final Map<Integer, Set<Integer>> rangeCompatibility = new HashMap<>();
    /**
     * Maps a bit depth to a profile bit depth; only 8 and 10 are present, each mapping to itself.
     */
    public static final Map<Integer, Integer> bitDepthProfiles = new HashMap<>();
    /**
     * Maps the codes 0 to 4 onto 1 and 3 to 6; read by getMappedProfile.
     */
    public static final Map<Integer, Integer> profileMappings = new HashMap<>();
    /**
     * Maps a codec MIME type to the profile constant for each dynamic range it supports; lookups
     * depend on DynamicRange equality.
     */
    public static final Map<String, Map<DynamicRange, Integer>> mimeTypeProfiles = new HashMap<>();

    static {
        bitDepthCompatibility.put(8, new HashSet<>(Collections.singletonList(8)));
        bitDepthCompatibility.put(10, new HashSet<>(Collections.singletonList(10)));
        // An unspecified bit depth accepts either 8 or 10, so it matches any bit depth present in
        // this table.
        bitDepthCompatibility.put(DynamicRange.BIT_DEPTH_UNSPECIFIED, new HashSet<>(Arrays.asList(8, 10)));

        // Key 0 accepts every listed format from 0 to 4, and key 2 accepts 1 to 4; each other key
        // accepts exactly one format.
        rangeCompatibility.put(0, new HashSet<>(Arrays.asList(0, 1, 2, 3, 4)));
        rangeCompatibility.put(1, new HashSet<>(Collections.singletonList(0)));
        rangeCompatibility.put(2, new HashSet<>(Arrays.asList(1, 2, 3, 4)));
        rangeCompatibility.put(3, new HashSet<>(Collections.singletonList(1)));
        rangeCompatibility.put(4, new HashSet<>(Collections.singletonList(2)));
        rangeCompatibility.put(5, new HashSet<>(Collections.singletonList(3)));
        rangeCompatibility.put(6, new HashSet<>(Collections.singletonList(4)));

        bitDepthProfiles.put(8, 8);
        bitDepthProfiles.put(10, 10);

        profileMappings.put(0, 1);
        profileMappings.put(1, 3);
        profileMappings.put(2, 4);
        profileMappings.put(3, 5);
        profileMappings.put(4, 6);

        Map<DynamicRange, Integer> hevcProfiles = new HashMap<>();
        hevcProfiles.put(DynamicRange.SDR, MediaCodecInfo.CodecProfileLevel.HEVCProfileMain);
        hevcProfiles.put(DynamicRange.HLG_10_BIT, MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10);
        hevcProfiles.put(DynamicRange.HDR10_10_BIT, MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10);
        hevcProfiles.put(DynamicRange.HDR10_PLUS_10_BIT, MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10Plus);

        Map<DynamicRange, Integer> av1Profiles = new HashMap<>();
        av1Profiles.put(DynamicRange.SDR, MediaCodecInfo.CodecProfileLevel.AV1ProfileMain8);
        av1Profiles.put(DynamicRange.HLG_10_BIT, MediaCodecInfo.CodecProfileLevel.AV1ProfileMain10);
        av1Profiles.put(DynamicRange.HDR10_10_BIT, MediaCodecInfo.CodecProfileLevel.AV1ProfileMain10HDR10);
        av1Profiles.put(DynamicRange.HDR10_PLUS_10_BIT, MediaCodecInfo.CodecProfileLevel.AV1ProfileMain10HDR10Plus);

        Map<DynamicRange, Integer> vp9Profiles = new HashMap<>();
        vp9Profiles.put(DynamicRange.SDR, MediaCodecInfo.CodecProfileLevel.VP9Profile0);
        vp9Profiles.put(DynamicRange.HLG_10_BIT, MediaCodecInfo.CodecProfileLevel.VP9Profile2);
        vp9Profiles.put(DynamicRange.HDR10_10_BIT, MediaCodecInfo.CodecProfileLevel.VP9Profile2HDR);
        vp9Profiles.put(DynamicRange.HDR10_PLUS_10_BIT, MediaCodecInfo.CodecProfileLevel.VP9Profile2HDR10Plus);

        // Dolby Vision has entries only for its own two ranges, so SDR or HDR10 with this MIME
        // type yields -1 from getDynamicRangeProfile.
        Map<DynamicRange, Integer> dvProfiles = new HashMap<>();
        dvProfiles.put(DynamicRange.DOLBY_VISION_10_BIT, MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheSt);
        dvProfiles.put(DynamicRange.DOLBY_VISION_8_BIT, MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvavSe);

        mimeTypeProfiles.put(MediaFormat.MIMETYPE_VIDEO_HEVC, hevcProfiles);
        mimeTypeProfiles.put(MediaFormat.MIMETYPE_VIDEO_AV1, av1Profiles);
        mimeTypeProfiles.put(MediaFormat.MIMETYPE_VIDEO_VP9, vp9Profiles);
        mimeTypeProfiles.put(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION, dvProfiles);
    }

    public static int getDynamicRangeProfile(String mime, DynamicRange dynamicRange) {
        // Stays -1 when the MIME type is unknown or has no entry for the range, for example VP9
        // with DOLBY_VISION_10_BIT.
        int profile = -1;
        Map<DynamicRange, Integer> profileMap = mimeTypeProfiles.get(mime);
        if (profileMap != null) {
            Integer p = profileMap.get(dynamicRange);
            if (p != null) {
                profile = p;
            }
        }
        return profile;
    }

    public static Set<Integer> getCompatibleBitDepths(DynamicRange dynamicRange) {
        int bitDepth = dynamicRange.getBitDepth();
        Set<Integer> res = bitDepthCompatibility.get(bitDepth);
        // Returns the set stored in the table itself, not a copy; an unknown bit depth yields an
        // immutable empty set.
        return res != null ? res : Collections.emptySet();
    }

    public static Set<Integer> getCompatibleRanges(DynamicRange dynamicRange) {
        int encodingRange = dynamicRange.getEncoding();
        Set<Integer> res = rangeCompatibility.get(encodingRange);
        return res != null ? res : Collections.emptySet();
    }

    public static boolean isBitDepthCompatible(int otherBitDepth, DynamicRange dynamicRange) {
        Set<Integer> res = bitDepthCompatibility.get(dynamicRange.getBitDepth());
        // For example, a range with unspecified bit depth accepts a profile of depth 10, while an
        // 8-bit range rejects it.
        return res != null && res.contains(otherBitDepth);
    }

    public static boolean isRangeCompatible(int otherRange, DynamicRange dynamicRange) {
        Set<Integer> res = rangeCompatibility.get(dynamicRange.getEncoding());
        return res != null && res.contains(otherRange);
    }

    public static boolean isProfileCompatible(EncoderProfilesProxy.VideoProfileProxy profile, DynamicRange dynamicRange) {
        // Both the bit depth and the HDR format must pass; if either fails, the profile is
        // incompatible.
        return isBitDepthCompatible(profile.getBitDepth(), dynamicRange) && isRangeCompatible(profile.getHdrFormat(), dynamicRange);
    }

    public static int getProfileForBitDepth(int bitDepth) {
        Map<Integer, Integer> map = bitDepthProfiles;
        // Only 8 and 10 are present as keys. The requireNonNull below cannot fail for a present
        // key, because every stored value is non-null.
        Preconditions.checkArgument(map.containsKey(bitDepth));
        Integer res = map.get(bitDepth);
        return Objects.requireNonNull(res);
    }

    public static int getMappedProfile(int profile) {
        Map<Integer, Integer> map = profileMappings;
        Preconditions.checkArgument(map.containsKey(profile));
        Integer res = map.get(profile);
        return Objects.requireNonNull(res);
    }
}
