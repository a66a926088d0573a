/*
 * Wraps an XmlPullParser while vector attributes are read from TypedArrays, and collects in config
 * the changing-configuration bits of each array it reads. Each read helper fetches one value, ORs
 * that array's getChangingConfigurations into config through addConfig, then returns the value.
 * The named variants go through TypedArrayUtils, passing the parser so attributes are looked up by
 * name. equals, hashCode and toString cover only parser and config, leaving parserState out.
 */
package app.vector.parser;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

import u4.j_2;

import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.TypedArrayUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidVectorParser {

    public final XmlPullParser parser;

    /**
     * Bitmask of configuration changes the parsed values depend on; it only gains bits, since
     * addConfig ORs new ones in.
     */
    public int config;

    public AndroidVectorParser(XmlPullParser xmlParser, int config) {
        this.parser = xmlParser;
        this.config = config;
        this.parserState = new j_2();
    }

    // Default-arguments constructor: bit 2 of the mask selects a config of 0
    public AndroidVectorParser(XmlPullParser xmlParser, int config, int i, DefaultConstructorMarker marker) {
        // With mask i equal to 2 the config argument is ignored and 0 is used; with i equal to 0
        // the given config is kept.
        this(xmlParser,
                (i & 2) != 0 ? 0 : config);
    }

    public final int getConfig() {
        return this.config;
    }

    public final j_2 parserState;

    public final void addConfig(int i) {
        // OR keeps earlier bits: a config of 0x1 followed by addConfig(0x4) gives 0x5.
        this.config = i | this.config;
    }

    public final float readDimension(TypedArray typedArray, int i, float f) {
        // The value is read before config is updated; f comes back when attribute i has no value.
        float dimension = typedArray.getDimension(i, f);
        addConfig(typedArray.getChangingConfigurations());
        return dimension;
    }

    public final float readFloat(TypedArray typedArray, int i, float f) {
        float readfloat = typedArray.getFloat(i, f);
        addConfig(typedArray.getChangingConfigurations());
        return readfloat;
    }

    public final int readInt(TypedArray typedArray, int i, int i2) {
        int value = typedArray.getInt(i, i2);
        addConfig(typedArray.getChangingConfigurations());
        return value;
    }

    public final boolean readBoolean(TypedArray typedArray, String str, int i, boolean z) {
        // TypedArrayUtils uses the parser to check whether the attribute named str is present and
        // returns the default z when it is not.
        boolean value = TypedArrayUtils.getNamedBoolean(typedArray, this.parser, str, i, z);
        addConfig(typedArray.getChangingConfigurations());
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndroidVectorParser)) {
            return false;
        }
        AndroidVectorParser androidVectorParser = (AndroidVectorParser) obj;
        if (!Intrinsics.areEqual(this.parser, androidVectorParser.parser)) {
            return false;
        }
        // Parsers are compared with areEqual, which accepts nulls, then the accumulated configs
        // must match exactly.
        return this.config == androidVectorParser.config;
    }


    public final ColorStateList readColorStateList(TypedArray typedArray, Resources.Theme theme, String str, int i) {
        ColorStateList colorStateList = TypedArrayUtils.getNamedColorStateList(typedArray, this.parser, theme, str, i);
        addConfig(typedArray.getChangingConfigurations());
        return colorStateList;
    }

    public final ComplexColorCompat readComplexColor(TypedArray typedArray, Resources.Theme theme, String str, int i, int i2) {
        ComplexColorCompat complexColor = TypedArrayUtils.getNamedComplexColor(typedArray, this.parser, theme, str, i, i2);
        addConfig(typedArray.getChangingConfigurations());
        return complexColor;
    }

    public final float readFloatAttribute(TypedArray typedArray, String str, int i, float f) {
        float value = TypedArrayUtils.getNamedFloat(typedArray, this.parser, str, i, f);
        addConfig(typedArray.getChangingConfigurations());
        return value;
    }


    @Override
    public int hashCode() {
        // Combines the same two fields equals compares, 31 times the parser hash plus the config
        // hash, so equal objects hash alike.
        return Integer.hashCode(this.config) + (this.parser.hashCode() * 31);
    }

    public final int readIntAttribute(TypedArray typedArray, String str, int i, int i2) {
        int value = TypedArrayUtils.getNamedInt(typedArray, this.parser, str, i, i2);
        addConfig(typedArray.getChangingConfigurations());
        return value;
    }

    public final String readString(TypedArray typedArray, int i) {
        // getString returns null when the attribute has no value; config is updated either way.
        String string = typedArray.getString(i);
        addConfig(typedArray.getChangingConfigurations());
        return string;
    }

    public final XmlPullParser getParser() {
        return this.parser;
    }

    public final TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] iArr) {
        // The new array's bits are merged as soon as it is obtained, before any value is read from
        // it.
        TypedArray attributes = TypedArrayUtils.obtainAttributes(resources, theme, attributeSet, iArr);
        addConfig(attributes.getChangingConfigurations());
        return attributes;
    }

    @Override
    public String toString() {
        return "AndroidVectorParser(xmlParser=" + this.parser + ", config=" + this.config + ')';
    }
}
