/*
 * Compares Md5Digest with the JDK's MessageDigest MD5, for input fed in pieces and after a reset.
 */
package com.tnkfactory.ad.digest;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.junit.Test;

public class Md5DigestTest {

    @Test
    public void matchesMessageDigestAcrossBlockBoundaries() throws Exception {
        // The lengths lie around MD5's 64-byte block: 55 is the longest input whose padding and
        // length still fit one block, 56 needs a second block, 64 fills one exactly, and 200 spans
        // several.
        for (int length : new int[]{0, 3, 55, 56, 64, 200}) {
            byte[] input = new byte[length];
            for (int i = 0; i < length; i++) {
                input[i] = (byte) (i * 31 + 7);
            }
            Md5Digest md5 = new Md5Digest();
            // fed in two uneven parts, so the buffered remainder is carried over
            md5.update(input, 0, length / 3);
            // For 200 bytes, this feeds 66 bytes and then 134. For 0 bytes, both calls are empty.
            md5.update(input, length / 3, length - length / 3);
            assertArrayEquals(MessageDigest.getInstance("MD5").digest(input), md5.digest());
        }
    }

    @Test
    public void resetStartsOver() throws Exception {
        byte[] abc = "abc".getBytes(StandardCharsets.US_ASCII);
        Md5Digest md5 = new Md5Digest();
        md5.update(new byte[100]);
        md5.digest();
        // After a finished digest of 100 zero bytes, the reset must leave no state behind: the
        // result has to equal the plain MD5 of "abc".
        md5.reset();
        md5.update(abc);
        assertArrayEquals(MessageDigest.getInstance("MD5").digest(abc), md5.digest());
    }
}
