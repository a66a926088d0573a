/*
 * Protobuf-lite message used as the element type of ActionSettings' possible-actions list,
 * carrying an int id, a string name, an int description and a string-to-string params map. It
 * follows the same pattern as ActionSettings: a registered default instance, a builder seeded from
 * it, a lazily built parser, and a message-info table that the runtime resolves against the
 * private fields by name.
 */
package app.proto.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

public final class ParameterizedItem extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int DESCRIPTION_FIELD_NUMBER = 101;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 102;
    private static final ParameterizedItem DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int description_;
    private int id_;
    /**
     * Starts as the library's shared immutable empty map, so writes need a mutable copy first.
     */
    private MapFieldLite params_ = MapFieldLite.emptyMapField();
    private String name_ = "";

    /**
     * Nested so that the params map's default entry, with string key and value types, is built
     * only when message info is first requested.
     */
    public abstract static class FieldInfoHolder {
        public static final MapEntryLite fieldInfo;

        static {
            WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
            fieldInfo = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
        }
    }

    static {
        ParameterizedItem parameterizedItem = new ParameterizedItem();
        DEFAULT_INSTANCE = parameterizedItem;
        GeneratedMessageLite.registerDefaultInstance(ParameterizedItem.class, parameterizedItem);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder(BuilderMarker builderMarker) {
            this();
        }

        public Builder() {
            super(ParameterizedItem.getDefaultInstance());
        }
    }

    public static ParameterizedItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ParameterizedItem();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                // The objects are consumed in order, and the map field name is followed by its
                // default entry, so keep this list in step with the field declarations and their
                // names.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "name_", "description_", "params_", FieldInfoHolder.fieldInfo});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The volatile PARSER, plus a second check under the class lock, means only one
                // parser is ever published.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ParameterizedItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                throw null;
        }
    }
}
