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
 * Every field starts out non-null, so a field that is skipped or never reached keeps a usable
 * default.
 */
public class BootData extends Message2 {
  public long serverTime = 0;
  public PrivateLoginInfo header = new PrivateLoginInfo();
  public InventoryData config = new InventoryData();
  public boolean complete = false;
  public String displayName = "";
  public Map<String, Long> counters = new HashMap<>(0);
  public IAPProductsMessage inventory = new IAPProductsMessage();
  public PossibleChestDrops equipment = new PossibleChestDrops();
  public List<EntryChoice> entries = new ArrayList<>(0);
  public WalletData currency = new WalletData();}
