/*
 * Read accessors shared by ListenTopicReq and its Builder, so callers can read topics and method
 * from either one.
 */
package com.zj.protocol.grpc;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ListenTopicReqOrBuilder extends MessageOrBuilder {

    List<String> getTopicList();

    String getTopic(int i);

    ByteString getTopicBytes(int i);

    int getTopicCount();

    int getMethodValue();

    ListenTopicReq.Method getMethod();
}
