/*
 * Serializes a Plist to XML text by appending to one StringBuilder. writePlist emits the header
 * and the plist element. writeDict and writeArray recurse through writeNode, which picks a writer
 * by node kind, and writeTag emits each key and scalar. Nothing is indented; container tags and
 * scalar values end with a newline, while keys stay on the same line as their value.
 */
package plist;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public abstract class PlistWriter {
    public static void writeArray(StringBuilder sb, PlistArray plistArray) {
        sb.append("<");
        sb.append("array");
        sb.append(">\n");
        for (PlistNode plistNode : (List<PlistNode>) plistArray.getItems()) {
            writeNode(sb, plistNode);
        }
        sb.append("</");
        sb.append("array");
        sb.append(">\n");
    }

    public static void writeDict(StringBuilder sb, PlistDict plistDict) {
        sb.append("<");
        sb.append("dict");
        sb.append(">\n");
        for (PlistDict.Entry entry : (List<PlistDict.Entry>) plistDict.getEntries()) {
            // Keys are escaped here; value text has already passed through escapeHtml.
            writeTag(sb, "key", StringUtils.escapeXMLSpecialCharacters(entry.getKey()));
            writeNode(sb, entry.getValue());
        }
        sb.append("</");
        sb.append("dict");
        sb.append(">\n");
    }

    public static void writeValue(StringBuilder sb, PlistValue plistValue) {
        writeTag(sb, plistValue.getType().getLabel(), plistValue.getText());
        sb.append("\n");
    }

    public static String writePlist(Plist plist) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        // A null version is appended as the text "null" by StringBuilder.
        sb.append("<plist version=\"").append(plist.getVersion()).append("\">\n");
        // The root must be non-null, because writeDict reads its entries directly.
        writeDict(sb, plist.getRoot());
        sb.append("</").append("plist").append(">");
        return sb.toString();
    }

    public static void writeNode(StringBuilder sb, PlistNode plistNode) {
        if (plistNode instanceof PlistDict) {
            writeDict(sb, (PlistDict) plistNode);
        } else if (plistNode instanceof PlistArray) {
            writeArray(sb, (PlistArray) plistNode);
        } else if (plistNode instanceof PlistValue) {
            writeValue(sb, (PlistValue) plistNode);
        } else {
            // A null node or unknown node kind is logged and produces no output, so the key
            // written before it has no value element.
            Logger.error(PlistWriter.class, "91911f27fef7e02695df5369ffe6d7e9bf2ddfac227b1c158a1266ec33283ec8");
        }
    }

    public static void writeTag(StringBuilder sb, String str, String str2) {
        sb.append("<");
        sb.append(str);
        // Null or empty content gives a self-closing tag; e.g. writeTag(sb, "true", "") appends
        // <true/>.
        if (StringUtils.isNullOrEmpty(str2)) {
            sb.append("/>");
            return;
        }
        sb.append(">");
        sb.append(str2);
        sb.append("</");
        sb.append(str);
        sb.append(">");
    }
}
