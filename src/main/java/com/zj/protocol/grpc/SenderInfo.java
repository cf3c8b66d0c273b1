/*
 * Holds one sender record, a numeric id plus four text values (name, avatar, platform, gender),
 * and converts it to and from the protobuf wire format. Parsing runs through PARSER, which calls
 * the stream constructor; that constructor reads tagged fields until input ends and keeps any tags
 * it does not know. Values are set on the nested Builder, and buildPartial copies them into a new
 * message that offers only getters. Each text field is held as either a String or a ByteString and
 * is converted to the other form when first asked for it. Serialization writes only fields whose
 * value is not zero or empty, followed by any kept unknown fields.
 */
package com.zj.protocol.grpc;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Protobuf type {@code com.zj.protocol.grpc.SenderInfo}
 */
public final class SenderInfo extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.zj.protocol.grpc.SenderInfo)
        SenderInfoOrBuilder {
    /**
     * Fixed serialization version for Java object streams; changing it breaks reading of instances
     * that were serialized before.
     */
    private static final long serialVersionUID = 0L;
    // @@protoc_insertion_point(class_scope:com.zj.protocol.grpc.SenderInfo)
    private static final SenderInfo DEFAULT_INSTANCE;
    /**
     * One shared, stateless parser that every static parseFrom overload and
     * Builder.mergeFrom(CodedInputStream) delegate to; it is declared before DEFAULT_INSTANCE, so
     * it already exists when the static block runs.
     */
    private static final Parser<SenderInfo>
            PARSER = new AbstractParser<SenderInfo>() {
        @Override
        public SenderInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Builds a message directly from the stream; the parsePartialFrom contract means the
            // result is not yet checked for initialization here.
            return new SenderInfo(input, extensionRegistry);
        }
    };
    /**
     * <pre>
     * 发送者用户头像信息
     * </pre>
     *
     * <code>string senderAvatar = 3;</code>
     */
    public static final int SENDERAVATAR_FIELD_NUMBER = 3;
    /**
     * <pre>
     * 发送者用户性别信息
     * </pre>
     *
     * <code>string senderGender = 5;</code>
     */
    public static final int SENDERGENDER_FIELD_NUMBER = 5;
    /**
     * <pre>
     * 发送者用户id信息
     * </pre>
     *
     * <code>uint64 senderId = 1;</code>
     */
    public static final int SENDERID_FIELD_NUMBER = 1;
    /**
     * <pre>
     * 发送者用户名信息
     * </pre>
     *
     * <code>string senderName = 2;</code>
     */
    public static final int SENDERNAME_FIELD_NUMBER = 2;
    /**
     * <pre>
     * 发送者用户登录的平台信息
     * </pre>
     *
     * <code>string senderPlatform = 4;</code>
     */
    public static final int SENDERPLATFORM_FIELD_NUMBER = 4;

    static {
        // The shared empty instance: id 0 and all text fields "". newBuilder and
        // getDefaultInstance both hand it out, and the Builder compares against it by identity.
        DEFAULT_INSTANCE = new SenderInfo();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Each text field holds either a String or its UTF-8 ByteString; the getters swap in whichever
     * form was last requested, and volatile lets other threads see the swapped reference.
     */
    private volatile Object senderName_;
    private volatile Object senderAvatar_;
    private volatile Object senderPlatform_;
    private volatile Object senderGender_;
    /**
     * Java has no unsigned long, so uint64 values above Long.MAX_VALUE are held with the same bits
     * and read back as negative numbers.
     */
    private long senderId_;

    // Use SenderInfo.newBuilder() to construct.
    private SenderInfo(GeneratedMessageV3.Builder<?> builder) {
        // Used only by Builder.buildPartial, which assigns the field values right after this call.
        super(builder);
    }

    /**
     * Starts every text field as "" so that the getters never meet null, even for fields missing
     * from the input.
     */
    private SenderInfo() {
        senderName_ = "";
        senderAvatar_ = "";
        senderPlatform_ = "";
        senderGender_ = "";
    }

    private SenderInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first so that fields absent from the input keep their
        // empty defaults.
        this();
        // A null registry fails here with NullPointerException, before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs (field number << 3) | wire type; for example field 2 with wire type
                // 2 (length-delimited) gives 2*8+2 = 18.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (varint), i.e. senderId. A repeated
                    // occurrence simply overwrites the earlier value, so the last one wins.
                    case 8: {

                        senderId_ = input.readUInt64();
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2, length-delimited. readStringRequireUtf8 throws on
                        // invalid UTF-8, so the stored String is always valid text.
                        String s = input.readStringRequireUtf8();

                        senderName_ = s;
                        break;
                    }
                    // Tag 26 = 3*8+2, field 3 (senderAvatar), read and validated the same way as
                    // the name.
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        senderAvatar_ = s;
                        break;
                    }
                    // Tag 34 = 4*8+2, field 4 (senderPlatform).
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        senderPlatform_ = s;
                        break;
                    }
                    // Tag 42 = 5*8+2, field 5 (senderGender).
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        senderGender_ = s;
                        break;
                    }
                    default: {
                        // Unrecognized tags, including a known field number arriving with an
                        // unexpected wire type, are stored in unknownFields so that they are
                        // written out again; a false return (an end-group tag) stops parsing.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so that callers such as
            // Builder.mergeFrom can still recover whatever was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped so that callers only need to handle
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message has a non-null,
            // immutable unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Returns the shared empty instance rather than a new object, so identity checks against it
     * work.
     */
    public static SenderInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return IMProtoc.B;
    }

    public static Parser<SenderInfo> parser() {
        return PARSER;
    }

    /**
     * Starts from the empty instance; toBuilder returns a fresh Builder without merging anything
     * for that case.
     */
    public static SenderInfo.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies every non-default field of prototype into the new builder; empty or zero fields of
     * prototype leave the builder's defaults in place.
     */
    public static SenderInfo.Builder newBuilder(SenderInfo prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can be read back to back from one stream.
     */
    public static SenderInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static SenderInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Parses a whole byte array; malformed data is reported as InvalidProtocolBufferException.
     */
    public static SenderInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SenderInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream variant reports underlying read failures as plain IOException instead of the
     * wrapped protobuf exception.
     */
    public static SenderInfo parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static SenderInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static SenderInfo parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SenderInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SenderInfo parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static SenderInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static SenderInfo parseFrom(ByteBuffer buffer)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(buffer);
    }

    public static SenderInfo parseFrom(
            ByteBuffer buffer,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(buffer, extensionRegistry);
    }

    /**
     * Value equality across all five fields plus the unknown fields; a text field compares equal
     * whether it is held as a String or a ByteString, because the String getters are used.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // For other types, the decision is left to the base class's generic comparison.
        if (!(obj instanceof SenderInfo)) {
            return super.equals(obj);
        }
        SenderInfo other = (SenderInfo) obj;

        // The id is compared first because it is a cheap primitive comparison that rejects most
        // mismatches early.
        if (getSenderId()
                != other.getSenderId()) return false;
        if (!getSenderName()
                .equals(other.getSenderName())) return false;
        if (!getSenderAvatar()
                .equals(other.getSenderAvatar())) return false;
        if (!getSenderPlatform()
                .equals(other.getSenderPlatform())) return false;
        if (!getSenderGender()
                .equals(other.getSenderGender())) return false;
        // Two messages with equal known fields but different unknown tags are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public SenderInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public SenderInfo.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * The default instance gets a plain new Builder, because merging from it would copy nothing.
     */
    @Override
    public SenderInfo.Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new SenderInfo.Builder() : new SenderInfo.Builder().mergeFrom(this);
    }

    /**
     * Builder variant whose changes are reported to the given parent.
     */
    @Override
    protected SenderInfo.Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        return new SenderInfo.Builder(parent);
    }

    @Override
    public Parser<SenderInfo> getParserForType() {
        return PARSER;
    }

    /**
     * <pre>
     * 发送者用户头像信息
     * </pre>
     *
     * <code>string senderAvatar = 3;</code>
     */

    public String getSenderAvatar() {
        // Returns the cached String if there is one; otherwise it decodes the ByteString once and
        // replaces the field, so later calls skip the decoding.
        Object ref = senderAvatar_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            senderAvatar_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 发送者用户头像信息
     * </pre>
     *
     * <code>string senderAvatar = 3;</code>
     */

    public ByteString
    getSenderAvatarBytes() {
        // Inverse of getSenderAvatar: encodes the String to UTF-8 once and caches the ByteString.
        // getSerializedSize and writeTo call this, so after serialization the field usually holds
        // bytes.
        Object ref = senderAvatar_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            senderAvatar_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     * 发送者用户性别信息
     * </pre>
     *
     * <code>string senderGender = 5;</code>
     */

    public String getSenderGender() {
        // Same lazy decode-and-cache as getSenderAvatar, applied to the gender field.
        Object ref = senderGender_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            senderGender_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 发送者用户性别信息
     * </pre>
     *
     * <code>string senderGender = 5;</code>
     */

    public ByteString
    getSenderGenderBytes() {
        // Same lazy encode-and-cache as getSenderAvatarBytes, applied to the gender field.
        Object ref = senderGender_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            senderGender_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     * 发送者用户id信息
     * </pre>
     *
     * <code>uint64 senderId = 1;</code>
     */

    public long getSenderId() {
        // May be negative for uint64 values at or above 2^63; use Long.toUnsignedString to show
        // the unsigned value.
        return senderId_;
    }

    /**
     * <pre>
     * 发送者用户名信息
     * </pre>
     *
     * <code>string senderName = 2;</code>
     */

    public String getSenderName() {
        // Lazy decode-and-cache for the name, matching the other String getters.
        Object ref = senderName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            senderName_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 发送者用户名信息
     * </pre>
     *
     * <code>string senderName = 2;</code>
     */

    public ByteString
    getSenderNameBytes() {
        // Lazy encode-and-cache for the name, matching the other Bytes getters.
        Object ref = senderName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            senderName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     * 发送者用户登录的平台信息
     * </pre>
     *
     * <code>string senderPlatform = 4;</code>
     */

    public String getSenderPlatform() {
        // Lazy decode-and-cache for the platform, matching the other String getters.
        Object ref = senderPlatform_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            senderPlatform_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 发送者用户登录的平台信息
     * </pre>
     *
     * <code>string senderPlatform = 4;</code>
     */

    public ByteString
    getSenderPlatformBytes() {
        // Lazy encode-and-cache for the platform, matching the other Bytes getters.
        Object ref = senderPlatform_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            senderPlatform_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize holds -1 until the first computation; because the message has no setters,
        // the cached value stays valid.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Fields equal to their default are left out of the encoding, and the checks here must
        // match the ones in writeTo. Example: senderId 150 costs 1 tag byte plus 2 varint bytes, 3
        // in total.
        if (senderId_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(1, senderId_);
        }
        // Checking the byte form also caches it, so computeStringSize receives a ByteString.
        // Example: name "Bob" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in total.
        if (!getSenderNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, senderName_);
        }
        if (!getSenderAvatarBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, senderAvatar_);
        }
        if (!getSenderPlatformBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, senderPlatform_);
        }
        if (!getSenderGenderBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, senderGender_);
        }
        // Unknown fields kept from parsing add their own encoded length, because writeTo writes
        // them back out.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        // 0 doubles as the not-yet-computed marker, so a hash that happens to equal 0 is
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor first, then for each field its number and its value with fixed
        // multipliers, so equal messages, as defined by equals, produce equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SENDERID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getSenderId());
        hash = (37 * hash) + SENDERNAME_FIELD_NUMBER;
        hash = (53 * hash) + getSenderName().hashCode();
        hash = (37 * hash) + SENDERAVATAR_FIELD_NUMBER;
        hash = (53 * hash) + getSenderAvatar().hashCode();
        hash = (37 * hash) + SENDERPLATFORM_FIELD_NUMBER;
        hash = (53 * hash) + getSenderPlatform().hashCode();
        hash = (37 * hash) + SENDERGENDER_FIELD_NUMBER;
        hash = (53 * hash) + getSenderGender().hashCode();
        // Unknown fields are included because equals also compares them.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return IMProtoc.C
                .ensureFieldAccessorsInitialized(
                        SenderInfo.class,
                        SenderInfo.Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // Uses the cached answer when one exists; there are no required fields to check, so the
        // first call simply records true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Returns an empty message, the same state as the private no-argument constructor
        // produces.
        return new SenderInfo();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field-number order and are skipped on exactly the same
        // default checks as in getSerializedSize, so the byte count matches the size reported
        // there.
        if (senderId_ != 0L) {
            output.writeUInt64(1, senderId_);
        }
        if (!getSenderNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, senderName_);
        }
        if (!getSenderAvatarBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, senderAvatar_);
        }
        if (!getSenderPlatformBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, senderPlatform_);
        }
        if (!getSenderGenderBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, senderGender_);
        }
        // Unknown fields go last, which preserves tags this type does not know when a message is
        // re-encoded.
        unknownFields.writeTo(output);
    }

    /**
     * Protobuf type {@code com.zj.protocol.grpc.SenderInfo}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<SenderInfo.Builder> implements
            // @@protoc_insertion_point(builder_implements:com.zj.protocol.grpc.SenderInfo)
            SenderInfoOrBuilder {
        /**
         * Builder state mirrors the message fields; the text fields use the same
         * String-or-ByteString scheme but are not volatile, since a builder is mutated by one
         * caller at a time.
         */
        private long senderId_;
        private Object senderName_ = "";
        private Object senderAvatar_ = "";
        private Object senderPlatform_ = "";
        private Object senderGender_ = "";

        // Construct using com.zj.protocol.grpc.SenderInfo.newBuilder()
        private Builder() {
            // Builders are created only through newBuilder, toBuilder or
            // newBuilderForType(parent).
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return IMProtoc.B;
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        /**
         * <pre>
         * 发送者用户头像信息
         * </pre>
         *
         * <code>string senderAvatar = 3;</code>
         */
        public SenderInfo.Builder clearSenderAvatar() {

            // Resets to the default instance's value, which is "".
            senderAvatar_ = getDefaultInstance().getSenderAvatar();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 发送者用户性别信息
         * </pre>
         *
         * <code>string senderGender = 5;</code>
         */
        public SenderInfo.Builder clearSenderGender() {

            senderGender_ = getDefaultInstance().getSenderGender();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 发送者用户id信息
         * </pre>
         *
         * <code>uint64 senderId = 1;</code>
         */
        public SenderInfo.Builder clearSenderId() {

            // Restores the default 0, which writeTo then omits from the output.
            senderId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 发送者用户名信息
         * </pre>
         *
         * <code>string senderName = 2;</code>
         */
        public SenderInfo.Builder clearSenderName() {

            senderName_ = getDefaultInstance().getSenderName();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 发送者用户登录的平台信息
         * </pre>
         *
         * <code>string senderPlatform = 4;</code>
         */
        public SenderInfo.Builder clearSenderPlatform() {

            senderPlatform_ = getDefaultInstance().getSenderPlatform();
            onChanged();
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return IMProtoc.B;
        }

        /**
         * <pre>
         * 发送者用户头像信息
         * </pre>
         *
         * <code>string senderAvatar = 3;</code>
         */

        public String getSenderAvatar() {
            // Same lazy decode-and-cache as the message getter, on builder state.
            Object ref = senderAvatar_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                senderAvatar_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 发送者用户头像信息
         * </pre>
         *
         * <code>string senderAvatar = 3;</code>
         */

        public ByteString
        getSenderAvatarBytes() {
            // Encodes and caches UTF-8 bytes; buildPartial then passes whichever form is cached
            // into the message.
            Object ref = senderAvatar_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                senderAvatar_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 发送者用户性别信息
         * </pre>
         *
         * <code>string senderGender = 5;</code>
         */

        public String getSenderGender() {
            Object ref = senderGender_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                senderGender_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 发送者用户性别信息
         * </pre>
         *
         * <code>string senderGender = 5;</code>
         */

        public ByteString
        getSenderGenderBytes() {
            Object ref = senderGender_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                senderGender_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 发送者用户id信息
         * </pre>
         *
         * <code>uint64 senderId = 1;</code>
         */

        public long getSenderId() {
            // Returns the raw bits; see the message getter for the sign of large uint64 values.
            return senderId_;
        }

        /**
         * <pre>
         * 发送者用户名信息
         * </pre>
         *
         * <code>string senderName = 2;</code>
         */

        public String getSenderName() {
            Object ref = senderName_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                senderName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 发送者用户名信息
         * </pre>
         *
         * <code>string senderName = 2;</code>
         */

        public ByteString
        getSenderNameBytes() {
            Object ref = senderName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                senderName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 发送者用户登录的平台信息
         * </pre>
         *
         * <code>string senderPlatform = 4;</code>
         */

        public String getSenderPlatform() {
            Object ref = senderPlatform_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                senderPlatform_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 发送者用户登录的平台信息
         * </pre>
         *
         * <code>string senderPlatform = 4;</code>
         */

        public ByteString
        getSenderPlatformBytes() {
            Object ref = senderPlatform_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                senderPlatform_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return IMProtoc.C
                    .ensureFieldAccessorsInitialized(
                            SenderInfo.class,
                            SenderInfo.Builder.class);
        }

        /**
         * <pre>
         * 发送者用户头像信息
         * </pre>
         *
         * <code>string senderAvatar = 3;</code>
         */
        public SenderInfo.Builder setSenderAvatar(
                String value) {
            // null is rejected; use clearSenderAvatar or "" to reset the field.
            if (value == null) {
                throw new NullPointerException();
            }

            senderAvatar_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 发送者用户头像信息
         * </pre>
         *
         * <code>string senderAvatar = 3;</code>
         */
        public SenderInfo.Builder setSenderAvatarBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected here, so the message never holds text
            // that could not be parsed back.
            checkByteStringIsUtf8(value);

            senderAvatar_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 发送者用户性别信息
         * </pre>
         *
         * <code>string senderGender = 5;</code>
         */
        public SenderInfo.Builder setSenderGender(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            senderGender_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 发送者用户性别信息
         * </pre>
         *
         * <code>string senderGender = 5;</code>
         */
        public SenderInfo.Builder setSenderGenderBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            senderGender_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 发送者用户id信息
         * </pre>
         *
         * <code>uint64 senderId = 1;</code>
         */
        public SenderInfo.Builder setSenderId(long value) {

            // Any long is accepted; 0 is the default and is left out when serialized.
            senderId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 发送者用户名信息
         * </pre>
         *
         * <code>string senderName = 2;</code>
         */
        public SenderInfo.Builder setSenderName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            senderName_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 发送者用户名信息
         * </pre>
         *
         * <code>string senderName = 2;</code>
         */
        public SenderInfo.Builder setSenderNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            senderName_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 发送者用户登录的平台信息
         * </pre>
         *
         * <code>string senderPlatform = 4;</code>
         */
        public SenderInfo.Builder setSenderPlatform(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            senderPlatform_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 发送者用户登录的平台信息
         * </pre>
         *
         * <code>string senderPlatform = 4;</code>
         */
        public SenderInfo.Builder setSenderPlatformBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            senderPlatform_ = value;
            onChanged();
            return this;
        }

        @Override
        public SenderInfo.Builder addRepeatedField(
                Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public SenderInfo build() {
            // Because isInitialized is always true for this type, build never throws here and
            // returns the same result as buildPartial.
            SenderInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public SenderInfo buildPartial() {
            // Copies the current field references into a new message; the builder keeps its state
            // and can be changed and built again without affecting the result.
            SenderInfo result = new SenderInfo(this);
            result.senderId_ = senderId_;
            result.senderName_ = senderName_;
            result.senderAvatar_ = senderAvatar_;
            result.senderPlatform_ = senderPlatform_;
            result.senderGender_ = senderGender_;
            // Notifies the base class that a message was built from this builder.
            onBuilt();
            return result;
        }

        @Override
        public SenderInfo.Builder clear() {
            // super.clear resets the unknown fields; the lines that follow reset each declared
            // field to its default.
            super.clear();
            senderId_ = 0L;

            senderName_ = "";

            senderAvatar_ = "";

            senderPlatform_ = "";

            senderGender_ = "";

            return this;
        }

        @Override
        public SenderInfo.Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public SenderInfo.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public SenderInfo.Builder clone() {
            return super.clone();
        }

        @Override
        public SenderInfo getDefaultInstanceForType() {
            return SenderInfo.getDefaultInstance();
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder is always complete.
            return true;
        }

        @Override
        public SenderInfo.Builder mergeFrom(Message other) {
            // A message of this exact type takes the typed merge path; any other message goes
            // through the base class's descriptor-driven merge.
            if (other instanceof SenderInfo) {
                return mergeFrom((SenderInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public SenderInfo.Builder mergeFrom(
                SenderInfo other) {
            // Merging the empty instance changes nothing, so it returns at once without calling
            // onChanged.
            if (other == SenderInfo.getDefaultInstance()) {
                return this;
            }
            // Merge rule for scalars: a value from other overwrites the builder's value only when
            // it is non-zero. For example, other with id 0 leaves a builder id of 7 unchanged.
            if (other.getSenderId() != 0L) {
                setSenderId(other.getSenderId());
            }
            // Text fields follow the same rule: an empty string in other never clears a value
            // already set here. The raw reference is copied, so no UTF-8 conversion takes place.
            if (!other.getSenderName()
                    .isEmpty()) {
                senderName_ = other.senderName_;
                onChanged();
            }
            if (!other.getSenderAvatar()
                    .isEmpty()) {
                senderAvatar_ = other.senderAvatar_;
                onChanged();
            }
            if (!other.getSenderPlatform()
                    .isEmpty()) {
                senderPlatform_ = other.senderPlatform_;
                onChanged();
            }
            if (!other.getSenderGender()
                    .isEmpty()) {
                senderGender_ = other.senderGender_;
                onChanged();
            }
            // Unknown fields are combined with the builder's own rather than replacing them.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public SenderInfo.Builder setField(
                Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public SenderInfo.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public final SenderInfo.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public SenderInfo.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            SenderInfo parsedMessage = null;
            try {
                // Parses a complete message first and merges it afterwards, so the builder
                // receives the parsed fields through the same non-default merge rules.
                parsedMessage = PARSER.parsePartialFrom(
                        input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, recovers the partial message attached by the parsing
                // constructor so that the fields read before the failure are still merged.
                parsedMessage = (SenderInfo) e.getUnfinishedMessage();
                // Rethrows the underlying IOException if one caused the failure, otherwise the
                // protobuf exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    // Runs whether parsing succeeded or failed; parsedMessage stays null only if
                    // no partial message was available.
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public final SenderInfo.Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
