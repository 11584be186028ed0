/*
 * Holds eleven profile fields, from facebookId through userId, and converts them to and from
 * bytes. The stream constructor chooses a layout from its first byte. The value 42 followed by
 * three zero bytes starts fields read in declaration order, with a readInt marker of (5<<3)+2
 * before every field after the first. The value 43 starts the tagged sequence, where readFieldType
 * classifies the (2<<3)+0 byte before each field. writeFull and writeCompact emit the per-field
 * markers of those two layouts. Input may end after any field, and fields not yet reached keep
 * their defaults.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

public final class FacebookUserInfo extends com.prirevik.grunt.core.Message {

    public FacebookUserInfo() {
        super("FacebookUserInfo1");
    }

    /**
     * Declaration order is the wire order in all four read and write sequences. Adding or moving a
     * field means changing each of those sequences in step.
     */
    public String facebookId = "";
    public String firstName = "";
    /**
     * timezone is the only double. Every reader and writer here handles it with readDouble or
     * writeDouble in the third position.
     */
    public double timezone = 0.0D;
    public String hometown = "";
    public String location = "";
    public String locale = "";
    public String lastName = "";
    public String gender = "";
    public int minAge = 0;
    public int maxAge = 0;
    /**
     * userId is the only long, unlike the int ages. Both readers and both writers use the long
     * helpers for it.
     */
    public long userId = 0L;

    public FacebookUserInfo(final com.prirevik.grunt.core.io.ByteSource inputStream) throws IOException {
        super("FacebookUserInfo1", inputStream);
        // Zero bytes decode to a V1 message with empty strings and zero numbers.
        if (inputStream.available() == 0) {
            setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
            return;
        }
        {
            int tempFieldId = inputStream.read();
            if (tempFieldId == ((5 << 3) + 2)) {
                // Decoding continues only if all three following bytes are zero. Otherwise the
                // constructor returns without calling setVersion, and the short-circuit leaves the
                // bytes after the first non-zero one unread.
                if (inputStream.read() != 0 || inputStream.read() != 0 || inputStream.read() != 0)
                    return;
                setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
                // facebookId has no marker of its own here: the header byte and the zero bytes
                // above serve as its marker.
                facebookId = com.prirevik.common.serial.GameHelper.readString(inputStream);
                if (inputStream.available() == 0) {
                    return;
                }
                tempFieldId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                // A marker other than (5<<3)+2 ends decoding. The marker has already been
                // consumed, and the bytes after it stay unread.
                if (tempFieldId != ((5 << 3) + 2)) {
                    return;
                }
                firstName = com.prirevik.common.serial.GameHelper.readString(inputStream);
                // For example, input holding only facebookId and firstName returns here. timezone
                // then stays 0.0, the remaining strings stay empty, and minAge, maxAge and userId
                // stay 0.
                if (inputStream.available() == 0) {
                    return;
                }
                tempFieldId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                if (tempFieldId != ((5 << 3) + 2)) {
                    return;
                }
                timezone = com.prirevik.common.serial.GameHelper.readDouble(inputStream);
                if (inputStream.available() == 0) {
                    return;
                }
                tempFieldId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                if (tempFieldId != ((5 << 3) + 2)) {
                    return;
                }
                hometown = com.prirevik.common.serial.GameHelper.readString(inputStream);
                if (inputStream.available() == 0) {
                    return;
                }
                tempFieldId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                if (tempFieldId != ((5 << 3) + 2)) {
                    return;
                }
                location = com.prirevik.common.serial.GameHelper.readString(inputStream);
                if (inputStream.available() == 0) {
                    return;
                }
                tempFieldId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                if (tempFieldId != ((5 << 3) + 2)) {
                    return;
                }
                locale = com.prirevik.common.serial.GameHelper.readString(inputStream);
                if (inputStream.available() == 0) {
                    return;
                }
                tempFieldId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                if (tempFieldId != ((5 << 3) + 2)) {
                    return;
                }
                lastName = com.prirevik.common.serial.GameHelper.readString(inputStream);
                if (inputStream.available() == 0) {
                    return;
                }
                tempFieldId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                if (tempFieldId != ((5 << 3) + 2)) {
                    return;
                }
                gender = com.prirevik.common.serial.GameHelper.readString(inputStream);
                if (inputStream.available() == 0) {
                    return;
                }
                tempFieldId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                if (tempFieldId != ((5 << 3) + 2)) {
                    return;
                }
                minAge = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                if (inputStream.available() == 0) {
                    return;
                }
                tempFieldId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                if (tempFieldId != ((5 << 3) + 2)) {
                    return;
                }
                maxAge = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                if (inputStream.available() == 0) {
                    return;
                }
                tempFieldId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                if (tempFieldId != ((5 << 3) + 2)) {
                    return;
                }
                // userId is the last field, so decoding returns right after it and ignores any
                // bytes beyond.
                userId = com.prirevik.common.serial.GameHelper.readLong(inputStream);
                return;
            } else if (tempFieldId != ((5 << 3) + 3)) {
                throw new RuntimeException("Incompatable grunt version '" + tempFieldId + "'");
            }
        }
        // The body always ends in a return, so it runs once. This branch never calls setVersion
        // itself.
        while (true) {
            if (inputStream.available() == 0) {
                return;
            }
            // Each lookup is typeMap[readFieldType(...) - 1]. Case 1 reads the field and case 2
            // ends decoding. A slot holding 0 matches neither case, so that field's value is not
            // read and decoding moves to the next field. A result of 0 would index -1 and throw
            // ArrayIndexOutOfBoundsException.
            switch (FacebookUserInfoSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    facebookId = com.prirevik.common.serial.GameHelper.readString(inputStream);
                    break;
                case 2:
                    return;
            }
            if (inputStream.available() == 0) {
                return;
            }
            switch (FacebookUserInfoSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    firstName = com.prirevik.common.serial.GameHelper.readString(inputStream);
                    break;
                case 2:
                    return;
            }
            if (inputStream.available() == 0) {
                return;
            }
            switch (FacebookUserInfoSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    timezone = com.prirevik.common.serial.GameHelper.readDouble(inputStream);
                    break;
                case 2:
                    return;
            }
            if (inputStream.available() == 0) {
                return;
            }
            switch (FacebookUserInfoSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    hometown = com.prirevik.common.serial.GameHelper.readString(inputStream);
                    break;
                case 2:
                    return;
            }
            if (inputStream.available() == 0) {
                return;
            }
            switch (FacebookUserInfoSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    location = com.prirevik.common.serial.GameHelper.readString(inputStream);
                    break;
                case 2:
                    return;
            }
            if (inputStream.available() == 0) {
                return;
            }
            switch (FacebookUserInfoSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    locale = com.prirevik.common.serial.GameHelper.readString(inputStream);
                    break;
                case 2:
                    return;
            }
            if (inputStream.available() == 0) {
                return;
            }
            switch (FacebookUserInfoSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    lastName = com.prirevik.common.serial.GameHelper.readString(inputStream);
                    break;
                case 2:
                    // Ending here leaves gender, both ages and userId at their defaults: an empty
                    // string, 0 and 0.
                    return;
            }
            if (inputStream.available() == 0) {
                return;
            }
            switch (FacebookUserInfoSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    gender = com.prirevik.common.serial.GameHelper.readString(inputStream);
                    break;
                case 2:
                    return;
            }
            if (inputStream.available() == 0) {
                return;
            }
            switch (FacebookUserInfoSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    // For example, if input ends right after minAge, the available() check below
                    // returns with maxAge and userId still 0.
                    minAge = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                    break;
                case 2:
                    return;
            }
            if (inputStream.available() == 0) {
                return;
            }
            switch (FacebookUserInfoSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    maxAge = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                    break;
                case 2:
                    return;
            }
            if (inputStream.available() == 0) {
                return;
            }
            // userId needs no case 2, because it is the last field and the return after the switch
            // ends decoding either way.
            switch (FacebookUserInfoSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    userId = com.prirevik.common.serial.GameHelper.readLong(inputStream);
                    break;
            }
            return;
        }
    }

    @Override
    public final void writeCompact(final com.prirevik.grunt.core.io.GruntOutputStream outputStream) throws IOException {
        // Every field, even an empty string or a zero, is written behind a single (2<<3)+0 byte,
        // so compact output always carries all eleven fields.
        outputStream.write(((2 << 3) + 0));
        {
            com.prirevik.common.serial.GameHelper.writeString(outputStream, facebookId);
        }
        outputStream.write(((2 << 3) + 0));
        {
            com.prirevik.common.serial.GameHelper.writeString(outputStream, firstName);
        }
        outputStream.write(((2 << 3) + 0));
        {
            // timezone is written with writeDouble, so the compact reader must use readDouble at
            // the same position.
            com.prirevik.common.serial.GameHelper.writeDouble(outputStream, timezone);
        }
        outputStream.write(((2 << 3) + 0));
        {
            com.prirevik.common.serial.GameHelper.writeString(outputStream, hometown);
        }
        outputStream.write(((2 << 3) + 0));
        {
            com.prirevik.common.serial.GameHelper.writeString(outputStream, location);
        }
        outputStream.write(((2 << 3) + 0));
        {
            com.prirevik.common.serial.GameHelper.writeString(outputStream, locale);
        }
        outputStream.write(((2 << 3) + 0));
        {
            com.prirevik.common.serial.GameHelper.writeString(outputStream, lastName);
        }
        outputStream.write(((2 << 3) + 0));
        {
            com.prirevik.common.serial.GameHelper.writeString(outputStream, gender);
        }
        // minAge and maxAge are written as ints and userId as a long. The compact reader expects
        // the same widths in the same slots.
        outputStream.write(((2 << 3) + 0));
        {
            com.prirevik.common.serial.GameHelper.writeInt(outputStream, minAge);
        }
        outputStream.write(((2 << 3) + 0));
        {
            com.prirevik.common.serial.GameHelper.writeInt(outputStream, maxAge);
        }
        outputStream.write(((2 << 3) + 0));
        {
            // userId goes out through writeLong, matching the readLong used in both readers.
            com.prirevik.common.serial.GameHelper.writeLong(outputStream, userId);
        }
    }

    /**
     * No separate leading byte is written: the first output is writeInt of (5<<3)+2, placed in
     * front of facebookId.
     */
    @Override
    public final void writeFull(final com.prirevik.grunt.core.io.GruntOutputStream outputStream) throws IOException {
        {
            // Unlike writeCompact, these markers are whole ints written with writeInt. The V1
            // branch reads them with readInt for every field after the first.
            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                com.prirevik.common.serial.GameHelper.writeString(outputStream, facebookId);
            }

            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                com.prirevik.common.serial.GameHelper.writeString(outputStream, firstName);
            }

            // timezone sits third in both layouts, and its encoding is whatever
            // GameHelper.writeDouble produces.
            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                com.prirevik.common.serial.GameHelper.writeDouble(outputStream, timezone);
            }

            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                com.prirevik.common.serial.GameHelper.writeString(outputStream, hometown);
            }

            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                com.prirevik.common.serial.GameHelper.writeString(outputStream, location);
            }

            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                com.prirevik.common.serial.GameHelper.writeString(outputStream, locale);
            }

            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                com.prirevik.common.serial.GameHelper.writeString(outputStream, lastName);
            }

            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                com.prirevik.common.serial.GameHelper.writeString(outputStream, gender);
            }

            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                com.prirevik.common.serial.GameHelper.writeInt(outputStream, minAge);
            }

            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                com.prirevik.common.serial.GameHelper.writeInt(outputStream, maxAge);
            }

            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                com.prirevik.common.serial.GameHelper.writeLong(outputStream, userId);
            }
        }
    }

    @Override
    public final String toString() {
        // The labels facebookID and userID differ in case from the field names facebookId and
        // userId.
        String s = "facebookID" + "=" + facebookId;
        s += ", " + "firstName" + "=" + firstName;
        s += ", " + "timezone" + "=" + timezone;
        s += ", " + "hometown" + "=" + hometown;
        s += ", " + "location" + "=" + location;
        s += ", " + "locale" + "=" + locale;
        s += ", " + "lastName" + "=" + lastName;
        s += ", " + "gender" + "=" + gender;
        s += ", " + "minAge" + "=" + minAge;
        s += ", " + "maxAge" + "=" + maxAge;
        s += ", " + "userID" + "=" + userId;
        // The output looks like FacebookUserInfo [facebookID=..., ..., userID=...]. Strings appear
        // unquoted, and an empty string shows as nothing after the =.
        return "FacebookUserInfo [" + s + "]";
    }
}
