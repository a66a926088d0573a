/*
 * Lists the possible outcomes of a URL check, each with an integer id, and maps ids back to
 * constants through a lookup array built lazily.
 */
package com.quanorix.antiphishingcore.common.entities;

public enum AntiphishingResultCategory {
    SAFE(0),
    PHISHING(1),
    MALWARE(2),
    ESET_LEAVE_PAGE(3),
    ESET_UNBLOCK_PAGE(4),
    SCAM(5),
    ESET_BLOCK_PAGE(6),
    ESET_SECURITY_ENHANCE_PAGE_LEAVE(7),
    ESET_SECURITY_ENHANCE_PAGE_ENABLE(8);

    private AntiphishingResultCategory(int id) {
        this.m_id = id;
    }

    public int m_id;

    public int getId() {
        return m_id;
    }

    public static AntiphishingResultCategory[] m_categoriesById;

    /**
     * Builds the array on first use; an id outside 0 to 8 throws ArrayIndexOutOfBoundsException.
     */
    public static AntiphishingResultCategory getById(int id) {
        if (m_categoriesById == null) {
            initCategoriesByIdArray();
        }

        return m_categoriesById[id];
    }

    /**
     * Sizes the array to the largest id plus one. The top id is 8, so the array has 9 slots, and
     * since ids 0 to 8 are all used, no slot stays null.
     */
    public static void initCategoriesByIdArray() {
        int maxId = 0;
        for (AntiphishingResultCategory category : values()) {
            if (category.getId() > maxId) {
                maxId = category.getId();
            }
        }
        maxId++;
        m_categoriesById = new AntiphishingResultCategory[maxId];
        for (AntiphishingResultCategory category : values()) {
            m_categoriesById[category.getId()] = category;
        }
    }
}
