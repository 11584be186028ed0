package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Boot message whose guild and server sections are decoded field by field. Fields are positional:
 * each is read in turn with no identifier checked, so the read order here must match the sender's
 * write order.
 */
public class BootData extends Message2 {
   public long serverTime = 0L;
   /**
    * Every section starts non-null, so a message that omits a section still leaves a usable object
    * in place.
    */
   public PrivateLoginInfo header = new PrivateLoginInfo();
   public Map<String, Long> counters = new HashMap<>(0);
   public VIPInfo vipInfo = new VIPInfo();
   public GuildInfo guildInfo = new GuildInfo();
   public ServerInfo clanInfo = new ServerInfo();}
