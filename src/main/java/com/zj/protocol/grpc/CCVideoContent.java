/*
 * Holds a video record and converts it to and from the protocol buffers binary format. The record
 * has three text fields, a duration, a width, a height and a preview URL. Bytes come in through
 * the static parseFrom methods, which hand them to PARSER, whose parsePartialFrom calls the
 * private parsing constructor; that constructor reads tags until the end and keeps unrecognized
 * ones in unknownFields. The message has no public setters; new instances come from the nested
 * Builder, whose buildPartial copies its fields over. Each text field holds either a String or a
 * ByteString that its getters swap lazily, and the serialized size and hash code are cached after
 * first use.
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
 * Every field has a default (empty text or zero) that is never written to the wire, so an absent
 * field and a default field read back the same.
 */
public final class CCVideoContent extends GeneratedMessageV3 implements CCVideoContentOrBuilder {
  private static final long serialVersionUID = 0L;
  
  /**
   * Used by Builder.buildPartial; the base class takes the builder's unknown fields, and
   * buildPartial then copies each known field in.
   */
  private CCVideoContent(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  
  /**
   * Sets the four text fields to empty strings, and the numeric fields keep Java's zero;
   * DEFAULT_INSTANCE and the parsing constructor both start from this state.
   */
  private CCVideoContent() {
    this.videoId_ = "";
    this.videoTitle_ = "";
    this.videoDescribe_ = "";
    this.imgPreviewRemoteStorageUrl_ = "";
  }
  
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new CCVideoContent();
  }
  
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads field after field until readTag returns 0, which marks the end of input. Each case value
   * is a tag, the field number shifted left three bits plus the wire type: 10 = 1<<3|2 is field 1
   * length-delimited, 33 = 4<<3|1 is field 4 as a 64-bit double, and 40 = 5<<3|0 is field 5 as a
   * varint. A field that appears twice keeps its last value.
   */
  private CCVideoContent(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException before any input is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
            // InvalidProtocolBufferException, so a parsed text field always holds decodable text.
            String s = input.readStringRequireUtf8();
            
            this.videoId_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();
            
            this.videoTitle_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();
            
            this.videoDescribe_ = s;
            break;
          }
          case 33: {
            
            this.duration_ = input.readDouble();
            break;
          }
          case 40: {
            
            // A uint32 above 2147483647 lands in the int as a negative number; getWidth returns
            // that raw bit pattern unchanged.
            this.width_ = input.readUInt32();
            break;
          }
          case 48: {
            
            this.height_ = input.readUInt32();
            break;
          }
          case 58: {
            String s = input.readStringRequireUtf8();
            
            this.imgPreviewRemoteStorageUrl_ = s;
            break;
          }
          default: {
            // Tags with other field numbers, or a known number with a different wire type, are
            // kept in unknownFields so they survive re-serialization; a false return, as for an
            // end-group tag, stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels on the exception, so callers such as Builder.mergeFrom
      // can keep what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even an unfinished message carries the unknown
      // fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    return IMProtoc.v;
  }
  
  @Override
  protected FieldAccessorTable
  internalGetFieldAccessorTable() {
    return IMProtoc.w
        .ensureFieldAccessorsInitialized(
            CCVideoContent.class, Builder.class);
  }
  
  public static final int VIDEOID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the getters below swap it for the other form and cache
   * the result, and volatile makes the swapped reference visible to other threads.
   */
  private volatile Object videoId_;
  
  /**
   * Decodes a ByteString left by parsing only once, then caches the String so later calls skip the
   * decoding.
   */
  public String getVideoId() {
    Object ref = videoId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      videoId_ = s;
      return s;
    }
  }
  
  /**
   * Encodes the String to UTF-8 once and caches the ByteString. writeTo and getSerializedSize call
   * this, so after serialization the field holds bytes until getVideoId converts it back.
   */
  public ByteString
  getVideoIdBytes() {
    Object ref = videoId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      videoId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  public static final int VIDEOTITLE_FIELD_NUMBER = 2;
  private volatile Object videoTitle_;
  
  /**
   * Same decode-and-cache scheme as getVideoId, applied to field 2.
   */
  public String getVideoTitle() {
    Object ref = videoTitle_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      videoTitle_ = s;
      return s;
    }
  }
  
  public ByteString
  getVideoTitleBytes() {
    Object ref = videoTitle_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      videoTitle_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  public static final int VIDEODESCRIBE_FIELD_NUMBER = 3;
  private volatile Object videoDescribe_;
  
  public String getVideoDescribe() {
    Object ref = videoDescribe_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      videoDescribe_ = s;
      return s;
    }
  }
  
  public ByteString
  getVideoDescribeBytes() {
    Object ref = videoDescribe_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      videoDescribe_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  public static final int DURATION_FIELD_NUMBER = 4;
  /**
   * Zero is both the default and the unset value: writeTo skips it, so neither 0.0 nor -0.0 is
   * ever written.
   */
  private double duration_;
  
  public double getDuration() {
    return this.duration_;
  }
  
  public static final int WIDTH_FIELD_NUMBER = 5;
  /**
   * Carries a uint32 from the wire in a signed int, with no range check in either direction.
   */
  private int width_;
  
  public int getWidth() {
    return this.width_;
  }
  
  public static final int HEIGHT_FIELD_NUMBER = 6;
  private int height_;
  
  public int getHeight() {
    return this.height_;
  }
  
  public static final int IMGPREVIEWREMOTESTORAGEURL_FIELD_NUMBER = 7;
  private volatile Object imgPreviewRemoteStorageUrl_;
  
  /**
   * Same decode-and-cache scheme as the other text getters, applied to field 7.
   */
  public String getImgPreviewRemoteStorageUrl() {
    Object ref = imgPreviewRemoteStorageUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      imgPreviewRemoteStorageUrl_ = s;
      return s;
    }
  }
  
  public ByteString
  getImgPreviewRemoteStorageUrlBytes() {
    Object ref = imgPreviewRemoteStorageUrl_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      imgPreviewRemoteStorageUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  /**
   * -1 means not yet computed and 1 means initialized; 0 is tested below but never stored here.
   */
  private byte memoizedIsInitialized = -1;
  
  /**
   * With no required fields there is nothing to test, so the first call stores 1 and every call
   * returns true.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * Writes only the fields that differ from their defaults, in field-number order, then the
   * unknown fields. An empty string, 0 or 0.0 produces no bytes, so the default instance
   * serializes to zero bytes and reading those back gives the same defaults.
   */
  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    if (!getVideoIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, videoId_);
    }
    if (!getVideoTitleBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, videoTitle_);
    }
    if (!getVideoDescribeBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, videoDescribe_);
    }
    // -0.0 compares equal to 0D, so a negative-zero duration is dropped here and reads back as
    // +0.0.
    if (duration_ != 0D) {
      output.writeDouble(4, duration_);
    }
    if (width_ != 0) {
      // A negative int is written as its unsigned 32-bit value: -1 goes out as 4294967295 and
      // reads back as -1.
      output.writeUInt32(5, width_);
    }
    if (height_ != 0) {
      output.writeUInt32(6, height_);
    }
    if (!getImgPreviewRemoteStorageUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 7, imgPreviewRemoteStorageUrl_);
    }
    unknownFields.writeTo(output);
  }
  
  /**
   * Must mirror writeTo's conditions field for field, or the cached size won't match the bytes
   * written. A memoizedSize of -1 means not yet computed; the result is cached because nothing on
   * the message changes its fields afterwards.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    
    size = 0;
    if (!getVideoIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, videoId_);
    }
    if (!getVideoTitleBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, videoTitle_);
    }
    if (!getVideoDescribeBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, videoDescribe_);
    }
    if (duration_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(4, duration_);
    }
    if (width_ != 0) {
      size += CodedOutputStream.computeUInt32Size(5, width_);
    }
    if (height_ != 0) {
      size += CodedOutputStream.computeUInt32Size(6, height_);
    }
    if (!getImgPreviewRemoteStorageUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(7, imgPreviewRemoteStorageUrl_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }
  
  /**
   * Objects of other types go to the base class comparison. Text fields compare as decoded
   * Strings, so a String form and a ByteString form of the same text are equal.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof CCVideoContent)) {
      return super.equals(obj);
    }
    CCVideoContent other = (CCVideoContent) obj;
    
    if (!getVideoId()
        .equals(other.getVideoId())) {
      return false;
    }
    if (!getVideoTitle()
        .equals(other.getVideoTitle())) {
      return false;
    }
    if (!getVideoDescribe()
        .equals(other.getVideoDescribe())) {
      return false;
    }
    // Compares bit patterns instead of using ==, so two NaN durations are equal while 0.0 and -0.0
    // are not, which keeps equals consistent with hashCode.
    if (Double.doubleToLongBits(getDuration())
        != Double.doubleToLongBits(
        other.getDuration())) {
      return false;
    }
    if (getWidth()
        != other.getWidth()) {
      return false;
    }
    if (getHeight()
        != other.getHeight()) {
      return false;
    }
    if (!getImgPreviewRemoteStorageUrl()
        .equals(other.getImgPreviewRemoteStorageUrl())) {
      return false;
    }
    // Unknown fields count too: two messages with the same known fields but different unrecognized
    // tags are unequal.
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }
  
  /**
   * Mixes the descriptor, each field number and each value with fixed multipliers, so equal
   * messages hash alike. A cached value of 0 means not yet computed, so a message whose hash works
   * out to exactly 0 recomputes it on every call.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + VIDEOID_FIELD_NUMBER;
    hash = (53 * hash) + getVideoId().hashCode();
    hash = (37 * hash) + VIDEOTITLE_FIELD_NUMBER;
    hash = (53 * hash) + getVideoTitle().hashCode();
    hash = (37 * hash) + VIDEODESCRIBE_FIELD_NUMBER;
    hash = (53 * hash) + getVideoDescribe().hashCode();
    hash = (37 * hash) + DURATION_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        Double.doubleToLongBits(getDuration()));
    hash = (37 * hash) + WIDTH_FIELD_NUMBER;
    hash = (53 * hash) + getWidth();
    hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
    hash = (53 * hash) + getHeight();
    hash = (37 * hash) + IMGPREVIEWREMOTESTORAGEURL_FIELD_NUMBER;
    hash = (53 * hash) + getImgPreviewRemoteStorageUrl().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }
  
  /**
   * Each byte-based parseFrom delegates to PARSER, which also checks that the result is
   * initialized; with no required fields that check always passes.
   */
  public static CCVideoContent parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CCVideoContent parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CCVideoContent parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CCVideoContent parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CCVideoContent parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CCVideoContent parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The InputStream variants go through parseWithIOException, so plain I/O errors surface as
   * IOException instead of being wrapped.
   */
  public static CCVideoContent parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static CCVideoContent parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then exactly that many bytes, so several messages can
   * follow one another on one stream.
   */
  public static CCVideoContent parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static CCVideoContent parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CCVideoContent parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static CCVideoContent parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  
  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }
  /**
   * The default instance is never modified; toBuilder on it returns a fresh, empty Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Starts empty and merges prototype, so only its non-default fields and its unknown fields are
   * copied in.
   */
  public static Builder newBuilder(CCVideoContent prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Skips the merge for the default instance, since the merge would copy nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }
  
  /**
   * The parent builder goes to the base class, which notifies it through onChanged whenever this
   * builder changes.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart with the same seven fields and defaults; setters return this for chaining,
   * and text fields use the same String/ByteString caching as the message.
   */
  public static final class Builder extends
	  GeneratedMessageV3.Builder<Builder> implements
	  CCVideoContentOrBuilder {
	private Object videoId_ = "";
	private Object videoTitle_ = "";
	private Object videoDescribe_ = "";
	private double duration_;
	private int width_;
	private int height_;
	private Object imgPreviewRemoteStorageUrl_ = "";
	public static final Descriptors.Descriptor
	getDescriptor() {
	  return IMProtoc.v;
	}
	
	@Override
	protected FieldAccessorTable
	internalGetFieldAccessorTable() {
	  return IMProtoc.w
		  .ensureFieldAccessorsInitialized(
			  CCVideoContent.class, Builder.class);
	}
	
	private Builder() {
	  maybeForceBuilderInitialization();
	}
	
	private Builder(
		BuilderParent parent) {
	  super(parent);
	  maybeForceBuilderInitialization();
	}
	private void maybeForceBuilderInitialization() {
	  if (GeneratedMessageV3
		  .alwaysUseFieldBuilders) {
	  }
	}
	/**
	 * Resets every field to its default, and super.clear also drops the unknown fields.
	 */
	@Override
	public Builder clear() {
	  super.clear();
	  videoId_ = "";
	  
	  videoTitle_ = "";
	  
	  videoDescribe_ = "";
	  
	  duration_ = 0D;
	  
	  width_ = 0;
	  
	  height_ = 0;
	  
	  imgPreviewRemoteStorageUrl_ = "";
	  
	  return this;
	}
	
	@Override
	public Descriptors.Descriptor
	getDescriptorForType() {
	  return IMProtoc.v;
	}
	
	@Override
	public CCVideoContent getDefaultInstanceForType() {
	  return CCVideoContent.getDefaultInstance();
	}
	
	/**
	 * The message's isInitialized always returns true, so this check never throws and build
	 * returns what buildPartial returns.
	 */
	@Override
	public CCVideoContent build() {
	  CCVideoContent result = buildPartial();
	  if (!result.isInitialized()) {
		throw newUninitializedMessageException(result);
	  }
	  return result;
	}
	
	@Override
	public CCVideoContent buildPartial() {
	  // Copies references as they are; String and ByteString are both immutable, so the builder
	  // can still be changed without affecting the built message.
	  CCVideoContent result = new CCVideoContent(this);
	  result.videoId_ = videoId_;
	  result.videoTitle_ = videoTitle_;
	  result.videoDescribe_ = videoDescribe_;
	  result.duration_ = duration_;
	  result.width_ = width_;
	  result.height_ = height_;
	  result.imgPreviewRemoteStorageUrl_ = imgPreviewRemoteStorageUrl_;
	  onBuilt();
	  return result;
	}
	
	@Override
	public Builder clone() {
	  return super.clone();
	}
	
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
		int index,
		Object value) {
	  return super.setRepeatedField(field, index, value);
	}
	@Override
	public Builder addRepeatedField(
		Descriptors.FieldDescriptor field,
		Object value) {
	  return super.addRepeatedField(field, value);
	}
	/**
	 * Takes the field-by-field path for the same type; any other message type is merged through
	 * the base class's descriptor-based merge.
	 */
	@Override
	public Builder mergeFrom(Message other) {
	  if (other instanceof CCVideoContent) {
		return mergeFrom((CCVideoContent) other);
	  } else {
		super.mergeFrom(other);
		return this;
	  }
	}
	
	/**
	 * Copies only the fields of other that differ from their defaults, so a merge never clears a
	 * value. If this builder's width is 640 and other's is 0, width stays 640; if other's is 480,
	 * it becomes 480. Unknown fields are combined, not replaced.
	 */
	public Builder mergeFrom(CCVideoContent other) {
	  // Merging the default instance would change nothing, so it returns at once without calling
	  // onChanged.
	  if (other == CCVideoContent.getDefaultInstance()) return this;
	  if (!other.getVideoId().isEmpty()) {
		// Copies the stored form directly, avoiding a decode or encode step.
		videoId_ = other.videoId_;
		onChanged();
	  }
	  if (!other.getVideoTitle().isEmpty()) {
		videoTitle_ = other.videoTitle_;
		onChanged();
	  }
	  if (!other.getVideoDescribe().isEmpty()) {
		videoDescribe_ = other.videoDescribe_;
		onChanged();
	  }
	  if (other.getDuration() != 0D) {
		setDuration(other.getDuration());
	  }
	  if (other.getWidth() != 0) {
		setWidth(other.getWidth());
	  }
	  if (other.getHeight() != 0) {
		setHeight(other.getHeight());
	  }
	  if (!other.getImgPreviewRemoteStorageUrl().isEmpty()) {
		imgPreviewRemoteStorageUrl_ = other.imgPreviewRemoteStorageUrl_;
		onChanged();
	  }
	  this.mergeUnknownFields(other.unknownFields);
	  onChanged();
	  return this;
	}
	
	@Override
	public final boolean isInitialized() {
	  return true;
	}
	
	/**
	 * Parses into a separate message and then merges it. On a parse error the partial message
	 * taken from the exception is still merged in the finally block, so fields read before the
	 * failure stay in the builder while the error propagates.
	 */
	@Override
	public Builder mergeFrom(
		CodedInputStream input,
		ExtensionRegistryLite extensionRegistry)
		throws IOException {
	  CCVideoContent parsedMessage = null;
	  try {
		parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
	  } catch (InvalidProtocolBufferException e) {
		parsedMessage = (CCVideoContent) e.getUnfinishedMessage();
		// unwrapIOException rethrows the underlying IOException itself when the parse error was
		// caused by one.
		throw e.unwrapIOException();
	  } finally {
		if (parsedMessage != null) {
		  mergeFrom(parsedMessage);
		}
	  }
	  return this;
	}
	
	public String getVideoId() {
	  Object ref = videoId_;
	  if (!(ref instanceof String)) {
		ByteString bs =
			(ByteString) ref;
		String s = bs.toStringUtf8();
		videoId_ = s;
		return s;
	  } else {
		return (String) ref;
	  }
	}
	
	public ByteString
	getVideoIdBytes() {
	  Object ref = videoId_;
	  if (ref instanceof String) {
		ByteString b =
			ByteString.copyFromUtf8(
				(String) ref);
		videoId_ = b;
		return b;
	  } else {
		return (ByteString) ref;
	  }
	}
	
	/**
	 * A null value fails with NullPointerException and leaves the field unchanged.
	 */
	public Builder setVideoId(
		String value) {
	  Objects.requireNonNull(value);
	  
	  videoId_ = value;
	  onChanged();
	  return this;
	}
	
	/**
	 * Takes the empty default from the default instance instead of writing a literal.
	 */
	public Builder clearVideoId() {
	  
	  videoId_ = getDefaultInstance().getVideoId();
	  onChanged();
	  return this;
	}
	
	/**
	 * checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8, the same rule the
	 * parser enforces; valid bytes are stored without decoding.
	 */
	public Builder setVideoIdBytes(
		ByteString value) {
	  Objects.requireNonNull(value);
	  checkByteStringIsUtf8(value);
	  
	  videoId_ = value;
	  onChanged();
	  return this;
	}
	
	/**
	 * Same lazy decoding as the message getters; the cached String replaces the ByteString in this
	 * builder only.
	 */
	public String getVideoTitle() {
	  Object ref = videoTitle_;
	  if (!(ref instanceof String)) {
		ByteString bs =
			(ByteString) ref;
		String s = bs.toStringUtf8();
		videoTitle_ = s;
		return s;
	  } else {
		return (String) ref;
	  }
	}
	
	public ByteString
	getVideoTitleBytes() {
	  Object ref = videoTitle_;
	  if (ref instanceof String) {
		ByteString b =
			ByteString.copyFromUtf8(
				(String) ref);
		videoTitle_ = b;
		return b;
	  } else {
		return (ByteString) ref;
	  }
	}
	
	public Builder setVideoTitle(
		String value) {
	  Objects.requireNonNull(value);
	  
	  videoTitle_ = value;
	  onChanged();
	  return this;
	}
	
	public Builder clearVideoTitle() {
	  
	  videoTitle_ = getDefaultInstance().getVideoTitle();
	  onChanged();
	  return this;
	}
	
	public Builder setVideoTitleBytes(
		ByteString value) {
	  Objects.requireNonNull(value);
	  checkByteStringIsUtf8(value);
	  
	  videoTitle_ = value;
	  onChanged();
	  return this;
	}
	
	public String getVideoDescribe() {
	  Object ref = videoDescribe_;
	  if (!(ref instanceof String)) {
		ByteString bs =
			(ByteString) ref;
		String s = bs.toStringUtf8();
		videoDescribe_ = s;
		return s;
	  } else {
		return (String) ref;
	  }
	}
	
	public ByteString
	getVideoDescribeBytes() {
	  Object ref = videoDescribe_;
	  if (ref instanceof String) {
		ByteString b =
			ByteString.copyFromUtf8(
				(String) ref);
		videoDescribe_ = b;
		return b;
	  } else {
		return (ByteString) ref;
	  }
	}
	
	public Builder setVideoDescribe(
		String value) {
	  Objects.requireNonNull(value);
	  
	  videoDescribe_ = value;
	  onChanged();
	  return this;
	}
	
	public Builder clearVideoDescribe() {
	  
	  videoDescribe_ = getDefaultInstance().getVideoDescribe();
	  onChanged();
	  return this;
	}
	
	public Builder setVideoDescribeBytes(
		ByteString value) {
	  Objects.requireNonNull(value);
	  checkByteStringIsUtf8(value);
	  
	  videoDescribe_ = value;
	  onChanged();
	  return this;
	}
	
	public double getDuration() {
	  return duration_;
	}
	
	/**
	 * Any double is accepted, NaN included; 0.0 and -0.0 are left out when the message is
	 * serialized.
	 */
	public Builder setDuration(double value) {
	  
	  duration_ = value;
	  onChanged();
	  return this;
	}
	
	public Builder clearDuration() {
	  
	  duration_ = 0D;
	  onChanged();
	  return this;
	}
	
	public int getWidth() {
	  return width_;
	}
	
	/**
	 * Negative values are accepted and serialized in their unsigned 32-bit form.
	 */
	public Builder setWidth(int value) {
	  
	  width_ = value;
	  onChanged();
	  return this;
	}
	
	public Builder clearWidth() {
	  
	  width_ = 0;
	  onChanged();
	  return this;
	}
	
	public int getHeight() {
	  return height_;
	}
	
	public Builder setHeight(int value) {
	  
	  height_ = value;
	  onChanged();
	  return this;
	}
	
	public Builder clearHeight() {
	  
	  height_ = 0;
	  onChanged();
	  return this;
	}
	
	public String getImgPreviewRemoteStorageUrl() {
	  Object ref = imgPreviewRemoteStorageUrl_;
	  if (!(ref instanceof String)) {
		ByteString bs =
			(ByteString) ref;
		String s = bs.toStringUtf8();
		imgPreviewRemoteStorageUrl_ = s;
		return s;
	  } else {
		return (String) ref;
	  }
	}
	
	public ByteString
	getImgPreviewRemoteStorageUrlBytes() {
	  Object ref = imgPreviewRemoteStorageUrl_;
	  if (ref instanceof String) {
		ByteString b =
			ByteString.copyFromUtf8(
				(String) ref);
		imgPreviewRemoteStorageUrl_ = b;
		return b;
	  } else {
		return (ByteString) ref;
	  }
	}
	
	public Builder setImgPreviewRemoteStorageUrl(
		String value) {
	  Objects.requireNonNull(value);
	  
	  imgPreviewRemoteStorageUrl_ = value;
	  onChanged();
	  return this;
	}
	
	public Builder clearImgPreviewRemoteStorageUrl() {
	  
	  imgPreviewRemoteStorageUrl_ = getDefaultInstance().getImgPreviewRemoteStorageUrl();
	  onChanged();
	  return this;
	}
	
	public Builder setImgPreviewRemoteStorageUrlBytes(
		ByteString value) {
	  Objects.requireNonNull(value);
	  checkByteStringIsUtf8(value);
	  
	  imgPreviewRemoteStorageUrl_ = value;
	  onChanged();
	  return this;
	}
	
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
   * Created once at class load by the no-argument constructor, so every field holds its default.
   * newBuilder, toBuilder, the clear methods and mergeFrom all compare against it or read from it.
   */
  private static final CCVideoContent DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CCVideoContent();
  }

  public static CCVideoContent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom builds through the parsing constructor; the inherited parseFrom methods add
   * the ByteBuffer, byte array and stream handling and the initialization check.
   */
  private static final Parser<CCVideoContent>
      PARSER = new AbstractParser<CCVideoContent>() {
    @Override
    public CCVideoContent parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new CCVideoContent(input, extensionRegistry);
    }
  };

  public static Parser<CCVideoContent> parser() {
    return PARSER;
  }

  @Override
  public Parser<CCVideoContent> getParserForType() {
    return PARSER;
  }

  @Override
  public CCVideoContent getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
