package ui.text.paragraph;

import androidx.compose.ui.text.style.LineBreak;

import y5.a_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Paragraph specific format settings.
 *
 * @param textAlign The [TextAlign] to be applied on the text paragraphs.
 * @param textDirection The [TextDirection] to be applied to the text direction.
 * @param lineHeight The line height to be applied in [TextUnit].
 * @Param textIndent The indentation for paragraphs.
 * @param platformStyle Paragraph styling configuration that is specific to platform.
 * @param lineHeightStyle Configuration to control altering line height, and it's alignment within
 * allocated line height.
 * @param lineBreak line breaking configuration applied on paragraph
 * @param hyphens hyphenation configuration of the paragraph.
 * @param textMotion Text motion to apply on this paragraph.
 */
public final class ParagraphStyle implements StyledText.AnnotationRequest
{
    /**
     * equals, hashCode and toString each list every field, so a new field must go into all three
     * as well as into copy and copyWithDefaults.
     */
    public final int textAlign;
    public final int textDirection;
    public final long lineHeight;
    public final androidx.compose.ui.text.style.TextIndent textIndent;
    public final PlatformStyle platformStyle;
    public final androidx.compose.ui.text.style.LineHeightStyle lineHeightStyle;
    public final int lineBreak;
    public final int hyphens;
    public final androidx.compose.ui.text.style.TextMotion textMotion;

    public ParagraphStyle(int i, int i2, long j, androidx.compose.ui.text.style.TextIndent indent, PlatformStyle platform, androidx.compose.ui.text.style.LineHeightStyle heightStyle, int i3, int i4, androidx.compose.ui.text.style.TextMotion motion)
    {
        this.textAlign = i;
        this.textDirection = i2;
        this.lineHeight = j;
        this.textIndent = indent;
        this.platformStyle = platform;
        this.lineHeightStyle = heightStyle;
        this.lineBreak = i3;
        this.hyphens = i4;
        this.textMotion = motion;
        // A lineHeight equal to e6.v_2.b.a() skips the sign check. Otherwise a_2.c is called when
        // the value is negative or NaN, since NaN fails >= 0. All fields are already assigned when
        // this runs.
        if (!androidx.compose.ui.unit.TextUnit.e(j, androidx.compose.ui.unit.TextUnit.Companion.a()) && !(androidx.compose.ui.unit.TextUnit.h(j) >= 0.0f))
        {
            a_2.c("lineHeight can't be negative (" + androidx.compose.ui.unit.TextUnit.h(j) + ')');
        }
    }

    /**
     * Copies [style], taking its own value for every field whose bit is set in [mask].
     */
    public static ParagraphStyle copyWithDefaults(ParagraphStyle style, int i, int i2, long j, androidx.compose.ui.text.style.TextIndent indent, PlatformStyle platform, androidx.compose.ui.text.style.LineHeightStyle heightStyle, int i3, int i4, androidx.compose.ui.text.style.TextMotion motion, int mask, Object obj)
    {
        // Bits follow constructor order from 1 to 0x100. For example, mask 0x5 keeps textAlign and
        // lineHeight from style and takes every other field from the arguments.
        return style.copy((mask & 1) != 0 ? style.textAlign : i, (mask & 2) != 0 ? style.textDirection : i2, (mask & 4) != 0 ? style.lineHeight : j,
                (mask & 8) != 0 ? style.textIndent : indent, (mask & 0x10) != 0 ? style.platformStyle : platform, (mask & 0x20) != 0 ? style.lineHeightStyle : heightStyle,
                (mask & 0x40) != 0 ? style.lineBreak : i3, (mask & 0x80) != 0 ? style.hyphens : i4, (mask & 0x100) != 0 ? style.textMotion : motion);
    }

    public final ParagraphStyle copy(int i, int i2, long j, androidx.compose.ui.text.style.TextIndent indent, PlatformStyle platform, androidx.compose.ui.text.style.LineHeightStyle heightStyle, int i3, int i4, androidx.compose.ui.text.style.TextMotion motion)
    {
        // Goes through the marker constructor, so every copy passes the lineHeight check again.
        return new ParagraphStyle(i, i2, j, indent, platform, heightStyle, i3, i4, motion, null);
    }

    /**
     * The [TextAlign] to be applied on the text paragraphs.
     */
    public final int getTextAlign()
    {
        return this.textAlign;
    }

    /**
     * The [TextDirection] to be applied to the text direction.
     */
    public final int getTextDirection()
    {
        return this.textDirection;
    }

    /**
     * The line height to be applied in [TextUnit].
     */
    public final long getLineHeight()
    {
        return this.lineHeight;
    }

    /**
     * The indentation for paragraphs.
     */
    public final androidx.compose.ui.text.style.TextIndent getTextIndent()
    {
        return this.textIndent;
    }

    /**
     * The marker argument is ignored, and this only forwards to the main constructor.
     */
    public ParagraphStyle(int i, int i2, long j, androidx.compose.ui.text.style.TextIndent indent, PlatformStyle platform, androidx.compose.ui.text.style.LineHeightStyle heightStyle, int i3, int i4, androidx.compose.ui.text.style.TextMotion motion, DefaultConstructorMarker constructorMarker)
    {
        this(i, i2, j, indent, platform, heightStyle, i3, i4, motion);
    }

    /**
     * Paragraph styling configuration that is specific to platform.
     */
    public final PlatformStyle getPlatformStyle()
    {
        return this.platformStyle;
    }

    /**
     * Configuration to control altering line height, and it's alignment within
     * allocated line height.
     */
    public final androidx.compose.ui.text.style.LineHeightStyle getLineHeightStyle()
    {
        return this.lineHeightStyle;
    }

    /**
     * line breaking configuration applied on paragraph
     */
    public final int getLineBreak()
    {
        return this.lineBreak;
    }

    /**
     * hyphenation configuration of the paragraph.
     */
    public final int getHyphens()
    {
        return this.hyphens;
    }

    /**
     * Text motion to apply on this paragraph.
     */
    public final androidx.compose.ui.text.style.TextMotion getTextMotion()
    {
        return this.textMotion;
    }

    /**
     * Returns a new paragraph style with current style fields but the fields contained in [other]
     * overwrites the current style.
     */
    public final ParagraphStyle merge(ParagraphStyle other)
    {
        // A null other yields this same instance, not a copy.
        if (other == null)
        {
            return this;
        }
        return TypefaceRequest.merge(this, other.textAlign, other.textDirection, other.lineHeight, other.textIndent, other.platformStyle, other.lineHeightStyle, other.lineBreak, other.hyphens, other.textMotion);
    }

    public int hashCode()
        {
        // Fields are folded in declaration order with multiplier 31. Int and long fields go
        // through helper functions, and nullable objects contribute 0 when null.
        int l = ((androidx.compose.ui.text.style.TextAlign.l(this.textAlign) * 31) + androidx.compose.ui.text.style.TextDirection.k(this.textDirection)) * 31;
        int i = (l + androidx.compose.ui.unit.TextUnit.i(this.lineHeight)) * 31;
        androidx.compose.ui.text.style.TextIndent indent = this.textIndent;
        int hashCode = (i + (indent != null ? indent.hashCode() : 0)) * 31;
        PlatformStyle platform = this.platformStyle;
        int hashCode2 = (hashCode + (platform != null ? platform.hashCode() : 0)) * 31;
        androidx.compose.ui.text.style.LineHeightStyle heightStyle = this.lineHeightStyle;
        int hashCode3 = (((((hashCode2 + (heightStyle != null ? heightStyle.hashCode() : 0)) * 31) + LineBreak.j(this.lineBreak)) * 31) + androidx.compose.ui.text.style.Hyphens.h(this.hyphens)) * 31;
        androidx.compose.ui.text.style.TextMotion motion = this.textMotion;
        return hashCode3 + (motion != null ? motion.hashCode() : 0);
    }

    public String toString()
    {
        // Int and long fields are printed through helper formatters, not as raw numbers.
        return "ParagraphStyle(textAlign=" + ((Object) androidx.compose.ui.text.style.TextAlign.m(this.textAlign)) + ", textDirection=" + ((Object) androidx.compose.ui.text.style.TextDirection.l(this.textDirection)) + ", lineHeight=" + ((Object) androidx.compose.ui.unit.TextUnit.k(this.lineHeight)) + ", textIndent=" + this.textIndent + ", platformStyle=" + this.platformStyle + ", lineHeightStyle=" + this.lineHeightStyle + ", lineBreak=" + ((Object) LineBreak.k(this.lineBreak)) + ", hyphens=" + ((Object) androidx.compose.ui.text.style.Hyphens.i(this.hyphens)) + ", textMotion=" + this.textMotion + ')';
    }

    public boolean equals(Object obj)
        {
        if (this == obj)
        {
            return true;
        }
        // instanceof also rejects null.
        if (!(obj instanceof ParagraphStyle))
        {
            return false;
        }
        ParagraphStyle paragraphStyle = (ParagraphStyle) obj;
        // Each field is compared with the helper that matches the one hashCode uses for it. Keep
        // those pairs in step so equal styles hash alike.
        if (!androidx.compose.ui.text.style.TextAlign.k(this.textAlign, paragraphStyle.textAlign) || !androidx.compose.ui.text.style.TextDirection.j(this.textDirection, paragraphStyle.textDirection) || !androidx.compose.ui.unit.TextUnit.e(this.lineHeight, paragraphStyle.lineHeight) || !Intrinsics.areEqual(this.textIndent, paragraphStyle.textIndent) || !Intrinsics.areEqual(this.platformStyle, paragraphStyle.platformStyle) || !Intrinsics.areEqual(this.lineHeightStyle, paragraphStyle.lineHeightStyle) || !LineBreak.f(this.lineBreak, paragraphStyle.lineBreak) || !androidx.compose.ui.text.style.Hyphens.g(this.hyphens, paragraphStyle.hyphens) || !Intrinsics.areEqual(this.textMotion, paragraphStyle.textMotion))
        {
            return false;
        }
        return true;
    }
}
