/*
 * Protobuf-lite message of eight boolean flags with field numbers 1 to 8, covering whether
 * enabling or disabling needs UAC or a password, whether disabling is denied, and whether it is
 * allowed permanently, with a timeout or until restart. dynamicMethod is the runtime's only entry
 * point; it hands out new instances, a builder, the field layout, the shared default instance and
 * a parser.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class UacSettings extends GeneratedMessageLite implements MessageLiteOrBuilder {

    public static final int ENABLING_REQUIRES_UAC_FIELD_NUMBER = 1;
    private boolean enablingRequiresUac_;

    public static final int ENABLING_REQUIRES_PASSWORD_FIELD_NUMBER = 2;
    private boolean enablingRequiresPassword_;

    public static final int DISABLING_REQUIRES_UAC_FIELD_NUMBER = 3;
    private boolean disablingRequiresUac_;

    public static final int DISABLING_REQUIRES_PASSWORD_FIELD_NUMBER = 4;
    private boolean disablingRequiresPassword_;

    public static final int DISABLING_DENIED_FIELD_NUMBER = 5;
    private boolean disablingDenied_;

    public static final int DISABLING_ALLOWED_PERMANENTLY_FIELD_NUMBER = 6;
    private boolean disablingAllowedPermanently_;

    public static final int DISABLING_ALLOWED_WITH_TIMEOUT_FIELD_NUMBER = 7;
    private boolean disablingAllowedWithTimeout_;

    public static final int DISABLING_ALLOWED_UNTIL_RESTART_FIELD_NUMBER = 8;
    private boolean disablingAllowedUntilRestart_;

    private static final UacSettings DEFAULT_INSTANCE;

    static {
        // The static initializer registers this instance by class so the runtime can look it up
        // before building or parsing; every flag on it is false.
        DEFAULT_INSTANCE = new UacSettings();
        GeneratedMessageLite.registerDefaultInstance(UacSettings.class, DEFAULT_INSTANCE);
    }

    public static UacSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every builder starts from the shared default instance, so a builder with no changes yields
     * all flags false.
     */
    public static final class Builder extends GeneratedMessageLite.Builder
            implements MessageLiteOrBuilder {
        public Builder() {
            super(UacSettings.getDefaultInstance());
        }
    }

    /**
     * The lite runtime routes each generic operation through this switch; none of the branches
     * reads arg0 or arg1.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UacSettings();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // All eight flag fields, in the same order as field numbers 1 to 8, which the
                // runtime matches against its encoded layout; reordering them would pair values
                // with the wrong fields.
                Object[] objects = {
                        "enablingRequiresUac_",
                        "enablingRequiresPassword_",
                        "disablingRequiresUac_",
                        "disablingRequiresPassword_",
                        "disablingDenied_",
                        "disablingAllowedPermanently_",
                        "disablingAllowedWithTimeout_",
                        "disablingAllowedUntilRestart_",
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
                // The first check skips the lock once a parser exists; the second check inside the
                // lock makes sure only one parser is ever stored.
                if (parser == null) {
                    synchronized (UacSettings.class) {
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
                // Always returns 1 without checking, because the message has no field that must be
                // set.
                return (byte) 1;
            }
            default:
                // Other operations end in a NullPointerException, since throwing null does so.
                throw null;
        }
    }

    /**
     * Volatile, so threads reading it outside the lock see the parser fully constructed.
     */
    private static volatile Parser PARSER;
}
