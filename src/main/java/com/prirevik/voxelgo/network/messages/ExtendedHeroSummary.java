/*
 * Holds a HeroSummaryMessage together with health and energy values, and converts them to and from
 * bytes. The stream constructor chooses a layout from its first byte. The value 42 followed by
 * three zero bytes hands the rest to readFull. The value 43 leads into tagged decoding, where the
 * summary sits inside a beginNested/endNested scope and its six fields are read inline. writeFull
 * and writeCompact both emit the summary first, then health, then energy. Each reader stops when
 * input runs out and leaves the remaining fields at their defaults.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

public final class ExtendedHeroSummary extends com.prirevik.grunt.core.Message {

    /**
     * Both writers dereference summary, so it must not be null at write time; neither reader ever
     * sets it to null.
     */
    public HeroSummaryMessage summary = new HeroSummaryMessage();
    public int health = 0;
    public int energy = 0;

    public ExtendedHeroSummary() {
        super("ExtendedHeroSummary1");
    }

    public ExtendedHeroSummary(final com.prirevik.grunt.core.io.ByteSource inputStream) throws IOException {
        super("ExtendedHeroSummary1", inputStream);
        if (inputStream.available() == 0) {
            setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
            return;
        }
        {
            int tempFieldId = inputStream.read();
            if (tempFieldId == ((5 << 3) + 2)) {
                if (inputStream.read() != 0 || inputStream.read() != 0 || inputStream.read() != 0)
                    return;
                setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
                // Passing true skips readFull's own marker check. The header byte and the three
                // zero bytes just read already serve as the marker in front of the summary.
                readFull(inputStream, true);
                return;
            } else if (tempFieldId != ((5 << 3) + 3)) {
                throw new RuntimeException("Incompatable grunt version '" + tempFieldId + "'");
            }
        }
        if (inputStream.available() != 0) {
            switch (ExtendedHeroSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    // the summary is written as a nested object
                    inputStream.beginNested();
                    // Building a fresh summary means any of its fields missing from the stream
                    // keep HeroSummaryMessage's defaults rather than earlier values.
                    summary = new HeroSummaryMessage();
                    if (inputStream.available() != 0) {
                        switch (ExtendedHeroSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                            case 1:
                                int typeId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                                // Ordinals outside CharacterType's range decode to DEFAULT rather
                                // than throwing. Rarity and skin below follow the same rule with
                                // their own enums.
                                summary.type = typeId >= 0 && typeId < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[typeId] : CharacterType.DEFAULT;
                                break;
                            case 2:
                                // This return leaves the whole constructor, not just the nested
                                // block. endNested is then never called, and health and energy
                                // keep their defaults. Every case 2 in this block behaves the same
                                // way.
                                return;
                        }
                    }
                    if (inputStream.available() != 0) {
                        switch (ExtendedHeroSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                            case 1:
                                int typeId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                                summary.rarity = typeId >= 0 && typeId < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[typeId] : ItemRarity.DEFAULT;
                                break;
                            case 2:
                                return;
                        }
                    }
                    if (inputStream.available() != 0) {
                        switch (ExtendedHeroSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                            case 1:
                                summary.level = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                                break;
                            case 2:
                                return;
                        }
                    }
                    if (inputStream.available() != 0) {
                        switch (ExtendedHeroSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                            case 1:
                                summary.stars = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                                break;
                            case 2:
                                return;
                        }
                    }
                    if (inputStream.available() != 0) {
                        switch (ExtendedHeroSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                            case 1:
                                summary.isLegendary = com.prirevik.common.serial.GameHelper.readBool(inputStream);
                                break;
                            case 2:
                                return;
                        }
                    }
                    if (inputStream.available() != 0) {
                        switch (ExtendedHeroSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                            case 1:
                                int typeId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                                // skin is looked up through ItemType.getValues() rather than a
                                // cached array, and any out-of-range id gives DEFAULT.
                                summary.skin = typeId >= 0 && typeId < ItemType.getValues().length ? ItemType.getValues()[typeId] : ItemType.DEFAULT;
                                break;
                            case 2:
                                return;
                        }
                    }
                    // Closes the scope opened above. It is reached only when the summary fields
                    // were handled, or input ran out, without an end marker.
                    inputStream.endNested();
                    break;
                case 2:
                    return;
            }
        }
        if (inputStream.available() != 0) {
            switch (ExtendedHeroSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    health = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                    break;
                case 2:
                    return;
            }
        }
        if (inputStream.available() != 0) {
            // energy is the last field, so no end-marker case is needed.
            switch (ExtendedHeroSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    energy = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                    break;
            }
        }
    }

    /**
     * Reads the marker-per-field layout that writeFull produces. When nested is false, it first
     * requires input and a readInt marker equal to (5<<3)+2, and returns with nothing changed
     * otherwise. Callers that have already consumed that marker pass true.
     */
    public final void readFull(com.prirevik.grunt.core.io.ByteSource inputStream, boolean nested) throws IOException {
        if (!nested && (inputStream.available() == 0 || com.prirevik.common.serial.GameHelper.readInt(inputStream) != ((5 << 3) + 2))) {
            return;
        }

        summary = new HeroSummaryMessage();
        // By the same convention as this method's flag, passing false has the summary check a
        // leading marker of its own before reading its fields.
        summary.readFull(inputStream, false);
        int available = inputStream.available();
        if (available == 0) {
            return;
        }
        int tempFieldI = com.prirevik.common.serial.GameHelper.readInt(inputStream);
        // The wrong marker has already been consumed. The method returns, and health and energy
        // stay as they were.
        if (tempFieldI != ((5 << 3) + 2)) {
            return;
        }
        health = com.prirevik.common.serial.GameHelper.readInt(inputStream);
        available = inputStream.available();
        if (available == 0) {
            return;
        }
        tempFieldI = com.prirevik.common.serial.GameHelper.readInt(inputStream);
        if (tempFieldI != ((5 << 3) + 2)) {
            return;
        }
        energy = com.prirevik.common.serial.GameHelper.readInt(inputStream);
    }

    @Override
    public final void writeCompact(final com.prirevik.grunt.core.io.GruntOutputStream outputStream) throws IOException {
        outputStream.write(((2 << 3) + 0));
        {
            outputStream.beginNested();
            // The summary's bytes are wrapped in beginNested/endNested, matching the nested scope
            // that the compact reader opens.
            summary.writeCompact(outputStream);
            outputStream.endNested();
        }
        outputStream.write(((2 << 3) + 0));
        {
            com.prirevik.common.serial.GameHelper.writeInt(outputStream, health);
        }
        outputStream.write(((2 << 3) + 0));
        {
            com.prirevik.common.serial.GameHelper.writeInt(outputStream, energy);
        }
    }

    @Override
    public final void writeFull(final com.prirevik.grunt.core.io.GruntOutputStream outputStream) throws IOException {
        {
            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                // No extra wrapping is added: the summary's full layout follows this marker
                // directly, which is what readFull expects.
                summary.writeFull(outputStream);
            }

            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                com.prirevik.common.serial.GameHelper.writeInt(outputStream, health);
            }

            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                com.prirevik.common.serial.GameHelper.writeInt(outputStream, energy);
            }
        }
    }

    @Override
    public final String toString() {
        // summary is rendered through HeroSummaryMessage's own toString.
        String s = "summary" + "=" + summary;
        s += ", " + "health" + "=" + health;
        s += ", " + "energy" + "=" + energy;
        return "ExtendedHeroSummary [" + s + "]";
    }
}
