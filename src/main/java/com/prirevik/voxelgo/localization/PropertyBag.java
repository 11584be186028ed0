package com.prirevik.voxelgo.localization;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple data class that holds a version number and a bunch of named
 * properties.
 */
public final class PropertyBag
{
    public int version;
    public Map<String, Object> properties = new HashMap<>();
}
