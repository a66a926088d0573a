package com.quanorix.mdmcore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmXmlParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The property lists the device and the console exchange: what the device writes reads back the
 * same (text with markup characters, numbers, truth values, data, nested dictionaries and
 * arrays); elements it does not know are passed over, and what is no property list reads as empty.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyListTest {
    @Test
    public void writtenMessageReadsBackAndUnknownOrBrokenInputIsHandled() {
        MdmMessageObjectDict dict = new MdmMessageObjectDict().addStringProperty("Text", "<b>IT & desk</b>")
                .addIntegerProperty("Count", 42).addBooleanProperty("Cleaning", true).addBase64Data("Data", new byte[]{0, 1, -2})
                .addObject("Nested", new MdmMessageObjectDict().addStringProperty("Name", "inner"))
                .addObject("List", new MdmMessageObjectArray().addObject(new MdmMessageObjectDict().addLongProperty("Id", 7L)));
        MdmMessage message = new MdmMessage(dict);
        message.setPlistVersion("1.0");

        MdmMessage read = MdmXmlParser.parse(message.toXmlString());

        assertEquals("1.0", read.getPlistVersion());
        MdmMessageObjectDict back = read.getDictionary();
        assertEquals(dict.getString("Text"), back.getString("Text"));
        assertEquals(42L, back.getInteger("Count").longValue());
        assertTrue(back.getBoolean("Cleaning"));
        assertArrayEquals(new byte[]{0, 1, -2}, back.getData("Data"));
        assertEquals("inner", back.getDictionary("Nested").getString("Name"));
        assertEquals(7L, ((MdmMessageObjectDict) back.getArray("List").getObjects().get(0)).getInteger("Id").longValue());

        MdmMessageObjectDict skipped = MdmXmlParser.parse("<?xml version=\"1.0\"?><plist version=\"1.0\"><dict>"
                + "<key>Unknown</key><unknown><x/></unknown><key>Status</key><string>Idle</string></dict></plist>").getDictionary();
        assertEquals("Idle", skipped.getString("Status"));
        assertSame(MdmMessage.EMPTY, MdmXmlParser.parse("<html><body>Bad gateway</body></html>"));
        assertSame(MdmMessage.EMPTY, MdmXmlParser.parse("<plist version=\"1.0\"><array></array></plist>"));
    }

    @Test
    public void keyWithMarkupCharactersReadsBack() {
        MdmMessage message = new MdmMessage(new MdmMessageObjectDict().addStringProperty("R&D <lab>", "open"));
        message.setPlistVersion("1.0");

        assertEquals("open", MdmXmlParser.parse(message.toXmlString()).getDictionary().getString("R&D <lab>"));
    }

    @Test
    public void stringWithMarkupCharactersIsWrittenEscapedAndReadsBackAsGiven() {
        MdmMessage message = new MdmMessage(new MdmMessageObjectDict().addStringProperty("URL", "https://localhost/mdm?id=7&type=<scep>"));
        message.setPlistVersion("1.0");

        assertTrue(message.toXmlString().contains("<string>https://localhost/mdm?id=7&amp;type=&lt;scep&gt;</string>"));
        assertEquals("https://localhost/mdm?id=7&type=<scep>", message.getDictionary().getString("URL"));
        assertEquals("https://localhost/mdm?id=7&type=<scep>", MdmXmlParser.parse(message.toXmlString()).getDictionary().getString("URL"));
    }
}
