/*
 * Extracts the JPEG bytes from a captured image, using the incorrect-metadata quirk from the
 * supplied quirk set when present, and otherwise copying the first plane's buffer as is.
 */
package camera.quirks2;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.ImageProxy;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class JpegMetadataFixer {
    public final IncorrectJpegMetadataQuirk quirk;

    public JpegMetadataFixer(androidx.camera.core.impl.Quirks quirks) {
        this.quirk = (IncorrectJpegMetadataQuirk) quirks.get(IncorrectJpegMetadataQuirk.class);
    }

    public byte[] getJpegBytes(ImageProxy image) {
        IncorrectJpegMetadataQuirk quirk = this.quirk;
        if (quirk == null) {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            // The copy is sized by capacity, not remaining, and the buffer is rewound first, so
            // bytes are read from position zero whatever the buffer's current position.
            byte[] bytes = new byte[buffer.capacity()];
            ((Buffer) buffer).rewind();
            buffer.get(bytes);
            return bytes;
        }
        return quirk.i(image);
    }
}
