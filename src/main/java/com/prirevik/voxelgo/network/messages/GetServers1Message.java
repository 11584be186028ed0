/*
 * Carries a server-list request: the caller's login identities in a nested PrivateLoginInfo, a
 * list of email strings, and a package name. The reading constructor inspects the header. It
 * passes the version 1 layout to readFull and the tagged layout to readTaggedFields. Both readers
 * fill the three public fields in one order: login info, then emails, then package name.
 * writeCompact and writeFull emit them in that same order, so a new field has to go in the same
 * position in all four methods.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GetServers1Message extends Message {

   /**
    * Both readers replace it with a fresh instance before filling it, so login subfields missing
    * from the input keep PrivateLoginInfo's defaults.
    */
   public PrivateLoginInfo privateLoginInfo = new PrivateLoginInfo();
   /**
    * Both constructors start this list empty, so a decode that never reaches the email field still
    * leaves a list the writers can iterate.
    */
   public List<String> emails;
   public String packageName;


   public GetServers1Message() {
      super("GetServers1");
      this.emails = new ArrayList<>(0);
      this.packageName = "";
   }

   public GetServers1Message(ByteSource in) throws IOException {
      super("GetServers1", in);
      this.emails = new ArrayList<>(0);
      this.packageName = "";
      // An empty body decodes as version 1, with every field at its default.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes selects the version 1 layout, 43 the tagged layout
         int version = in.read();
         if(version == 42) {
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(in, true);
            }
         } else {
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            this.readTaggedFields(in);
         }
      }

   }

   // Field type 1 carries a value, 3 stops reading; returns false when reading stopped early.
   private boolean readTaggedFields(ByteSource in) throws IOException {
      // finished is only ever false, so it serves as the false result returned when a stop code
      // appears at the package name.
      boolean finished = false;
      boolean result = true;
      // Fields can be left out from the end: once the source runs dry, later fields are skipped
      // and keep their defaults, and the method still returns true.
      if(in.available() != 0) {
         switch (this.readFieldType(16, in)) {
         case 1:
            // The login subfields are read inside a nested region in a fixed order: email,
            // facebookID, googlePlusID, gameCenterID, gameCircleID, the four names,
            // zendeskUserToken, googleSignInID, then googleSignInName. Each one has its own
            // availability check and field code.
            in.beginNested();
            this.privateLoginInfo = new PrivateLoginInfo();
            boolean groupRead = result;
            if(in.available() != 0) {
               switch (this.readFieldType(16, in)) {
               case 1:
                  this.privateLoginInfo.email = GameHelper.readString(in);
                  break;
               case 3:
                  // A stop code inside the group returns false at once, leaving the remaining
                  // login subfields, the emails and the package name untouched.
                  groupRead = false;
                  return groupRead;
               }
            }

            if(in.available() != 0) {
               switch (this.readFieldType(16, in)) {
               case 1:
                  // facebookID is the only login subfield read as a long; all the others are
                  // strings.
                  this.privateLoginInfo.facebookID = GameHelper.readLong((InputStream)in);
                  break;
               case 3:
                  groupRead = false;
                  return groupRead;
               }
            }

            if(in.available() != 0) {
               switch (this.readFieldType(16, in)) {
               case 1:
                  this.privateLoginInfo.googlePlusID = GameHelper.readString(in);
                  break;
               case 3:
                  groupRead = false;
                  return groupRead;
               }
            }

            if(in.available() != 0) {
               switch (this.readFieldType(16, in)) {
               case 1:
                  this.privateLoginInfo.gameCenterID = GameHelper.readString(in);
                  break;
               case 3:
                  groupRead = false;
                  return groupRead;
               }
            }

            if(in.available() != 0) {
               switch (this.readFieldType(16, in)) {
               case 1:
                  this.privateLoginInfo.gameCircleID = GameHelper.readString(in);
                  break;
               case 3:
                  groupRead = false;
                  return groupRead;
               }
            }

            if(in.available() != 0) {
               switch (this.readFieldType(16, in)) {
               case 1:
                  this.privateLoginInfo.facebookName = GameHelper.readString(in);
                  break;
               case 3:
                  groupRead = false;
                  return groupRead;
               }
            }

            if(in.available() != 0) {
               switch (this.readFieldType(16, in)) {
               case 1:
                  this.privateLoginInfo.googlePlusName = GameHelper.readString(in);
                  break;
               case 3:
                  groupRead = false;
                  return groupRead;
               }
            }

            if(in.available() != 0) {
               switch (this.readFieldType(16, in)) {
               case 1:
                  this.privateLoginInfo.gameCenterName = GameHelper.readString(in);
                  break;
               case 3:
                  groupRead = false;
                  return groupRead;
               }
            }

            if(in.available() != 0) {
               switch (this.readFieldType(16, in)) {
               case 1:
                  this.privateLoginInfo.gameCircleName = GameHelper.readString(in);
                  break;
               case 3:
                  groupRead = false;
                  return groupRead;
               }
            }

            if(in.available() != 0) {
               switch (this.readFieldType(16, in)) {
               case 1:
                  this.privateLoginInfo.zendeskUserToken = GameHelper.readString(in);
                  break;
               case 3:
                  groupRead = false;
                  return groupRead;
               }
            }

            if(in.available() != 0) {
               switch (this.readFieldType(16, in)) {
               case 1:
                  this.privateLoginInfo.googleSignInID = GameHelper.readString(in);
                  break;
               case 3:
                  groupRead = false;
                  return groupRead;
               }
            }

            if(in.available() != 0) {
               switch (this.readFieldType(16, in)) {
               case 1:
                  this.privateLoginInfo.googleSignInName = GameHelper.readString(in);
                  break;
               case 3:
                  groupRead = false;
                  return groupRead;
               }
            }

            // Reached only when no stop code appeared inside the group.
            in.endNested();
            groupRead = true;
            break;
         // A stop code at the top level returns false before the emails are touched.
         case 3:
            groupRead = false;
            return groupRead;
         }
      }

      // result is still true at this point, so emailsRead starts true and changes only on the path
      // that returns immediately.
      boolean emailsRead = result;
      if(in.available() != 0) {
         switch (this.readFieldType(16, in)) {
         case 1:
            // readSize supplies the element count, and each element is then read as one string.
            int count = GameHelper.readSize(in);
            // The initial capacity is clamped to the bytes still available. A count of 1000 with
            // 40 bytes left preallocates 40 slots, and a negative count gives capacity 0 and skips
            // the loop.
            this.emails = new ArrayList<>(Math.max(0, Math.min(count, in.available())));

            for(int index = 0; index < count; ++index) {
               String email = GameHelper.readString(in);
               this.emails.add(email);
            }

            emailsRead = result;
            break;
         case 3:
            emailsRead = false;
            return emailsRead;
         }
      }

      // emailsRead is true whenever control gets here, so the package name is attempted whenever
      // bytes remain.
      if(emailsRead) {
         // result is held at false while the package name is read and set back to true once that
         // field has been read or is absent, so only a stop code here yields false.
         result = finished;
         if(in.available() != 0) {
            switch (this.readFieldType(16, in)) {
            case 1:
               this.packageName = GameHelper.readString(in);
               break;
            case 3:
               return finished;
            }
         }

         result = true;
      }

      return result;
   }

   /**
    * Parses the version 1 layout after the constructor has already consumed the header. The login
    * info comes first with no marker read by this method; an int marker then precedes the email
    * list.
    */
   private void readFull(ByteSource in, boolean skipFirstMarker) throws IOException {
      this.privateLoginInfo = new PrivateLoginInfo();
      // PrivateLoginInfo parses its own section from the same source before the emails are
      // reached.
      this.privateLoginInfo.readFull(in, false);
      if(in.available() != 0) {
         // Any marker other than 42 ends parsing, leaving emails empty and packageName as the
         // empty string.
         int marker = GameHelper.readInt(in);
         if(marker == 42) {
            // Unlike the tagged layout, which uses readSize, this count is read with readInt.
            int count = GameHelper.readInt(in);
            this.emails = new ArrayList<>(Math.max(0, Math.min(count, in.available())));

            for(int index = 0; index < count; ++index) {
               String email = GameHelper.readString(in);
               this.emails.add(email);
            }

            if(in.available() != 0) {
               int nextMarker = GameHelper.readInt(in);
               // A second marker of 42 must come before the package name; otherwise it stays
               // empty.
               if(nextMarker == 42) {
                  this.packageName = GameHelper.readString(in);
               }
            }
         }
      }

   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // The byte 16 goes in front of each top-level field, at the points where readTaggedFields
      // calls readFieldType. The login info is bracketed by beginNested and endNested, matching
      // the nested read.
      out.write(16);
      out.beginNested();
      this.privateLoginInfo.writeCompact(out);
      out.endNested();
      out.write(16);
      // Emails are written as a count followed by each string, in list order.
      GameHelper.writeInt(out, this.emails.size());
      Iterator<String> emailIterator = this.emails.iterator();

      while(emailIterator.hasNext()) {
         String email = emailIterator.next();
         GameHelper.writeString(out, email);
      }

      out.write(16);
      GameHelper.writeString(out, this.packageName);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // A 42 marker precedes each of the three sections. readFull checks the second and third
      // itself; the first stands in front of the login info, which readFull hands straight to
      // PrivateLoginInfo.
      GameHelper.writeInt(out, 42);
      this.privateLoginInfo.writeFull(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.emails.size());
      Iterator<String> emailIterator = this.emails.iterator();

      while(emailIterator.hasNext()) {
         String email = emailIterator.next();
         GameHelper.writeString(out, email);
      }

      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.packageName);
   }

   @Override
   public final String toString() {
      // Builds the text in stages, so it lists login info, emails and package name in wire order.
      String loginPart = "privateLoginInfo=" + this.privateLoginInfo;
      String emailsPart = loginPart + ", emails=" + this.emails;
      String fields = emailsPart + ", packageName=" + this.packageName;
      return "GetServers [" + fields + "]";
   }
}
