/*
 * Turns a set of URL strings into a deduplicated list of hosts in which each bare two-label host
 * also gets a "*." entry. normalizeAll first maps every input through DomainUtils.normalizeHost,
 * then hands the list to addWildcardVariants.
 */
package app.hosts;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

public abstract class DomainExpander {
    /**
     * With matches() the whole host must be exactly two dot-free labels joined by one dot:
     * "example.com" matches, while "a.example.com" and "com" do not.
     */
    public static final Pattern MULTI_LABEL_PATTERN = Pattern.compile("\\A[^.]+\\.[^.]+");

    // Adds a "*." variant for each two-label domain that has no wildcard yet
    public static final List addWildcardVariants(List domains) {
        // The LinkedHashSet keeps first-seen order and drops repeats, so ["a.com", "a.com"] yields
        // ["a.com", "*.a.com"].
        Set<String> result = new LinkedHashSet<>();

        for (Object obj : domains) {
            String domain = (String) obj;
            result.add(domain);

            if (isMultiLabelDomain(domain) && !StringsKt.contains(domain, "*", false)) {
                result.add("*." + domain);
            }
        }

        return CollectionsKt.toList(result);
    }

    public static final boolean isMultiLabelDomain(String host) {
        return MULTI_LABEL_PATTERN.matcher(host).matches();
    }

    public static final List normalizeAll(Set urls) {
        Collection items = (Collection) urls;
        // The list starts with room for as many entries as the input set has.
        Collection normalized = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) items, 10));

        for (Object item : (Iterable) items) {
            String normalizedUrl = DomainUtils.normalizeHost((String) item);
            normalized.add(normalizedUrl);
        }

        return addWildcardVariants((List) normalized);
    }
}
