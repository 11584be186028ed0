/*
 * Wraps an output stream and, once enabled, XORs each byte written with a key that changes after
 * every byte, mirroring DecryptingInputStream. While disabled, bytes are written unchanged.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class EncryptingOutputStream extends FilterOutputStream {
    private boolean enabled;
    private byte[] key;
    private int keyPos;

    public EncryptingOutputStream(OutputStream s) {
        super(s);
    }

    /**
     * Copied because writeEncoded changes the key in place; it must hold at least one byte before
     * enable(true).
     */
    public final void setKey(byte[] k) {
        this.key = new byte[k.length];
        System.arraycopy(k, 0, this.key, 0, k.length);
    }

    public final void write(byte[] b, int off, int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            writeEncoded(b[i]);
        }
    }

    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    public final void write(int b) throws IOException {
        writeEncoded((byte) b);
    }

    // Rolls the key once per byte and XORs the output with it.
    private void writeEncoded(byte b) throws IOException {
        if (this.enabled) {
            // The byte at keyPos is mixed with its right-hand neighbour and rotated left one bit,
            // so 0x81 becomes 0x03; keyPos then steps back one and wraps from 0 to the last index.
            this.key[this.keyPos] = (byte) (this.key[this.keyPos] ^ this.key[(this.keyPos + 1) % this.key.length]);
            if ((this.key[this.keyPos] & 128) == 128) {
                this.key[this.keyPos] = (byte) ((this.key[this.keyPos] << 1) | 1);
            } else {
                this.key[this.keyPos] = (byte) (this.key[this.keyPos] << 1);
            }
            this.keyPos = ((this.keyPos + this.key.length) - 1) % this.key.length;
            // The XOR uses the byte at the new position, not the one just changed.
            this.out.write((byte) (this.key[this.keyPos] ^ b));
            return;
        }
        this.out.write(b);
    }

    public final void enable(boolean b) {
        this.enabled = b;
    }
}
