package ecp.xml;

import java.nio.ByteBuffer;

import app.log.Logger2;
import ecp.model.Part;

/**
 * ECP resource data model. Represents "resource" XML node.
 */
public class EcpResource implements Part {

    public int resourceId;
    public String contentId;
    public ByteBuffer buffer;

    /**
     * A negative id or a null content id is only logged, and the object is still built. wrap
     * shares the payload array, so later changes to it show in getData. A null payload throws.
     */
    public EcpResource(Part.PartType type, int resourceId, String contentId, byte[] resourcePayload) {
        if (resourceId < 0) {
            Logger2.getInstance().forClass(getClass()).withParam("resourceId", resourceId).log("681f1781b9f12812c830acb1435d0827fd0de3efcb77466c7734ead38abb4414");
        }
        if (contentId == null) {
            Logger2.getInstance().forClass(getClass()).log("19659b2815484637a8dde265d48db1acee50fd97be581d58659e28a1ff6c0fca");
        }
        this.resourceId = resourceId;
        this.contentId = contentId;
        this.buffer = ByteBuffer.wrap(resourcePayload);
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getContentId() {
        return contentId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ByteBuffer getData() {
        // Returns the same buffer every time, so position changes made by one reader affect the
        // next.
        return buffer;
    }

    /**
     * Appends the given number of tab characters.
     *
     * @param tabCount number of tabs
     * @param xml      target builder
     */
    @SuppressWarnings("Duplicates")
    public final void appendIndent(int tabCount, StringBuilder xml) {
        for (int ix = 0; ix < tabCount; ix++) {
            xml.append('\t');
        }
    }

    /**
     * Serializes this resource as an ecp:resource element with its id and content id.
     *
     * @param tabCount how many tabs are supposed for output
     * @return String with XML formatted data
     */
    public String toXml(int tabCount) {

        // Writes only the id and content id; the payload bytes are never written here. With id 3,
        // content id "c1" and tabCount 0 the output is "<ecp:resource id="3">", then
        // "\t<multipart-data>c1</multipart-data>", then "</ecp:resource>".
        StringBuilder xml = new StringBuilder();
        appendIndent(tabCount, xml);
        xml.append("<").append("ecp:resource");
        xml.append(" ").append("id").append("=\"").append(getResourceId()).append("\"");
        xml.append(">").append("\r\n");
        appendIndent(tabCount + 1, xml);
        xml.append("<").append("multipart-data").append(">");
        xml.append(getContentId());
        xml.append("</").append("multipart-data").append(">");
        xml.append("\r\n");
        appendIndent(tabCount, xml);
        xml.append("</").append("ecp:resource").append(">").append("\r\n");
        return xml.toString();
    }
}
