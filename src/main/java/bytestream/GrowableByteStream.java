/*
 * Base for an OutputStream that keeps written bytes in a list of arrays instead of one resized
 * array, so growing never copies earlier data. A subclass must call addBuffer once before any
 * write, because writeByte and writeBytes read currentBuffer's length. Writes fill currentBuffer
 * to its end, and then addBuffer appends a larger array. toByteArray later joins the arrays in
 * list order, taking only count bytes.
 */
package bytestream;

import org.apache.commons.io.IOUtils;

import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public abstract class GrowableByteStream extends OutputStream {
    public byte[] currentBuffer;
    public final List<byte[]> buffers = new ArrayList();
    public int count;
    /**
     * Stream position of currentBuffer[0]; count minus this value is the next free slot in
     * currentBuffer.
     */
    public int bufferOffset;
    public int bufferIndex;
    public boolean open = true;

    public void addBuffer(int minSize) {
        if (this.bufferIndex < this.buffers.size() - 1) {
            this.bufferOffset += this.currentBuffer.length;
            this.bufferIndex++;
            this.currentBuffer = this.buffers.get(this.bufferIndex);
            return;
        }
        if (this.currentBuffer == null) {
            this.bufferOffset = 0;
        } else {
            // grow at least by doubling the last buffer
            minSize = Math.max(this.currentBuffer.length << 1, minSize - this.bufferOffset);
            this.bufferOffset += this.currentBuffer.length;
        }
        this.bufferIndex++;
        this.currentBuffer = IOUtils.byteArray(minSize);
        this.buffers.add(this.currentBuffer);
    }

    public abstract byte[] buildByteArray();

    public void close() {
    }

    public byte[] toByteArray() {
        int remaining = this.count;
        if (remaining == 0) {
            return IOUtils.EMPTY_BYTE_ARRAY;
        }
        byte[] result = IOUtils.byteArray(remaining);
        int position = 0;
        for (byte[] buffer : this.buffers) {
            // Only the last array in use can be partly filled, because a new one is added only
            // when the current one is full.
            int min = Math.min(buffer.length, remaining);
            System.arraycopy(buffer, 0, result, position, min);
            position += min;
            remaining -= min;
            if (remaining == 0) {
                break;
            }
        }
        return result;
    }

    public void writeByte(int b) {
        int oldCount = this.count;
        int position = oldCount - this.bufferOffset;
        if (position == this.currentBuffer.length) {
            addBuffer(oldCount + 1);
            position = 0;
        }
        this.currentBuffer[position] = (byte) b;
        this.count++;
    }

    public void writeBytes(byte[] b, int off, int len) {
        int newCount = this.count + len;
        int position = this.count - this.bufferOffset;
        int remaining = len;
        while (remaining > 0) {
            // Copies as much as fits; a buffer that is already full gives min 0 and only triggers
            // growth.
            int min = Math.min(remaining, this.currentBuffer.length - position);
            System.arraycopy(b, off + len - remaining, this.currentBuffer, position, min);
            remaining -= min;
            if (remaining > 0) {
                addBuffer(newCount);
                position = 0;
            }
        }
        this.count = newCount;
    }

    public String toString() {
        return new String(buildByteArray(), Charset.defaultCharset());
    }
}
