package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Snapshot sent at boot. Every field starts non-null, so a reader that skips a field leaves an
 * empty object or list there rather than null.
 */
public class BootData extends Message2 {
    public long serverTime = 0L;
    public PrivateLoginInfo privateLoginInfo = new PrivateLoginInfo();
    public InventoryData playerSync = new InventoryData();
    public IAPProductsMessage iapProducts = new IAPProductsMessage();
    public PossibleChestDrops possibleChestDrops = new PossibleChestDrops();
    public List<ContestSlotData> contestSlots = new ArrayList<>(0);
    public WalletData specialEvents = new WalletData();
    public AllContestData allContests = new AllContestData();
    public List<RoyalTournamentResult> rewards = new ArrayList<>(0);}
