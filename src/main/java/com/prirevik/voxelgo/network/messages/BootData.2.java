package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Reads the nested player data section of this message. The other members
// of the class are declared in its other source files; this one calls:
//   private boolean readRankInfo(ByteSource source) throws IOException
//   private boolean readUserExtraSettings(ByteSource source) throws IOException
public class BootData extends Message2 {
    /**
     * These fields start at their initializers. This method assigns only config and leaves the
     * others untouched.
     */
    public long userId = 0L;
    public PlayerProfileData userInfo = new PlayerProfileData();
    public GuildInfo guildInfo = new GuildInfo();
    /**
     * readFields swaps in a fresh instance when the section is present, so anything set on this
     * object beforehand is lost after a read.
     */
    public InventoryData config = new InventoryData();
    public String version = "";
    public LoginInfo loginInfo = new LoginInfo();
    public GameSettings settings = new GameSettings();
    public TimeInfo timeInfo = new TimeInfo();
    public EventInfo eventInfo = new EventInfo();}
