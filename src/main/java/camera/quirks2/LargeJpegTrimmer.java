/*
 * Works out how many leading bytes of a JPEG buffer to keep, cutting off anything after the
 * end-of-image marker on devices where the camera library reports a large-JPEG quirk. The quirk is
 * looked up once, at construction. trimJpeg asks the quirk whether the bytes need checking, and
 * only then scans them with findEoiOffset.
 */
package camera.quirks2;

import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;

public class LargeJpegTrimmer {
    public final LargeJpegImageQuirk quirk;

    public LargeJpegTrimmer() {
        this.quirk = androidx.camera.core.internal.compat.quirk.DeviceQuirks.get(LargeJpegImageQuirk.class);
    }

    /**
     * Starts after the two-byte start-of-image marker and hops from segment header to segment
     * header; returns the offset just past the first 0xFFD9 found after a start-of-scan, or -1.
     */
    public static int findEoiOffset(byte[] bytes) {
        int segmentLength;
        for (int offset = 2; offset + 4 <= bytes.length; offset += segmentLength + 2) {
            byte marker = bytes[offset];
            // A byte other than 0xFF where a marker should begin breaks the segment chain, so the
            // scan stops and -1 is returned.
            if (marker != -1) {
                break;
            }
            int position = offset + 2;
            // Big-endian length: bytes 0x00 0x10 give 16, so the next header is read at offset +
            // 18.
            segmentLength = (bytes[position] & 255) << 8 | bytes[offset + 3] & 255;
            // Start-of-scan segment (0xFFDA): search for the end-of-image marker (0xFFD9)
            if (marker == -1 && bytes[offset + 1] == -38) {
                while (true) {
                    int end = position + 2;
                    if (end > bytes.length) {
                        return -1;
                    }
                    // The search moves one byte at a time from the length field onward; on a match
                    // it returns the index just after the 0xD9 byte.
                    if (bytes[position] == -1 && bytes[position + 1] == -39) {
                        return end;
                    }
                    position++;
                }
            }
        }
        return -1;
    }

    public int trimJpeg(byte[] bytes) {
        LargeJpegImageQuirk largeJpegImageQuirk = this.quirk;
        if (largeJpegImageQuirk == null || !largeJpegImageQuirk.shouldCheckInvalidJpegData(bytes)) {
            return bytes.length;
        }
        int eoiOffset = findEoiOffset(bytes);
        // When no marker is found, the full length is kept and nothing is cut.
        return eoiOffset != -1 ? eoiOffset : bytes.length;
    }
}
