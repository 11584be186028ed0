/*
 * Builds a table that shows the war map image with one tower card per tier for two rosters, placed
 * at fixed fractional anchors. The constructor creates cards for non-DEFAULT tiers and keeps them
 * in two maps keyed by tier. Primary cards are made only for occupied tiers. Secondary cards are
 * made for occupied tiers, or for every tier when the war is not a past one. layout() resizes each
 * card to the map image's scale and moves it with the same anchor tables, so cards follow the
 * image's displayed size. getEntryPosition reads that layout to report where a card's right edge
 * sits in this table.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.Tier;

import java.util.HashMap;
import java.util.Map;

public final class GuildWarMapView extends Table {
    /**
     * Primary roster cards keyed by tier, filled once in the constructor and read by layout and
     * getEntryPosition.
     */
    private Map<Tier, WarTowerCard> primaryEntries = new HashMap<>();
    /**
     * Secondary roster cards keyed by tier, filled only when a secondary roster is given.
     */
    private Map<Tier, WarTowerCard> secondaryEntries = new HashMap<>();
    private DesaturableImage mapView;
    /**
     * Hidden at construction and kept above the map image.
     */
    private Image arrowImage;

    public GuildWarMapView(AtlasSkin skin, boolean isBattle, Roster primaryRoster, Roster secondaryRoster, boolean isPastWar) {
        mapView = new DesaturableImage(skin.getDrawable("external_war/external_war/GuildWarMap"));
        mapView.setFillParent(true);
        mapView.getColor().a = 1.0f;
        arrowImage = new Image(skin.getDrawable("base/tutorial/tutorial_arrow"), Scaling.fit);
        arrowImage.setVisible(false);

        addActor(mapView);
        addActor(arrowImage);
        // The arrow is moved to the front before the tower cards are added, so it draws above the
        // map but below every card added afterwards.
        arrowImage.toFront();

        // One pooled vector is scratch space for every anchor lookup in both loops and goes back
        // to the pool once both loops finish.
        Vector2 tempVec = GdxPools.obtainVector2();
        for (Tier towerID : Tier.values()) {
            // Only non-DEFAULT tiers whose primary squad has at least one member get a card.
            if (!towerID.equals(Tier.DEFAULT) && isOccupied(primaryRoster, towerID)) {
                WarTowerCard towerCard = new WarTowerCard(skin, towerID, primaryRoster != null ? (primaryRoster.lookupSquad(towerID).getData()) : null, false, isPastWar);
                setPrimaryAnchor(towerCard, tempVec);
                // The first bounds use the anchor fraction itself as x and y, with 88% of the
                // preferred size; layout() later replaces both with image-scaled values.
                towerCard.setBounds(tempVec.x, tempVec.y, towerCard.getPrefWidth() * 0.88f, towerCard.getPrefHeight() * 0.88f);
                addActor(towerCard);
                primaryEntries.put(towerID, towerCard);
            }
        }

        if (secondaryRoster != null) {
            for (Tier towerID : Tier.values()) {
                // During a live war every non-DEFAULT tier gets an enemy card even when empty; in
                // a past war only occupied tiers do.
                if (!towerID.equals(Tier.DEFAULT) && (isOccupied(secondaryRoster, towerID) || !isPastWar)) {
                    WarTowerCard towerCard = new WarTowerCard(skin, towerID, secondaryRoster.lookupSquad(towerID).getData(), true, isPastWar);
                    setSecondaryAnchor(towerCard, tempVec);
                    towerCard.setBounds(tempVec.x, tempVec.y, towerCard.getPrefWidth() * 0.88f, towerCard.getPrefHeight() * 0.88f);
                    addActor(towerCard);
                    secondaryEntries.put(towerID, towerCard);
                }
            }
        }

        // Freed only after both loops, because both of them write into this vector.
        GdxPools.freeVector2(tempVec);
    }

    /**
     * A tier counts as occupied when the roster's squad for it has a count above zero; the roster
     * must not be null here.
     */
    private static boolean isOccupied(Roster roster, Tier towerID) {
        return roster.lookupSquad(towerID).getCount() > 0;
    }

    /**
     * Converts the card's local origin into this table's coordinates and adds the card width,
     * which gives its bottom-right corner; with no card for the tier it returns (0, 0). Each call
     * returns a new Vector2 that the caller owns.
     */
    public final Vector2 getEntryPosition(Tier tier, boolean isPrimary) {
        Vector2 tempVec = new Vector2(0, 0);

        WarTowerCard entryGroup = isPrimary ? primaryEntries.get(tier) : secondaryEntries.get(tier);
        if (entryGroup != null) {
            tempVec = entryGroup.localToAscendantCoordinates(this, tempVec);
            tempVec.x += entryGroup.getWidth();
        }

        return tempVec;
    }

    @Override
    public final void layout() {
        super.layout();

        // Ratio of the image's drawn size to the drawable's minimum size, then cut to 80%; for
        // example a map drawn 1600 wide from a 1000-wide drawable gives 1.6, and 1.28 for card
        // width.
        float scaleX = mapView.getImageWidth() / mapView.getDrawable().getMinWidth();
        float scaleY = mapView.getImageHeight() / mapView.getDrawable().getMinHeight();
        scaleX *= 0.8f;
        scaleY *= 0.8f;

        // Reused for each card, since every anchor call overwrites both x and y.
        Vector2 tempVec = new Vector2(0, 0);

        for (Map.Entry<Tier, WarTowerCard> entryGroupEntry : primaryEntries.entrySet()) {
            WarTowerCard entryGroup = entryGroupEntry.getValue();
            entryGroup.setSize(entryGroup.getPrefWidth() * scaleX, entryGroup.getPrefHeight() * scaleY);
            setPrimaryAnchor(entryGroup, tempVec);
            // The primary KEEP is shifted left by its full width so its right edge lands on the
            // anchor; other cards are centred on it horizontally.
            float offWidth = (entryGroup.getTowerType() == Tier.KEEP) ? entryGroup.getWidth() : entryGroup.getWidth() / 2;
            float offHeight = entryGroup.getHeight() / 2;
            // For low-level keeps (towerTierForCount at most 4) the anchor sits 55% up the card
            // instead of at its middle.
            if (entryGroup.getTowerType() == Tier.KEEP && (UiHelper.towerTierForCount(Tier.KEEP, entryGroup.getLevel())) <= 4) {
                offHeight = entryGroup.getHeight() * 0.55f;
            }
            // Anchor fractions scale by the image size; for example TIER_1_TOP at 0.403 on a
            // 1000-wide image puts the card's centre at x 403.
            entryGroup.setPosition(mapView.getImageWidth() * tempVec.x - offWidth, mapView.getImageHeight() * tempVec.y - offHeight);
        }

        for (Map.Entry<Tier, WarTowerCard> entryGroupEntry : secondaryEntries.entrySet()) {
            WarTowerCard entryGroup = entryGroupEntry.getValue();
            entryGroup.setSize(entryGroup.getPrefWidth() * scaleX, entryGroup.getPrefHeight() * scaleY);
            setSecondaryAnchor(entryGroup, tempVec);
            // The secondary KEEP gets no horizontal offset, so its left edge sits on the anchor,
            // mirroring the primary keep.
            float offWidth = (entryGroup.getTowerType() == Tier.KEEP) ? 0 : entryGroup.getWidth() / 2;
            float offHeight = entryGroup.getHeight() / 2;
            if (entryGroup.getTowerType() == Tier.KEEP && (UiHelper.towerTierForCount(Tier.KEEP, entryGroup.getLevel())) <= 4) {
                offHeight = entryGroup.getHeight() * 0.55f;
            }
            entryGroup.setPosition(mapView.getImageWidth() * tempVec.x - offWidth, mapView.getImageHeight() * tempVec.y - offHeight);
        }
    }

    /**
     * Writes the tier's fractional map position (fractions of image width and height) into vec;
     * tiers without a case fall back to (0.015, 0.700).
     */
    private static void setPrimaryAnchor(WarTowerCard slot, Vector2 vec) {
        switch (slot.getTowerType()) {
            case TIER_1_TOP:
                vec.x = 0.403f;
                vec.y = 0.728f;
                break;
            case TIER_1_MIDDLE:
                vec.x = 0.342f;
                vec.y = 0.530f;
                break;
            case TIER_1_BOTTOM:
                vec.x = 0.406f;
                vec.y = 0.270f;
                break;
            case TIER_2_TOP:
                vec.x = 0.308f;
                vec.y = 0.696f;
                break;
            case TIER_2_BOTTOM:
                vec.x = 0.313f;
                vec.y = 0.308f;
                break;
            case TIER_3_TOP:
                vec.x = 0.218f;
                vec.y = 0.664f;
                break;
            case TIER_3_BOTTOM:
                vec.x = 0.155f;
                vec.y = 0.410f;
                break;
            case MAGE_TOP:
                vec.x = 0.184f;
                vec.y = 0.754f;
                break;
            case MAGE_MIDDLE:
                vec.x = 0.278f;
                vec.y = 0.463f;
                break;
            case MAGE_BOTTOM:
                vec.x = 0.184f;
                vec.y = 0.235f;
                break;
            case KEEP:
                vec.x = 0.187f;
                vec.y = 0.558f;
                break;
            default:
                vec.x = 0.015f;
                vec.y = 0.700f;
                break;
        }
    }

    /**
     * Anchors for the right-hand side of the map; tiers without a case fall back to (0, 0).
     */
    private static void setSecondaryAnchor(WarTowerCard slot, Vector2 vec) {
        switch (slot.getTowerType()) {
            case TIER_1_TOP:
                vec.x = 0.528f;
                vec.y = 0.728f;
                break;
            case TIER_1_MIDDLE:
                vec.x = 0.590f;
                vec.y = 0.467f;
                break;
            case TIER_1_BOTTOM:
                vec.x = 0.528f;
                vec.y = 0.275f;
                break;
            case TIER_2_TOP:
                vec.x = 0.621f;
                vec.y = 0.696f;
                break;
            case TIER_2_BOTTOM:
                vec.x = 0.655f;
                vec.y = 0.338f;
                break;
            case TIER_3_TOP:
                vec.x = 0.749f;
                vec.y = 0.628f;
                break;
            case TIER_3_BOTTOM:
                vec.x = 0.748f;
                vec.y = 0.435f;
                break;
            case MAGE_TOP:
                vec.x = 0.717f;
                vec.y = 0.789f;
                break;
            case MAGE_MIDDLE:
                vec.x = 0.654f;
                vec.y = 0.530f;
                break;
            case MAGE_BOTTOM:
                vec.x = 0.720f;
                vec.y = 0.205f;
                break;
            case KEEP:
                vec.x = 0.838f;
                vec.y = 0.525f;
                break;
            default:
                vec.x = 0.0f;
                vec.y = 0.0f;
                break;
        }
    }
}
