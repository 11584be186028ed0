/*
 * Keeps support link strings in one static map keyed by SupportLinkKey, filled from the file
 * loaded by the singleton's constructor. storeCell and onParsed override the superclass parse
 * hooks: storeCell writes VALUE cells into the map that onParsed allocates, and getLink reads that
 * map.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.stats.VGOGeneralStats;

import java.util.EnumMap;
import java.util.Map;

public final class SupportLinks extends VGOGeneralStats {

    /**
     * Stays null until onParsed assigns it, so getLink called before then throws
     * NullPointerException.
     */
    private static Map<SupportLinkKey, String> links;
    /**
     * Created eagerly, so the file loads while the class initialises.
     */
    private static SupportLinks instance = new SupportLinks();

    @Override
    protected final void storeCell(Object key, Object column, String value) {
        SupportLinkKey linkKey = (SupportLinkKey)key;
        SupportLinkField linkField = (SupportLinkField)column;

        switch (linkField) {
            case VALUE:
                links.put(linkKey, value);
                break;
            default:
                break;
        }
    }

    public static SupportLinks getInstance() {
        return instance;
    }

	protected SupportLinks() {
		super(new ClassRef<SupportLinkKey>(SupportLinkKey.class), new ClassRef<SupportLinkField>(SupportLinkField.class));

		loadFile("supportlinks.tab");
	}

    public static String getLink(SupportLinkKey id) {
        return links.get(id);
    }

    @Override
    protected final void onParsed(int numAdded, int numDiscarded) {
        links = new EnumMap<SupportLinkKey, String>(SupportLinkKey.class);
    }
}
