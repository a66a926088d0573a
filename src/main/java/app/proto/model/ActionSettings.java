/*
 * Protobuf-lite message for an action: int id and attribute fields, a string name, two boolean
 * flags, a repeated ParameterizedItem list and a string-to-string map. The runtime reaches all of
 * it through dynamicMethod, which supplies new instances, a builder, the registered default
 * instance, a lazily built parser and the message-info table that maps wire fields onto the
 * private fields by name.
 */
package app.proto.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

public final class ActionSettings extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CATEGORY_FIELD_NUMBER = 107;
    public static final int DESCRIPTION_FIELD_NUMBER = 102;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IS_BACKGROUND_ACTIVITY_FIELD_NUMBER = 108;
    public static final int IS_FOR_ADMIN_ONLY_FIELD_NUMBER = 106;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int POSSIBLE_ACTIONS_FIELD_NUMBER = 104;
    public static final int SECURITY_RISK_FIELD_NUMBER = 103;
    public static final int TITLE_FIELD_NUMBER = 101;
    public static final int VARIABLES_FIELD_NUMBER = 105;
    private static final ActionSettings DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int category_;
    private int id_;
    private boolean isBackgroundActivity_;
    private boolean isForAdminOnly_;
    private int securityRisk_;
    private int title_;
    /**
     * Both collections start as the library's shared immutable empties, so anything that adds
     * entries must first swap in a mutable copy.
     */
    private MapFieldLite variables_ = MapFieldLite.emptyMapField();
    private Internal.ProtobufList possibleActions_ = emptyProtobufList();
    private int description_ = 0;
    private String name_ = "";

    /**
     * The string-to-string default map entry lives in its own nested class, so it is built only
     * when message info is first requested.
     */
    public abstract static class FieldInfoHolder {
        public static final MapEntryLite fieldInfo;

        static {
            WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
            fieldInfo = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
        }
    }

    static {
        // Registration lets the runtime find the default instance by class, and the parser and
        // every Builder are seeded from it.
        ActionSettings actionSettings = new ActionSettings();
        DEFAULT_INSTANCE = actionSettings;
        GeneratedMessageLite.registerDefaultInstance(ActionSettings.class, actionSettings);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        /**
         * Ignores the marker; NEW_BUILDER passes null.
         */
        public Builder(BuilderMarker builderMarker) {
            this();
        }

        public Builder() {
            super(ActionSettings.getDefaultInstance());
        }
    }

    public static ActionSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ActionSettings();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                // The runtime resolves these names reflectively and pairs the objects with the
                // field descriptions in order, so renaming or reordering a field breaks parsing.
                // The repeated field is followed by its element class and the map by its default
                // entry.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "name_", "title_", "description_", "securityRisk_", "possibleActions_", ParameterizedItem.class, "variables_", FieldInfoHolder.fieldInfo, "isForAdminOnly_", "category_", "isBackgroundActivity_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile field: the lock-free read serves later
                // calls, and the re-read inside the lock stops two threads from each publishing a
                // parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ActionSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 without inspecting any field, so every instance reports itself
                // initialized.
                return (byte) 1;
            default:
                // Other method kinds end here with a NullPointerException.
                throw null;
        }
    }
}
