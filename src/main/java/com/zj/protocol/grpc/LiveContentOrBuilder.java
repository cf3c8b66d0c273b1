/*
 * Read accessors for a live-content record: numeric id, user and room ids, a boolean status, and
 * text fields that can each be read as a String or as a ByteString.
 */
package com.zj.protocol.grpc;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface LiveContentOrBuilder extends MessageOrBuilder {

    long getId();

    String getName();

    ByteString getNameBytes();

    int getUserId();

    int getRoomId();

    String getCover();

    ByteString getCoverBytes();

    String getArea();

    ByteString getAreaBytes();

    boolean getStatus();

    String getChannelId();

    ByteString getChannelIdBytes();

    String getIntroduce();

    ByteString getIntroduceBytes();
}
