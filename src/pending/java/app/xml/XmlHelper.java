/*
 * Converts between XML fragments of NODE elements and bound objects. The parse methods wrap the
 * text in an r root so several sibling nodes form one document, then parse it with XmlReader. They
 * return the resulting Store or let a new instance of the given class bind itself from the reader.
 * toXml runs the reverse path through XmlSerializer2. Failures are logged and turned into null or
 * a skipped item.
 */
package app.xml;

import java.util.Iterator;
import java.util.LinkedList;

import com.quanorix.utilities.StringUtils;

import config.store.IndexedBinding;
import config.store.ScopeBinding;
import config.store.Store;

import com.quanorix.logger.Logger;

import logging.LogBuilder;

public abstract class XmlHelper {
    /**
     * Values of the TYPE attribute; 1 marks an entry as a list item and 0 marks a plain value.
     */
    public static final Integer TYPE_FALSE = 0;
    public static final Integer TYPE_TRUE = 1;

    /**
     * Returns null for null or empty text, for a parse that reports false, or when an exception is
     * thrown.
     */
    public static Store parseNodeList(String str) {
        if (!StringUtils.isNullOrEmpty(str)) {
            XmlReader xmlReader = new XmlReader();
            try {
                if (xmlReader.parseNodes("<r>" + str + "</r>")) {
                    return xmlReader.getStore();
                }
            } catch (Exception e) {
                LogBuilder.create().withThrowable(e).log("60afcc579246b820c49ab5221d47354bc983c236120342c3a1db11a5e7bc0d86");
            }
        }
        return null;
    }

    public static ScopeBinding parseObject(Class cls, String str) {
        ScopeBinding scopeBinding = null;
        if (!StringUtils.isNullOrEmpty(str)) {
            XmlReader xmlReader = new XmlReader();
            try {
                if (xmlReader.parseNodes("<r>" + str + "</r>")) {
                    // newInstance needs an accessible no-argument constructor; otherwise the
                    // exception is caught below and null is returned.
                    scopeBinding = (ScopeBinding) cls.newInstance();
                    scopeBinding.bindStore(xmlReader);
                    return scopeBinding;
                }
            } catch (Exception e) {
                Logger.error(XmlHelper.class, "ced851900647481e48053224f4d244333f107b6b29a8523befe87dbf3b6a1386", e);
            }
        }
        // Null for blank input or a failed parse. If bindStore throws, null is returned as well.
        return null;
    }

    /**
     * Never returns null: null input gives an empty list, and items that are empty or fail to
     * parse are left out.
     */
    public static LinkedList parseObjectList(Class cls, LinkedList linkedList) {
        LinkedList linkedList2 = new LinkedList<>();
        if (linkedList != null) {
            // One reader serves every item; each parseNodes call replaces its parsed store before
            // bindStore reads it.
            XmlReader xmlReader = new XmlReader();
            Iterator it = linkedList.iterator();
            int i = 0;
            while (it.hasNext()) {
                String next = (String) it.next();
                if (!next.equals("")) {
                    try {
                        if (xmlReader.parseNodes("<r>" + next + "</r>")) {
                            IndexedBinding indexedBinding = (IndexedBinding) cls.newInstance();
                            indexedBinding.bindStore(xmlReader);
                            // The index counts every input position, including skipped ones. For
                            // example, for ["<NODE/>", "", "<NODE/>"] the two results get indexes
                            // 0 and 2.
                            indexedBinding.setIndex(i);
                            linkedList2.add(indexedBinding);
                        }
                    } catch (Exception e) {
                        Logger.error(XmlHelper.class, "aebefa032276dbed14b453f0a5a4211d8fd1675ae3ad8c0242eafe53b85df743", e);
                    }
                }
                i++;
            }
        }
        return linkedList2;
    }

    /**
     * Returns null for a null binding or when binding or serializing throws; otherwise it returns
     * the NODE elements written during bindAttachable.
     */
    public static String toXml(ScopeBinding scopeBinding) {
        if (scopeBinding != null) {
            try {
                XmlSerializer2 xmlSerializer2 = new XmlSerializer2();
                scopeBinding.bindAttachable(xmlSerializer2);
                return xmlSerializer2.takeOutput();
            } catch (Exception e) {
                Logger.error(XmlHelper.class, e);
            }
        }
        return null;
    }
}
