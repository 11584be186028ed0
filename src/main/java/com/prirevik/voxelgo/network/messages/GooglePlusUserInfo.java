/*
 * Reads and writes a profile message made of string fields, two int age bounds and a long user id,
 * in two wire layouts. The reading constructor picks the layout from the first byte it reads. On
 * 42 it checks a header of three zero bytes and reads fields, each one after the first behind an
 * int 42 marker. On 43 it reads fields each introduced by a type tag that is looked up in
 * GooglePlusUserInfoWireMap. Both readers walk the fields in one fixed order and stop at a wrong
 * marker, an end tag or an empty source, so unread fields keep their defaults.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

/**
 * Field order on the wire is set by the sequence of read and write calls in this class, not by
 * declaration order. Adding or moving a field means changing the constructor, writeCompact and
 * writeFull together.
 */
public final class GooglePlusUserInfo extends Message {

   /**
    * String fields start as empty strings and numbers as zero, so any field the reading
    * constructor never reaches reads back as an empty string or 0 rather than null.
    */
   public String googlePlusId = "";
   public String firstName = "";
   public String hometown = "";
   public String location = "";
   public String locale = "";
   public String lastName = "";
   public String gender = "";
   /**
    * No range or ordering check between minAge and maxAge is made anywhere in this class.
    */
   public int minAge = 0;
   public int maxAge = 0;
   public String displayName = "";
   public String birthday = "";
   public String nickname = "";
   /**
    * userId is the only long field and comes last in every read and write sequence here.
    */
   public long userId = 0L;


   /**
    * Builds a message with every field at its default, for callers to fill in before calling
    * writeCompact or writeFull.
    */
   public GooglePlusUserInfo() {
      super("GooglePlusUserInfo1");
   }

   /**
    * Reading continues from wherever the Message constructor left source, so the next byte read
    * here selects the layout.
    */
   public GooglePlusUserInfo(ByteSource source) throws IOException {
      super("GooglePlusUserInfo1", source);
      // An empty remainder is accepted as a message with every field at its default and the
      // version set to V1.
      if(source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
         return;
      }

      // For example, a first byte of 42 takes the marker path and 43 takes the tagged path. Any
      // other value, such as 7, throws with the text Incompatable grunt version '7'.
      int value = source.read();
      switch(value) {
      default:
         throw new RuntimeException("Incompatable grunt version \'" + value + "\'");
      case 42:
         // Marker-separated format: the version byte is followed by three zero bytes
         boolean headerValid = source.read() == 0 && source.read() == 0 && source.read() == 0;

         // If any of the three header bytes is non-zero, the && chain stops reading at that byte.
         // In that case setVersion is not called and no field is read, so the message keeps all
         // defaults and no error is raised.
         if(headerValid) {
            this.setVersion(ProtocolVersion.V1);
            // The first field follows the header directly, with no marker in front of it.
            this.googlePlusId = GameHelper.readString(source);
            if(source.available() != 0) {
               int markerFound;
               boolean hasUserId;
               // The labelled block lets the innermost success path jump past the fallback
               // assignment with break. Each nested level reads an int, and only the value 42 lets
               // the next field be read.
               readMarkers: {
                  // A marker other than 42 is still consumed and ends the read. For example, a 41
                  // here leaves firstName and every later field at its default.
                  value = GameHelper.readInt(source);
                  if(value == 42) {
                     markerFound = 1;
                  } else {
                     markerFound = 0;
                  }

                  if(markerFound != 0) {
                     this.firstName = GameHelper.readString(source);
                     if(source.available() != 0) {
                        value = GameHelper.readInt(source);
                        if(value == 42) {
                           markerFound = 1;
                        } else {
                           markerFound = 0;
                        }

                        if(markerFound != 0) {
                           this.hometown = GameHelper.readString(source);
                           if(source.available() != 0) {
                              value = GameHelper.readInt(source);
                              if(value == 42) {
                                 markerFound = 1;
                              } else {
                                 markerFound = 0;
                              }

                              if(markerFound != 0) {
                                 this.location = GameHelper.readString(source);
                                 if(source.available() != 0) {
                                    value = GameHelper.readInt(source);
                                    if(value == 42) {
                                       markerFound = 1;
                                    } else {
                                       markerFound = 0;
                                    }

                                    if(markerFound != 0) {
                                       this.locale = GameHelper.readString(source);
                                       if(source.available() != 0) {
                                          value = GameHelper.readInt(source);
                                          if(value == 42) {
                                             markerFound = 1;
                                          } else {
                                             markerFound = 0;
                                          }

                                          if(markerFound != 0) {
                                             this.lastName = GameHelper.readString(source);
                                             if(source.available() != 0) {
                                                value = GameHelper.readInt(source);
                                                if(value == 42) {
                                                   markerFound = 1;
                                                } else {
                                                   markerFound = 0;
                                                }

                                                if(markerFound != 0) {
                                                   this.gender = GameHelper.readString(source);
                                                   if(source.available() != 0) {
                                                      value = GameHelper.readInt(source);
                                                      if(value == 42) {
                                                         markerFound = 1;
                                                      } else {
                                                         markerFound = 0;
                                                      }

                                                      if(markerFound != 0) {
                                                         // minAge is read with readInt, so this marker is
                                                         // followed by an int rather than a string, and a
                                                         // sender must keep this exact type sequence.
                                                         this.minAge = GameHelper.readInt(source);
                                                         if(source.available() != 0) {
                                                            value = GameHelper.readInt(source);
                                                            if(value == 42) {
                                                               markerFound = 1;
                                                            } else {
                                                               markerFound = 0;
                                                            }

                                                            if(markerFound != 0) {
                                                               this.maxAge = GameHelper.readInt(source);
                                                               if(source.available() != 0) {
                                                                  value = GameHelper.readInt(source);
                                                                  if(value == 42) {
                                                                     markerFound = 1;
                                                                  } else {
                                                                     markerFound = 0;
                                                                  }

                                                                  if(markerFound != 0) {
                                                                     this.displayName = GameHelper.readString(source);
                                                                     if(source.available() != 0) {
                                                                        value = GameHelper.readInt(source);
                                                                        if(value == 42) {
                                                                           markerFound = 1;
                                                                        } else {
                                                                           markerFound = 0;
                                                                        }

                                                                        if(markerFound != 0) {
                                                                           this.birthday = GameHelper.readString(source);
                                                                           if(source.available() != 0) {
                                                                              value = GameHelper.readInt(source);
                                                                              if(value == 42) {
                                                                                 markerFound = 1;
                                                                              } else {
                                                                                 markerFound = 0;
                                                                              }

                                                                              if(markerFound != 0) {
                                                                                 this.nickname = GameHelper.readString(source);
                                                                                 if(source.available() != 0) {
                                                                                    // The marker before userId only sets hasUserId,
                                                                                    // because the long itself is read after the labelled
                                                                                    // block.
                                                                                    value = GameHelper.readInt(source);
                                                                                    if(value == 42) {
                                                                                       hasUserId = true;
                                                                                       break readMarkers;
                                                                                    }

                                                                                    // A non-42 marker after nickname leaves userId at 0.
                                                                                    hasUserId = false;
                                                                                    break readMarkers;
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }

                  // This line is reached whenever a marker failed to match or the source ran out
                  // before the last marker. It also gives hasUserId a value on every path, which
                  // Java requires before the check below.
                  hasUserId = false;
               }

               // userId is read only when every earlier field was read and all twelve markers,
               // including the one just before userId, equalled 42.
               if(hasUserId) {
                  this.userId = GameHelper.readLong(source);
               }
            }
         }
         break;
      // No header bytes follow 43, so tagged fields start immediately.
      case 43:
         // Tagged format: each field is preceded by a type tag, case 2 ends the message
         if(source.available() != 0) {
            // The result of readFieldType(16, source) minus one indexes fieldSwitchMap. A result
            // of 1 maps to case 1 and reads googlePlusId, a result of 3 maps to case 2 and ends
            // decoding, and any other in-range result maps to 0, matches no case, and leaves the
            // field at its default. A result of 0, or one past the array length, throws
            // ArrayIndexOutOfBoundsException.
            switch(GooglePlusUserInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
            case 1:
               googlePlusId = GameHelper.readString(source);
               break;
            case 2:
               return;
            }
         }

         // Each later block repeats the same lookup for the next field in the fixed order. Fields
         // are matched by position, not by an id, so a tag that matches no case still uses up that
         // field's slot.
         if(source.available() != 0) {
            switch(GooglePlusUserInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
            case 1:
               this.firstName = GameHelper.readString(source);
               break;
            case 2:
               return;
            }
         }

         if(source.available() != 0) {
            switch(GooglePlusUserInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
            case 1:
               this.hometown = GameHelper.readString(source);
               break;
            case 2:
               return;
            }
         }

         if(source.available() != 0) {
            switch(GooglePlusUserInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
            case 1:
               this.location = GameHelper.readString(source);
               break;
            case 2:
               return;
            }
         }

         if(source.available() != 0) {
            switch(GooglePlusUserInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
            case 1:
               this.locale = GameHelper.readString(source);
               break;
            case 2:
               return;
            }
         }

         if(source.available() != 0) {
            switch(GooglePlusUserInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
            case 1:
               this.lastName = GameHelper.readString(source);
               break;
            case 2:
               return;
            }
         }

         if(source.available() != 0) {
            switch(GooglePlusUserInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
            case 1:
               this.gender = GameHelper.readString(source);
               break;
            case 2:
               return;
            }
         }

         // Both age bounds are ints here as well, matching what writeCompact writes.
         if(source.available() != 0) {
            switch(GooglePlusUserInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
            case 1:
               this.minAge = GameHelper.readInt(source);
               break;
            case 2:
               return;
            }
         }

         if(source.available() != 0) {
            switch(GooglePlusUserInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
            case 1:
               this.maxAge = GameHelper.readInt(source);
               break;
            case 2:
               return;
            }
         }

         if(source.available() != 0) {
            switch(GooglePlusUserInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
            case 1:
               this.displayName = GameHelper.readString(source);
               break;
            case 2:
               return;
            }
         }

         if(source.available() != 0) {
            switch(GooglePlusUserInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
            case 1:
               this.birthday = GameHelper.readString(source);
               break;
            case 2:
               return;
            }
         }

         if(source.available() != 0) {
            switch(GooglePlusUserInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
            case 1:
               this.nickname = GameHelper.readString(source);
               break;
            case 2:
               return;
            }
         }

         // The last slot has no end case because nothing follows it, so a tag mapping to 2 and a
         // missing tag both leave userId at 0.
         if(source.available() != 0) {
            switch(GooglePlusUserInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
            case 1:
               this.userId = GameHelper.readLong(source);
            }
         }
      }

   }

   /**
    * Writes the tagged body: the byte 16 before each field, in the same order the case 43 reader
    * consumes them. It does not write the 43 selector byte itself.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeString(out, this.googlePlusId);
      out.write(16);
      GameHelper.writeString(out, this.firstName);
      out.write(16);
      GameHelper.writeString(out, this.hometown);
      out.write(16);
      GameHelper.writeString(out, this.location);
      out.write(16);
      GameHelper.writeString(out, this.locale);
      out.write(16);
      GameHelper.writeString(out, this.lastName);
      out.write(16);
      GameHelper.writeString(out, this.gender);
      out.write(16);
      // The age bounds go out with writeInt, so the reader's readInt calls line up with these
      // writes.
      GameHelper.writeInt(out, this.minAge);
      out.write(16);
      GameHelper.writeInt(out, this.maxAge);
      out.write(16);
      GameHelper.writeString(out, this.displayName);
      out.write(16);
      GameHelper.writeString(out, this.birthday);
      out.write(16);
      GameHelper.writeString(out, this.nickname);
      // userId is written last and as a long, matching the single readLong in the reader.
      out.write(16);
      GameHelper.writeLong(out, this.userId);
   }

   /**
    * Writes int 42 before every field, including the first, with the same field order and types as
    * writeCompact.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.googlePlusId);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.firstName);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.hometown);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.location);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.locale);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.lastName);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.gender);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.minAge);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.maxAge);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.displayName);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.birthday);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.nickname);
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.userId);
   }

   /**
    * Builds a one-line dump of every field. The labels googlePlusID and userID use a capital ID
    * unlike the field names, so text searches in logs must use those spellings.
    */
   @Override
   public final String toString() {
      String str = "googlePlusID=" + this.googlePlusId;
      String firstNameText = ", firstName=" + this.firstName;
      String hometownText = ", hometown=" + this.hometown;
      String locationText = ", location=" + this.location;
      String localeText = ", locale=" + this.locale;
      String lastNameText = ", lastName=" + this.lastName;
      String genderText = ", gender=" + this.gender;
      String minAgeText = ", minAge=" + this.minAge;
      String maxAgeText = ", maxAge=" + this.maxAge;
      String displayNameText = ", displayName=" + this.displayName;
      String birthdayText = ", birthday=" + this.birthday;
      String nicknameText = ", nickname=" + this.nickname;
      String userIdText = ", userID=" + this.userId;
      return "GooglePlusUserInfo [" + str + firstNameText + hometownText + locationText + localeText + lastNameText + genderText + minAgeText + maxAgeText + displayNameText + birthdayText + nicknameText + userIdText + "]";
   }
}
