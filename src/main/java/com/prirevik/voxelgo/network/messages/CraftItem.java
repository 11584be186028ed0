/*
 * Carries one ItemType and serializes it as its ordinal, in either the marker-prefixed full layout
 * or the tag-prefixed compact one, and decodes either from a byte source. Ordinals outside the
 * enum's range decode to ItemType.DEFAULT.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

public final class CraftItem extends com.prirevik.grunt.core.Message {

  @Override
  public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream gruntOutputStream) throws IOException {

    // Tag 16 precedes the ordinal, matching readFieldType(16, ...) in the reader. itemType must be
    // non-null.
    gruntOutputStream.write(16);
    com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.itemType.ordinal());
  }

  @Override
  public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream out) throws IOException {

    // One 42 marker, then the ordinal; the 42 branch of the byte constructor reads this back.
    com.prirevik.common.serial.GameHelper.writeInt(out, 42);
    com.prirevik.common.serial.GameHelper.writeInt(out, this.itemType.ordinal());
  }

  @Override
  public final String toString() {

    String itemTypeText = "itemType=" + this.itemType;
    return "CraftItem [" + itemTypeText + "]";
  }

  public CraftItem() {
    super("CraftItem1");
    this.itemType = ItemType.DEFAULT;
  }

  public CraftItem(com.prirevik.grunt.core.io.ByteSource byteSource) throws IOException {

    super("CraftItem1", byteSource);
    this.itemType = ItemType.DEFAULT;
    if (byteSource.available() == 0) {
      setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
    } else {
      int hashCode = byteSource.read();

      switch(hashCode) {
        case 42:
          // A 42 byte followed by any nonzero byte among the next three returns with
          // ItemType.DEFAULT and no version set.
          if (byteSource.read() != 0 || byteSource.read() != 0 || byteSource.read() != 0) {
            return;
          }

          setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);

          int itemOrdinal = com.prirevik.common.serial.GameHelper.readInt(byteSource);
          // Example: an ordinal of -1, or one past the last constant, gives ItemType.DEFAULT.
          this.itemType = itemOrdinal >= 0 && itemOrdinal < ItemType.getValues().length ? ItemType.getValues()[itemOrdinal] : ItemType.DEFAULT;

          return;
        case 43:

          if (byteSource.available() != 0) {
            hashCode = readFieldType(16, byteSource);
            // Tag 1 maps to case 1 and reads the ordinal. Tag 3 maps to 2 and any unmapped tag
            // maps to 0; neither has a case here, so itemType stays ItemType.DEFAULT.
            switch(CraftItemTypeMap.ordinalMap[hashCode - 1]) {
              case 1:

                itemOrdinal = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                this.itemType = itemOrdinal >= 0 && itemOrdinal < ItemType.getValues().length ? ItemType.getValues()[itemOrdinal] : ItemType.DEFAULT;

              default:
            }
          }

          return;
        default:
          throw new RuntimeException("Incompatable grunt version '" + hashCode + "'");
      }
    }
  }

  public ItemType itemType;
}
