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
    private boolean readIntByLongMap(ByteSource source) throws IOException {
        if( source.available() == 0 ) return true;
        switch( WireTypeMapCopy1.ordinalMap[readFieldState(16, source) - 1] ) {
        case 1:
            final List mapSize = new ArrayList();
            countsById = new HashMap(0);
            mapSize.add(GameHelper.readSize(source));
            final List mapKeys = new ArrayList();
            mapKeys.add(new ArrayList());
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) {
                final Long key = GameHelper.readLong(source);
                ((List)mapKeys.get(0)).add(key);
            }
            final List mapValues = new ArrayList();
            mapValues.add(new ArrayList());
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) {
                final Integer value = GameHelper.readInt(source);
                ((List)mapValues.get(0)).add(value);
            }
            final List finalKeys = (List)mapKeys.get(0);
            final List finalValues = (List)mapValues.get(0);
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) ((Map)countsById).put(finalKeys.get(i),finalValues.get(i));
            return true;
        case 2:
            return false;
        default:
            return true;
        }
    }
    public Map<String, Boolean> flagsByName = new HashMap<>(0);
    private boolean readFlagsByName(ByteSource source) throws IOException {
        if( source.available() == 0 ) return true;
        switch( WireTypeMapCopy1.ordinalMap[readFieldState(16, source) - 1] ) {
        case 1:
            final List mapSize = new ArrayList();
            flagsByName = new HashMap(0);
            mapSize.add(GameHelper.readSize(source));
            final List mapKeys = new ArrayList();
            mapKeys.add(new ArrayList());
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) {
                final String key = GameHelper.readString(source);
                ((List)mapKeys.get(0)).add(key);
            }
            final List mapValues = new ArrayList();
            mapValues.add(new ArrayList());
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) {
                final Boolean value = GameHelper.readBool(source);
                ((List)mapValues.get(0)).add(value);
            }
            final List finalKeys = (List)mapKeys.get(0);
            final List finalValues = (List)mapValues.get(0);
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) ((Map)flagsByName).put(finalKeys.get(i),finalValues.get(i));
            return true;
        case 2:
            return false;
        default:
            return true;
        }
    }
    public List<TutorialActMessage> entries = new ArrayList<>(0);
    private boolean readEntries(ByteSource source) throws IOException {
        if( source.available() == 0 ) return true;
        switch( WireTypeMapCopy1.ordinalMap[readFieldState(16, source) - 1] ) {
        case 1:
            {
            source.beginObject();
            final int size = GameHelper.readSize(source);
            entries = new ArrayList((int)Math.min(size, source.available()));
            for( int i = 0; i < size; ++i ) {
                final TutorialActMessage entry = new TutorialActMessage();
                entries.add(entry);
                }
            // the entries' fields are read column by column, one field for all entries at a time
            if( source.available() != 0 ) {
            switch( WireTypeMapCopy1.ordinalMap[readFieldState(16, source) - 1] ) {
            case 1:
                for( final TutorialActMessage entry : entries ) {
                    { final int value = GameHelper.readInt(source); entry.type = value < 0 || value >= TutorialType.getCachedValues().length ? TutorialType.DEFAULT : TutorialType.getCachedValues()[value]; }
                }
                break;
            case 2:
                return false;
            default:
                break;
            } //end switch
            }
            if( source.available() != 0 ) {
            switch( WireTypeMapCopy1.ordinalMap[readFieldState(16, source) - 1] ) {
            case 1:
                for( final TutorialActMessage entry : entries ) {
                    entry.version = GameHelper.readInt(source);
                }
                break;
            case 2:
                return false;
            default:
                break;
            } //end switch
            }
            if( source.available() != 0 ) {
            switch( WireTypeMapCopy1.ordinalMap[readFieldState(16, source) - 1] ) {
            case 1:
                for( final TutorialActMessage entry : entries ) {
                    entry.step = GameHelper.readInt(source);
                }
                break;
            case 2:
                return false;
            default:
                break;
            } //end switch
            }
            if( source.available() != 0 ) {
            switch( WireTypeMapCopy1.ordinalMap[readFieldState(16, source) - 1] ) {
            case 1:
                for( final TutorialActMessage entry : entries ) {
                    entry.maxStep = GameHelper.readInt(source);
                }
                break;
            case 2:
                return false;
            default:
                break;
            } //end switch
            }
            source.endObject();
            return true;
            }
        case 2:
            return false;
        default:
            return true;
        }
    }
    public Map<String, Integer> counters = new HashMap<>(0);
    private boolean readIntByNameMap(ByteSource source) throws IOException {
        if( source.available() == 0 ) return true;
        switch( WireTypeMapCopy1.ordinalMap[readFieldState(16, source) - 1] ) {
        case 1:
            final List mapSize = new ArrayList();
            counters = new HashMap(0);
            mapSize.add(GameHelper.readSize(source));
            final List mapKeys = new ArrayList();
            mapKeys.add(new ArrayList());
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) {
                final String key = GameHelper.readString(source);
                ((List)mapKeys.get(0)).add(key);
            }
            final List mapValues = new ArrayList();
            mapValues.add(new ArrayList());
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) {
                final Integer value = GameHelper.readInt(source);
                ((List)mapValues.get(0)).add(value);
            }
            final List finalKeys = (List)mapKeys.get(0);
            final List finalValues = (List)mapValues.get(0);
            for( int i = 0, len = (Integer)mapSize.get(0); i < len; ++i ) ((Map)counters).put(finalKeys.get(i),finalValues.get(i));
            return true;
        case 2:
            return false;
        default:
            return true;
        }
    }
    public WarResponseStatus responseCode = WarResponseStatus.NO_RESPONSE;
    public String label = "";
    public List<Long> ids2 = new ArrayList<>(0);
    private boolean readIds(ByteSource source) throws IOException {
        if( source.available() == 0 ) return true;
        switch( WireTypeMapCopy1.ordinalMap[readFieldState(16, source) - 1] ) {
        case 1:
            final int size = GameHelper.readSize(source);
            ids2 = new ArrayList((int)Math.min(size, source.available()));
            for( int i = 0; i < size; ++i ) {
                final Long id = GameHelper.readLong(source);
                ids2.add(id);
            }
            return true;
        case 2:
            return false;
        default:
            return true;
        }
    }
    public Map<ResourceType, Integer> quantities = new EnumMap<>(ResourceType.class);
}
