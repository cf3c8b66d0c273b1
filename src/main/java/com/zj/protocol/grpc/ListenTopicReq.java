/*
 * Holds a request that names a list of topic strings (field 1) and a Method value (field 2,
 * Subscribe or UnSubscribe). Bytes come in through the static PARSER, whose parsePartialFrom runs
 * the stream-reading constructor, and objects are built in code through the nested Builder. The
 * Builder copies its topic list on the first write and hands it to the message as an unmodifiable
 * view in buildPartial. Serialization writes one tag-1 record per topic and writes the method only
 * when it is not Subscribe (0), so the default value costs no bytes. Unknown fields read from the
 * wire are kept and written back, and size and hash are cached in inherited fields after the first
 * computation.
 */
package com.zj.protocol.grpc;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ListenTopicReq extends GeneratedMessageV3 implements ListenTopicReqOrBuilder {

    /**
     * Shared empty message with no topics and method 0; newBuilder starts from it, and toBuilder
     * checks identity against it to skip a pointless merge.
     */
    private static final ListenTopicReq DEFAULT_INSTANCE;
    /**
     * Every parseFrom and parseDelimitedFrom overload, and Builder.mergeFrom from a stream, end up
     * in this parser.
     */
    private static final Parser<ListenTopicReq> PARSER;
    public static final int METHOD_FIELD_NUMBER = 2;
    /**
     * Wire tags combine field number and wire type as number << 3 | type, which gives the
     * constants in the parsing loop: topic 1 << 3 | 2 = 10 (length-delimited) and method 2 << 3 |
     * 0 = 16 (varint).
     */
    public static final int TOPIC_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Raw enum number rather than a Method, so numbers outside 0 and 1 survive a parse and
     * re-serialize round trip.
     */
    private int method_;
    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Either the shared LazyStringArrayList.EMPTY or an unmodifiable view set at the end of
     * parsing or by Builder.buildPartial.
     */
    private LazyStringList topic_;

    static {
        DEFAULT_INSTANCE = new ListenTopicReq();
        PARSER = new AbstractParser<ListenTopicReq>() {
            @Override
            public ListenTopicReq parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ListenTopicReq(input, extensionRegistry);
            }
        };
    }

    /**
     * Leaves topic_ and method_ unset; Builder.buildPartial assigns them right after this returns.
     */
    private ListenTopicReq(final GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    private ListenTopicReq() {
        this.memoizedIsInitialized = -1;
        this.topic_ = LazyStringArrayList.EMPTY;
        this.method_ = 0;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. Each tag 10
     * appends one topic, so repeated topics keep wire order; for tag 16 a later value overwrites
     * an earlier one.
     */
    private ListenTopicReq(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is never used for the two known fields, but it is passed on to
        // parseUnknownField.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        // Set once topic_ has been swapped for a fresh list, so the first topic allocates a list
        // and the shared EMPTY list is never written to.
        boolean mutable_bitField0_ = false;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 10) {
                        if (tag != 16) {
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            // readEnum does not check the number, so an unknown value such as 5 is
                            // stored as is.
                            this.method_ = input.readEnum();
                        }
                    } else {
                        // Throws InvalidProtocolBufferException if the bytes are not valid UTF-8,
                        // which ends the parse.
                        final String s = input.readStringRequireUtf8();
                        if (!(mutable_bitField0_)) {
                            this.topic_ = new LazyStringArrayList();
                            mutable_bitField0_ = true;
                        }
                        this.topic_.add(s);
                    }
                } else {
                    done = true;
                }
            }
        } catch (final InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that Builder.mergeFrom can still merge
            // whatever was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (final IOException e2) {
            throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message gets a frozen topic
            // list and built unknown fields.
            if (mutable_bitField0_) {
                this.topic_ = this.topic_.getUnmodifiableView();
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static ListenTopicReq parseFrom(final CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(ListenTopicReq.PARSER, input);
    }

    public static ListenTopicReq parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(ListenTopicReq.PARSER, input, extensionRegistry);
    }

    public static ListenTopicReq getDefaultInstance() {
        return ListenTopicReq.DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return IMProtoc.internal_static_protocol_ListenTopicReq_descriptor;
    }

    public static Builder newBuilder() {
        // Because this is the default instance, toBuilder returns a fresh empty Builder without
        // merging.
        return ListenTopicReq.DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(final ListenTopicReq prototype) {
        return ListenTopicReq.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static ListenTopicReq parseDelimitedFrom(final InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(ListenTopicReq.PARSER, input);
    }

    public static ListenTopicReq parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(ListenTopicReq.PARSER, input, extensionRegistry);
    }

    public static ListenTopicReq parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
        return ListenTopicReq.PARSER.parseFrom(data);
    }

    public static ListenTopicReq parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ListenTopicReq.PARSER.parseFrom(data, extensionRegistry);
    }

    public static ListenTopicReq parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return ListenTopicReq.PARSER.parseFrom(data);
    }

    public static ListenTopicReq parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ListenTopicReq.PARSER.parseFrom(data, extensionRegistry);
    }

    public static ListenTopicReq parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return ListenTopicReq.PARSER.parseFrom(data);
    }

    public static ListenTopicReq parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ListenTopicReq.PARSER.parseFrom(data, extensionRegistry);
    }

    public static ListenTopicReq parseFrom(final InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(ListenTopicReq.PARSER, input);
    }

    public static ListenTopicReq parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(ListenTopicReq.PARSER, input, extensionRegistry);
    }

    public static Parser<ListenTopicReq> parser() {
        return ListenTopicReq.PARSER;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of another type are handed to the inherited reflective comparison.
        if (!(obj instanceof ListenTopicReq)) {
            return super.equals(obj);
        }
        final ListenTopicReq other = (ListenTopicReq) obj;
        // Compares topic lists by content, the raw method numbers (two unknown values are equal
        // only if their numbers match) and the unknown fields.
        return this.getTopicList().equals(other.getTopicList()) && this.method_ == other.method_ && this.unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        // 0 means "not computed yet"; a hash that really works out to 0 is simply recomputed on
        // each call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        int hash = 41;
        hash = 19 * hash + getDescriptor().hashCode();
        // The topic field is mixed in only when it is non-empty, while the method is always mixed
        // in, including 0.
        if (this.getTopicCount() > 0) {
            hash = 37 * hash + TOPIC_FIELD_NUMBER;
            hash = 53 * hash + this.getTopicList().hashCode();
        }
        hash = 37 * hash + METHOD_FIELD_NUMBER;
        hash = 53 * hash + this.method_;
        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Method getMethod() {
        // Maps numbers outside the enum to UNRECOGNIZED; for example method_ = 5 makes forNumber
        // return null, so this returns UNRECOGNIZED while getMethodValue still returns 5.
        final Method result = Method.valueOf(this.method_);
        return (result == null) ? Method.UNRECOGNIZED : result;
    }

    @Override
    public int getMethodValue() {
        return this.method_;
    }

    @Override
    public Parser<ListenTopicReq> getParserForType() {
        return ListenTopicReq.PARSER;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; the computed result is stored on the way
        // out.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int dataSize = 0;
        for (int i = 0; i < this.topic_.size(); ++i) {
            // Each string costs its varint length prefix plus its UTF-8 bytes; getRaw hands over
            // the stored String or ByteString without converting it.
            dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.topic_.getRaw(i));
        }
        size = 0 + dataSize;
        // Tag 10 fits in one byte, so each topic adds exactly one tag byte. For example, topics
        // "a" and "bc" give data 2 + 3 = 5, plus 2 tag bytes, for 7.
        size += 1 * this.getTopicList().size();
        // Method 0 is left off the wire, so UnSubscribe adds 2 bytes (tag 16 plus value 1) and
        // Subscribe adds none.
        if (this.method_ != Method.Subscribe.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, this.method_);
        }
        size += this.unknownFields.getSerializedSize();
        return this.memoizedSize = size;
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.topic_.size(); ++i) {
            GeneratedMessageV3.writeString(output, 1, this.topic_.getRaw(i));
        }
        // This must use the same condition as getSerializedSize, or the size computed beforehand
        // would not match the bytes written.
        if (this.method_ != Method.Subscribe.getNumber()) {
            output.writeEnum(2, this.method_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public ProtocolStringList getTopicList() {
        // Returns the internal list itself, which is either EMPTY or the unmodifiable view set
        // during parsing or building.
        return this.topic_;
    }

    @Override
    public String getTopic(final int index) {
        // LazyStringList.get yields a String even when the element is stored as a ByteString.
        return (String) this.topic_.get(index);
    }

    @Override
    public ByteString getTopicBytes(final int index) {
        return this.topic_.getByteString(index);
    }

    @Override
    public int getTopicCount() {
        return this.topic_.size();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return IMProtoc.internal_static_protocol_ListenTopicReq_fieldAccessorTable.ensureFieldAccessorsInitialized(ListenTopicReq.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // No field is required, so the first call stores 1 and every call returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    protected Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new ListenTopicReq();
    }

    @Override
    public ListenTopicReq getDefaultInstanceForType() {
        return ListenTopicReq.DEFAULT_INSTANCE;
    }

    @Override
    public Builder toBuilder() {
        // The default instance gets an empty Builder; any other message is copied into a new
        // Builder through mergeFrom.
        return (this == ListenTopicReq.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
        // Used when this message is edited as a nested field; the parent is told about changes
        // through onChanged.
        return new Builder(parent);
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ListenTopicReqOrBuilder {

        /**
         * Bit 0 set means topic_ is a mutable list owned by this Builder alone; clear means the
         * list may be shared (EMPTY, another message's list or one already handed to a built
         * message) and must be copied before any write.
         */
        private int bitField0_;
        private LazyStringList topic_;
        private int method_;

        private Builder() {
            this.topic_ = LazyStringArrayList.EMPTY;
            this.method_ = 0;
            this.maybeForceBuilderInitialization();
        }

        private Builder(final GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.topic_ = LazyStringArrayList.EMPTY;
            this.method_ = 0;
            this.maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return IMProtoc.internal_static_protocol_ListenTopicReq_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return IMProtoc.internal_static_protocol_ListenTopicReq_fieldAccessorTable.ensureFieldAccessorsInitialized(ListenTopicReq.class, Builder.class);
        }

        private void maybeForceBuilderInitialization() {
        }

        @Override
        public Builder clear() {
            super.clear();
            this.topic_ = LazyStringArrayList.EMPTY;
            // The mask 0xFFFFFFFE clears bit 0, so the next topic write copies the list instead of
            // writing to the shared EMPTY.
            this.bitField0_ &= 0xFFFFFFFE;
            this.method_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return IMProtoc.internal_static_protocol_ListenTopicReq_descriptor;
        }

        @Override
        public ListenTopicReq getDefaultInstanceForType() {
            return ListenTopicReq.getDefaultInstance();
        }

        @Override
        public ListenTopicReq build() {
            final ListenTopicReq result = this.buildPartial();
            if (!result.isInitialized()) {
                // Unreachable with this message's fields, since isInitialized always returns true.
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ListenTopicReq buildPartial() {
            // Hands the list to the message as an unmodifiable view and clears bit 0, so later
            // edits on this Builder copy first and never reach the message already built.
            final ListenTopicReq result = new ListenTopicReq(this);
            if ((this.bitField0_ & 0x1) != 0x0) {
                this.topic_ = this.topic_.getUnmodifiableView();
                this.bitField0_ &= 0xFFFFFFFE;
            }
            result.topic_ = this.topic_;
            result.method_ = this.method_;
            this.onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(final Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(final Message other) {
            // Messages of this same type take the typed merge below; any other message goes
            // through the inherited reflective merge.
            if (other instanceof ListenTopicReq) {
                return this.mergeFrom((ListenTopicReq) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(final ListenTopicReq other) {
            if (other == ListenTopicReq.getDefaultInstance()) {
                return this;
            }
            // If this Builder holds no topics, it shares the other message's list and clears bit 0
            // for copy-on-write; otherwise it copies and appends. For example, ["a"] merged with
            // ["b","c"] gives ["a","b","c"].
            if (!other.topic_.isEmpty()) {
                if (this.topic_.isEmpty()) {
                    this.topic_ = other.topic_;
                    this.bitField0_ &= 0xFFFFFFFE;
                } else {
                    this.ensureTopicIsMutable();
                    this.topic_.addAll(other.topic_);
                }
                this.onChanged();
            }
            // The method is overwritten only by a non-zero value, so merging a Subscribe message
            // leaves an earlier UnSubscribe in place.
            if (other.method_ != 0) {
                this.setMethodValue(other.getMethodValue());
            }
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            ListenTopicReq parsedMessage = null;
            try {
                // The parse runs first and the merge happens in finally, so on a parse error the
                // partly read message is still merged before the exception is rethrown.
                parsedMessage = (ListenTopicReq) ListenTopicReq.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ListenTopicReq) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the parse error was wrapping one, and
                // the parse error itself otherwise.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        private void ensureTopicIsMutable() {
            if ((this.bitField0_ & 0x1) == 0x0) {
                // Copies the current contents, shared or EMPTY, into a fresh list that this
                // Builder owns.
                this.topic_ = new LazyStringArrayList((LazyStringList) this.topic_);
                this.bitField0_ |= 0x1;
            }
        }

        @Override
        public ProtocolStringList getTopicList() {
            // A read-only view, so callers cannot change topics without going through the setters,
            // which call onChanged.
            return this.topic_.getUnmodifiableView();
        }

        @Override
        public String getTopic(final int index) {
            return (String) this.topic_.get(index);
        }

        @Override
        public ByteString getTopicBytes(final int index) {
            return this.topic_.getByteString(index);
        }

        @Override
        public int getTopicCount() {
            return this.topic_.size();
        }

        /**
         * The index must already exist in the list; setTopic never grows the list.
         */
        public Builder setTopic(final int index, final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ensureTopicIsMutable();
            this.topic_.set(index, value);
            this.onChanged();
            return this;
        }

        public Builder addTopic(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ensureTopicIsMutable();
            this.topic_.add(value);
            this.onChanged();
            return this;
        }

        public Builder addAllTopic(final Iterable<String> values) {
            this.ensureTopicIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.topic_);
            this.onChanged();
            return this;
        }

        /**
         * Points back at the shared EMPTY list instead of clearing in place, so a list that a
         * built message still refers to stays untouched.
         */
        public Builder clearTopic() {
            this.topic_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= 0xFFFFFFFE;
            this.onChanged();
            return this;
        }

        public Builder addTopicBytes(final ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException for bytes that are not valid UTF-8, the same rule
            // the parser applies to incoming topics.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.ensureTopicIsMutable();
            this.topic_.add(value);
            this.onChanged();
            return this;
        }

        @Override
        public int getMethodValue() {
            return this.method_;
        }

        /**
         * Accepts any int without checking it; 7, for example, is kept, serialized as is, and read
         * back through getMethod as UNRECOGNIZED.
         */
        public Builder setMethodValue(final int value) {
            this.method_ = value;
            this.onChanged();
            return this;
        }

        @Override
        public Method getMethod() {
            final Method result = Method.valueOf(this.method_);
            return (result == null) ? Method.UNRECOGNIZED : result;
        }

        /**
         * Passing UNRECOGNIZED throws IllegalArgumentException from getNumber.
         */
        public Builder setMethod(final Method value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.method_ = value.getNumber();
            this.onChanged();
            return this;
        }

        public Builder clearMethod() {
            this.method_ = 0;
            this.onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Wire numbers 0 and 1; UNRECOGNIZED (-1) stands for any other number read from the wire and
     * has no number of its own.
     */
    public enum Method implements ProtocolMessageEnum {
        Subscribe(0),
        UnSubscribe(1),
        UNRECOGNIZED(-1);

        public static final int Subscribe_VALUE = 0;
        public static final int UnSubscribe_VALUE = 1;
        private static final Internal.EnumLiteMap<Method> internalValueMap;
        private static final Method[] VALUES;

        static {
            // Lets the protobuf runtime look up constants by wire number through forNumber.
            internalValueMap = new Internal.EnumLiteMap<Method>() {
                @Override
                public Method findValueByNumber(final int number) {
                    return Method.forNumber(number);
                }
            };
            // Cached array used by valueOf(EnumValueDescriptor) to go from descriptor index to
            // constant.
            VALUES = values();
        }

        private final int value;

        private Method(final int value) {
            this.value = value;
        }

        @Deprecated
        public static Method valueOf(final int value) {
            return forNumber(value);
        }

        /**
         * Returns null for numbers other than 0 and 1; the getters in this file turn that null
         * into UNRECOGNIZED.
         */
        public static Method forNumber(final int value) {
            switch (value) {
                case 0: {
                    return Method.Subscribe;
                }
                case 1: {
                    return Method.UnSubscribe;
                }
                default: {
                    return null;
                }
            }
        }

        public static Internal.EnumLiteMap<Method> internalGetValueMap() {
            return Method.internalValueMap;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // This enum is the first enum type declared inside the message's descriptor.
            return (Descriptors.EnumDescriptor) ListenTopicReq.getDescriptor().getEnumTypes().get(0);
        }

        @Override
        public final int getNumber() {
            if (this == Method.UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == Method.UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            // Relies on the ordinals of Subscribe and UnSubscribe (0 and 1) matching the order of
            // values in the descriptor.
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static Method valueOf(final Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            // A descriptor index of -1 maps to UNRECOGNIZED; any other index selects from VALUES.
            if (desc.getIndex() == -1) {
                return Method.UNRECOGNIZED;
            }
            return Method.VALUES[desc.getIndex()];
        }
    }
}
