package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Titles and descriptions by language key.
 */
public final class LocalizedText extends Message2 {

    public Map<String, String> titles = new HashMap<String, String>(0);

    public Map<String, String> descriptions = new HashMap<String, String>(0);

    public LocalizedText() {
        super("LocalizedText1");
    }

    public LocalizedText(final ByteSource src) throws IOException {
        super("LocalizedText1", src);
        if (src.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        final int b0 = src.read();
        if (b0 == 42) {
            if (src.read() != 0 || src.read() != 0 || src.read() != 0) {
                return;
            }
            setVersion(ProtocolVersion.V1);
            readFull(src, true);
            return;
        }
        if (b0 != 43) {
            throw new RuntimeException("Incompatable grunt version '" + b0 + "'");
        }
        readCompact(src);
    }

    /**
     * Reads the tagged body, field by field in declaration order; END stops early and returns
     * false.
     */
    public final boolean readCompact(final ByteSource src) throws IOException {
        if (src.available() != 0) {
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    int size = readCount(src);
                    this.titles = new HashMap<String, String>(size);
                    for (int i = 0; i < size; i++) {
                        String key = GameHelper.readString(src);
                        this.titles.put(key, GameHelper.readString(src));
                    }
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (src.available() != 0) {
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    int size = readCount(src);
                    this.descriptions = new HashMap<String, String>(size);
                    for (int i = 0; i < size; i++) {
                        String key = GameHelper.readString(src);
                        this.descriptions.put(key, GameHelper.readString(src));
                    }
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads the full body: each field after the int 42. With headerRead the first marker has
     * already been read. A missing marker leaves the remaining fields as they are.
     */
    public final void readFull(final ByteSource src, final boolean headerRead) throws IOException {
        if (!headerRead && (src.available() == 0 || GameHelper.readInt(src) != 42)) {
            return;
        }
        {
            int size = readCount(src);
            this.titles = new HashMap<String, String>(size);
            for (int i = 0; i < size; i++) {
                String key = GameHelper.readString(src);
                this.titles.put(key, GameHelper.readString(src));
            }
        }
        if (src.available() == 0 || GameHelper.readInt(src) != 42) {
            return;
        }
        {
            int size = readCount(src);
            this.descriptions = new HashMap<String, String>(size);
            for (int i = 0; i < size; i++) {
                String key = GameHelper.readString(src);
                this.descriptions.put(key, GameHelper.readString(src));
            }
        }
    }

    /**
     * Reads a list size; a negative one, or one larger than the bytes left, is refused.
     */
    private static int readCount(final ByteSource src) throws IOException {
        final int count = GameHelper.readInt(src);
        if (count < 0 || count > src.available()) {
            throw new IOException("Invalid list size " + count);
        }
        return count;
    }

    @Override
    public final void writeCompact(final GruntOutputStream out) throws IOException {
        out.write(16);
        GameHelper.writeInt(out, this.titles.size());
        for (Map.Entry<String, String> entry : this.titles.entrySet()) {
            GameHelper.writeString(out, entry.getKey());
            GameHelper.writeString(out, entry.getValue());
        }
        out.write(16);
        GameHelper.writeInt(out, this.descriptions.size());
        for (Map.Entry<String, String> entry : this.descriptions.entrySet()) {
            GameHelper.writeString(out, entry.getKey());
            GameHelper.writeString(out, entry.getValue());
        }
    }

    @Override
    public final void writeFull(final GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.titles.size());
        for (Map.Entry<String, String> entry : this.titles.entrySet()) {
            GameHelper.writeString(out, entry.getKey());
            GameHelper.writeString(out, entry.getValue());
        }
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.descriptions.size());
        for (Map.Entry<String, String> entry : this.descriptions.entrySet()) {
            GameHelper.writeString(out, entry.getKey());
            GameHelper.writeString(out, entry.getValue());
        }
    }

    @Override
    public final String toString() {
        return "LocalizedText [" + "titles=" + titles + ", " + "descriptions=" + descriptions + "]";
    }
}
