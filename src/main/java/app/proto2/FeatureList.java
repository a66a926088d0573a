/*
 * Protobuf lite message with one repeated field of ServiceStatus entries, field number 1. A single
 * default instance, created in the static block and registered with the runtime, serves as the
 * prototype for builders and the parser. The runtime drives construction, schema and parsing
 * through dynamicMethod. Builder.addAllFeatures copies the message on write and then appends
 * through the static accessor into the instance's list, which is made mutable before each append.
 */
package app.proto2;

import app.proto.ServiceStatus;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class FeatureList extends GeneratedMessageLite<FeatureList, FeatureList.Builder> implements MessageLiteOrBuilder {
    private static final FeatureList DEFAULT_INSTANCE;
    public static final int FEATURES_FIELD_NUMBER = 1;
    private static volatile Parser<FeatureList> PARSER;
    /**
     * Starts as the shared empty, unmodifiable list; ensureFeaturesMutable swaps in a private copy
     * before the first write.
     */
    private Internal.ProtobufList<ServiceStatus> features_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<FeatureList, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(FeatureList.getDefaultInstance());
        }

        public Builder addAllFeatures(Iterable iterable) {
            // copyOnWrite must run first, so the builder writes to its own instance and not to the
            // shared default or an already-built message.
            copyOnWrite();
            FeatureList.accessAddAllFeatures(instance, iterable);
            return this;
        }

        /**
         * Used by the NEW_BUILDER case of dynamicMethod, which passes null; the argument is
         * ignored.
         */
        public Builder(GeneratedMessageHelper g) {
            this();
        }
    }

    static {
        FeatureList featureList = new FeatureList();
        DEFAULT_INSTANCE = featureList;
        // Registering lets the protobuf runtime look up this default instance by class.
        GeneratedMessageLite.registerDefaultInstance(FeatureList.class, featureList);
    }

    public static void accessAddAllFeatures(FeatureList featureList, Iterable iterable) {
        featureList.addAllFeatures(iterable);
    }

    public static FeatureList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void ensureFeaturesMutable() {
        Internal.ProtobufList<ServiceStatus> list = this.features_;
        if (!list.isModifiable()) {
            // mutableCopy gives a modifiable list with the same elements, and later appends go
            // only to that copy.
            this.features_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void addAllFeatures(Iterable iterable) {
        ensureFeaturesMutable();
        AbstractMessageLite.addAll(iterable, this.features_);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FeatureList();
            case NEW_BUILDER:
                return new Builder((GeneratedMessageHelper) null);
            case BUILD_MESSAGE_INFO:
                // Names the list field and its element class so the runtime can build the schema
                // for the repeated message field.
                Object[] objArr = {"features_", ServiceStatus.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: PARSER is volatile, so the first caller creates it under
                // the class lock and later callers read it without locking.
                Parser<FeatureList> parser = PARSER;
                if (parser == null) {
                    synchronized (FeatureList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<FeatureList>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, so isInitialized checks pass without
                // looking at features.
                return (byte) 1;
            default:
                // Any other method, including SET_MEMOIZED_IS_INITIALIZED, reaches throw null,
                // which throws NullPointerException.
                throw null;
        }
    }
}
