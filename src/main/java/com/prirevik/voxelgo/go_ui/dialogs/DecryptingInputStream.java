/*
 * Wraps an input stream and, once enabled, XORs each byte read with a key that changes after every
 * byte. This reverses EncryptingOutputStream when both start from the same key and are enabled at
 * the same byte offset. While disabled, bytes pass through unchanged.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class DecryptingInputStream extends FilterInputStream {
    private boolean enabled;
    private byte[] key;
    private int keyPos;

    public DecryptingInputStream(InputStream s) {
        super(s);
    }

    /**
     * The key is copied because nextByte changes it in place; it must be set, with at least one
     * byte, before enable(true).
     */
    public final void setKey(byte[] k) {
        this.key = new byte[k.length];
        System.arraycopy(k, 0, this.key, 0, k.length);
    }

    public final int read() throws IOException {
        int b = nextByte();
        if (b == 300) {
            return -1;
        }
        // Enabled reads XOR an int with a signed key byte, so the result can be negative: key byte
        // 0x80 (-128) with input 1 gives -127, which becomes 129 here.
        return b < 0 ? b + 256 : b;
    }

    public final int read(byte[] b, int off, int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            int c = nextByte();
            if (c != 300) {
                b[i] = (byte) c;
            } else {
                // Nothing read before the end of the stream
                return i == off ? -1 : i - off;
            }
        }
        return len;
    }

    // Rolls the key once per byte and XORs the input with it; 300 marks the end of the stream.
    private int nextByte() throws IOException {
        if (this.enabled) {
            int r = this.in.read();
            this.key[this.keyPos] = (byte) (this.key[this.keyPos] ^ this.key[(this.keyPos + 1) % this.key.length]);
            if ((this.key[this.keyPos] & 128) == 128) {
                this.key[this.keyPos] = (byte) ((this.key[this.keyPos] << 1) | 1);
            } else {
                this.key[this.keyPos] = (byte) (this.key[this.keyPos] << 1);
            }
            this.keyPos = ((this.keyPos + this.key.length) - 1) % this.key.length;
            if (r != -1) {
                return this.key[this.keyPos] ^ r;
            }
            return 300;
        }
        int r = this.in.read();
        if (r != -1) {
            return r;
        }
        return 300;
    }

    public final void enable(boolean b) {
        this.enabled = b;
    }
}
