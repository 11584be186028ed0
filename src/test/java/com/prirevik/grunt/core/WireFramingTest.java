/*
 * Checks the byte layout that Message writes and ByteSource reads. Serializing writes the message
 * name with a four-byte little-endian length, then either a lead byte and the compact body or,
 * after setVersion(V1), the full body alone. Nested sections carry a length that bounds what
 * ByteSource lets the reader see. Field type reads turn tag bytes into GruntFieldType values.
 */
package com.prirevik.grunt.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

import java.io.IOException;

import org.junit.Test;

/** The framing that every message relies on: lead bytes, field tags and nested sections. */
public class WireFramingTest {

    /** One int field, tagged or full, the way the generated messages spell it out. */
    static final class Counter extends Message {
        /**
         * Written after the tag 16 in the compact body and after the int 42 in the full one.
         */
        int value;

        Counter() {
            super("Counter1");
        }

        @Override
        public void writeCompact(GruntOutputStream out) {
            out.write(16);
            out.write(value);
        }

        @Override
        public void writeFull(GruntOutputStream out) throws IOException {
            GruntOutputStream.writeIntLE(out, 42);
            out.write(value);
        }
    }

    @Test
    public void messageStartsWithItsNameThenTheLayoutMarker() throws IOException {
        Counter counter = new Counter();
        counter.value = 5;
        // "Counter1" has 8 characters, hence the leading 8, 0, 0, 0; the 43 after the name comes
        // before writeCompact's 16 and 5.
        assertArrayEquals(new byte[] {8, 0, 0, 0, 'C', 'o', 'u', 'n', 't', 'e', 'r', '1', 43, 16, 5},
                counter.serialize());
        counter.setVersion(ProtocolVersion.V1);
        // Under V1 no separate lead byte appears: 42, 0, 0, 0 is writeFull's little-endian int,
        // then the value 5.
        assertArrayEquals(new byte[] {8, 0, 0, 0, 'C', 'o', 'u', 'n', 't', 'e', 'r', '1', 42, 0, 0, 0, 5},
                counter.serialize());
    }

    @Test
    public void nestedSectionsBoundWhatTheReaderSees() throws IOException {
        GruntOutputStream out = new GruntOutputStream();
        out.write(1);
        out.beginNested();
        out.write(2);
        out.beginNested();
        out.write(3);
        out.write(4);
        out.endNested();
        out.write(5);
        out.endNested();
        out.write(6);
        ByteSource in = new ByteSource(out.toByteArray());
        assertEquals(1, in.read());
        in.beginNested();
        assertEquals(2, in.read());
        in.beginNested();
        // The inner section holds just the 3 and 4 written between its begin and end.
        assertEquals(2, in.available());
        assertEquals(3, in.read());
        in.endNested();            // the unread 4 is skipped
        assertEquals(5, in.read());
        assertEquals(0, in.available());
        // At the end of a section read returns -1 rather than the outer byte 6.
        assertEquals(-1, in.read());
        in.endNested();
        assertEquals(6, in.read());
    }

    @Test(expected = IOException.class)
    public void sectionLongerThanTheDataIsRefused() throws IOException {
        // The length 9, 0, 0, 0 claims nine bytes but only two follow, so beginNested throws.
        new ByteSource(new byte[] {9, 0, 0, 0, 1, 2}).beginNested();
    }

    @Test
    public void fieldTypeIsCountedFromOne() throws IOException {
        Counter counter = new Counter();
        ByteSource in = new ByteSource(new byte[] {16, 32, 48});
        // Against tag 16 the bytes 16, 32 and 48 read as 1, 2 and 3; minus one makes them indexes
        // 0, 1 and 2 of getValues(), which are VALUE, SKIP and END.
        assertEquals(GruntFieldType.VALUE, GruntFieldType.getValues()[counter.readFieldType(16, in) - 1]);
        assertEquals(GruntFieldType.SKIP, GruntFieldType.getValues()[counter.readFieldType(16, in) - 1]);
        assertEquals(GruntFieldType.END, GruntFieldType.getValues()[counter.readFieldType(16, in) - 1]);
        // an unused slot is a bare 32, whatever tag the reader checks it against
        assertEquals(GruntFieldType.SKIP,
                GruntFieldType.getValues()[counter.readFieldType(32, new ByteSource(new byte[] {32})) - 1]);
    }
}
