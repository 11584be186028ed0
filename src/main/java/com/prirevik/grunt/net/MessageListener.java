package com.prirevik.grunt.net;

import com.prirevik.grunt.core.Message;

/** Receives the messages of one type that arrive on a connection. */
public interface MessageListener<M extends Message> {
    void onReceive(Connection connection, M message);
}
