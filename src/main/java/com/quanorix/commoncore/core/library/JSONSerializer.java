package com.quanorix.commoncore.core.library;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.serializable.ISerializableItem;
import com.quanorix.utilities.serializable.ISerializableListItem;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONStringer;

public class JSONSerializer {
    /**
     * Create new node on given jsonStringer instance, and fill it with data from serializableValue param.
     * @param jsonStringer where data to serialize to
     * @param serializableValue data to be serialized
     * @param itemClass class used for create default instance of serializableValue gets to null
     * @param <T> class used for create default instance of serializableValue gets to null
     */
    public static <T extends ISerializableItem> void serializeItem(JSONStringer jsonStringer, T serializableValue,
            Class<T> itemClass) {
        try {
            if (null == serializableValue) {
                serializableValue = itemClass.newInstance();
            } // ensure the data will be always serialized, using "default" data

            jsonStringer.object();

            serializableValue.write(new JSONPropertiesWriter(jsonStringer));

            jsonStringer.endObject();
        } catch (Exception ex) {
            Logger.verbose(JSONSerializer.class, "serializeItem() ex: ", ex);
        }
    }

    /**
     * Create new node on given jsonStringer instance and fill it with data from serializableList param.
     * @param jsonKey name of serializableList node id
     * @param jsonStringer where data to serialize to
     * @param serializableList data to be serialized
     * @param <T> class derived from serializable list item
     */
    public static <T extends ISerializableListItem> void serializeListItems(String jsonKey, JSONStringer jsonStringer,
            List<T> serializableList) {
        if (null == serializableList) {
            try {
                jsonStringer.key(jsonKey);
                jsonStringer.value("");
            } catch (Exception ex) {
                Logger.verbose(JSONSerializer.class, "serializeListItems() ex: ", ex);
            }
        } else {
            try {
                jsonStringer.key(jsonKey);
                jsonStringer.array();

                for (T serializableItem : serializableList) {
                    serializeItem(jsonStringer, serializableItem, ISerializableListItem.class);
                }

                jsonStringer.endArray();
            } catch (Exception ex) {
                Logger.verbose(JSONSerializer.class, "serializeListItems() ex: ", ex);
            }
        }
    }

    /**
     * Returns deserialized item.
     * @param itemClass type of item.
     * @param json The data to unserialize.
     * @param <T> Return type.
     * @return Unserialized item or null.
     */
    public static <T extends ISerializableItem> T deserializeItem(final Class<T> itemClass,
            final JSONObject json) {
        T result = null;

        if (null != json) {
            final JSONPropertiesReader reader = new JSONPropertiesReader();

            try {
                reader.next(json);

                result = itemClass.newInstance();
                result.read(reader);
            } catch (final Exception ex) {
                Logger.error(JSONSerializer.class, "deserialize ex:", ex);
            }
        }

        return result;
    }

    /**
     * Returns deserialized item list.
     * @param itemClass type o items in the list.
     * @param list The list of items to unserialize.
     * @param <T> Return type.
     * @return LinkedList representing the unserialized list.
     */
    public static <T extends ISerializableItem> LinkedList<T> deserializeListItems(
            final Class<ISerializableListItem> itemClass, final List<Object> list) {
        final LinkedList<T> result = new LinkedList<>();

        if (null != list) {
            int index = 0;

            for (Object item : list) {
                try {
                    if (item instanceof JSONObject) {
                        // A null result from deserializeItem makes setIndex throw; the item is
                        // then logged and dropped.
                        ISerializableListItem listItem = deserializeItem(itemClass, (JSONObject) item);
                        listItem.setIndex(index);
                        result.add((T) listItem);
                    }
                } catch (Exception ex) {
                    Logger.warning(JSONSerializer.class, "deserialize ex:", ex);
                }

                ++index;
            }
        }

        return result;
    }
}
