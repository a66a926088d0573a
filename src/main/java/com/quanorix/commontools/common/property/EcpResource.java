/*
 * Holds one resource's bytes with a numeric id and a text identification, and writes an XML
 * reference to it. toXml emits only the id and the identification inside an ecp:resource element;
 * it never writes the bytes themselves.
 */
package com.quanorix.commontools.common.property;

import com.quanorix.commontools.common.Parameters;

import java.nio.ByteBuffer;

public class EcpResource implements IEcpResource {
    public int m_resourceId;
    public String m_identification;
    public String m_filePath;
    public ByteBuffer m_resourceData;

    public EcpResource(ResourceType type, int resourceId, String identification, byte[] data) {
        // Checks through Parameters that the id is non-negative and the identification non-null
        // before anything is stored.
        Parameters.assertTrue(resourceId >= 0);
        Parameters.assertNotNull(identification);

        m_resourceId = resourceId;
        m_identification = identification;
        // ByteBuffer.wrap shares the given array rather than copying it, so later changes to the
        // array show through getData.
        m_resourceData = ByteBuffer.wrap(data);
    }

    @Override
    public ByteBuffer getData() {
        return m_resourceData;
    }

    public String getFilePath() {
        return m_filePath;
    }

    @Override
    public String getIdentification() {
        return m_identification;
    }

    @Override
    public int getResourceId() {
        return m_resourceId;
    }

    public final void startXmlLevel(int level, StringBuilder builder) {
        for (int i = 0; i < level; ++i) {
            builder.append('\t');
        }
    }

    /**
     * For id 2, identification img and level 0, this gives <ecp:resource id="2"> and CRLF, then a
     * tab-indented <multipart-data>img</multipart-data> line, then </ecp:resource> and CRLF.
     */
    public String toXml(int level) {
        StringBuilder stringBuilder = new StringBuilder();

        startXmlLevel(level, stringBuilder);

        // start
        stringBuilder.append("<");
        stringBuilder.append("ecp:resource");
        stringBuilder.append(" ");
        stringBuilder.append("id");
        stringBuilder.append("=\"");
        stringBuilder.append(getResourceId());
        stringBuilder.append("\">");
        stringBuilder.append("\r\n");

        startXmlLevel(level + 1, stringBuilder);
        // value
        stringBuilder.append("<multipart-data>");
        stringBuilder.append(getIdentification());
        stringBuilder.append("</multipart-data>");
        stringBuilder.append("\r\n");

        startXmlLevel(level, stringBuilder);
        // end
        stringBuilder.append("</");
        stringBuilder.append("ecp:resource");
        stringBuilder.append(">");
        stringBuilder.append("\r\n");

        return stringBuilder.toString();
    }
}
