package com.tnkfactory.ad.digest;

/**
 * Running state of one MD5 computation: the four chaining words, the count of bits fed in and
 * the bytes of the block not yet transformed.
 */
class DigestContext {

    int[] state;
    long bitCount;
    byte[] buffer;
    boolean finished;

    DigestContext(Md5Digest digest) {
        state = new int[4];
        buffer = new byte[64];
    }

    /**
     * Sets the initial chaining values and forgets all input.
     */
    void reset() {
        state[0] = 0x67452301;
        state[1] = 0xefcdab89;
        state[2] = 0x98badcfe;
        state[3] = 0x10325476;
        bitCount = 0L;
        finished = false;
    }

    void copyFrom(DigestContext other) {
        System.arraycopy(other.state, 0, state, 0, state.length);
        System.arraycopy(other.buffer, 0, buffer, 0, buffer.length);
        bitCount = other.bitCount;
    }
}
