/*
 * Computes an MD5 digest incrementally. update feeds bytes into a working context, which buffers
 * partial 64-byte blocks and runs the 64-step transform on each full block, read as little-endian
 * words. digest pads a separate final context, loaded from the working one, with 0x80, zeros and
 * the bit length, then turns its four state words into 16 bytes. The result is reused until the
 * next update or reset clears its finished flag. One shared word buffer serves every block
 * conversion on an instance.
 */
package com.tnkfactory.ad.digest;

/**
 * Implementation of the MD5 message-digest transform.
 */
public class Md5Digest {

    /* additive constants of the 64 transform steps */
    private static final int[] AC = new int[]{-680876936, -389564586, 606105819, -1044525330, -176418897, 1200080426, -1473231341, -45705983, 1770035416, -1958414417, -42063, -1990404162, 1804603682, -40341101, -1502002290, 1236535329, -165796510, -1069501632, 643717713, -373897302, -701558691, 38016083, -660478335, -405537848, 568446438, -1019803690, -187363961, 1163531501, -1444681467, -51403784, 1735328473, -1926607734, -378558, -2022574463, 1839030562, -35309556, -1530992060, 1272893353, -155497632, -1094730640, 681279174, -358537222, -722521979, 76029189,
            -640364487, -421815835, 530742520, -995338651, -198630844, 1126891415, -1416354905, -57434055, 1700485571, -1894986606, -1051523, -2054922799, 1873313359, -30611744, -1560198380, 1309151649, -145523070, -1120210379, 718787259, -343485551};
    /* 0x80 then zeros: the bytes appended before the length */
    private static final byte[] padding = new byte[64];

    static {
        // The single 0x80 byte ends the message and the other 63 bytes stay zero, so any prefix of
        // this array is valid padding.
        padding[0] = (byte) 0x80;
    }

    /**
     * DigestContext for updates.
     */
    private DigestContext context;

    /**
     * DigestContext holding the finished digest.
     */
    private DigestContext finalContext;

    /* temporary storage for bytesToWords */
    private int[] words;

    /**
     * Creates a ready-to-use MD5 object.
     */
    public Md5Digest() {
        // Both contexts receive this digest; reset then prepares the working context and marks no
        // finished result.
        context = new DigestContext(this);
        finalContext = new DigestContext(this);
        words = new int[16];
        reset();
    }


    /**
     * Completes the digest computation and returns the resulting byte[] array.
     *
     */
    public byte[] digest() {

        // Repeated digest calls with no update or reset in between skip this block and return
        // bytes from the same final state.
        if (!finalContext.finished) {
            // Padding is fed into finalContext only, never into the working context.
            finalContext.copyFrom(context);
            long l = finalContext.bitCount;
            // Bytes already in the partial block, e.g. 3 for a 3-byte message whose bitCount is
            // 24.
            int i = (int) (l >>> 3 & 63L);
            // Pads up to 56 mod 64, leaving 8 bytes for the length. i = 3 gives k = 53 and one
            // 64-byte block; i = 60 gives k = 60 and two blocks; i = 56 takes the whole 64-byte
            // padding array.
            int k = i < 56 ? 56 - i : 120 - i;
            updateContext(finalContext, padding, 0, k);
            // The bit count from before padding is appended, so the padding bytes are not counted
            // in it.
            updateContext(finalContext, encodeLength(l), 0, 8);
            finalContext.finished = true;
        }

        // The four state words become 16 bytes, with the lowest byte of each word first.
        return wordsToBytes(finalContext.state, 16);
    }

    /**
     * Translates a block of bytes to an array of words using the shared word buffer to build the results
     *
     */
    private int[] bytesToWords(byte[] bytes, int length, int offset) {
        int l = 0;
        for (int k = 0; k < length; k += 4) {
            // Little-endian packing: bytes 01 02 03 04 become 0x04030201, and masking with 255
            // stops negative bytes from sign-extending over the higher bytes.
            words[l] = (bytes[k + offset] & 255) | (bytes[k + 1 + offset] & 255) << 8 | (bytes[k + 2 + offset] & 255) << 16
                    | (bytes[k + 3 + offset] & 255) << 24;
            l++;
        }

        // The shared buffer itself is returned, so its contents change on the next call; a 64-byte
        // call fills all 16 words.
        return words;
    }


    /**
     * Runs four rounds of 16 steps over one 16-word block, each step updating one of i, j, k, l in
     * turn. Round 1 takes the words in order, round 2 takes word (1+5t) mod 16, round 3 takes
     * (5+3t) mod 16 and round 4 takes 7t mod 16.
     */
    private static void transform(DigestContext digestContext, int[] block) {
        int i = digestContext.state[0];
        int j = digestContext.state[1];
        int k = digestContext.state[2];
        int l = digestContext.state[3];
        i = stepF(i, j, k, l, block[0], 7, AC[0]);
        l = stepF(l, i, j, k, block[1], 12, AC[1]);
        k = stepF(k, l, i, j, block[2], 17, AC[2]);
        j = stepF(j, k, l, i, block[3], 22, AC[3]);
        i = stepF(i, j, k, l, block[4], 7, AC[4]);
        l = stepF(l, i, j, k, block[5], 12, AC[5]);
        k = stepF(k, l, i, j, block[6], 17, AC[6]);
        j = stepF(j, k, l, i, block[7], 22, AC[7]);
        i = stepF(i, j, k, l, block[8], 7, AC[8]);
        l = stepF(l, i, j, k, block[9], 12, AC[9]);
        k = stepF(k, l, i, j, block[10], 17, AC[10]);
        j = stepF(j, k, l, i, block[11], 22, AC[11]);
        i = stepF(i, j, k, l, block[12], 7, AC[12]);
        l = stepF(l, i, j, k, block[13], 12, AC[13]);
        k = stepF(k, l, i, j, block[14], 17, AC[14]);
        j = stepF(j, k, l, i, block[15], 22, AC[15]);
        i = stepG(i, j, k, l, block[1], 5, AC[16]);
        l = stepG(l, i, j, k, block[6], 9, AC[17]);
        k = stepG(k, l, i, j, block[11], 14, AC[18]);
        j = stepG(j, k, l, i, block[0], 20, AC[19]);
        i = stepG(i, j, k, l, block[5], 5, AC[20]);
        l = stepG(l, i, j, k, block[10], 9, AC[21]);
        k = stepG(k, l, i, j, block[15], 14, AC[22]);
        j = stepG(j, k, l, i, block[4], 20, AC[23]);
        i = stepG(i, j, k, l, block[9], 5, AC[24]);
        l = stepG(l, i, j, k, block[14], 9, AC[25]);
        k = stepG(k, l, i, j, block[3], 14, AC[26]);
        j = stepG(j, k, l, i, block[8], 20, AC[27]);
        i = stepG(i, j, k, l, block[13], 5, AC[28]);
        l = stepG(l, i, j, k, block[2], 9, AC[29]);
        k = stepG(k, l, i, j, block[7], 14, AC[30]);
        j = stepG(j, k, l, i, block[12], 20, AC[31]);
        i = stepH(i, j, k, l, block[5], 4, AC[32]);
        l = stepH(l, i, j, k, block[8], 11, AC[33]);
        k = stepH(k, l, i, j, block[11], 16, AC[34]);
        j = stepH(j, k, l, i, block[14], 23, AC[35]);
        i = stepH(i, j, k, l, block[1], 4, AC[36]);
        l = stepH(l, i, j, k, block[4], 11, AC[37]);
        k = stepH(k, l, i, j, block[7], 16, AC[38]);
        j = stepH(j, k, l, i, block[10], 23, AC[39]);
        i = stepH(i, j, k, l, block[13], 4, AC[40]);
        l = stepH(l, i, j, k, block[0], 11, AC[41]);
        k = stepH(k, l, i, j, block[3], 16, AC[42]);
        j = stepH(j, k, l, i, block[6], 23, AC[43]);
        i = stepH(i, j, k, l, block[9], 4, AC[44]);
        l = stepH(l, i, j, k, block[12], 11, AC[45]);
        k = stepH(k, l, i, j, block[15], 16, AC[46]);
        j = stepH(j, k, l, i, block[2], 23, AC[47]);
        i = stepI(i, j, k, l, block[0], 6, AC[48]);
        l = stepI(l, i, j, k, block[7], 10, AC[49]);
        k = stepI(k, l, i, j, block[14], 15, AC[50]);
        j = stepI(j, k, l, i, block[5], 21, AC[51]);
        i = stepI(i, j, k, l, block[12], 6, AC[52]);
        l = stepI(l, i, j, k, block[3], 10, AC[53]);
        k = stepI(k, l, i, j, block[10], 15, AC[54]);
        j = stepI(j, k, l, i, block[1], 21, AC[55]);
        i = stepI(i, j, k, l, block[8], 6, AC[56]);
        l = stepI(l, i, j, k, block[15], 10, AC[57]);
        k = stepI(k, l, i, j, block[6], 15, AC[58]);
        j = stepI(j, k, l, i, block[13], 21, AC[59]);
        i = stepI(i, j, k, l, block[4], 6, AC[60]);
        l = stepI(l, i, j, k, block[11], 10, AC[61]);
        k = stepI(k, l, i, j, block[2], 15, AC[62]);
        j = stepI(j, k, l, i, block[9], 21, AC[63]);
        // Adding the round output to the incoming state, with int wraparound, chains this block
        // onto all earlier ones.
        digestContext.state[0] += i;
        digestContext.state[1] += j;
        digestContext.state[2] += k;
        digestContext.state[3] += l;
    }


    /* the bit count as eight bytes, lowest first */
    private static byte[] encodeLength(long bitCount) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            // For example, 24 bits becomes the byte 24 followed by seven zero bytes.
            bytes[i] = (byte) (bitCount >>> (8 * i));
        }
        return bytes;
    }

    /**
     * Round-1 step: j chooses bit by bit between k and l; the wrapped sum is rotated left by shift
     * and then added to j.
     */
    private static int stepF(int i, int j, int k, int l, int x, int shift, int ac) {
        i = i + (j & k | ~j & l) + x + ac;
        // i >>> 32 - shift parses as i >>> (32 - shift), so the two shifts together form a left
        // rotation.
        return (i << shift | i >>> 32 - shift) + j;
    }

    /**
     * Round-2 step: l chooses bit by bit between j and k.
     */
    private static int stepG(int i, int j, int k, int l, int x, int shift, int ac) {
        i = i + (j & l | k & ~l) + x + ac;
        return (i << shift | i >>> 32 - shift) + j;
    }

    /**
     * Round-3 step: the bitwise parity of j, k and l.
     */
    private static int stepH(int i, int j, int k, int l, int x, int shift, int ac) {
        i = i + (j ^ k ^ l) + x + ac;
        return (i << shift | i >>> 32 - shift) + j;
    }

    /**
     * Round-4 step: k xor (j or not l).
     */
    private static int stepI(int i, int j, int k, int l, int x, int shift, int ac) {
        i = i + (k ^ (j | ~l)) + x + ac;
        return (i << shift | i >>> 32 - shift) + j;
    }

    /**
     * Writes length/4 words as four bytes each, lowest first, so length must be a multiple of 4
     * and values must hold at least that many words.
     */
    private static byte[] wordsToBytes(int[] values, int length) {
        byte[] bytes = new byte[length];
        int k = 0;
        for (int j = 0; j < length; j += 4) {
            bytes[j] = (byte) values[k];
            bytes[j + 1] = (byte) (values[k] >>> 8);
            bytes[j + 2] = (byte) (values[k] >>> 16);
            bytes[j + 3] = (byte) (values[k] >>> 24);
            k++;
        }

        return bytes;
    }

    /**
     * Feeds <code>input[offset] .. input[offset+len-1]</code> into the given context.
     *
     */
    private void updateContext(DigestContext digestContext, byte[] input, int offset, int len) {
        // Any update invalidates the finished result; digest sets the flag again after its own
        // padding updates.
        finalContext.finished = false;
        // A len that runs past the array is cut to the bytes remaining after offset.
        if ((len + offset) > input.length) {
            len = input.length - offset;
        }
        long previousBitCount = digestContext.bitCount;
        // The count is kept in bits; byteIndex below recovers the number of bytes already buffered
        // from the old count.
        digestContext.bitCount += len << 3;
        int byteIndex = (int) (previousBitCount >>> 3) & 0x3f;
        // Free space left in the 64-byte buffer.
        int byteCount = 64 - byteIndex;
        int startIndex = 0;
        // Example: with 10 bytes buffered and len 150, 54 bytes complete the buffer, one full
        // block (input 54..117) is hashed straight from input, and the last 32 bytes go to buffer
        // positions 0..31.
        if (len >= byteCount) {
            System.arraycopy(input, offset, digestContext.buffer, byteIndex, byteCount);
            int[] block = bytesToWords(digestContext.buffer, 64, 0);
            transform(digestContext, block);
            startIndex += byteCount;
            // blockStart advances together with startIndex, and the loop stops once fewer than 64
            // unprocessed bytes remain.
            for (int blockStart = byteCount; startIndex + 63 < len; blockStart += 64) {
                int[] anotherIndex = bytesToWords(input, 64, blockStart + offset);
                transform(digestContext, anotherIndex);
                startIndex += 64;
            }

            // Leftover bytes now start a fresh block at position 0.
            byteIndex = 0;
        }
        // When no block was completed, startIndex is 0 and all len bytes are appended at
        // byteIndex.
        if (startIndex < len) {
            int index = 0;
            for (index = startIndex; index < len; index++) {
                // Input position index maps to buffer position byteIndex plus its distance from
                // startIndex.
                digestContext.buffer[(byteIndex + index) - startIndex] = input[index + offset];
            }

        }
    }

    /**
     * Updates the digest using the specified array of bytes.
     *
     */
    public void update(byte[] bytes) {
        // A null array fails here on bytes.length.
        update(bytes, 0, bytes.length);
    }

    /**
     * Updates the digest using bytes[offset] .. bytes[offset+len-1]
     *
     */
    public void update(byte[] bytes, int offset, int len) {
        // Only the working context is fed; the final context is loaded from it at the next digest
        // that needs recomputing.
        updateContext(context, bytes, offset, len);
    }

    /**
     * Resets the digest for further use.
     */
    public void reset() {
        // Clearing finished forces the next digest to recompute from the reset working context.
        context.reset();
        finalContext.finished = false;
    }
}
