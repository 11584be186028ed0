package com.prirevik.voxelgo.stubserver;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.voxelgo.network.ZlibCodec;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.Logout;
import com.prirevik.voxelgo.network.messages.MessageFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;
import java.util.logging.Level;

/**
 * Part of the stand-in game server: one game socket. Frames travel as Connection writes them (the
 * length in 4 bytes, least significant first, then the message as ZlibCodec encoded it); each
 * request read through MessageFactory gets the replies that {@link Replies} builds.
 */
final class GameSession implements Runnable {
    private final Socket socket;
    private final Replies replies;
    private final ZlibCodec codec = new ZlibCodec();
    private OutputStream out;

    GameSession(Socket socket, Replies replies) {
        this.socket = socket;
        this.replies = replies;
    }

    @Override
    public void run() {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            out = new BufferedOutputStream(socket.getOutputStream());
            while (true) {
                byte[] frame = codec.decode(readFrame(in));
                Message request;
                try {
                    request = MessageFactory.getInstance().readMessage(new ByteSource(frame));
                } catch (IOException | RuntimeException e) {
                    // Frames stand alone, so the next one still reads.
                    StubServer.log.log(Level.WARNING, "unreadable message from the client", e);
                    continue;
                }
                if (request == null) {
                    StubServer.log.warning("unknown message from the client");
                    continue;
                }
                StubServer.log.fine("received " + request.getName());
                List<Message> answers = replies.answer(request);
                if (answers.isEmpty()) {
                    // What the client may be waiting for, named in the server's log.
                    StubServer.log.info("left unanswered: " + (request instanceof ServerAction ? "ServerAction " + ((ServerAction) request).command : request.getName()));
                }
                for (Message reply : answers) {
                    send(reply);
                }
                if (request instanceof Logout) {
                    break;
                }
            }
        } catch (EOFException e) {
            StubServer.log.info("client closed the game socket");
        } catch (IOException | RuntimeException e) {
            StubServer.log.log(Level.WARNING, "game socket dropped", e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            codec.close();
        }
    }

    synchronized void send(Message message) throws IOException {
        byte[] data = codec.encode(message.serialize());
        int length = data.length;
        out.write(length & 0xFF);
        out.write((length >>> 8) & 0xFF);
        out.write((length >>> 16) & 0xFF);
        out.write((length >>> 24) & 0xFF);
        out.write(data);
        out.flush();
        StubServer.log.fine("sent " + message.getName());
    }

    private static byte[] readFrame(InputStream in) throws IOException {
        int length = 0;
        for (int i = 0; i < 4; i++) {
            int b = in.read();
            if (b < 0) {
                throw new EOFException();
            }
            length |= b << (8 * i);
        }
        if (length < 0) {
            throw new IOException("Bad frame length " + length);
        }
        byte[] frame = new byte[length];
        int done = 0;
        while (done < length) {
            int n = in.read(frame, done, length - done);
            if (n < 0) {
                throw new EOFException();
            }
            done += n;
        }
        return frame;
    }
}
