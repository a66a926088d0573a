package app.activation2;

import plist.PlistDict;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LogRow
{

    /**
     * The marker argument is ignored, so Unused(null) builds the same thing as Unused().
     */
    public static final Unused EMPTY = new Unused(null);
   
    public final PlistDict fields;

    public LogRow(PlistDict plistdict)
    {
        fields = plistdict;
    }

    
    public final PlistDict getFields()
    {
        return fields;
    }


    /**
     * The marker is ignored. build() passes null.
     */
    public LogRow(PlistDict plistdict, DefaultConstructorMarker marker)
    {
        this(plistdict);
    }


    /**
     * Scalar puts go to the nested values dictionary. Type and status go to the outer one.
     */
    public static final class LogRowBuilder
    {
       
        public final PlistDict fields = new PlistDict();
        
        public final PlistDict values = new PlistDict();

     

        public final LogRowBuilder putInt(String s, int i)
        {
            values.putInteger(s, i);
            return this;
        }

        public final LogRowBuilder putLong(String s, long l)
        {
            values.putLong(s, l);
            return this;
        }

        public final LogRowBuilder putString(String s, String value)
        {
            values.putString(s, value);
            return this;
        }

        /**
         * Stores values under "AVLogRow" and hands the builder's own outer dictionary to the row,
         * so later builder calls change rows already built.
         */
        public final LogRow build()
        {
            fields.putValue("AVLogRow", values);
            return new LogRow(fields, null);
        }

        public final LogRowBuilder setLogType(String s)
        {
            fields.putString("AVLogType", s);
            return this;
        }

        public final LogRowBuilder setStatus(String s)
        {
            fields.putString("Status", s);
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
