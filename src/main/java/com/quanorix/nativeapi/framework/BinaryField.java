/*
 * Parses one tagged record at absolute offsets in a ByteBuffer: a 4-byte id, a 1-byte type code, a
 * 4-byte size, then the data. read fills these in order, and each step leaves its value at -1 or
 * null when the buffer is too short, so isValid rejects truncated records and unknown type codes.
 * readAllFields walks records back to back from the buffer position until the limit or the first
 * invalid record.
 */
package com.quanorix.nativeapi.framework;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class BinaryField
{

	public int m_id = -1;
	public int m_size = -1;
	public NativeType m_type = null;
	public int m_fieldHeaderOffset;
	public int m_dataOffset = -1;
	public ByteBuffer m_buffer;

	/**
	 * Uses absolute gets only, so the buffer position is left unchanged.
	 */
	public static BinaryField read(ByteBuffer buffer, int offset)
	{
		BinaryField result = new BinaryField();
		result.m_buffer = buffer;
		result.m_fieldHeaderOffset = offset;
		result.read();

		return result;
	}

	public static List<BinaryField> readAllFields(ByteBuffer buffer)
	{
		List<BinaryField> fields = new ArrayList<BinaryField>();

		int offset = buffer.position();
		while (offset < buffer.limit())
		{
			BinaryField field = BinaryField.read(buffer, offset);
			if (!field.isValid())
			{
				break;
			}
			// The next header starts right after this record's data. Example: a header at 0 with
			// size 4 has data at 9, so the next header is at 13.
			offset = field.getOffset() + field.getSize();
			fields.add(field);
		}
		return fields;
	}

	public int getId()
	{
		return m_id;
	}

	public int getOffset()
	{
		return m_dataOffset;
	}

	public int getSize()
	{
		return m_size;
	}

	public NativeType getType()
	{
		return m_type;
	}

	/**
	 * Checks against the limit, not the capacity, so bytes past the limit count as missing.
	 */
	public final boolean hasEnoughData(int offset, int size)
	{
		return m_buffer != null && offset + size <= m_buffer.limit();
	}

	public boolean isValid()
	{
		return m_id > -1 &&
				m_type != null &&
				m_size > -1 &&
				m_dataOffset > -1;
	}

	public final void readData()
	{
		final int OFFSET = m_fieldHeaderOffset + 4 // id
				+ 1                                // type
				+ 4;                               // size

		if (!hasEnoughData(OFFSET, m_size))
		{
			return;
		}

		m_dataOffset = OFFSET;
	}

	public final void readId()
	{
		if (!hasEnoughData(m_fieldHeaderOffset, 4))
		{
			return;
		}

		m_id = m_buffer.getInt(m_fieldHeaderOffset);
	}

	public final void readSize()
	{
		final int OFFSET = m_fieldHeaderOffset + 4 // id
				+ 1;                               // type

		if (!hasEnoughData(OFFSET, 4))
		{
			return;
		}

		m_size = m_buffer.getInt(OFFSET);
	}

	public final void readType()
	{
		final int OFFSET = m_fieldHeaderOffset + 4; // id

		if (!hasEnoughData(OFFSET, 1))
		{
			return;
		}

		// The byte widens to int, so this calls NativeType.valueOf(int), which returns null for an
		// unknown code and makes the record invalid.
		m_type = NativeType.valueOf(m_buffer.get(OFFSET));
	}

	/**
	 * readSize must run before readData, because readData checks the fit using m_size.
	 */
	public final void read()
	{
		readId();
		readType();
		readSize();
		readData();
	}
}
