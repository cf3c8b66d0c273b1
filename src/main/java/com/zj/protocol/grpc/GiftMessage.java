/*
 * Holds one gift event as a protocol buffers message with seven fields: a gift id, an image
 * string, a repeated list of MultiLanguage entries, an amount, a bundle string, and the receiving
 * user's name and id. Bytes come in through the static parseFrom and parseDelimitedFrom methods.
 * These hand a CodedInputStream to PARSER, which calls the private parsing constructor, and
 * writeTo sends bytes out in the size that getSerializedSize memoizes. New values are assembled in
 * the nested Builder, whose buildPartial copies its fields into a fresh instance. Both merge paths
 * keep only non-default scalars and append list entries. String fields are stored as either String
 * or ByteString and converted lazily to whichever form is asked for.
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Field values are set only by the constructors and by Builder.buildPartial. After that, getters
 * change fields only to cache a String or ByteString conversion of the same text.
 */
public final class GiftMessage extends
        GeneratedMessageV3 implements
        GiftMessageOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use GiftMessage.newBuilder() to construct.
    private GiftMessage(GeneratedMessageV3.Builder<?> builder) {
        // The base constructor takes the builder's unknown fields. The field values themselves are
        // copied in afterwards by Builder.buildPartial.
        super(builder);
    }

    /**
     * Numeric fields keep Java's default of 0, so a fresh instance matches the proto3 defaults.
     * DEFAULT_INSTANCE, newInstance and the parsing constructor all start from this state.
     */
    private GiftMessage() {
        giftImage_ = "";
        multiLanguage_ = Collections.emptyList();
        bundle_ = "";
        receiveUserName_ = "";
    }

    /**
     * The protobuf runtime calls this when it needs an empty instance of this type. It returns a
     * new default-valued message, not DEFAULT_INSTANCE.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new GiftMessage();
    }

    /**
     * Holds fields read from the wire whose tags this type does not know, so writeTo and equals
     * still account for them.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input and fills fields as they arrive. Each tag is the field number
     * shifted left by three, ORed with the wire type. For example, field 2 with wire type 2
     * (length-delimited) gives 2 << 3 | 2 = 18. A scalar field that appears twice keeps its last
     * value: giftId sent as 5 and then 9 ends as 9.
     */
    private GiftMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // This check sits outside the try, so a null registry escapes as a plain
        // NullPointerException and is not wrapped as a protocol error.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        // Bit 0x1 records whether multiLanguage_ has been swapped for a private ArrayList during
        // this parse, so the finally block knows to freeze it.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, and case 0 ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (varint). A uint32 is read into a Java
                    // int, so a wire value of 4294967295 reads back as -1.
                    case 8: {
                        giftId_ = input.readUInt32();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. readStringRequireUtf8 throws
                    // InvalidProtocolBufferException on bytes that are not valid UTF-8, so the
                    // stored String is well formed.
                    case 18: {
                        giftImage_ = input.readStringRequireUtf8();
                        break;
                    }
                    // Tag 26 is field 3. The first entry replaces the shared empty list from the
                    // no-arg constructor with an ArrayList, and later entries append in wire
                    // order, so duplicates are kept.
                    case 26: {
                        if ((mutable_bitField0_ & 0x00000001) == 0) {
                            multiLanguage_ = new ArrayList<MultiLanguage>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        multiLanguage_.add(
                                input.readMessage(MultiLanguage.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 32 is field 4 as a varint.
                    case 32: {
                        amount_ = input.readUInt32();
                        break;
                    }
                    // Tag 42 is field 5, length-delimited UTF-8.
                    case 42: {
                        bundle_ = input.readStringRequireUtf8();
                        break;
                    }
                    // Tag 50 is field 6, length-delimited UTF-8.
                    case 50: {
                        receiveUserName_ = input.readStringRequireUtf8();
                        break;
                    }
                    // Tag 56 is field 7 as a varint, read into an int like giftId.
                    case 56: {
                        receiveUserId_ = input.readUInt32();
                        break;
                    }
                    // Any other tag is stored in unknownFields. parseUnknownField returns false on
                    // an end-group tag, and that also ends the loop.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so a caller such as
            // Builder.mergeFrom can still keep what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so this constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike. Even an unfinished message handed out through
            // the exception therefore has an unmodifiable list and a built unknown-field set.
            if ((mutable_bitField0_ & 0x00000001) != 0) {
                multiLanguage_ = Collections.unmodifiableList(multiLanguage_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Builder.getDescriptor and Builder.getDescriptorForType return this same IMProtoc.j object.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return IMProtoc.j;
    }

    /**
     * Field access by descriptor (getField, setField and the like) goes through this table.
     * ensureFieldAccessorsInitialized binds it to this class and its Builder on first use.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return IMProtoc.k
                .ensureFieldAccessorsInitialized(
                        GiftMessage.class, Builder.class);
    }

    /**
     * Each field-number constant matches the number the parser reads out of a tag, for example 1
     * << 3 | 0 = 8 for giftId. hashCode also mixes these constants in.
     */
    public static final int GIFTID_FIELD_NUMBER = 1;
    /**
     * Holds an unsigned 32-bit value in a signed int, so values above 2147483647 appear negative
     * here.
     */
    private int giftId_;

    /**
     * <code>uint32 giftId = 1;</code>
     *
     * @return The giftId.
     */
    @Override
    public int getGiftId() {
        return giftId_;
    }

    public static final int GIFTIMAGE_FIELD_NUMBER = 2;
    @SuppressWarnings("serial")
    private volatile Object giftImage_;

    /**
     * <code>string giftImage = 2;</code>
     *
     * @return The giftImage.
     */
    @Override
    public String getGiftImage() {
        // On a ByteString, decodes it as UTF-8 once and stores the String back, so later calls
        // return it directly.
        Object ref = giftImage_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            giftImage_ = s;
            return s;
        }
    }

    /**
     * <code>string giftImage = 2;</code>
     *
     * @return The bytes for giftImage.
     */
    @Override
    public ByteString
    getGiftImageBytes() {
        // The reverse of getGiftImage: encodes the String to UTF-8 once and caches the bytes.
        // writeTo and getSerializedSize call this first, so the string is encoded only once.
        Object ref = giftImage_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            giftImage_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int MULTILANGUAGE_FIELD_NUMBER = 3;
    @SuppressWarnings("serial")
    private List<MultiLanguage> multiLanguage_;

    /**
     * <pre>
     *
     * 多语言字段
     * </pre>
     *
     * <code>repeated MultiLanguage multiLanguage = 3;</code>
     */
    @Override
    public List<MultiLanguage> getMultiLanguageList() {
        // Returns the stored list itself, not a copy. It cannot be changed through this reference.
        return multiLanguage_;
    }

    /**
     * <pre>
     *
     * 多语言字段
     * </pre>
     *
     * <code>repeated MultiLanguage multiLanguage = 3;</code>
     */
    @Override
    public List<? extends MultiLanguageOrBuilder>
    getMultiLanguageOrBuilderList() {
        // The same list object, typed as the read-only interface.
        return multiLanguage_;
    }

    /**
     * <pre>
     *
     * 多语言字段
     * </pre>
     *
     * <code>repeated MultiLanguage multiLanguage = 3;</code>
     */
    @Override
    public int getMultiLanguageCount() {
        // Zero when the field was absent or empty on the wire, since the two cannot be told apart.
        return multiLanguage_.size();
    }

    /**
     * <pre>
     *
     * 多语言字段
     * </pre>
     *
     * <code>repeated MultiLanguage multiLanguage = 3;</code>
     */
    @Override
    public MultiLanguage getMultiLanguage(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
        return multiLanguage_.get(index);
    }

    /**
     * <pre>
     *
     * 多语言字段
     * </pre>
     *
     * <code>repeated MultiLanguage multiLanguage = 3;</code>
     */
    @Override
    public MultiLanguageOrBuilder getMultiLanguageOrBuilder(
            int index) {
        return multiLanguage_.get(index);
    }

    public static final int AMOUNT_FIELD_NUMBER = 4;
    /**
     * The gift amount as a uint32 held in an int.
     */
    private int amount_;

    /**
     * <pre>
     *
     * 礼物数量
     * </pre>
     *
     * <code>uint32 amount = 4;</code>
     *
     * @return The amount.
     */
    @Override
    public int getAmount() {
        return amount_;
    }

    public static final int BUNDLE_FIELD_NUMBER = 5;
    @SuppressWarnings("serial")
    private volatile Object bundle_;

    /**
     * <code>string bundle = 5;</code>
     *
     * @return The bundle.
     */
    @Override
    public String getBundle() {
        // Decodes and caches the String form on first call after a ByteString was stored.
        Object ref = bundle_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            bundle_ = s;
            return s;
        }
    }

    /**
     * <code>string bundle = 5;</code>
     *
     * @return The bytes for bundle.
     */
    @Override
    public ByteString
    getBundleBytes() {
        // Encodes and caches the ByteString form, which writeTo reuses.
        Object ref = bundle_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            bundle_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int RECEIVEUSERNAME_FIELD_NUMBER = 6;
    @SuppressWarnings("serial")
    private volatile Object receiveUserName_;

    /**
     * <pre>
     *
     * 接受礼物用户昵称
     * </pre>
     *
     * <code>string receiveUserName = 6;</code>
     *
     * @return The receiveUserName.
     */
    @Override
    public String getReceiveUserName() {
        // Decodes and caches the String form.
        Object ref = receiveUserName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            receiveUserName_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *
     * 接受礼物用户昵称
     * </pre>
     *
     * <code>string receiveUserName = 6;</code>
     *
     * @return The bytes for receiveUserName.
     */
    @Override
    public ByteString
    getReceiveUserNameBytes() {
        // Encodes and caches the ByteString form for serialization.
        Object ref = receiveUserName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            receiveUserName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int RECEIVEUSERID_FIELD_NUMBER = 7;
    /**
     * The receiver's id as a uint32 held in an int.
     */
    private int receiveUserId_;

    /**
     * <pre>
     *
     * 接受礼物用户id
     * </pre>
     *
     * <code>uint32 receiveUserId = 7;</code>
     *
     * @return The receiveUserId.
     */
    @Override
    public int getReceiveUserId() {
        return receiveUserId_;
    }

    /**
     * Minus one means the check has not run yet, and one means it ran and passed.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * The message declares no required fields, so the check passes on first call and the cached 1
     * answers later calls.
     */
    @Override
    public final boolean isInitialized() {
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

    /**
     * Writes fields in field-number order and skips defaults. A zero number or empty string
     * produces no bytes, so a zero giftId and an absent one look the same to a reader. For
     * example, giftId 300 costs three bytes: one tag byte and two varint bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (giftId_ != 0) {
            output.writeUInt32(1, giftId_);
        }
        // The emptiness test also caches giftImage_ as a ByteString, so writeString receives the
        // already encoded bytes.
        if (!getGiftImageBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, giftImage_);
        }
        // Every entry is written, including default-valued ones, each as its own length-delimited
        // sub-message under tag 26, in list order.
        for (int i = 0; i < multiLanguage_.size(); i++) {
            output.writeMessage(3, multiLanguage_.get(i));
        }
        if (amount_ != 0) {
            output.writeUInt32(4, amount_);
        }
        if (!getBundleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, bundle_);
        }
        if (!getReceiveUserNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, receiveUserName_);
        }
        if (receiveUserId_ != 0) {
            output.writeUInt32(7, receiveUserId_);
        }
        // Unknown fields go last, so bytes this type did not understand survive a parse and
        // re-serialize round trip.
        unknownFields.writeTo(output);
    }

    /**
     * memoizedSize starts at -1 in the base class. The field values do not change after
     * construction, so the first result stays valid and is returned on every later call.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (giftId_ != 0) {
            // computeUInt32Size counts the tag plus the varint. For field 1 with value 300 that is
            // 1 + 2 = 3 bytes.
            size += CodedOutputStream.computeUInt32Size(1, giftId_);
        }
        if (!getGiftImageBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, giftImage_);
        }
        for (int i = 0; i < multiLanguage_.size(); i++) {
            // Each entry adds its tag, its length prefix and the entry's own serialized size.
            size += CodedOutputStream.computeMessageSize(3, multiLanguage_.get(i));
        }
        if (amount_ != 0) {
            size += CodedOutputStream.computeUInt32Size(4, amount_);
        }
        if (!getBundleBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, bundle_);
        }
        if (!getReceiveUserNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, receiveUserName_);
        }
        if (receiveUserId_ != 0) {
            size += CodedOutputStream.computeUInt32Size(7, receiveUserId_);
        }
        // Must mirror writeTo exactly, because callers use this value to size buffers and length
        // prefixes before writing.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares field by field through the getters. String fields are compared as decoded text,
     * whichever form each side holds. The list is compared element by element in order, and
     * unknown fields also count.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GiftMessage)) {
            // Anything that is not a GiftMessage goes to the base implementation, so mixed-type
            // comparisons follow its rules.
            return super.equals(obj);
        }
        GiftMessage other =
                (GiftMessage) obj;

        if (getGiftId()
                != other.getGiftId()) {
            return false;
        }
        if (!getGiftImage()
                .equals(other.getGiftImage())) {
            return false;
        }
        if (!getMultiLanguageList()
                .equals(other.getMultiLanguageList())) {
            return false;
        }
        if (getAmount()
                != other.getAmount()) {
            return false;
        }
        if (!getBundle()
                .equals(other.getBundle())) {
            return false;
        }
        if (!getReceiveUserName()
                .equals(other.getReceiveUserName())) {
            return false;
        }
        if (getReceiveUserId()
                != other.getReceiveUserId()) {
            return false;
        }
        // Two messages with equal known fields but different unparsed extra fields are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * The result is memoized in memoizedHashCode, where 0 means not yet computed, so a hash that
     * truly comes out as 0 is recomputed on each call. Each field number is mixed in with 37 and
     * each value with 53, after a seed from the descriptor.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 779;
        hash = (37 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + GIFTID_FIELD_NUMBER;
        hash = (53 * hash) + getGiftId();
        hash = (37 * hash) + GIFTIMAGE_FIELD_NUMBER;
        hash = (53 * hash) + getGiftImage().hashCode();
        // An empty list adds nothing. Messages whose lists are both empty are equal, so their
        // hashes agree.
        if (getMultiLanguageCount() > 0) {
            hash = (37 * hash) + MULTILANGUAGE_FIELD_NUMBER;
            hash = (53 * hash) + getMultiLanguageList().hashCode();
        }
        hash = (37 * hash) + AMOUNT_FIELD_NUMBER;
        hash = (53 * hash) + getAmount();
        hash = (37 * hash) + BUNDLE_FIELD_NUMBER;
        hash = (53 * hash) + getBundle().hashCode();
        hash = (37 * hash) + RECEIVEUSERNAME_FIELD_NUMBER;
        hash = (53 * hash) + getReceiveUserName().hashCode();
        hash = (37 * hash) + RECEIVEUSERID_FIELD_NUMBER;
        hash = (53 * hash) + getReceiveUserId();
        // Unknown fields are mixed in as well, matching their part in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload delegates to PARSER. Malformed or non-UTF-8 string bytes raise
     * InvalidProtocolBufferException.
     */
    public static GiftMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GiftMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Same as the ByteBuffer form, reading from a ByteString.
     */
    public static GiftMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GiftMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Same path, reading from a byte array.
     */
    public static GiftMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GiftMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads until the stream ends. parseWithIOException lets a real stream failure surface as
     * IOException, not as a protocol error.
     */
    public static GiftMessage parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static GiftMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow each other on one stream. Returns null when the stream is already at its end.
     */
    public static GiftMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static GiftMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from a CodedInputStream that the caller owns and may keep using after this message.
     */
    public static GiftMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static GiftMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Each message of this type starts an empty builder the same way.
     */
    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * The default instance's toBuilder yields a plain new Builder with every field at its default.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starting from an empty builder, mergeFrom copies every non-default field of prototype, which
     * amounts to a full copy.
     */
    public static Builder newBuilder(GiftMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Skips the merge for the default instance, since there is nothing to copy.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * The parent is told through onChanged whenever this child builder is edited.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of GiftMessage with the same fields. The repeated field lives in one of
     * two modes: a plain list while multiLanguageBuilder_ is null, or a RepeatedFieldBuilderV3
     * once it exists. Every mutator calls onChanged, so a parent builder sees the edit.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            GiftMessageOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return IMProtoc.j;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return IMProtoc.k
                    .ensureFieldAccessorsInitialized(
                            GiftMessage.class, GiftMessage.Builder.class);
        }

        /**
         * Used by toBuilder and newBuilder for a builder with no parent.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * When the runtime's alwaysUseFieldBuilders flag is set, the repeated field starts in
         * builder mode straight away and not on first nested-builder request.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getMultiLanguageFieldBuilder();
            }
        }

        /**
         * Returns every field to its default. The repeated field is reset in whichever mode it is
         * in, so the mode itself stays as it was.
         */
        @Override
        public Builder clear() {
            super.clear();
            giftId_ = 0;
            giftImage_ = "";
            if (multiLanguageBuilder_ == null) {
                multiLanguage_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                multiLanguageBuilder_.clear();
            }
            amount_ = 0;
            bundle_ = "";
            receiveUserName_ = "";
            receiveUserId_ = 0;
            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return IMProtoc.j;
        }

        @Override
        public GiftMessage getDefaultInstanceForType() {
            return GiftMessage.getDefaultInstance();
        }

        /**
         * isInitialized is always true for this type, so build never throws here and gives the
         * same result as buildPartial.
         */
        @Override
        public GiftMessage build() {
            GiftMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * The order matters: the constructor takes the unknown fields, the repeated field is
         * handed over next, then the scalars, and onBuilt lets the base builder finish its own
         * bookkeeping.
         */
        @Override
        public GiftMessage buildPartial() {
            GiftMessage result =
                    new GiftMessage(this);
            buildPartialRepeatedFields(result);
            buildPartial0(result);
            onBuilt();
            return result;
        }

        /**
         * In list mode, the builder's list is frozen and shared with the message, and the
         * ownership bit is cleared. If addMultiLanguage is then called on this builder,
         * ensureMultiLanguageIsMutable copies the list first, so the built message's list is never
         * changed through the builder.
         */
        private void buildPartialRepeatedFields(
                GiftMessage result) {
            if (multiLanguageBuilder_ == null) {
                if (((bitField0_ & 0x00000001) != 0)) {
                    multiLanguage_ = Collections.unmodifiableList(multiLanguage_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.multiLanguage_ = multiLanguage_;
            } else {
                // In builder mode, RepeatedFieldBuilderV3 builds each nested entry and returns an
                // immutable list.
                result.multiLanguage_ = multiLanguageBuilder_.build();
            }
        }

        /**
         * Strings are copied in whatever form the builder holds, String or ByteString, without
         * conversion.
         */
        private void buildPartial0(GiftMessage result) {
            result.giftId_ = giftId_;
            result.giftImage_ = giftImage_;
            result.amount_ = amount_;
            result.bundle_ = bundle_;
            result.receiveUserName_ = receiveUserName_;
            result.receiveUserId_ = receiveUserId_;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        /**
         * This override and the five below it only narrow the return type to Builder for chaining
         * and leave the behaviour to the base class.
         */
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * A GiftMessage takes the typed merge below. Any other message goes through the base
         * class's descriptor-based merge.
         */
        @Override
        public Builder mergeFrom(
                Message other) {
            if (other instanceof GiftMessage) {
                return mergeFrom((GiftMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Scalars and strings are copied only when other holds a non-default value. For example,
         * if this amount is 3, merging an amount of 0 leaves 3, and merging 5 gives 5, so a merge
         * can never reset a field to its default. List entries from other are appended after the
         * existing ones.
         */
        public Builder mergeFrom(GiftMessage other) {
            // Merging the default instance changes nothing, so it returns early without calling
            // onChanged.
            if (other == GiftMessage.getDefaultInstance()) {
                return this;
            }
            if (other.getGiftId() != 0) {
                setGiftId(other.getGiftId());
            }
            if (!other.getGiftImage().isEmpty()) {
                // Copies the raw field, String or ByteString, without decoding it.
                giftImage_ = other.giftImage_;
                onChanged();
            }
            if (multiLanguageBuilder_ == null) {
                if (!other.multiLanguage_.isEmpty()) {
                    // When this list is empty, other's frozen list is shared without copying. The
                    // ownership bit is cleared so a later edit copies it first.
                    if (multiLanguage_.isEmpty()) {
                        multiLanguage_ = other.multiLanguage_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        // Otherwise this builder's list is made private and the new entries are
                        // appended to it.
                        ensureMultiLanguageIsMutable();
                        multiLanguage_.addAll(other.multiLanguage_);
                    }
                    onChanged();
                }
            } else {
                // In builder mode with no entries yet, the field builder is dropped and the
                // shared-list shortcut is used instead. A new field builder is recreated only if
                // the runtime flag forces builder mode.
                if (!other.multiLanguage_.isEmpty()) {
                    if (multiLanguageBuilder_.isEmpty()) {
                        multiLanguageBuilder_.dispose();
                        multiLanguageBuilder_ = null;
                        multiLanguage_ = other.multiLanguage_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        multiLanguageBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ? getMultiLanguageFieldBuilder() : null;
                    } else {
                        multiLanguageBuilder_.addAllMessages(other.multiLanguage_);
                    }
                }
            }
            if (other.getAmount() != 0) {
                setAmount(other.getAmount());
            }
            if (!other.getBundle().isEmpty()) {
                bundle_ = other.bundle_;
                onChanged();
            }
            if (!other.getReceiveUserName().isEmpty()) {
                receiveUserName_ = other.receiveUserName_;
                onChanged();
            }
            if (other.getReceiveUserId() != 0) {
                setReceiveUserId(other.getReceiveUserId());
            }
            // Unknown fields are merged by field number, and onChanged runs even when only unknown
            // fields differ.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * There are no required fields, so an unfinished builder still counts as initialized.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a complete GiftMessage from the stream and then merges it with the typed
         * mergeFrom, so the usual merge rules apply to stream input too.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            GiftMessage parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse failure, the partial message is recovered and merged in the finally
                // block before the exception leaves, so fields read before the error stay in this
                // builder. unwrapIOException rethrows the underlying IOException when there is
                // one.
                parsedMessage = (GiftMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        // bit 0x00000001: multiLanguage_ is a private mutable copy
        private int bitField0_;

        private int giftId_;

        /**
         * <code>uint32 giftId = 1;</code>
         *
         * @return The giftId.
         */
        @Override
        public int getGiftId() {
            return giftId_;
        }

        /**
         * <code>uint32 giftId = 1;</code>
         *
         * @param value The giftId to set.
         * @return This builder for chaining.
         */
        public Builder setGiftId(int value) {

            // Accepts any int with no range check. Negative values stand for uint32 values above
            // 2147483647.
            giftId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint32 giftId = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGiftId() {
            giftId_ = 0;
            onChanged();
            return this;
        }

        /**
         * String or ByteString, starting as the empty string.
         */
        private Object giftImage_ = "";

        /**
         * <code>string giftImage = 2;</code>
         *
         * @return The giftImage.
         */
        public String getGiftImage() {
            // Decodes a stored ByteString once and keeps the String.
            Object ref = giftImage_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                giftImage_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string giftImage = 2;</code>
         *
         * @return The bytes for giftImage.
         */
        public ByteString
        getGiftImageBytes() {
            // Encodes a stored String once and keeps the bytes.
            Object ref = giftImage_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                giftImage_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string giftImage = 2;</code>
         *
         * @param value The giftImage to set.
         * @return This builder for chaining.
         */
        public Builder setGiftImage(
                String value) {
            // Null is rejected. An empty string is accepted but is not written by writeTo, just
            // like a cleared field.
            if (value == null) {
                throw new NullPointerException();
            }
            giftImage_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string giftImage = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGiftImage() {
            // Resets to the default instance's value, which is the empty string.
            giftImage_ = getDefaultInstance().getGiftImage();
            onChanged();
            return this;
        }

        /**
         * <code>string giftImage = 2;</code>
         *
         * @param value The bytes for giftImage to set.
         * @return This builder for chaining.
         */
        public Builder setGiftImageBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before they are stored, so the decoding
            // getters only ever see valid text.
            checkByteStringIsUtf8(value);
            giftImage_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared empty list, with the ownership bit clear, and is never edited in
         * place until it has been copied.
         */
        private List<MultiLanguage> multiLanguage_ =
                Collections.emptyList();

        /**
         * Copy-on-write: the first edit after a share or a build copies the list into a private
         * ArrayList and sets the bit. Later edits reuse that copy.
         */
        private void ensureMultiLanguageIsMutable() {
            if (!((bitField0_ & 0x00000001) != 0)) {
                multiLanguage_ = new ArrayList<MultiLanguage>(multiLanguage_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Null means list mode. Once created, it owns the entries and multiLanguage_ is set to
         * null, so every accessor checks this field first.
         */
        private RepeatedFieldBuilderV3<
                MultiLanguage, MultiLanguage.Builder, MultiLanguageOrBuilder> multiLanguageBuilder_;

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public List<MultiLanguage> getMultiLanguageList() {
            // Wraps the list in a read-only view, so callers cannot edit it without going through
            // a method that calls onChanged.
            if (multiLanguageBuilder_ == null) {
                return Collections.unmodifiableList(multiLanguage_);
            } else {
                return multiLanguageBuilder_.getMessageList();
            }
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public int getMultiLanguageCount() {
            // Reads the count from whichever mode is active.
            if (multiLanguageBuilder_ == null) {
                return multiLanguage_.size();
            } else {
                return multiLanguageBuilder_.getCount();
            }
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public MultiLanguage getMultiLanguage(int index) {
            // Throws IndexOutOfBoundsException for an index outside the current entries.
            if (multiLanguageBuilder_ == null) {
                return multiLanguage_.get(index);
            } else {
                return multiLanguageBuilder_.getMessage(index);
            }
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public Builder setMultiLanguage(
                int index, MultiLanguage value) {
            // In list mode, null is rejected before the list is copied, so a failed call leaves
            // the builder unchanged.
            if (multiLanguageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMultiLanguageIsMutable();
                multiLanguage_.set(index, value);
                onChanged();
            } else {
                multiLanguageBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public Builder setMultiLanguage(
                int index,
                MultiLanguage.Builder builderForValue) {
            // The given builder is built at once, so later edits to it do not reach the stored
            // entry. A null builderForValue fails on that build call.
            if (multiLanguageBuilder_ == null) {
                ensureMultiLanguageIsMutable();
                multiLanguage_.set(index, builderForValue.build());
                onChanged();
            } else {
                multiLanguageBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public Builder addMultiLanguage(MultiLanguage value) {
            // Appends to the end of the list.
            if (multiLanguageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMultiLanguageIsMutable();
                multiLanguage_.add(value);
                onChanged();
            } else {
                multiLanguageBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public Builder addMultiLanguage(
                int index, MultiLanguage value) {
            // Inserts at index, and later entries shift up. The index may equal the current count.
            if (multiLanguageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMultiLanguageIsMutable();
                multiLanguage_.add(index, value);
                onChanged();
            } else {
                multiLanguageBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public Builder addMultiLanguage(
                MultiLanguage.Builder builderForValue) {
            // Builds a snapshot of builderForValue and appends it.
            if (multiLanguageBuilder_ == null) {
                ensureMultiLanguageIsMutable();
                multiLanguage_.add(builderForValue.build());
                onChanged();
            } else {
                multiLanguageBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public Builder addMultiLanguage(
                int index,
                MultiLanguage.Builder builderForValue) {
            // Builds a snapshot of builderForValue and inserts it at index.
            if (multiLanguageBuilder_ == null) {
                ensureMultiLanguageIsMutable();
                multiLanguage_.add(index, builderForValue.build());
                onChanged();
            } else {
                multiLanguageBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public Builder addAllMultiLanguage(
                Iterable<? extends MultiLanguage> values) {
            // Appends every element of values in iteration order after making the list private.
            if (multiLanguageBuilder_ == null) {
                ensureMultiLanguageIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, multiLanguage_);
                onChanged();
            } else {
                multiLanguageBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public Builder clearMultiLanguage() {
            // Drops the entries by pointing back to the shared empty list, which needs no copy.
            if (multiLanguageBuilder_ == null) {
                multiLanguage_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                multiLanguageBuilder_.clear();
            }
            return this;
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public Builder removeMultiLanguage(int index) {
            // Removes one entry, and later entries shift down by one.
            if (multiLanguageBuilder_ == null) {
                ensureMultiLanguageIsMutable();
                multiLanguage_.remove(index);
                onChanged();
            } else {
                multiLanguageBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public MultiLanguage.Builder getMultiLanguageBuilder(
                int index) {
            // Switches the field to builder mode for good and returns the nested builder at index.
            // Edits to that nested builder show up in this builder's later build.
            return getMultiLanguageFieldBuilder().getBuilder(index);
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        @Override
        public MultiLanguageOrBuilder getMultiLanguageOrBuilder(
                int index) {
            // In builder mode, the result may be a live nested builder, not a built message.
            if (multiLanguageBuilder_ == null) {
                return multiLanguage_.get(index);
            } else {
                return multiLanguageBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public List<? extends MultiLanguageOrBuilder>
        getMultiLanguageOrBuilderList() {
            // Builder mode returns the field builder's own view, and list mode returns a read-only
            // wrapper.
            if (multiLanguageBuilder_ != null) {
                return multiLanguageBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(multiLanguage_);
            }
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public MultiLanguage.Builder addMultiLanguageBuilder() {
            // Appends a default MultiLanguage entry and returns a builder for editing it in place.
            return getMultiLanguageFieldBuilder().addBuilder(
                    MultiLanguage.getDefaultInstance());
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public MultiLanguage.Builder addMultiLanguageBuilder(
                int index) {
            // Inserts a default entry at index and returns its builder.
            return getMultiLanguageFieldBuilder().addBuilder(
                    index, MultiLanguage.getDefaultInstance());
        }

        /**
         * <pre>
         *
         * 多语言字段
         * </pre>
         *
         * <code>repeated MultiLanguage multiLanguage = 3;</code>
         */
        public List<MultiLanguage.Builder>
        getMultiLanguageBuilderList() {
            // Returns builders for every entry, which also moves the field into builder mode.
            return getMultiLanguageFieldBuilder().getBuilderList();
        }

        /**
         * Created on first need. It receives the current list and the ownership flag, so it knows
         * whether it must copy before editing. It also receives the parent for change notices and
         * isClean.
         */
        private RepeatedFieldBuilderV3<
                MultiLanguage, MultiLanguage.Builder, MultiLanguageOrBuilder>
        getMultiLanguageFieldBuilder() {
            if (multiLanguageBuilder_ == null) {
                multiLanguageBuilder_ = new RepeatedFieldBuilderV3<
                        MultiLanguage, MultiLanguage.Builder, MultiLanguageOrBuilder>(
                        multiLanguage_,
                        ((bitField0_ & 0x00000001) != 0),
                        getParentForChildren(),
                        isClean());
                // Cleared so no path reads a list that the field builder now owns.
                multiLanguage_ = null;
            }
            return multiLanguageBuilder_;
        }

        /**
         * The amount as a uint32 held in an int.
         */
        private int amount_;

        /**
         * <pre>
         *
         * 礼物数量
         * </pre>
         *
         * <code>uint32 amount = 4;</code>
         *
         * @return The amount.
         */
        @Override
        public int getAmount() {
            return amount_;
        }

        /**
         * <pre>
         *
         * 礼物数量
         * </pre>
         *
         * <code>uint32 amount = 4;</code>
         *
         * @param value The amount to set.
         * @return This builder for chaining.
         */
        public Builder setAmount(int value) {

            // Any int is stored as given, with no range check.
            amount_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *
         * 礼物数量
         * </pre>
         *
         * <code>uint32 amount = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAmount() {
            // Zero is the default, and writeTo skips it.
            amount_ = 0;
            onChanged();
            return this;
        }

        /**
         * String or ByteString, starting as the empty string.
         */
        private Object bundle_ = "";

        /**
         * <code>string bundle = 5;</code>
         *
         * @return The bundle.
         */
        public String getBundle() {
            // Decodes a stored ByteString once and keeps the String.
            Object ref = bundle_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                bundle_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string bundle = 5;</code>
         *
         * @return The bytes for bundle.
         */
        public ByteString
        getBundleBytes() {
            // Encodes a stored String once and keeps the bytes.
            Object ref = bundle_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                bundle_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string bundle = 5;</code>
         *
         * @param value The bundle to set.
         * @return This builder for chaining.
         */
        public Builder setBundle(
                String value) {
            // Null is rejected, and an empty string counts as unset.
            if (value == null) {
                throw new NullPointerException();
            }
            bundle_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string bundle = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBundle() {
            // Resets to the default instance's empty string.
            bundle_ = getDefaultInstance().getBundle();
            onChanged();
            return this;
        }

        /**
         * <code>string bundle = 5;</code>
         *
         * @param value The bytes for bundle to set.
         * @return This builder for chaining.
         */
        public Builder setBundleBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before storing them.
            checkByteStringIsUtf8(value);
            bundle_ = value;
            onChanged();
            return this;
        }

        /**
         * String or ByteString, starting as the empty string.
         */
        private Object receiveUserName_ = "";

        /**
         * <pre>
         *
         * 接受礼物用户昵称
         * </pre>
         *
         * <code>string receiveUserName = 6;</code>
         *
         * @return The receiveUserName.
         */
        public String getReceiveUserName() {
            // Decodes a stored ByteString once and keeps the String.
            Object ref = receiveUserName_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                receiveUserName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *
         * 接受礼物用户昵称
         * </pre>
         *
         * <code>string receiveUserName = 6;</code>
         *
         * @return The bytes for receiveUserName.
         */
        public ByteString
        getReceiveUserNameBytes() {
            // Encodes a stored String once and keeps the bytes.
            Object ref = receiveUserName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                receiveUserName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *
         * 接受礼物用户昵称
         * </pre>
         *
         * <code>string receiveUserName = 6;</code>
         *
         * @param value The receiveUserName to set.
         * @return This builder for chaining.
         */
        public Builder setReceiveUserName(
                String value) {
            // Null is rejected, and an empty string counts as unset.
            if (value == null) {
                throw new NullPointerException();
            }
            receiveUserName_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *
         * 接受礼物用户昵称
         * </pre>
         *
         * <code>string receiveUserName = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearReceiveUserName() {
            // Resets to the default instance's empty string.
            receiveUserName_ = getDefaultInstance().getReceiveUserName();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *
         * 接受礼物用户昵称
         * </pre>
         *
         * <code>string receiveUserName = 6;</code>
         *
         * @param value The bytes for receiveUserName to set.
         * @return This builder for chaining.
         */
        public Builder setReceiveUserNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before storing them.
            checkByteStringIsUtf8(value);
            receiveUserName_ = value;
            onChanged();
            return this;
        }

        /**
         * The receiver's id as a uint32 held in an int.
         */
        private int receiveUserId_;

        /**
         * <pre>
         *
         * 接受礼物用户id
         * </pre>
         *
         * <code>uint32 receiveUserId = 7;</code>
         *
         * @return The receiveUserId.
         */
        @Override
        public int getReceiveUserId() {
            return receiveUserId_;
        }

        /**
         * <pre>
         *
         * 接受礼物用户id
         * </pre>
         *
         * <code>uint32 receiveUserId = 7;</code>
         *
         * @param value The receiveUserId to set.
         * @return This builder for chaining.
         */
        public Builder setReceiveUserId(int value) {

            // Any int is stored as given, with negative values standing for large uint32 values.
            receiveUserId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *
         * 接受礼物用户id
         * </pre>
         *
         * <code>uint32 receiveUserId = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearReceiveUserId() {
            // Zero is the default, and writeTo skips it.
            receiveUserId_ = 0;
            onChanged();
            return this;
        }

        /**
         * Narrows the return type to Builder and otherwise defers to the base class.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared instance with every field at its default. toBuilder and Builder.mergeFrom compare
     * against it by identity to skip needless work.
     */
    private static final GiftMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new GiftMessage();
    }

    public static GiftMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom builds through the parsing constructor and performs no required-field
     * check. The parseFrom methods of AbstractParser add that check, which always passes for this
     * type.
     */
    private static final Parser<GiftMessage>
            PARSER = new AbstractParser<GiftMessage>() {
        @Override
        public GiftMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new GiftMessage(input, extensionRegistry);
        }
    };

    /**
     * The same single parser is shared by every caller and by MultiLanguage-style nesting in other
     * messages.
     */
    public static Parser<GiftMessage> parser() {
        return PARSER;
    }

    @Override
    public Parser<GiftMessage> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the same shared default instance as getDefaultInstance.
     */
    @Override
    public GiftMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
