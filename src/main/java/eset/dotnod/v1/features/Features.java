package eset.dotnod.v1.features;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The feature messages the app sends to the licensing server: a GetFeaturesResponse holds the
 * feature descriptors (field 1). Lite messages, as protoc generates them for the javalite runtime.
 */
public final class Features {
    private Features() {
    }

    public static final class Feature extends GeneratedMessageLite<Feature, Feature.Builder> implements MessageLiteOrBuilder {
        private static final Feature DEFAULT_INSTANCE = new Feature();
        private static volatile Parser<Feature> PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(Feature.class, DEFAULT_INSTANCE);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Feature();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Feature.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                default:
                    return null;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Feature, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }

    public static final class GetFeaturesResponse extends GeneratedMessageLite<GetFeaturesResponse, GetFeaturesResponse.Builder> implements MessageLiteOrBuilder {
        private static final GetFeaturesResponse DEFAULT_INSTANCE = new GetFeaturesResponse();
        private static volatile Parser<GetFeaturesResponse> PARSER;
        private Internal.ProtobufList<Feature> features_ = emptyProtobufList();

        static {
            GeneratedMessageLite.registerDefaultInstance(GetFeaturesResponse.class, DEFAULT_INSTANCE);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        private void addAllFeatures(Iterable<? extends Feature> values) {
            if (!features_.isModifiable()) {
                features_ = mutableCopy(features_);
            }
            com.google.protobuf.AbstractMessageLite.addAll(values, features_);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetFeaturesResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b",
                            new Object[]{"features_", Feature.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GetFeaturesResponse.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                default:
                    return null;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<GetFeaturesResponse, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder addAllFeatures(Iterable<? extends Feature> values) {
                copyOnWrite();
                instance.addAllFeatures(values);
                return this;
            }
        }
    }
}
