/*
 * Builds XML as text by appending to one StringBuilder, which the constructor starts with an XML
 * declaration. NODE and LINE entries are written as self-closing elements, and their VALUE and
 * TEXT attributes go through escapeXMLSpecialCharacters. openTag pushes each element name onto a
 * stack, so closeTag emits the matching end tag in last-in, first-out order, and closeAllTags
 * drains the stack. Nothing checks nesting or well-formedness. Close the open tags before calling
 * toString, because toString returns only what has been appended so far.
 */
package com.quanorix.commontools.common;

import android.util.Pair;

import com.quanorix.utilities.StringUtils;

import java.util.LinkedList;
import java.util.Stack;

/**
 * Serialize ESET standard XML
 */
public class StandardEsetXmlBuilder {
    public StringBuilder m_builder;
    public Stack<String> m_openTags = new Stack<String>();

    public StandardEsetXmlBuilder() {
        // 512 * 8 = 4096 characters of starting capacity. The StringBuilder still grows past this
        // when needed.
        int defaultCapacity = 512 * 8; // 4k
        m_builder = new StringBuilder(defaultCapacity);
        m_builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    }

    /**
     * Appends one self-closing NODE element on a new line. For example, createNode("Port", "80",
     * "DWORD") appends \n<NODE NAME="Port" VALUE="80" TYPE="DWORD"/>.
     */
    public final void createNode(String name, String value, String type) {
        m_builder.append("\n<").append("NODE")
                .append(" ")
                .append("NAME").append("=").append("\"").append(name).append("\"")
                .append(" ")
                .append("VALUE").append("=\"").append(StringUtils.escapeXMLSpecialCharacters(value)).append("\"")
                .append(" ")
                .append("TYPE").append("=\"").append(type).append("\"")
                .append("/>");
    }

    /**
     * Fills the LINE attributes from shifted arguments: group becomes NAME, name becomes VALUE and
     * value becomes TEXT.
     */
    public final void createLineNode(String group, String name, String value) {
        m_builder.append("\n<").append("LINE")
                .append(" ")
                .append("NAME").append("=").append("\"").append(group).append("\"")
                .append(" ")
                .append("VALUE").append("=\"").append(StringUtils.escapeXMLSpecialCharacters(name)).append("\"")
                .append(" ")
                .append("TEXT").append("=\"").append(StringUtils.escapeXMLSpecialCharacters(value)).append("\"")
                .append("/>");
    }

    public StandardEsetXmlBuilder addLongNode(String name, long value) {
        createNode(name, Long.toString(value), "DWORD");
        return this;
    }

    /**
     * Writes the number in hex with no 0x prefix, as Long.toHexString does: 255 becomes "ff", and
     * -1 becomes "ffffffffffffffff" in two's complement.
     */
    public StandardEsetXmlBuilder addLongNodeX(String name, long value) {
        createNode(name, Long.toHexString(value), "DWORD");
        return this;
    }

    public StandardEsetXmlBuilder addStringNode(String name, String value) {
        createNode(name, value, "STRING");
        return this;
    }

    /**
     * The element carries TYPE="PASS". StandardEsetXmlData.NodeValueType.parse reads PASS as
     * STRING.
     */
    public StandardEsetXmlBuilder addPassNode(String name, String value) {
        createNode(name, value, "PASS");
        return this;
    }

    /**
     * The name is pushed so that a later closeTag can pop it and write the matching end tag.
     */
    public void openTag(String xmlTag) {
        m_openTags.add(xmlTag);
        m_builder.append("\n<").append(xmlTag).append(">");
    }

    /**
     * Attributes are written in list order. Only their values are escaped; their names are
     * appended as given.
     */
    public void openTag(String xmlTag, LinkedList<Pair<String, String>> attributes) {
        m_openTags.add(xmlTag);
        m_builder.append("\n<").append(xmlTag);

        for (Pair<String, String> attribute : attributes) {
            String currentAttributeName = attribute.first;

            m_builder.append(" ").append(currentAttributeName).append("=\"")
                    .append(StringUtils.escapeXMLSpecialCharacters(attribute.second)).append("\"");
        }
        m_builder.append(">");
    }

    public void openTag(String xmlTag, String attributeName, String attributeValue) {
        m_openTags.add(xmlTag);
        m_builder.append("\n<").append(xmlTag)
                .append(" ")
                .append(attributeName).append("=\"").append(StringUtils.escapeXMLSpecialCharacters(attributeValue)).append("\"")
                .append(">");
    }

    /**
     * Puts a newline before the end tag. Use closeTag(false) to keep the end tag on the same line,
     * directly after text.
     */
    public boolean closeTag() {
        return closeTag(true);
    }

    /**
     * With an empty stack it appends nothing and returns false, which is the signal that ends the
     * loop in closeAllTags.
     */
    public boolean closeTag(boolean newlineBeforeClose) {
        if (m_openTags.isEmpty() == false) {
            m_builder.append(newlineBeforeClose ? "\n</" : "</").append(m_openTags.pop()).append(">");
            return true;
        }
        return false;
    }

    /**
     * Closes the innermost element first. After openTag("A") and openTag("B"), it writes </B> and
     * then </A>.
     */
    public void closeAllTags() {
        while (closeTag()) {
        }
    }

    @Override
    public String toString() {
        return m_builder.toString();
    }

    /**
     * Same output as createLineNode, but it returns void, so it can't be chained like the add*Node
     * methods.
     */
    public void addLineNode(String group, String name, String value) {
        createLineNode(group, name, value);
    }
}
