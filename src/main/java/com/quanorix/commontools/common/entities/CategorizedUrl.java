/*
 * The constructor takes a domain, a category, a set of category ids and an explicit-allow flag;
 * the class declares no fields.
 */
package com.quanorix.commontools.common.entities;

import java.util.Set;

public class CategorizedUrl {

    public CategorizedUrl(String domain, String category, Set<Integer> categoryIds, boolean isExplicitlyAllowed) {
    }
}
