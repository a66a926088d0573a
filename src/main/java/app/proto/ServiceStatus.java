/*
 * Protobuf-lite message holding an id, a name, a nested UacSettings, a repeated list of
 * ActionSettings, a configuration root, an int status, a Timestamp and a Duration. The lite
 * runtime works with it only through dynamicMethod, which hands out new instances, a builder, the
 * field layout, the shared default instance and a parser that is created lazily.
 */
package app.proto;

import app.proto.model.ActionSettings;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.google.protobuf.Duration;

public final class ServiceStatus extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Bit flags kept by the protobuf runtime, named first in the message-info array so the runtime
     * can find them.
     */
    private int bitField0_;

    public static final int ID_FIELD_NUMBER = 1;
    private int id_;

    public static final int NAME_FIELD_NUMBER = 2;
    private String name_ = "";

    public static final int TOGGLE_RIGHTS_FIELD_NUMBER = 101;
    private UacSettings toggleRights_;

    public static final int ISSUES_FIELD_NUMBER = 102;
    /**
     * Starts as the shared immutable empty list, so it has to be replaced by a mutable list before
     * anything is added to it.
     */
    private Internal.ProtobufList issues_ = GeneratedMessageLite.emptyProtobufList();

    public static final int CONFIGURATION_ROOT_FIELD_NUMBER = 103;
    private String configurationRoot_ = "";

    public static final int STATUS_FIELD_NUMBER = 104;
    private int status_;

    public static final int STATUS_TOGGLE_TIME_FIELD_NUMBER = 105;
    private Timestamp statusToggleTime_;

    public static final int STATUS_TIMEOUT_FIELD_NUMBER = 106;
    private Duration statusTimeout_;

    private static final ServiceStatus DEFAULT_INSTANCE;

    static {
        // Created and registered when the class loads, so the runtime can find the default
        // instance by class before any parse or build.
        DEFAULT_INSTANCE = new ServiceStatus();
        GeneratedMessageLite.registerDefaultInstance(ServiceStatus.class, DEFAULT_INSTANCE);
    }

    public static ServiceStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder
            implements MessageLiteOrBuilder {
        public Builder() {
            super(ServiceStatus.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ServiceStatus();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names in the order the runtime pairs with its encoded layout; a repeated
                // message field is followed by its element class, as issues_ is followed by
                // ActionSettings.
                Object[] objects = {
                        "bitField0_",
                        "",
                        "name_",
                        "toggleRights_",
                        "issues_",
                        ActionSettings.class,
                        "configurationRoot_",
                        "status_",
                        "statusToggleTime_",
                        "statusTimeout_",
                };
                String info = "";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                // Double-checked locking: the unlocked read skips the lock once a parser exists,
                // and the second read inside the lock stops two threads from each building one.
                if (parser == null) {
                    synchronized (ServiceStatus.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports 1, meaning initialized, without checking any field.
                return (byte) 1;
            }
            default:
                // Any other operation throws NullPointerException, because throwing null does
                // that.
                throw null;
        }
    }

    /**
     * Volatile, so a thread that skips the lock still sees a fully built parser.
     */
    private static volatile Parser PARSER;
}
