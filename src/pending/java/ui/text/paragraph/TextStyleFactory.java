/*
 * Static helpers that create a Dispatcher through a6.g_2, either from raw text and a style or from
 * ParagraphIntrinsics built earlier. Also provides a rounding-up float-to-int conversion.
 */
package ui.text.paragraph;

import java.util.List;

public abstract class TextStyleFactory
{
    public static final Dispatcher createTextStyle(String str, TextStyleSpec style, long width, androidx.compose.ui.unit.Density metrics, w5.h_2.b_2 resolver, List list, List list2, int i, int i2)
    {
        // The callee takes both lists and both ints before width, metrics and resolver.
        return a6.g_2.b(str, style, list, list2, i, i2, width, metrics, resolver);
    }

    public static Dispatcher createTextStyleWithDefaults(String str, TextStyleSpec style, long width, androidx.compose.ui.unit.Density metrics, w5.h_2.b_2 resolver, List list, List list2, int i, int i2, int i3, Object obj)
    {
        // Each mask bit marks an omitted argument: 32 for list, 64 for list2, 128 for i, 256 for
        // i2. For example, mask 0x180 keeps both lists, sets i to Integer.MAX_VALUE and sets i2 to
        // TextOverflow.Companion.a().
        if ((i3 & 32) != 0)
        {
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        if ((i3 & 64) != 0)
        {
            list2 = kotlin.collections.CollectionsKt.emptyList();
        }
        if ((i3 & 128) != 0)
        {
            i = Integer.MAX_VALUE;
        }
        if ((i3 & 256) != 0)
        {
            i2 = androidx.compose.ui.text.style.TextOverflow.Companion.a();
        }
        return createTextStyle(str, style, width, metrics, resolver, list, list2, i, i2);
    }

    public static final int ceilToInt(float f)
    {
        // Rounds up before truncating: 2.1f gives 3 and -2.5f gives -2. NaN becomes 0, and values
        // above the int range clamp to Integer.MAX_VALUE.
        return (int) (float) Math.ceil(f);
    }

    public static final Dispatcher createTextStyleFromParagraph(ParagraphIntrinsics paragraphIntrinsics, long width, int i, int i2)
    {
        return a6.g_2.a(paragraphIntrinsics, i, i2, width);
    }
}
