/*
 * Static entry points that build ParagraphIntrinsics by forwarding to f_2.a, passing list2 ahead
 * of metrics and resolver.
 */
package ui.text.paragraph;

import textlayout.f_2;

import java.util.List;

public abstract class ParagraphFactory
{
    public static final ParagraphIntrinsics createParagraph(String str, TextStyleSpec style, List list, androidx.compose.ui.unit.Density metrics, w5.h_2.b_2 resolver, List list2)
    {
        return f_2.a(str, style, list, list2, metrics, resolver);
    }

    public static ParagraphIntrinsics createParagraphWithDefaults(String str, TextStyleSpec style, List list, androidx.compose.ui.unit.Density metrics, w5.h_2.b_2 resolver, List list2, int i, Object obj)
    {
        // Bit 32 in the mask marks list2 as omitted, so an empty list replaces it before
        // delegating.
        if ((i & 32) != 0)
        {
            list2 = kotlin.collections.CollectionsKt.emptyList();
        }
        return createParagraph(str, style, list, metrics, resolver, list2);
    }
}
