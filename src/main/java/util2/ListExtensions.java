/*
 * Helpers for joining list elements into text, dropping nulls from a list, and throwing common
 * runtime exceptions. joinToStringDefault fills in defaults picked by a bit mask, joinToString
 * runs joinTo into a new StringBuilder, and joinTo writes each element through appendElement. A
 * checked IOException from the Appendable leaves joinTo undeclared, through sneakyThrow.
 */
package util2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

public abstract class ListExtensions {
    /**
     * With a transform, its result is appended as text; otherwise a null element or a CharSequence
     * is appended as is, a Character as one char, and anything else through String.valueOf.
     * Appendable writes a null CharSequence as the four characters null.
     */
    public static final void appendElement(Appendable appendable, Object element, Function1 transform) throws IOException {
        if (transform != null) {
            appendable.append((CharSequence)transform.invoke(element));
        } else {
            if (element != null ? element instanceof CharSequence : true) {
                appendable.append((CharSequence)element);
            } else if (element instanceof Character) {
                appendable.append(((Character)element).charValue());
            } else {
                appendable.append((CharSequence)String.valueOf(element));
            }
        }

    }

    /**
     * Keeps the non-null elements in their original order in a new list sized for the input; the
     * input is read by index and left unchanged.
     */
    public static final List filterNotNull(List list) {
        ArrayList result = new ArrayList<>(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Object element = list.get(i);
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }

    /**
     * The separator is written before the limit check, so a cut-off list ends with a separator and
     * then truncated. Example: [a, b, c], separator ", ", limit 2, truncated "..." gives "a, b,
     * ..." between prefix and postfix. A negative limit means no limit, and an empty list yields
     * only prefix and postfix.
     */
    public static final Appendable joinTo(List list, Appendable appendable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform) {
        try {
            appendable.append(prefix);
            int size = list.size();
            int count = 0;

            for (int i = 0; i < size; i++) {
                Object element = list.get(i);
                ++count;
                if (count > 1) {
                    appendable.append(separator);
                }

                if (limit >= 0 && count > limit) {
                    break;
                }

                appendElement(appendable, element, transform);
            }

            if (limit >= 0 && count > limit) {
                appendable.append(truncated);
            }

            appendable.append(postfix);
            return appendable;
        } catch (Throwable thrown) {
            // IOException is passed on without being declared
            throw sneakyThrow(thrown);
        }
    }

    public static final String joinToString(List list, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform) {
        return ((StringBuilder)joinTo(list, new StringBuilder(), separator, prefix, postfix, limit, truncated, transform)).toString();
    }

    /**
     * Each set mask bit swaps one argument for its default: 1 separator ", ", 2 empty prefix, 4
     * empty postfix, 8 limit -1 (no limit), 0x10 truncated "...", 0x20 no transform. Example: mask
     * 0x09 keeps the given prefix, postfix, truncated and transform.
     */
    public static String joinToStringDefault(List list, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 8) != 0) {
            limit = -1;
        }
        if ((mask & 0x10) != 0) {
            truncated = "...";
        }
        if ((mask & 0x20) != 0) {
            transform = null;
        }
        return ListExtensions.joinToString(list, separator, prefix, postfix, limit, truncated, transform);
    }

    @PublishedApi
    @NotNull
    public static final Void throwNoSuchElement(@NotNull String message) {
        throw new NoSuchElementException(message);
    }

    @PublishedApi
    public static final void throwUnsupported(@NotNull String message) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * Never returns normally: the unchecked cast to T lets any Throwable, checked ones included,
     * be thrown without a throws clause, and the RuntimeException return type lets callers write
     * throw sneakyThrow(e) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
