/*
 * Decodes and encodes the device, build and account details a client reports, as a Message read
 * from a ByteSource and written to a GruntOutputStream in one of two layouts. The decoding
 * constructor reads one header byte and dispatches on it: an empty source leaves every default, 42
 * followed by three zero bytes leads to readFull, and 43 leads to readFields. writeCompact emits
 * the tagged layout that readFields walks, each value preceded by the byte 16, and writeFull emits
 * the marker layout that readFull walks, each value preceded by the int 42. All four codec methods
 * visit the fields in declaration order and share the nested PrivateLoginInfo and the statVersions
 * map.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each serialized value is a member with an initial value, so a field that a read path never
 * reaches keeps a defined value. Fields are visited in declaration order by readFields, readFull,
 * writeCompact, writeFull and toString. A field added or moved must change in all four codec
 * methods at the same position, because both layouts identify a value only by where it sits in the
 * sequence, not by a name or an id.
 */
public final class ClientInfo extends Message {
    /**
     * Both read paths can stop before the end of the field list, and the fields after that point
     * keep these initial values. So language and rawLanguage stay "en" and country stays "US" when
     * the stream ends before them.
     */
    public String language = "en";
    /**
     * On the wire this is only an ordinal. Both readers turn any number outside
     * Platform.getConstants() into Platform.DEFAULT, and both writers send platform.ordinal().
     * Reordering the Platform constants therefore changes which constant a given number decodes
     * to.
     */
    public Platform platform = Platform.DEFAULT;
    /**
     * String fields start as the empty string, not null. A message built with the no-argument
     * constructor therefore hands a non-null value for every string to GameHelper.writeString.
     */
    public String systemDescription = "";
    public String systemVersion = "";
    public int sDKVersion = 0;
    public String phoneName = "";
    /**
     * Private with no accessor in this class. Only readFields and readFull assign it, and both
     * writers send it back out, so a decoded value passes through a re-encode as it was read.
     */
    private String systemName = "";
    public String uniqueIdentifier = "";
    public String carrierName = "";
    public String networkType = "";
    public String aPMacAddress = "";
    public String aPSSID = "";
    /**
     * Booleans start false and are read and written with the readBool and writeBool pair. Using
     * any other GameHelper pair would shift every later field in either layout.
     */
    public boolean isConnectedToCell = false;
    public boolean isConnectedToWiFi = false;
    public String imei = "";
    /**
     * An ordinary int field of the payload, read and written like sDKVersion. It is separate from
     * the header byte that the constructor inspects and from the protocol version passed to
     * setVersion.
     */
    public int version = 0;
    public int timeOffset = 0;
    public String referalData = "";
    public String rawLanguage = "en";
    /**
     * screenWidth, screenHeight, screenSize, uiWidth and uiHeight are ints, while screenDensity,
     * dPIX and dPIY are floats. Each reader must use the GameHelper read method that pairs with
     * the writer's method, or every later field is misread.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    public float screenDensity = 0.0f;
    public String phoneModel = "";
    public String registrationID = "";
    public String country = "US";
    public float dPIX = 0.0f;
    public float dPIY = 0.0f;
    public int fullVersion = 0;
    public String advertisingIdentifier = "";
    /**
     * Private like systemName, and assigned only by the two readers. A message built locally
     * therefore always sends 0 here, and a decoded message re-sends the value it received.
     */
    private int clientConfigsHash = 0;
    public int screenSize = 0;
    public String packageName = "";
    public String notifType = "";
    public boolean isReconnect = false;
    /**
     * Decoded like platform, except that StorePlatform exposes its constants through getValues()
     * rather than getConstants(). An ordinal of -5, or one equal to the number of values, becomes
     * StorePlatform.DEFAULT.
     */
    public StorePlatform buildSource = StorePlatform.DEFAULT;
    /**
     * Must be non-null before writeCompact or writeFull runs, because both call a method on it.
     * Both constructors create one, and both readers replace it with a fresh instance before
     * filling it, so an absent inner field gets PrivateLoginInfo's own default rather than an
     * older value.
     */
    public PrivateLoginInfo privateLoginInfo;
    /**
     * Read with readLong and written with writeLong, unlike the int fields around it. facebookID
     * inside the login block is the only other long in the block.
     */
    public long userID = 0;
    public String signature = "";
    public boolean dontLinkUser = false;
    public boolean limitAdTracking = false;
    public int shardID = 0;
    /**
     * Must be non-null and hold non-null values before writing, since both writers call size() and
     * longValue(). The two layouts encode it differently: readFields and writeCompact use a count,
     * then all keys, then all values, while readFull and writeFull alternate key and value.
     */
    public Map<String, Long> statVersions;
    public String timeZone = "";
    public String loginRequestID = "";
    public int userAge = 0;
    public int uiWidth = 0;
    public int uiHeight = 0;
    /** Set by the login runnables; client-side only, no wire field carries them. */
    public String buildId = "";
    /**
     * buildLabel and notifyEnabled, like buildId, appear in none of the four codec methods and not
     * in toString. Their values exist only on this object and are lost in any encode and decode
     * round trip.
     */
    public String buildLabel = "";
    public boolean notifyEnabled = false;

    /**
     * Builds an outgoing message. Every value keeps its declared default until the caller assigns
     * the public fields.
     */
    public ClientInfo() {
        super("ClientInfo1");
        // The field initializers leave privateLoginInfo and statVersions null, and both write
        // methods dereference them. Filling them here lets a freshly built message be written
        // without further setup.
        this.privateLoginInfo = new PrivateLoginInfo();
        this.statVersions = new HashMap(0);
    }

    /**
     * The source first goes to the Message constructor, so whatever it consumes happens before the
     * header byte is read here. The same two reference fields are then created as in the
     * no-argument constructor. This matters because a read path that stops early would otherwise
     * leave them null.
     */
    public ClientInfo(ByteSource byteSource) throws IOException {
        super("ClientInfo1", byteSource);
        this.privateLoginInfo = new PrivateLoginInfo();
        this.statVersions = new HashMap(0);
        // An empty source yields a V1 message in which every field keeps its default.
        if (byteSource.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes selects the tagged format, 43 the field format
            int version = byteSource.read();
            if (version == 42) {
                // && stops at the first nonzero byte, so with 42, 0, 5 the fourth byte is never
                // read. In that case setVersion is not called, readFull does not run, and every
                // field keeps its default.
                if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
                    // After this the four header bytes are consumed, so readFull begins directly
                    // at language, which it reads with no marker in front.
                    setVersion(ProtocolVersion.V1);
                    readFull(byteSource, true);
                }
            } else {
                // Any first byte other than 42 or 43 ends decoding with an unchecked
                // RuntimeException whose message includes that byte; a first byte of 7, for
                // example, puts 7 in the message. Because it is not an IOException, callers that
                // catch only IOException will not catch it.
                if (version != 43) {
                    throw new RuntimeException("Incompatable grunt version '" + version + "'");
                }
                // The 43 path does not call setVersion here. Fields that readFields decoded before
                // it returned, whether it returned true or false, stay set on the object.
                readFields(byteSource);
            }
        }
    }

    // For each field: case 1 reads the value, case 2 aborts the read, anything else skips the field
    private boolean readFields(ByteSource byteSource) throws IOException {
        // Each field is guarded by available(). Once the source is exhausted, the remaining fields
        // keep their values and the method returns true. When bytes remain, readFieldType(16, ...)
        // minus one indexes ProtocolEnumMap.ordinalMap, and the mapped number picks the branch.
        // True means the walk reached the end; false means a field mapping to 2 stopped it. For
        // example, a source holding only language and platform sets those two and returns true,
        // with everything else at its default.
        if (byteSource.available() != 0) {
            // The value readFieldType returns must be at least 1, since it is reduced by one
            // before indexing ordinalMap. The 16 passed here is the same byte that writeCompact
            // writes ahead of every field.
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.language = GameHelper.readString(byteSource);
                    break;
                case 2:
                    // Returning false here leaves this field and every later one, including
                    // privateLoginInfo and statVersions, at the values they already hold.
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    int platformOrdinal = GameHelper.readInt(byteSource);
                    // An ordinal of -1, or one equal to the number of Platform constants, maps to
                    // Platform.DEFAULT instead of throwing. An in-range ordinal such as 0 indexes
                    // getConstants() directly.
                    this.platform = (platformOrdinal < 0 || platformOrdinal >= Platform.getConstants().length) ? Platform.DEFAULT : Platform.getConstants()[platformOrdinal];
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.systemDescription = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.systemVersion = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // Int fields are read with readInt, which pairs with the writeInt that
                    // writeCompact uses for the same position.
                    this.sDKVersion = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.phoneName = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // One of only two places in the class that assign the private systemName;
                    // readFull is the other.
                    this.systemName = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.uniqueIdentifier = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.carrierName = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.networkType = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.aPMacAddress = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.aPSSID = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // Booleans use readBool here, paired with writeBool in writeCompact at the
                    // same position.
                    this.isConnectedToCell = GameHelper.readBool(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.isConnectedToWiFi = GameHelper.readBool(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.imei = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // A payload int, not a protocol switch: this value does not change how the
                    // rest of the stream is parsed.
                    this.version = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.timeOffset = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.referalData = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.rawLanguage = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.screenWidth = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.screenHeight = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // Floats use readFloat, paired with writeFloat in writeCompact. The same
                    // applies to dPIX and dPIY further on.
                    this.screenDensity = GameHelper.readFloat(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.phoneModel = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.registrationID = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.country = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.dPIX = GameHelper.readFloat(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.dPIY = GameHelper.readFloat(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.fullVersion = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.advertisingIdentifier = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // The only compact-path write to the private clientConfigsHash.
                    this.clientConfigsHash = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.screenSize = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.packageName = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.notifType = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.isReconnect = GameHelper.readBool(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    int buildSourceOrdinal = GameHelper.readInt(byteSource);
                    // Clamped like platform, but through StorePlatform.getValues(). A negative or
                    // too-large ordinal becomes StorePlatform.DEFAULT instead of raising an index
                    // error.
                    this.buildSource = (buildSourceOrdinal < 0 || buildSourceOrdinal >= StorePlatform.getValues().length) ? StorePlatform.DEFAULT : StorePlatform.getValues()[buildSourceOrdinal];
                    break;
                case 2:
                    return false;
            }
        }
        // Records whether the nested login block ended normally. A false value makes the method
        // return false right after the switch, just as case 2 does for the flat fields.
        boolean loginInfoRead;
        if (byteSource.available() != 0) {
            // The label lets an inner case 2 leave the whole outer switch at once, skipping the
            // remaining inner fields and the normal end of the block.
            loginInfo:
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // Opens the sub-message that writeCompact wrote between beginNested and
                    // endNested. The inner fields follow the same pattern of an available() check,
                    // a field type and a map lookup as the outer ones.
                    byteSource.beginNested();
                    // A fresh instance replaces the constructor's one, so inner fields missing
                    // from the stream keep PrivateLoginInfo's defaults.
                    this.privateLoginInfo = new PrivateLoginInfo();
                    if (byteSource.available() != 0) {
                        switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                // The twelve inner fields are taken by position, in the order
                                // email, facebookID, googlePlusID, gameCenterID, gameCircleID,
                                // facebookName, googlePlusName, gameCenterName, gameCircleName,
                                // zendeskUserToken, googleSignInID, googleSignInName. That order
                                // must match the one PrivateLoginInfo.writeCompact writes.
                                this.privateLoginInfo.email = GameHelper.readString(byteSource);
                                break;
                            case 2:
                                loginInfoRead = false;
                                break loginInfo;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                // facebookID is the one long among the inner fields; all the
                                // others are strings.
                                this.privateLoginInfo.facebookID = GameHelper.readLong(byteSource);
                                break;
                            case 2:
                                loginInfoRead = false;
                                break loginInfo;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                this.privateLoginInfo.googlePlusID = GameHelper.readString(byteSource);
                                break;
                            case 2:
                                loginInfoRead = false;
                                break loginInfo;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                this.privateLoginInfo.gameCenterID = GameHelper.readString(byteSource);
                                break;
                            case 2:
                                loginInfoRead = false;
                                break loginInfo;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                this.privateLoginInfo.gameCircleID = GameHelper.readString(byteSource);
                                break;
                            case 2:
                                loginInfoRead = false;
                                break loginInfo;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                this.privateLoginInfo.facebookName = GameHelper.readString(byteSource);
                                break;
                            case 2:
                                loginInfoRead = false;
                                break loginInfo;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                this.privateLoginInfo.googlePlusName = GameHelper.readString(byteSource);
                                break;
                            case 2:
                                loginInfoRead = false;
                                break loginInfo;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                this.privateLoginInfo.gameCenterName = GameHelper.readString(byteSource);
                                break;
                            case 2:
                                loginInfoRead = false;
                                break loginInfo;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                this.privateLoginInfo.gameCircleName = GameHelper.readString(byteSource);
                                break;
                            case 2:
                                loginInfoRead = false;
                                break loginInfo;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                this.privateLoginInfo.zendeskUserToken = GameHelper.readString(byteSource);
                                break;
                            case 2:
                                loginInfoRead = false;
                                break loginInfo;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                this.privateLoginInfo.googleSignInID = GameHelper.readString(byteSource);
                                break;
                            case 2:
                                loginInfoRead = false;
                                break loginInfo;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                this.privateLoginInfo.googleSignInName = GameHelper.readString(byteSource);
                                break;
                            case 2:
                                loginInfoRead = false;
                                break loginInfo;
                        }
                    }
                    // Reached when the inner walk either ran out of data or passed all twelve
                    // inner fields without meeting a 2.
                    byteSource.endNested();
                    loginInfoRead = true;
                    break;
                case 2:
                    loginInfoRead = false;
                    break;
                // Any other mapped value reads nothing for the login block and leaves
                // privateLoginInfo as created above it, and the walk continues with userID.
                default:
                    loginInfoRead = true;
                    break;
            }
        } else {
            // With no bytes left, the login block and every later field keep their values, and the
            // method ends by returning true.
            loginInfoRead = true;
        }
        if (!loginInfoRead) {
            return false;
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // Read as a long, matching writeLong in writeCompact.
                    this.userID = GameHelper.readLong(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.signature = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.dontLinkUser = GameHelper.readBool(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.limitAdTracking = GameHelper.readBool(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.shardID = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // all keys are read first, then all values
                    ArrayList sizeHolder = new ArrayList();
                    // The map is replaced before the count is read, so earlier entries are dropped
                    // even when the count is zero.
                    this.statVersions = new HashMap(0);
                    // The count is read once through readSize and kept in sizeHolder, and all
                    // three loops below run that many times. For example, a count of 2, keys "a"
                    // and "b", then values 5 and 9 produce {a=5, b=9}.
                    sizeHolder.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    ArrayList keyLists = new ArrayList();
                    keyLists.add(new ArrayList());
                    for (int i = 0; i < ((Integer) sizeHolder.get(0)).intValue(); i++) {
                        ((List) keyLists.get(0)).add(GameHelper.readString(byteSource));
                    }
                    ArrayList valueLists = new ArrayList();
                    valueLists.add(new ArrayList());
                    for (int i = 0; i < ((Integer) sizeHolder.get(0)).intValue(); i++) {
                        ((List) valueLists.get(0)).add(GameHelper.readLong(byteSource));
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    // Pairing is by position. A repeated key keeps the value from its later
                    // position, so the map can end with fewer entries than the count, for instance
                    // keys "a" and "a" with values 5 and 9 give {a=9}.
                    for (int i = 0; i < ((Integer) sizeHolder.get(0)).intValue(); i++) {
                        ((Map) this.statVersions).put(keys.get(i), values.get(i));
                    }
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.timeZone = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.loginRequestID = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.userAge = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.uiWidth = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (ProtocolEnumMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.uiHeight = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        // Reached when every guarded field was either read, skipped, or left at its value because
        // the source ran dry, and none mapped to 2.
        return true;
    }

    // Each field after the first is preceded by the marker 42; reading stops at the first missing marker
    private void readFull(ByteSource byteSource, boolean topLevel) throws IOException {
        // Each field after language is read only if bytes remain and the next int equals 42. The
        // first failed test ends the whole chain, and that field and all later ones keep their
        // current values. The nesting makes the stop point final: no later marker is ever checked
        // once one fails.
        this.language = GameHelper.readString(byteSource);
        // When the source is empty, && keeps readInt from being called. When the int read is not
        // 42, it has still been consumed. For example, if 7 follows language, platform and
        // everything after it keep their defaults and the 7 is gone from the source.
        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
            int platformOrdinal = GameHelper.readInt(byteSource);
            // The same ordinal clamp as in readFields: an out-of-range number gives
            // Platform.DEFAULT.
            this.platform = (platformOrdinal < 0 || platformOrdinal >= Platform.getConstants().length) ? Platform.DEFAULT : Platform.getConstants()[platformOrdinal];
            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                this.systemDescription = GameHelper.readString(byteSource);
                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                    this.systemVersion = GameHelper.readString(byteSource);
                    if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                        this.sDKVersion = GameHelper.readInt(byteSource);
                        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                            this.phoneName = GameHelper.readString(byteSource);
                            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                this.systemName = GameHelper.readString(byteSource);
                                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                    this.uniqueIdentifier = GameHelper.readString(byteSource);
                                    if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                        this.carrierName = GameHelper.readString(byteSource);
                                        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                            this.networkType = GameHelper.readString(byteSource);
                                            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                this.aPMacAddress = GameHelper.readString(byteSource);
                                                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                    this.aPSSID = GameHelper.readString(byteSource);
                                                    if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                        // Booleans are read with readBool, mirroring
                                                        // writeBool in writeFull.
                                                        this.isConnectedToCell = GameHelper.readBool(byteSource);
                                                        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                            this.isConnectedToWiFi = GameHelper.readBool(byteSource);
                                                            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                this.imei = GameHelper.readString(byteSource);
                                                                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                    this.version = GameHelper.readInt(byteSource);
                                                                    if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                        this.timeOffset = GameHelper.readInt(byteSource);
                                                                        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                            this.referalData = GameHelper.readString(byteSource);
                                                                            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                this.rawLanguage = GameHelper.readString(byteSource);
                                                                                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                    this.screenWidth = GameHelper.readInt(byteSource);
                                                                                    if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                        this.screenHeight = GameHelper.readInt(byteSource);
                                                                                        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                            this.screenDensity = GameHelper.readFloat(byteSource);
                                                                                            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                this.phoneModel = GameHelper.readString(byteSource);
                                                                                                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                    this.registrationID = GameHelper.readString(byteSource);
                                                                                                    if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                        this.country = GameHelper.readString(byteSource);
                                                                                                        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                            this.dPIX = GameHelper.readFloat(byteSource);
                                                                                                            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                this.dPIY = GameHelper.readFloat(byteSource);
                                                                                                                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                    this.fullVersion = GameHelper.readInt(byteSource);
                                                                                                                    if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                        this.advertisingIdentifier = GameHelper.readString(byteSource);
                                                                                                                        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                            // Together with its compact counterpart, this is the
                                                                                                                            // only assignment to the private clientConfigsHash.
                                                                                                                            this.clientConfigsHash = GameHelper.readInt(byteSource);
                                                                                                                            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                this.screenSize = GameHelper.readInt(byteSource);
                                                                                                                                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                    this.packageName = GameHelper.readString(byteSource);
                                                                                                                                    if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                        this.notifType = GameHelper.readString(byteSource);
                                                                                                                                        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                            this.isReconnect = GameHelper.readBool(byteSource);
                                                                                                                                            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                                int buildSourceOrdinal = GameHelper.readInt(byteSource);
                                                                                                                                                // The same clamp as the compact path, using
                                                                                                                                                // StorePlatform.getValues().
                                                                                                                                                this.buildSource = (buildSourceOrdinal < 0 || buildSourceOrdinal >= StorePlatform.getValues().length) ? StorePlatform.DEFAULT : StorePlatform.getValues()[buildSourceOrdinal];
                                                                                                                                                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                                    // privateLoginInfo is replaced and then filled by
                                                                                                                                                    // its own readFull, which is passed false. This path
                                                                                                                                                    // has no beginNested or endNested around it, so
                                                                                                                                                    // PrivateLoginInfo.readFull must consume exactly the
                                                                                                                                                    // bytes PrivateLoginInfo.writeFull produced before
                                                                                                                                                    // the next marker is checked.
                                                                                                                                                    this.privateLoginInfo = new PrivateLoginInfo();
                                                                                                                                                    this.privateLoginInfo.readFull(byteSource, false);
                                                                                                                                                    if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                                        // A long here, so exactly the bytes
                                                                                                                                                        // GameHelper.writeLong wrote must be consumed before
                                                                                                                                                        // the signature marker.
                                                                                                                                                        this.userID = GameHelper.readLong(byteSource);
                                                                                                                                                        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                                            this.signature = GameHelper.readString(byteSource);
                                                                                                                                                            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                                                this.dontLinkUser = GameHelper.readBool(byteSource);
                                                                                                                                                                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                                                    this.limitAdTracking = GameHelper.readBool(byteSource);
                                                                                                                                                                    if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                                                        this.shardID = GameHelper.readInt(byteSource);
                                                                                                                                                                        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                                                            // Here the count is a plain int, and it must lie
                                                                                                                                                                            // between 0 and the bytes still available. For
                                                                                                                                                                            // example, 3 with 20 bytes left is accepted, while
                                                                                                                                                                            // 25 with 20 left, or any negative count, throws
                                                                                                                                                                            // IOException before the map is allocated. This
                                                                                                                                                                            // bound also caps the initial HashMap capacity.
                                                                                                                                                                            int statCount = GameHelper.readInt(byteSource);
                                                                                                                                                                            if (statCount < 0 || statCount > byteSource.available()) {
                                                                                                                                                                                throw new IOException("Invalid statVersions size " + statCount);
                                                                                                                                                                            }
                                                                                                                                                                            this.statVersions = new HashMap(statCount);
                                                                                                                                                                            for (int i = 0; i < statCount; i++) {
                                                                                                                                                                                // Java evaluates put's arguments left to right, so
                                                                                                                                                                                // each entry's string is read before its long,
                                                                                                                                                                                // matching writeFull's key-then-value order. A
                                                                                                                                                                                // repeated key overwrites the earlier value, and no
                                                                                                                                                                                // marker separates the entries.
                                                                                                                                                                                this.statVersions.put(GameHelper.readString(byteSource), GameHelper.readLong(byteSource));
                                                                                                                                                                            }
                                                                                                                                                                            // The marker for timeZone is checked only after the
                                                                                                                                                                            // loop has consumed every key and value pair.
                                                                                                                                                                            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                                                                this.timeZone = GameHelper.readString(byteSource);
                                                                                                                                                                                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                                                                    this.loginRequestID = GameHelper.readString(byteSource);
                                                                                                                                                                                    if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                                                                        this.userAge = GameHelper.readInt(byteSource);
                                                                                                                                                                                        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                                                                            this.uiWidth = GameHelper.readInt(byteSource);
                                                                                                                                                                                            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                                                                                                                                                                // uiHeight is the last field. No marker check
                                                                                                                                                                                                // follows it, so any trailing bytes stay unread in
                                                                                                                                                                                                // the source.
                                                                                                                                                                                                this.uiHeight = GameHelper.readInt(byteSource);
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
            }
        }
    }

    /**
     * Writes the byte 16 and then the value for each field, in the order readFields reads them.
     * Enums go out as ordinals. privateLoginInfo is wrapped in beginNested and endNested, and
     * statVersions goes out as a count, then all keys, then all values. privateLoginInfo,
     * statVersions and every statVersions value must be non-null, since each is dereferenced.
     */
    @Override
    public final void writeCompact(GruntOutputStream gruntOutputStream) throws IOException {
        // The tag goes through the stream's own write, not GameHelper.writeInt as in writeFull.
        // That is why the two layouts cannot be mixed.
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.language);
        gruntOutputStream.write(16);
        // Only the ordinal is sent. A reader that meets an out-of-range number substitutes
        // Platform.DEFAULT.
        GameHelper.writeInt(gruntOutputStream, this.platform.ordinal());
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.systemDescription);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.systemVersion);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.sDKVersion);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.phoneName);
        gruntOutputStream.write(16);
        // The private systemName is still written, so its decoded value goes back out.
        GameHelper.writeString(gruntOutputStream, this.systemName);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.uniqueIdentifier);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.carrierName);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.networkType);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.aPMacAddress);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.aPSSID);
        gruntOutputStream.write(16);
        GameHelper.writeBool(gruntOutputStream, this.isConnectedToCell);
        gruntOutputStream.write(16);
        GameHelper.writeBool(gruntOutputStream, this.isConnectedToWiFi);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.imei);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.version);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.timeOffset);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.referalData);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.rawLanguage);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.screenWidth);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.screenHeight);
        gruntOutputStream.write(16);
        // Floats use writeFloat, which readFields reads back with readFloat at the same position.
        GameHelper.writeFloat(gruntOutputStream, this.screenDensity);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.phoneModel);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.registrationID);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.country);
        gruntOutputStream.write(16);
        GameHelper.writeFloat(gruntOutputStream, this.dPIX);
        gruntOutputStream.write(16);
        GameHelper.writeFloat(gruntOutputStream, this.dPIY);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.fullVersion);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.advertisingIdentifier);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.clientConfigsHash);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.screenSize);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.packageName);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.notifType);
        gruntOutputStream.write(16);
        GameHelper.writeBool(gruntOutputStream, this.isReconnect);
        gruntOutputStream.write(16);
        // Sent as buildSource.ordinal(), decoded with the StorePlatform.getValues() clamp.
        GameHelper.writeInt(gruntOutputStream, this.buildSource.ordinal());
        gruntOutputStream.write(16);
        // This bracket is what readFields opens with beginNested before reading the twelve login
        // fields inline. The inner bytes come from PrivateLoginInfo.writeCompact.
        gruntOutputStream.beginNested();
        this.privateLoginInfo.writeCompact(gruntOutputStream);
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        // Written as a long, which readFields reads with readLong.
        GameHelper.writeLong(gruntOutputStream, this.userID);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.signature);
        gruntOutputStream.write(16);
        GameHelper.writeBool(gruntOutputStream, this.dontLinkUser);
        gruntOutputStream.write(16);
        GameHelper.writeBool(gruntOutputStream, this.limitAdTracking);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.shardID);
        gruntOutputStream.write(16);
        // The count comes first so the reader knows how many keys, and then how many values, to
        // read.
        GameHelper.writeInt(gruntOutputStream, this.statVersions.size());
        // keys are remembered so the values follow in the same order
        HashMap keyListsByMap = new HashMap();
        // The key list is stored under statVersions itself and fetched again with the same key
        // before the value loop. For example, {a=5, b=9} iterated as b then a writes count 2, then
        // "b" and "a", then 9 and 5, so readFields pairs "b" with 9 and "a" with 5.
        keyListsByMap.put(this.statVersions, new ArrayList());
        for (String key : this.statVersions.keySet()) {
            GameHelper.writeString(gruntOutputStream, key);
            ((List) keyListsByMap.get(this.statVersions)).add(key);
        }
        for (String key : (List<String>) keyListsByMap.get(this.statVersions)) {
            // Each remembered key is looked up again, so values follow the key order exactly. A
            // null value would throw at longValue().
            GameHelper.writeLong(gruntOutputStream, this.statVersions.get(key).longValue());
        }
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.timeZone);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.loginRequestID);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.userAge);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.uiWidth);
        gruntOutputStream.write(16);
        // No tag follows uiHeight. readFields ends its walk when available() reaches zero.
        GameHelper.writeInt(gruntOutputStream, this.uiHeight);
    }

    /**
     * Writes the int 42 and then the value for each field, in readFull's order, including a 42
     * ahead of language. readFull itself reads language with no marker, right after the
     * constructor's four-byte header check. privateLoginInfo goes through its own writeFull with
     * no nested bracket, and statVersions is written as a count followed by alternating keys and
     * values. The same non-null requirements as writeCompact apply.
     */
    @Override
    public final void writeFull(GruntOutputStream gruntOutputStream) throws IOException {
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.language);
        GameHelper.writeInt(gruntOutputStream, 42);
        // Ordinals are written as ints, and readFull clamps out-of-range values to DEFAULT.
        GameHelper.writeInt(gruntOutputStream, this.platform.ordinal());
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.systemDescription);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.systemVersion);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.sDKVersion);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.phoneName);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.systemName);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.uniqueIdentifier);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.carrierName);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.networkType);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.aPMacAddress);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.aPSSID);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeBool(gruntOutputStream, this.isConnectedToCell);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeBool(gruntOutputStream, this.isConnectedToWiFi);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.imei);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.version);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.timeOffset);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.referalData);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.rawLanguage);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.screenWidth);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.screenHeight);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeFloat(gruntOutputStream, this.screenDensity);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.phoneModel);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.registrationID);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.country);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeFloat(gruntOutputStream, this.dPIX);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeFloat(gruntOutputStream, this.dPIY);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.fullVersion);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.advertisingIdentifier);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.clientConfigsHash);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.screenSize);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.packageName);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.notifType);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeBool(gruntOutputStream, this.isReconnect);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.buildSource.ordinal());
        GameHelper.writeInt(gruntOutputStream, 42);
        // No beginNested here. readFull hands the same bytes straight to
        // PrivateLoginInfo.readFull, so the two PrivateLoginInfo methods must agree on their
        // layout.
        this.privateLoginInfo.writeFull(gruntOutputStream);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeLong(gruntOutputStream, this.userID);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.signature);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeBool(gruntOutputStream, this.dontLinkUser);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeBool(gruntOutputStream, this.limitAdTracking);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.shardID);
        GameHelper.writeInt(gruntOutputStream, 42);
        // readFull checks this count against the bytes remaining after it. For example, two
        // entries write 2, then key1, value1, key2, value2.
        GameHelper.writeInt(gruntOutputStream, this.statVersions.size());
        // One pass over entrySet keeps each key next to its value, so no remembered key list is
        // needed as in writeCompact. A null value throws at longValue().
        for (Map.Entry<String, Long> entry : this.statVersions.entrySet()) {
            GameHelper.writeString(gruntOutputStream, entry.getKey());
            GameHelper.writeLong(gruntOutputStream, entry.getValue().longValue());
        }
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.timeZone);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.loginRequestID);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.userAge);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.uiWidth);
        GameHelper.writeInt(gruntOutputStream, 42);
        // The last field. Nothing after it is checked by readFull.
        GameHelper.writeInt(gruntOutputStream, this.uiHeight);
    }

    /**
     * Lists every serialized field in wire order. buildId, buildLabel and notifyEnabled are not
     * included. privateLoginInfo and statVersions appear through their own toString, and values
     * such as imei, uniqueIdentifier, aPMacAddress and signature appear in plain text in the
     * result.
     */
    @Override
    public final String toString() {
        // String concatenation prints "null" for a null reference field instead of throwing, so
        // this still works on objects whose privateLoginInfo or statVersions is null, where both
        // write methods would fail.
        return "ClientInfo [language=" + this.language + ", platform=" + this.platform + ", systemDescription=" + this.systemDescription + ", systemVersion=" + this.systemVersion + ", sDKVersion=" + this.sDKVersion + ", phoneName=" + this.phoneName + ", systemName=" + this.systemName + ", uniqueIdentifier=" + this.uniqueIdentifier + ", carrierName=" + this.carrierName + ", networkType=" + this.networkType + ", aPMacAddress=" + this.aPMacAddress + ", aPSSID=" + this.aPSSID + ", isConnectedToCell=" + this.isConnectedToCell + ", isConnectedToWiFi=" + this.isConnectedToWiFi + ", imei=" + this.imei + ", version=" + this.version + ", timeOffset=" + this.timeOffset + ", referalData=" + this.referalData + ", rawLanguage=" + this.rawLanguage + ", screenWidth=" + this.screenWidth + ", screenHeight=" + this.screenHeight + ", screenDensity=" + this.screenDensity + ", phoneModel=" + this.phoneModel + ", registrationID=" + this.registrationID + ", country=" + this.country + ", dPIX=" + this.dPIX + ", dPIY=" + this.dPIY + ", fullVersion=" + this.fullVersion + ", advertisingIdentifier=" + this.advertisingIdentifier + ", clientConfigsHash=" + this.clientConfigsHash + ", screenSize=" + this.screenSize + ", packageName=" + this.packageName + ", notifType=" + this.notifType + ", isReconnect=" + this.isReconnect + ", buildSource=" + this.buildSource + ", privateLoginInfo=" + this.privateLoginInfo + ", userID=" + this.userID + ", signature=" + this.signature + ", dontLinkUser=" + this.dontLinkUser + ", limitAdTracking=" + this.limitAdTracking + ", shardID=" + this.shardID + ", statVersions=" + this.statVersions + ", timeZone=" + this.timeZone + ", loginRequestID=" + this.loginRequestID + ", userAge=" + this.userAge + ", uiWidth=" + this.uiWidth + ", uiHeight=" + this.uiHeight + "]";
    }

}
