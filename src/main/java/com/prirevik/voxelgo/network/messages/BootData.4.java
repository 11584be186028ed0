package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BootData extends Message2 {
    
    public long serverTime = 0;
    
    public PrivateLoginInfo header = new PrivateLoginInfo();
    
    public Map<String, String> attributes = new HashMap<>(0);
    
    public IAPProductsMessage inventory = new IAPProductsMessage();
    
    public WalletData currency = new WalletData();}
