/*
 * Holds five boolean flags about turning a feature on or off and converts them to and from the
 * protocol buffer wire format through the lite runtime. The runtime drives the message through
 * dynamicMethod, which hands out new instances, builders, the shared default instance and a lazily
 * built parser, and merges fields either from another message or from a coded input stream.
 * writeTo and getSerializedSize walk the same fields in field-number order 1 to 5 and skip any
 * that are false, so the two must change together. One DEFAULT_INSTANCE is shared by the parser,
 * the builders and the static accessors.
 */
package eset.dotnod.v1.features;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Features$ToggleRights extends GeneratedMessageLite<Features$ToggleRights, Features$ToggleRights.Builder> implements MessageLiteOrBuilder {
    /**
     * Built before the static block runs, so all its flags are still false when it is made
     * immutable there.
     */
    public static final Features$ToggleRights DEFAULT_INSTANCE = new Features$ToggleRights();
    /**
     * Volatile so that a parser published under the lock in GET_PARSER is seen fully built by
     * threads that read this field without locking.
     */
    public static volatile Parser<Features$ToggleRights> PARSER = null;
    /**
     * A false flag is never written, so after a round trip a field that was left out and one set
     * to false read back the same.
     */
    public boolean disablingOnlyTemporary_;
    public boolean disablingRequiresPassword_;
    public boolean disablingRequiresUac_;
    public boolean enablingRequiresPassword_;
    public boolean enablingRequiresUac_;

    public static Features$ToggleRights getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Features$ToggleRights> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Every case returns a value or throws, except MERGE_FROM_STREAM, which falls into
        // GET_DEFAULT_INSTANCE once its loop ends.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Features$ToggleRights();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Features$ToggleRights other = (Features$ToggleRights) arg1;
                // Each call passes the field value itself as its presence flag, so a false value
                // counts as unset on either side; the visitor's result is stored back into this
                // message.
                this.enablingRequiresUac_ = visitor.visitBoolean(this.enablingRequiresUac_, this.enablingRequiresUac_, other.enablingRequiresUac_, other.enablingRequiresUac_);
                this.enablingRequiresPassword_ = visitor.visitBoolean(this.enablingRequiresPassword_, this.enablingRequiresPassword_, other.enablingRequiresPassword_, other.enablingRequiresPassword_);
                this.disablingRequiresUac_ = visitor.visitBoolean(this.disablingRequiresUac_, this.disablingRequiresUac_, other.disablingRequiresUac_, other.disablingRequiresUac_);
                this.disablingRequiresPassword_ = visitor.visitBoolean(this.disablingRequiresPassword_, this.disablingRequiresPassword_, other.disablingRequiresPassword_, other.disablingRequiresPassword_);
                this.disablingOnlyTemporary_ = visitor.visitBoolean(this.disablingOnlyTemporary_, this.disablingOnlyTemporary_, other.disablingOnlyTemporary_, other.disablingOnlyTemporary_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left three bits with wire type 0 for
                        // varints in the low bits, so field 1 gives 8 and field 5 gives 40; a tag
                        // of 0 means the input has ended.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.enablingRequiresUac_ = input.readBool();
                        } else if (tag == 16) {
                            this.enablingRequiresPassword_ = input.readBool();
                        } else if (tag == 24) {
                            this.disablingRequiresUac_ = input.readBool();
                        } else if (tag == 32) {
                            this.disablingRequiresPassword_ = input.readBool();
                        } else if (tag != 40) {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            this.disablingOnlyTemporary_ = input.readBool();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O failures are turned into the same protocol buffer exception
                        // type, keeping their message, so callers see one kind of cause.
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                        wrapped.setUnfinishedMessage(this);
                        throw new RuntimeException(wrapped);
                    }
                }
                // falls through: merging returns the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The second null check inside the lock keeps two threads that both saw null from
                // each building a parser.
                if (PARSER == null) {
                    synchronized (Features$ToggleRights.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs once at class load, after DEFAULT_INSTANCE is assigned, so the shared instance is
        // frozen before any caller can reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        boolean enablingRequiresUac = this.enablingRequiresUac_;
        if (enablingRequiresUac) {
            // With the flag true this emits two bytes: tag 8 and the value 1.
            output.writeBool(1, enablingRequiresUac);
        }
        boolean enablingRequiresPassword = this.enablingRequiresPassword_;
        if (enablingRequiresPassword) {
            output.writeBool(2, enablingRequiresPassword);
        }
        boolean disablingRequiresUac = this.disablingRequiresUac_;
        if (disablingRequiresUac) {
            output.writeBool(3, disablingRequiresUac);
        }
        boolean disablingRequiresPassword = this.disablingRequiresPassword_;
        if (disablingRequiresPassword) {
            output.writeBool(4, disablingRequiresPassword);
        }
        boolean disablingOnlyTemporary = this.disablingOnlyTemporary_;
        if (disablingOnlyTemporary) {
            output.writeBool(5, disablingOnlyTemporary);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // A value of -1 means no size has been stored yet; once stored, later calls return it
        // without reading the fields again.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        boolean enablingRequiresUac = this.enablingRequiresUac_;
        if (enablingRequiresUac) {
            // Field numbers below 16 fit a one-byte tag, so each true flag adds two bytes: all
            // five true gives 10, none gives 0.
            size2 = 0 + CodedOutputStream.computeBoolSize(1, enablingRequiresUac);
        }
        boolean enablingRequiresPassword = this.enablingRequiresPassword_;
        if (enablingRequiresPassword) {
            size2 += CodedOutputStream.computeBoolSize(2, enablingRequiresPassword);
        }
        boolean disablingRequiresUac = this.disablingRequiresUac_;
        if (disablingRequiresUac) {
            size2 += CodedOutputStream.computeBoolSize(3, disablingRequiresUac);
        }
        boolean disablingRequiresPassword = this.disablingRequiresPassword_;
        if (disablingRequiresPassword) {
            size2 += CodedOutputStream.computeBoolSize(4, disablingRequiresPassword);
        }
        boolean disablingOnlyTemporary = this.disablingOnlyTemporary_;
        if (disablingOnlyTemporary) {
            size2 += CodedOutputStream.computeBoolSize(5, disablingOnlyTemporary);
        }
        // Cached so repeated calls during serialization skip the field checks.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Features$ToggleRights, Builder> implements MessageLiteOrBuilder {
        /**
         * Private, so builders come only from the NEW_BUILDER case; each starts from the shared
         * default instance with every flag false.
         */
        private Builder() {
            super(Features$ToggleRights.DEFAULT_INSTANCE);
        }
    }
}
