package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InventoryData extends Message2 {
    public Map<String, Integer> countsByName = new HashMap<>(0);
    public Map<Long, Integer> countsById = new HashMap<>(0);
    public Date updateTime = new Date(0L);
    public boolean active = false;
    public String text = "";
    public Map<String, Boolean> flagsByName = new HashMap<>(0);
    public List<TutorialActMessage> entries = new ArrayList<>(0);
    public Map<String, Integer> counters = new HashMap<>(0);
    public WarResponseStatus responseCode = WarResponseStatus.NO_RESPONSE;
    public String label = "";
    public List<Long> ids2 = new ArrayList<>(0);
    public Map<ResourceType, Integer> quantities = new EnumMap<>(ResourceType.class);}
