/*
 * Builds XML text by hand in a buffer that starts with an XML declaration. The node and line
 * methods add self-closing NODE and LINE elements, and the openTag methods push each element name
 * on a stack. closeTag pops the stack, so closing tags come out in reverse order of opening.
 * toString returns the buffer as it stands and does not close open tags.
 */
package app.xml;

import java.util.List;
import java.util.Stack;

import com.quanorix.utilities.StringUtils;

import common.Attribute;

public class XmlWriter {
    public StringBuilder buffer;
    public Stack openTags = new Stack();

    public XmlWriter() {
        StringBuilder sb = new StringBuilder(4096);
        this.buffer = sb;
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    }

    /**
     * Only the VALUE attribute is escaped; the name and type text are inserted as given.
     */
    public final void appendNode(String str, String str2, String str3) {
        StringBuilder sb = this.buffer;
        sb.append("\n<").append("NODE");
        sb.append(" NAME=\"").append(str).append("\"");
        sb.append(" VALUE=\"").append(StringUtils.escapeXMLSpecialCharacters(str2)).append("\"");
        sb.append(" TYPE=\"").append(str3).append("\"");
        sb.append("/>");
    }

    public final void appendLine(String str, String str2, String str3) {
        StringBuilder sb = this.buffer;
        sb.append("\n<").append("LINE");
        sb.append(" NAME=\"").append(str).append("\"");
        sb.append(" VALUE=\"").append(StringUtils.escapeXMLSpecialCharacters(str2)).append("\"");
        sb.append(" TEXT=\"").append(StringUtils.escapeXMLSpecialCharacters(str3)).append("\"");
        sb.append("/>");
    }

    public void writeLine(String str, String str2, String str3) {
        appendLine(str, str2, str3);
    }

    public XmlWriter writeString(String str, String str2) {
        appendNode(str, str2, "STRING");
        return this;
    }

    public XmlWriter writeDword(String str, long j) {
        appendNode(str, Long.toString(j), "DWORD");
        return this;
    }

    /**
     * Writes the value as lowercase hex with no prefix under the same DWORD type. For example, 255
     * becomes "ff" and -1 becomes "ffffffffffffffff", while writeDword writes -1 as "-1".
     */
    public XmlWriter writeHexDword(String str, long j) {
        appendNode(str, Long.toHexString(j), "DWORD");
        return this;
    }

    public XmlWriter writePass(String str, String str2) {
        appendNode(str, str2, "PASS");
        return this;
    }

    public void openTag(String str) {
        this.openTags.push(str);
        StringBuilder sb = this.buffer;
        sb.append("\n<").append(str).append(">");
    }

    /**
     * Attribute keys are inserted as given; only their values are escaped.
     */
    public void openTagWithAttributes(String str, List list) {
        this.openTags.push(str);
        StringBuilder sb = this.buffer;
        sb.append("\n");
        sb.append('<').append(str);
        for (Attribute attribute : (List<Attribute>) list) {
            sb.append(" ").append((String) attribute.key).append("=\"").append(StringUtils.escapeXMLSpecialCharacters((String) attribute.value)).append('\"');
        }
        sb.append(">");
    }

    public void openTagWithAttribute(String str, String str2, String str3) {
        this.openTags.push(str);
        StringBuilder sb = this.buffer;
        sb.append("\n");
        sb.append('<').append(str).append(" ").append(str2).append("=\"").append(StringUtils.escapeXMLSpecialCharacters(str3)).append('\"').append(">");
    }

    public boolean closeTag() {
        return closeTagWithBreak(true);
    }

    /**
     * Returns false and writes nothing when no tag is open. Passing false puts the closing tag
     * right after the preceding text, so openTag("a") followed by closeTagWithBreak(false) yields
     * "\n<a></a>".
     */
    public boolean closeTagWithBreak(boolean z) {
        boolean z2 = !this.openTags.isEmpty();
        if (z2) {
            this.buffer.append(z ? "\n</" : "</").append((String) this.openTags.pop());
            this.buffer.append(">");
        }
        return z2;
    }

    @Override // java.lang.Object
    public String toString() {
        return this.buffer.toString();
    }
}
