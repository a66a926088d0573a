/*
 * Holds one purchasable item's ID, display prices and prices in micro units, plus its position in
 * a serialized list. equals and hashCode compare only the ID and the two micro prices, so the
 * display strings and the index never affect equality. write packs the five values into a fresh
 * PropertiesHolder under fixed keys and hands it to the writer, and read pulls the same keys back
 * from the reader's holder.
 */
package com.quanorix.commoncore.common.entities;

import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

/**
 * Storage for purchase item.
 */
public class ItemWithPrice implements ISerializableListItem {

    /**
     * Keys shared by read and write; changing one breaks the match between what write stores and
     * what read looks up.
     */
    private static final String PRICE_IN_MICROS_ID = "ITEM_PRICE_IN_MICROS";
    private static final String INTRODUCTORY_PRICE_IN_MICROS_ID = "INTRODUCTORY_ITEM_PRICE_MICROS";
    private static final String INTRODUCTORY_PRICE_ID = "INTRODUCTORY_ITEM_PRICE";
    private static final String PRICE_ID = "ITEM_PRICE";
    private static final String ITEM_ID = "ITEM_ID";

    public String m_itemId;
    public String m_price;
    public long m_priceInMicros;
    public String m_introductoryPrice;
    public long m_introductoryPriceInMicros;

    /**
     * List position kept through setIndex and getIndex; it is neither written nor read as a
     * property, and equals ignores it.
     */
    public int m_index;

    @Override
    public boolean equals(Object _other) {
        if (this == _other)
            return true;

        // Exact class comparison instead of instanceof, so a subclass instance never equals an
        // ItemWithPrice.
        if ((_other == null) || _other.getClass() != ItemWithPrice.class) {
            return false;
        }

        ItemWithPrice other = (ItemWithPrice) _other;
        // m_itemId must be non-null here or this throws NullPointerException; m_price and
        // m_introductoryPrice are not compared.
        return m_itemId.equals(other.m_itemId)
                && (m_priceInMicros == other.m_priceInMicros)
                && (m_introductoryPriceInMicros == other.m_introductoryPriceInMicros);
    }

    /**
     * Consistent with equals(): uses the ID and both micro prices only.
     */
    @Override
    public int hashCode() {
        int result = m_itemId.hashCode();
        // Folds the 64-bit micro price into 32 bits by XOR of its high and low halves, as
        // Long.hashCode does; e.g. 1990000 micros has a zero high half, so it contributes 1990000.
        result = 31 * result + (int) (m_priceInMicros ^ (m_priceInMicros >>> 32));
        result = 31 * result + (int) (m_introductoryPriceInMicros ^ (m_introductoryPriceInMicros >>> 32));
        return result;
    }

    @Override
    public int getIndex() {
        return m_index;
    }

    @Override
    public void read(IPropertiesReader _holder) {
        PropertiesHolder propertiesHolder = _holder.getPropertiesHolder();
        m_itemId = propertiesHolder.getString(ITEM_ID);
        m_price = propertiesHolder.getString(PRICE_ID);
        m_priceInMicros = propertiesHolder.getLong(PRICE_IN_MICROS_ID);
        m_introductoryPrice = propertiesHolder.getString(INTRODUCTORY_PRICE_ID);
        m_introductoryPriceInMicros = propertiesHolder.getLong(INTRODUCTORY_PRICE_IN_MICROS_ID);
    }

    @Override
    public void setIndex(int _index) {
        m_index = _index;
    }

    @Override
    public void write(IPropertiesWriter _holder) {
        // A new holder is built on each call, so nothing from an earlier write carries over.
        PropertiesHolder holder = new PropertiesHolder();
        holder.setString(ITEM_ID, m_itemId);
        holder.setString(PRICE_ID, m_price);
        holder.setLong(PRICE_IN_MICROS_ID, m_priceInMicros);
        holder.setString(INTRODUCTORY_PRICE_ID, m_introductoryPrice);
        holder.setLong(INTRODUCTORY_PRICE_IN_MICROS_ID, m_introductoryPriceInMicros);
        _holder.setPropertiesHolder(holder);
    }
}
