/*
 * Helpers that append plist elements to a g_2 tree built through k_2. writeElement creates a named
 * child, runs a block inside it and hands it to the parent's l; writeArray and writeDict are named
 * shortcuts for it. Each key helper writes a "key" element and then a value element as siblings
 * under the same parent, which gives the plist's alternating key and value layout.
 * createPlistDocument builds the "plist" root with UTF-8 and version V10 and passes that version's
 * d() value to O under "version".
 */
package mdm.report;

import kotlin.Unit;

import x01.g_2;
import x01.k_2;

import kotlin.jvm.functions.Function1;

public abstract class PlistWriter {

    public static Unit writeDictBody(Function1 block, g_2 node) {
        writeBody(node, block);
        return Unit.INSTANCE;
    }

    /**
     * A null block is skipped, so an element can be created with no content; writeElementOrDefault
     * relies on this.
     */
    public static final void writeBody(g_2 node, Function1 block) {
        if (block != null) {
            block.invoke(node);
        }
    }

    public static final g_2 writeArray(g_2 node, Function1 block) {
        return writeElement(node, "array", block);
    }

    public static final g_2 writeDict(g_2 node, Function1 block) {
        return writeElement(node, "dict", block);
    }

    public static final g_2 writeIntKey(g_2 node, String key, int value) {
        // The int is widened to long, so both helpers write the same text; for example, 5 becomes
        // "5".
        return writeLongKey(node, key, value);
    }

    public static final g_2 writeLongKey(g_2 node, String key, long value) {
        writeElementOrDefault(node, "key", null, 2, null).U(key);
        writeInteger(node, value);
        return node;
    }

    public static final g_2 writeStringKey(g_2 node, String key, String value) {
        writeElementOrDefault(node, "key", null, 2, null).U(key);
        writeString(node, value);
        return node;
    }

    public static final g_2 writeBlockKey(g_2 node, String key, Function1 block) {
        writeElementOrDefault(node, "key", null, 2, null).U(key);
        // No value element is written here; the block must write one, or the key is left without
        // its value.
        writeBody(node, block);
        return node;
    }

    public static final g_2 createPlistDocument(Function1 block) {
        x01.l_2 version = x01.l_2.V10;
        g_2 document = k_2.h("plist", "UTF-8", version, null, block);
        document.O("version", version.d());
        return document;
    }

    public static final g_2 writeElement(g_2 parent, String name, Function1 block) {
        g_2 element = k_2.e(name, null, node -> writeDictBody(block, (g_2) node), 2, null);
        parent.l(element);
        return element;
    }

    public static g_2 writeElementOrDefault(g_2 parent, String name, Function1 block, int mask, Object marker) {
        // Mask bit 2 discards the block; every caller here passes mask 2 with a null block, so
        // these elements start empty and get their content through U.
        return writeElement(parent, name, (mask & 2) != 0 ? null : block);
    }

    public static final g_2 writeInteger(g_2 node, long value) {
        g_2 element = writeElementOrDefault(node, "integer", null, 2, null);
        // String.valueOf writes the decimal form; for example, -3 gives "-3".
        element.U(String.valueOf(value));
        return element;
    }

    public static final g_2 writeString(g_2 node, String value) {
        g_2 element = writeElementOrDefault(node, "string", null, 2, null);
        element.U(value);
        return element;
    }
}
