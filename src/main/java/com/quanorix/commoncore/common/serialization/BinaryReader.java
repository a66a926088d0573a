package com.quanorix.commoncore.common.serialization;

import android.util.Log;

import com.quanorix.utilities.serializable.ISerializableItem;
import com.quanorix.utilities.xml.XmlSerializer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * This class implements loading data into <code>ISerializable</code> objects from byte array.<br>
 * It line up items (such as <code>int</code>, <code>string</code>, etc.) to their id's.<br>
 * For each item are stored id (4 bytes), size (4 bytes) and data.
 * 
 */
public class BinaryReader implements IReader {

    /**
     * Lookups use absolute offsets into the backing array. The position only marks where the scan
     * for ids starts.
     */
    public ByteBuffer m_buffer;

    /**
     * Creates <code>BinaryReader</code>.
     * @param data
     *            Data to be read
     */
    public BinaryReader(byte[] data) {
        m_buffer = ByteBuffer.wrap(data);
    }

    /**
     * Creates <code>BinaryReader</code>.
     * @param data
     *            Data to be read
     * @param offset
     *            The offset within the byte array of the first byte to be read; must be non-negative and no larger than array.length
     * @param length
     *            The number of bytes to be read; must be non-negative and no larger than array.length - offset
     */
    public BinaryReader(byte[] data, int offset, int length) {
        // wrap() sets the position to offset and the limit to offset + length, but indexes stay
        // relative to the whole array. So record offsets found here are absolute array indexes.
        m_buffer = ByteBuffer.wrap(data, offset, length);
    }
    
    @Override
    public boolean containsId(int id) {
        return findId(id) != -1;
    }

    /**
     * Search for specific id in m_buffer.
     * @param id id to be found
     * @return Position of first occurrence of id in buffer, -1 if not found.
     */
    public int findId(int id) {
    
        if (m_buffer != null) {
            // Scanning starts at the current position, not at zero, so moving the position hides
            // earlier records.
            int pos = m_buffer.position();
    
            int limit = m_buffer.limit();
            while (pos < limit) {
                // A record needs at least its 8-byte id and size header. Fewer remaining bytes
                // mean the data is truncated.
                if (limit - pos < 8) {
                    throw new IllegalStateException("Wrong size.");
                }
                int thisId = m_buffer.getInt(pos);
                int size = m_buffer.getInt(pos + 4);
                // Negative sizes and sizes past the limit are rejected, so a bad size cannot move
                // the scan backwards or out of range. Example: a record at 0 with size 4 ends at
                // 12, where the next header starts.
                if (size < 0 || size > limit - pos - 8) {
                    throw new IllegalStateException("Wrong size.");
                }
                // The first matching record wins. A later record with the same id is never
                // returned.
                if (thisId == id) {
                    return pos;
                }
    
                // skip the item data plus its id and size header
                pos += size + 8;
            }
        }
        return -1;
    }
    
    @Override
    public boolean readBoolean(int id) {
        // Only a stored 1 reads as true. Any other value, 0 included, reads as false.
        return readInt(id) == 1;
    }

    @Override
    public byte[] readByteArray(int id) {
        byte[] byteArray = null;
        
        int pos = findId(id);
        if (pos == -1) {
            throw new IllegalStateException("ID not found");
        }
        
        int length = m_buffer.getInt(pos + 4);
        byteArray = new byte[length];
        
        // The position must be restored because findId scans from it. Leaving it after this record
        // would hide all earlier records from later lookups.
        int oldPos = m_buffer.position();
        ((Buffer) m_buffer).position(pos + 8);
        m_buffer.get(byteArray);
        // return to previous state
        ((Buffer) m_buffer).position(oldPos);
        
        return byteArray;
    }
    
    @Override
    public double readDouble(int id) {
        int pos = findId(id);
        if (pos == -1) {
            throw new IllegalStateException("ID not found");
        }
        
        int size = m_buffer.getInt(pos + 4);
        // Doubles and longs are stored as exactly 8 bytes and ints as 4. Any other size is
        // rejected.
        if (size != 8) {
            throw new IllegalArgumentException("Wrong size.");
        }
        
        return m_buffer.getDouble(pos + 8);
    }

    @Override
    public int readInt(int id) {
        int pos = findId(id);
        if (pos == -1) {
            throw new IllegalStateException("ID not found");
        }
        
        int size = m_buffer.getInt(pos + 4);
        if (size != 4) {
            throw new IllegalStateException("Wrong size.");
        }
        
        return m_buffer.getInt(pos + 8);
    }
    
    @Override
    public long readLong(int id) {
        int pos = findId(id);
        if (pos == -1) {
            throw new IllegalStateException("ID not found");
        }
        
        int size = m_buffer.getInt(pos + 4);
        if (size != 8) {
            throw new IllegalStateException("Wrong size.");
        }
        
        return m_buffer.getLong(pos + 8);
    }

    @Override
    public <T extends ISerializable> T readObject(int id, Class<T> format) {
        T object = null;
        
        int pos = findId(id);
        if (pos == -1) {
            throw new IllegalStateException("ID not found");
        }
        
        int length = m_buffer.getInt(pos + 4);
        // A size of 0 is what writeObject stores for null, so null comes back here. An object
        // whose write stores nothing also reads back as null.
        if (length > 0) {
            // The nested reader shares the backing array. pos + 8 is an absolute index, which
            // matches the absolute offsets findId returns.
            BinaryReader reader = new BinaryReader(m_buffer.array(), pos + 8, length);
            try {
                // format needs an accessible no-argument constructor. Exceptions are logged, not
                // thrown, so a failed newInstance or read yields null.
                object = format.newInstance();
                object.read(reader);
            } catch (Exception e) {
                Log.e("BinaryReader", "new instance failed", e);
                object = null;
            }
        }
        return object;
    }

    @Override
    public void readObject(int id, ISerializable serializedObject) {
        int pos = findId(id);
        if (pos == -1) {
            throw new IllegalStateException("ID not found");
        }
        
        int length = m_buffer.getInt(pos + 4);
        // With a size of 0 the given object is left untouched.
        if (length > 0) {
            BinaryReader reader = new BinaryReader(m_buffer.array(), pos + 8, length);
            serializedObject.read(reader);
        }
    }

    @Override
    public <T extends ISerializableItem> T readSerializableItem(int id, Class<T> format) {
        T item = null;
        String string = readString(id);

        if (string != null) {
            item = XmlSerializer.deserializeItem(format, string);
        }

        return item;
    }

    @Override
    public String readString(int id) {
        String string = null;
        
        int pos = findId(id);
        if (pos == -1) {
            throw new IllegalStateException("ID not found");
        }
        
        int length = m_buffer.getInt(pos + 4);
        // Decodes with the platform default charset, matching String.getBytes() in BinaryWriter. A
        // null string was written with size 0 and reads back as an empty string.
        string = new String(m_buffer.array(), pos + 8, length);
        return string;
    }

}
