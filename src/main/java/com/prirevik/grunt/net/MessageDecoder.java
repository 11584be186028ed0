package com.prirevik.grunt.net;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.io.ByteSource;

import java.io.IOException;

/** Turns the bytes of one received frame into a message; null for a name it does not know. */
public interface MessageDecoder {
    Message readMessage(ByteSource src) throws IOException;
}
