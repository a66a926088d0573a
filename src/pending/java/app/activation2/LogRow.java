/*
 * Wraps an MdmMessageObjectDict as one log row. The builder fills two dictionaries: setStatus and
 * setLogType write into the outer fields dictionary, and the put methods write keyed values into a
 * separate values dictionary. build then nests values under the AVLogRow key in fields and wraps
 * fields in a LogRow.
 */
package app.activation2;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LogRow
{

    public static final Unused EMPTY = new Unused(null);
   
    public final MdmMessageObjectDict fields;

    public LogRow(MdmMessageObjectDict plistdict)
    {
        fields = plistdict;
    }

    
    public final MdmMessageObjectDict getFields()
    {
        return fields;
    }


    /**
     * Delegates to the one-argument constructor and ignores the marker.
     */
    public LogRow(MdmMessageObjectDict plistdict, DefaultConstructorMarker marker)
    {
        this(plistdict);
    }


    public static final class LogRowBuilder
    {
       
        public final MdmMessageObjectDict fields = new MdmMessageObjectDict();
        
        public final MdmMessageObjectDict values = new MdmMessageObjectDict();

     

        public final LogRowBuilder putInt(String s, int i)
        {
            values.addIntegerProperty(s, i);
            return this;
        }

        public final LogRowBuilder putLong(String s, long l)
        {
            values.addLongProperty(s, l);
            return this;
        }

        public final LogRowBuilder putString(String s, String value)
        {
            values.addStringProperty(s, value);
            return this;
        }

        public final LogRow build()
        {
            // The put values reach the row only through this AVLogRow entry. Apart from it, the
            // outer dictionary holds only what setStatus and setLogType wrote.
            fields.addObject("AVLogRow", values);
            return new LogRow(fields, null);
        }

        public final LogRowBuilder setLogType(String s)
        {
            fields.addStringProperty("AVLogType", s);
            return this;
        }

        public final LogRowBuilder setStatus(String s)
        {
            fields.addStringProperty("Status", s);
            return this;
        }

    }

    public static final class Unused
    {

        public Unused(DefaultConstructorMarker marker)
        {
            this();
        }

        public Unused()
        {
        }
    }

}
