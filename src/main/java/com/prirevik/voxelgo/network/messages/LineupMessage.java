/*
 * Holds two ordered lists of character types, heroes and mercenaries, and moves them in one of two
 * layouts. The full layout is a 42 marker, a count and ordinals for each list, read by readFull
 * and written by writeFull. The compact layout tags each list with a field type, read through
 * readHeroes then readMercenaries and written by writeCompact. The decoding constructor picks the
 * layout from the first byte, and unknown ordinals decode to CharacterType.DEFAULT.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LineupMessage extends Message {
   /**
    * Both lists start empty and are replaced, not appended to, when a list is decoded; the writers
    * emit them in list order.
    */
   public List<CharacterType> heroes;
   public List<CharacterType> mercenaries;

   public LineupMessage() {
      super("Lineup1");
      this.heroes = new ArrayList<>(0);
      this.mercenaries = new ArrayList<>(0);
   }

   public LineupMessage(ByteSource source) throws IOException {
      super("Lineup1", source);
      this.heroes = new ArrayList<>(0);
      this.mercenaries = new ArrayList<>(0);
      // Empty input leaves both lists empty under V1.
      if(source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = source.read();
         // A 42 followed by three zero bytes is the full header; the marker for the heroes list is
         // consumed here, so readFull is called with skipMarker true.
         if(version == 42) {
            if(source.read() == 0 && source.read() == 0 && source.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(source, true);
            }
         } else {
            // Any first byte other than 42 or 43 is rejected; 43 leads into the tagged layout,
            // starting with heroes.
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            this.readHeroes(source);
         }
      }

   }

   /**
    * Reads the optional heroes field, then chains into readMercenaries and returns its result; an
    * END field stops decoding and returns false, so mercenaries stay empty.
    */
   private boolean readHeroes(ByteSource source) throws IOException {
      if(source.available() != 0) {
         // The switch map turns the field type into case 1 for VALUE, 2 for END and 0 for any
         // other type; 0 falls to default, which moves on without reading a list.
         switch(LineupMessageSwitchMap.switchMap[this.readFieldType(16, source) - 1]) {
         case 1:
            int size = GameHelper.readSize(source);
            this.heroes = new ArrayList<>(initialCapacity(size, source));

            for(int i = 0; i < size; ++i) {
               int ordinal = GameHelper.readInt(source);
               // An ordinal outside 0..length-1, such as -1, decodes to DEFAULT instead of
               // throwing, so an unknown type keeps its slot in the list.
               CharacterType unitClass = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[ordinal]:CharacterType.DEFAULT;
               this.heroes.add(unitClass);
            }

            return this.readMercenaries(source);
         case 2:
            return false;
         default:
            return this.readMercenaries(source);
         }
      } else {
         return this.readMercenaries(source);
      }
   }

   /**
    * Returns true when the field is a value, is absent or has another type, and false only on END.
    */
   private boolean readMercenaries(ByteSource source) throws IOException {
      boolean result = false;
      if(source.available() != 0) {
         switch(LineupMessageSwitchMap.switchMap[this.readFieldType(16, source) - 1]) {
         case 1:
            int size = GameHelper.readSize(source);
            this.mercenaries = new ArrayList<>(initialCapacity(size, source));

            for(int i = 0; i < size; ++i) {
               int ordinal = GameHelper.readInt(source);
               CharacterType unitClass = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[ordinal]:CharacterType.DEFAULT;
               this.mercenaries.add(unitClass);
            }
            result = true;
            break;
         case 2:
            break;
         default:
            result = true;
         }
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Caps the preallocation at the remaining byte count: a size of 1,000,000 with 12 bytes left
    * gives capacity 12, and a negative size gives 0 while the read loop runs no times. The list
    * still grows if more elements are read.
    */
   private static int initialCapacity(int count, ByteSource source) throws IOException {
      return Math.max(0, Math.min(count, source.available()));
   }

   public final void readFull(ByteSource source, boolean skipMarker) throws IOException {
      // With skipMarker false, the first int must be 42, or nothing is read and both lists keep
      // their current contents.
      if(skipMarker || source.available() != 0 && GameHelper.readInt(source) == 42) {
         int count = GameHelper.readInt(source);
         this.heroes = new ArrayList<>(initialCapacity(count, source));

         int i;
         for(i = 0; i < count; ++i) {
            int ordinal = GameHelper.readInt(source);
            CharacterType unitClass = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[ordinal]:CharacterType.DEFAULT;
            this.heroes.add(unitClass);
         }

         // Missing input, or any value other than 42 where the second marker belongs, ends
         // decoding with mercenaries unchanged, so a heroes-only body is accepted.
         if(source.available() == 0 || GameHelper.readInt(source) != 42) {
            return;
         }

         count = GameHelper.readInt(source);
         this.mercenaries = new ArrayList<>(initialCapacity(count, source));

         i = 0;

         while(i < count) {
            int ordinal = GameHelper.readInt(source);
            CharacterType unitClass = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[ordinal]:CharacterType.DEFAULT;
            this.mercenaries.add(unitClass);
            ++i;
         }
      }

   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Each list is preceded by the byte 16, the same value readHeroes and readMercenaries pass
      // to readFieldType, then a count and one int ordinal per element.
      out.write(16);
      GameHelper.writeInt(out, this.heroes.size());

      CharacterType hero;
      // The update clause writes the ordinal after the body fetches the element, so ordinals go
      // out in list order.
      for(Iterator<CharacterType> heroIterator = this.heroes.iterator(); heroIterator.hasNext(); GameHelper.writeInt(out, hero.ordinal())) {
         hero = (CharacterType)heroIterator.next();
      }

      out.write(16);
      GameHelper.writeInt(out, this.mercenaries.size());

      CharacterType mercenary;
      for(Iterator<CharacterType> mercenaryIterator = this.mercenaries.iterator(); mercenaryIterator.hasNext(); GameHelper.writeInt(out, mercenary.ordinal())) {
         mercenary = (CharacterType)mercenaryIterator.next();
      }

   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // Mirrors readFull: a marker, count and ordinals for heroes, then the same for mercenaries.
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.heroes.size());

      CharacterType hero;
      for(Iterator<CharacterType> heroIterator = this.heroes.iterator(); heroIterator.hasNext(); GameHelper.writeInt(out, hero.ordinal())) {
         hero = (CharacterType)heroIterator.next();
      }

      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.mercenaries.size());

      CharacterType mercenary;
      for(Iterator<CharacterType> mercenaryIterator = this.mercenaries.iterator(); mercenaryIterator.hasNext(); GameHelper.writeInt(out, mercenary.ordinal())) {
         mercenary = (CharacterType)mercenaryIterator.next();
      }

   }

   @Override
   public final String toString() {
      // With both lists empty this gives Lineup [heroes=[], mercenaries=[]].
      String heroesText = "heroes=" + this.heroes;
      String fieldsText = heroesText + ", mercenaries=" + this.mercenaries;
      return "Lineup [" + fieldsText + "]";
   }
}
