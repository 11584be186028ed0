package com.prirevik.grunt.net;

/**
 * Told when a connection has opened, and when the link dropped (the server closed it or reading
 * failed). A close that the client asks for itself is not reported.
 */
public interface ConnectionStateListener {
    void onOpened();

    void onClosed();
}
