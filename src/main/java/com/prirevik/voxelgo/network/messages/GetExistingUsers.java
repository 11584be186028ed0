/*
 * A network message pairing a nested PrivateLoginInfo with a list of email strings, decoded from a
 * tagged or positional layout and encoded in both. The ByteSource constructor resets both fields,
 * then hands tagged input to readBody, which walks the nested login-info subfields itself, and
 * positional input to readFull, which delegates the login info to PrivateLoginInfo.readFull.
 * writeCompact brackets the login info with beginNested/endNested, writeFull writes it inline
 * behind an int 42, and both follow it with a count and that many strings. The login info always
 * precedes the emails, and that order is part of the format.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GetExistingUsers extends Message {
    /**
     * Starts as an empty instance in both constructors; readBody replaces it only when a nested
     * VALUE field is present, while readFull always replaces it.
     */
    public PrivateLoginInfo privateLoginInfo;
    /**
     * Starts as an empty list with capacity 0; each decoder swaps in a new list sized to the count
     * it reads, so a count of 0 leaves it empty.
     */
    public List<String> emails;
    
    public GetExistingUsers() {
        super("GetExistingUsers1");
        privateLoginInfo = new PrivateLoginInfo();
        emails = new ArrayList<String>(0);
    }
    
    /**
     * Defaults are reassigned before parsing, so a short or empty body still leaves both fields
     * non-null; empty input also sets V1.
     */
    public GetExistingUsers(final ByteSource byteSource) throws IOException {
        super("GetExistingUsers1", byteSource);
        privateLoginInfo = new PrivateLoginInfo();
        emails = new ArrayList<String>(0);
        if (byteSource.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 starts the positional format, 43 the tagged format
        final int read = byteSource.read();
        if (read != 42) {
            if (read != 43) {
                throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }
            this.readBody(byteSource);
        }
        else if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
            setVersion(ProtocolVersion.V1);
            // Positional input reads the login info straight after the header, with no marker
            // before it.
            this.readFull(byteSource, true);
        }
    }
    
    // Returns false when an end marker cut the tagged body short
    private boolean readBody(final ByteSource byteSource) throws IOException {
        // Becomes true only when neither the login-info step nor the emails step met an END type.
        boolean complete = false;
        // Tells whether the emails field may still be read: false after an END at the outer level
        // or anywhere inside the nested login info.
        boolean loginInfoRead;
        if (byteSource.available() != 0) {
            // The label lets an END found among the nested subfields break out of this whole
            // switch at once, skipping the remaining subfields and the endNested call.
            loginInfo:
            switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                case VALUE: {
                    // beginNested pairs with the endNested below; twelve subfields follow in fixed
                    // order: email, facebookID, googlePlusID, gameCenterID, gameCircleID, the four
                    // matching names, zendeskUserToken, googleSignInID and googleSignInName.
                    byteSource.beginNested();
                    // Replaced only here, so when the first tag is not VALUE the constructor's
                    // empty instance stays in place.
                    privateLoginInfo = new PrivateLoginInfo();
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                            // Each subfield repeats one pattern: VALUE reads it, END abandons the
                            // nested block with loginInfoRead false, and any other type skips to
                            // the next subfield without reading.
                            case VALUE:
                                privateLoginInfo.email = GameHelper.readString(byteSource);
                                break;
                            case END:
                                loginInfoRead = false;
                                break loginInfo;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                // facebookID is the one numeric subfield, read as a long.
                                privateLoginInfo.facebookID = GameHelper.readLong(byteSource);
                                break;
                            case END:
                                loginInfoRead = false;
                                break loginInfo;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                privateLoginInfo.googlePlusID = GameHelper.readString(byteSource);
                                break;
                            case END:
                                loginInfoRead = false;
                                break loginInfo;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                privateLoginInfo.gameCenterID = GameHelper.readString(byteSource);
                                break;
                            case END:
                                loginInfoRead = false;
                                break loginInfo;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                privateLoginInfo.gameCircleID = GameHelper.readString(byteSource);
                                break;
                            case END:
                                loginInfoRead = false;
                                break loginInfo;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                privateLoginInfo.facebookName = GameHelper.readString(byteSource);
                                break;
                            case END:
                                loginInfoRead = false;
                                break loginInfo;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                privateLoginInfo.googlePlusName = GameHelper.readString(byteSource);
                                break;
                            case END:
                                loginInfoRead = false;
                                break loginInfo;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                privateLoginInfo.gameCenterName = GameHelper.readString(byteSource);
                                break;
                            case END:
                                loginInfoRead = false;
                                break loginInfo;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                privateLoginInfo.gameCircleName = GameHelper.readString(byteSource);
                                break;
                            case END:
                                loginInfoRead = false;
                                break loginInfo;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                privateLoginInfo.zendeskUserToken = GameHelper.readString(byteSource);
                                break;
                            case END:
                                loginInfoRead = false;
                                break loginInfo;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                privateLoginInfo.googleSignInID = GameHelper.readString(byteSource);
                                break;
                            case END:
                                loginInfoRead = false;
                                break loginInfo;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                privateLoginInfo.googleSignInName = GameHelper.readString(byteSource);
                                break;
                            case END:
                                loginInfoRead = false;
                                break loginInfo;
                            default:
                                break;
                        }
                    }
                    // Reached only when no END appeared among the subfields; a subfield skipped
                    // because input ran out still counts as read.
                    byteSource.endNested();
                    loginInfoRead = true;
                    break;
                }
                // END at the outer level stops before the emails field, so it is never read.
                case END: {
                    loginInfoRead = false;
                    break;
                }
                // Any other type keeps the constructor's login info and goes on to the emails
                // field.
                default: {
                    loginInfoRead = true;
                    break;
                }
            }
        }
        else {
            // With no bytes left, the emails step runs its own empty check, keeps the empty list,
            // and readBody still returns true.
            loginInfoRead = true;
        }
        if (loginInfoRead) {
            boolean emailsRead;
            if (byteSource.available() != 0) {
                switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                    case VALUE: {
                        // The count comes first, then that many strings; for a count of 2 the loop
                        // reads two strings into a list created with capacity 2.
                        final int size = GameHelper.readSize(byteSource);
                        emails = new ArrayList<String>(size);
                        for (int i = 0; i < size; ++i) {
                            final String string = GameHelper.readString(byteSource);
                            emails.add(string);
                        }
                        emailsRead = true;
                        break;
                    }
                    // END here leaves the emails at their default and makes readBody return false.
                    case END: {
                        emailsRead = false;
                        break;
                    }
                    default: {
                        emailsRead = true;
                        break;
                    }
                }
            }
            else {
                emailsRead = true;
            }
            if (emailsRead) {
                complete = true;
            }
        }
        return complete;
    }
    
    /**
     * Reads the positional body: the login info comes first via PrivateLoginInfo.readFull with no
     * marker, then an int 42, a count and that many strings; running out of input or finding
     * another marker after the login info leaves emails as the empty list.
     */
    private void readFull(final ByteSource byteSource, final boolean topLevel) throws IOException {
        privateLoginInfo = new PrivateLoginInfo();
        privateLoginInfo.readFull(byteSource, false);
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        final int int1 = GameHelper.readSize(byteSource);
        emails = new ArrayList<String>(int1);
        for (int i = 0; i < int1; ++i) {
            final String string = GameHelper.readString(byteSource);
            emails.add(string);
        }
    }
    
    @Override
    public final void writeCompact(final GruntOutputStream gruntOutputStream) throws IOException {
        // Byte 16 tags the nested login info, which beginNested and endNested on the stream
        // bracket, and a second 16 tags the emails field.
        gruntOutputStream.write(16);
        gruntOutputStream.beginNested();
        privateLoginInfo.writeCompact(gruntOutputStream);
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        // The count is written with writeInt, then each string in list order, e.g. 2 followed by
        // both strings.
        GameHelper.writeInt(gruntOutputStream, emails.size());
        final Iterator<String> iterator = emails.iterator();
        while (iterator.hasNext()) {
            GameHelper.writeString(gruntOutputStream, iterator.next());
        }
    }
    
    @Override
    public final void writeFull(final GruntOutputStream gruntOutputStream) throws IOException {
        // A 42 marker precedes both the login info and the emails, but readFull checks only the
        // second, because the constructor checks the header as byte 42 plus three zero bytes
        // before calling it.
        GameHelper.writeInt(gruntOutputStream, 42);
        privateLoginInfo.writeFull(gruntOutputStream);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, emails.size());
        final Iterator<String> iterator = emails.iterator();
        while (iterator.hasNext()) {
            GameHelper.writeString(gruntOutputStream, iterator.next());
        }
    }
    
    @Override
    public final String toString() {
        // Combines privateLoginInfo's own toString with the list's standard form, e.g. emails=[a,
        // b].
        final String string = "privateLoginInfo=" + privateLoginInfo;
        final String string2 = String.valueOf(String.valueOf(string)) + ", emails=" + emails;
        return "GetExistingUsers [" + string2 + "]";
    }
}
