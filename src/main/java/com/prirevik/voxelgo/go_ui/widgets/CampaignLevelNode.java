/*
 * Builds one campaign-map node widget and wires up its input. The constructor reads the player's
 * stars and access for the given mode, region index and level from GameContext. It then layers a
 * ring slot, the node image and, for special levels, a border, number label, elite hero icon and
 * collected count, shard icon, reward glow and star row. Animated nodes send taps to
 * NodeClickListener, and during an active dungeon on the campaign screen the matching node
 * schedules DelayedNodeAction, which runs the same tap logic. showRing fills the ring slot
 * afterwards, layout keeps the glow's scale centred, and getNodeTexturePath turns a region and
 * node number into a drawable name.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameContext;
import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.shake.EffectAtlas;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.logic.CampaignRegionMap;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.ArrayList;

public final class CampaignLevelNode extends PressableStack {
    /**
     * Bottom layer of contentStack. It stays empty until showRing clears and refills it.
     */
    private Table ringTable;
    /**
     * Holds ringTable, the node background and, for special levels, the border. It is wrapped in a
     * Container so it fills the node with the chosen padding.
     */
    private Stack contentStack;
    private int level;
    private int nodeIndex;
    /**
     * Set from GameContext.isSpecialLevel(level). It selects the region artwork over the
     * minor-node image, the 10dp padding, the overlays and the 3.6 ring scale.
     */
    private boolean isSpecial;
    /**
     * Assigned only when a reward glow is built and null otherwise, which is why layout checks it
     * before recentring.
     */
    private Image glowImage;


    /**
     * nodeIndex indexes CampaignRegionMap.getRegions() for special nodes and picks the ring colour
     * in showRing. rewardItem may be null, in which case no reward glow or item icon is added.
     */
    public CampaignLevelNode(AtlasSkin skin, final BattleMode campaignType, final int nodeIndex, int level, boolean animated,
        ItemType rewardItem) {

        this.nodeIndex = nodeIndex;
        this.level = level;
        this.animated = animated;
        this.rewardItem = rewardItem;
        this.isSpecial = GameContext.isSpecialLevel(level);

        // Calculate stars
        int stars = GameContext.getStarCount(GameHolder.game.getPlayer(), campaignType, nodeIndex, level);

        // Base image of the node
        Stack background;
        // stars, read just above, marks a minor node complete when above 0 and fills the star row.
        // A value of 3 is needed for the elite shard icon.
        if (isSpecial) {
            boolean isAccessible = GameContext.isLevelAccessible(GameHolder.game.getPlayer(), campaignType, nodeIndex, level);
            // The region value selects the artwork set. getNodeTexturePath subtracts 1 from it, so
            // regions here are 1-based.
            int stage = CampaignRegionMap.getRegions()[nodeIndex];
            // Three levels share one special texture: level 7 gives target 2, the third texture of
            // the region, and the number label below shows 3.
            int target = level / 3;
            background = new Stack();
            DesaturableImage baseImage = new DesaturableImage(skin.getDrawable(getNodeTexturePath(stage, target)), Scaling.fit);
            // Inaccessible special nodes are drawn greyed out rather than hidden.
            baseImage.setDesaturated(!isAccessible);
            background.add(new Container<>(baseImage).pad(UiHelper.scaleDp(4)).fill());
        } else {
            boolean isAccessible = GameContext.isLevelAccessible(GameHolder.game.getPlayer(), campaignType, nodeIndex, level);
            boolean isComplete = stars > 0;
            background = new Stack();
            Table baseTable = new Table();
            Image baseImage = new Image(skin.getDrawable("base/campaign/node_minor_off"), Scaling.fit);
            // A completed minor node swaps to the complete texture and is tinted black at half
            // alpha. Because the image colour multiplies the drawable, this darkens the node.
            if (isComplete) {
                baseImage = new Image(skin.getDrawable("base/campaign/node_minor_off_complete"), Scaling.fit);
                baseImage.setColor(0, 0, 0, 0.5f);
            }
            baseTable.add(baseImage).expand().fill();
            background.add(baseTable);
        }

        // Only animated nodes react to taps; static ones are display-only.
        if (animated) {
            addListener(new NodeClickListener(this, campaignType, nodeIndex, level));
        }

        ringTable = new Table();
        contentStack = new Stack();
        // Insertion order is draw order, so ringTable, added first, is drawn behind the node
        // image.
        contentStack.add(ringTable);
        contentStack.add(background);

        // Special nodes get 10dp of padding around the content, leaving room for the ring and for
        // the overlays that are stacked directly on this node.
        add(new Container<>(contentStack).fill().pad(isSpecial ? UiHelper.scaleDp(10) : 0));

        if (isSpecial) {
            // Shows the 1-based special node number: level 5 gives 5 / 3 = 1, shown as "2". A
            // negative top padding of half the label height lifts it to straddle the node's top
            // edge.
            Label nodeNumLabel = WidgetFactory.headingLabel(UiHelper.formatCompactInt((level / 3) + 1));
            Table numTable = new Table();
            numTable.add(new Container(nodeNumLabel).top().padTop(-nodeNumLabel.getPrefHeight() * 0.5f)).expand().fill();
            add(numTable);

            // hero icon
            CharacterType groupType = CharacterType.DEFAULT;
            if (campaignType == BattleMode.CAMPAIGN_ELITE) {

                Array<ItemType> lootFromLevel = new Array<>();
                // fillLoot appends this level's elite loot to the array. The loop keeps the unit
                // type of the last STONE item and ignores other categories. With no stone the type
                // stays DEFAULT, and neither the hero icon nor the shard icon is added.
                CampaignStats.getLevelStats(BattleMode.CAMPAIGN_ELITE).fillLoot(nodeIndex, level, lootFromLevel );
                for (ItemType item : lootFromLevel) {
                    groupType = ItemStats.getCategory(item) == ItemCategory.STONE ? ItemStats.getUnitTypeOfItem(item) : groupType;
                }
                if (groupType != CharacterType.DEFAULT) {
                    DesaturableImage eliteLevelIcon = new DesaturableImage(skin.getDrawable(UiHelper.getUnitIconPath(groupType)));
                    Table iconTable = new Table();
                    iconTable.add(eliteLevelIcon).expand().fill().padRight(UiHelper.scaleDp(0)).padBottom(UiHelper.scaleDp(3));

                    // The hero icon is greyed out together with the node when the level is not
                    // accessible.
                    boolean show = GameContext.isLevelAccessible(GameHolder.game.getPlayer(), campaignType, nodeIndex, level);
                    eliteLevelIcon.setDesaturated(!show);

                    // The inset is 6% of CampaignStageTable.getNodeSize(level), so it scales with
                    // the node.
                    add(
                        new Container<>(iconTable).fill().pad(CampaignStageTable.getNodeSize(level) * 0.06f));
                }

                // collected count
                String levelName = CampaignStats.getLevelName(campaignType, nodeIndex, level);
                // Counts the player's items stored under this level's name and shows them against
                // ArenaUtils.getDefaultLimit for the same name, for example "2/5".
                int have = GameHolder.game.getPlayer().getNamedCount(levelName);

                Label crackBar = WidgetFactory.headingLabel(have + "/" + ArenaUtils.getDefaultLimit(levelName));
                crackBar.setAlignment(Align.center);
                // A negative bottom padding of three quarters of the label height pushes the
                // counter mostly below the node.
                add(new Container<>(crackBar).bottom().padBottom(-crackBar.getPrefHeight() * 0.75f));
            }

            // border
            DesaturableImage border = new ZeroSizeImage(this, skin.getDrawable("base/campaign/campaign_border"));
            // ZeroSizeImage reports a zero preferred size, so the border does not enlarge
            // contentStack's preferred size, while the Stack still stretches it over the full
            // area.
            contentStack.add(border);
            // Moved to the back so the border is drawn behind both the ring and the node image.
            border.toBack();

            // hero shard icon
            if (campaignType == BattleMode.CAMPAIGN_ELITE && stars == 3 && groupType != CharacterType.DEFAULT) {
                // Reached only for elite nodes with three stars and a hero type found in stone
                // loot. The shard sits bottom-left, sized by UiHelper.percentOfHeight(3.5f).
                Image shardImage = new Image(skin.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
                Table shardTable = new Table();
                shardTable.add(shardImage).size(UiHelper.percentOfHeight(3.5f)).expand().left().bottom()
                    .padBottom(UiHelper.percentOfHeight(2f));
                add(shardTable);
            }

            // item icon
            if (rewardItem != null && CampaignStats.isLootFrom(campaignType, nodeIndex, level, rewardItem)) {
                // Built only when rewardItem is loot from this level according to
                // CampaignStats.isLootFrom. Non-stone rewards get an ItemTypeCell icon; for stone
                // rewards content stays empty, so only the glow shows.
                Table content = new Table();
                if (ItemStats.getCategory(rewardItem) != ItemCategory.STONE ) {
                    content.add(new ItemTypeCell(skin, rewardItem)).size(UiHelper.scaleDp(45)).pad(UiHelper.scaleDp(10))
                        .padBottom(UiHelper.scaleDp(15));
                  }

                glowImage = new Image(skin.getDrawable("base/expedition/node_glow"));
                Table glowTable = new Table();
                glowTable.add(glowImage).padBottom(0).expand().fill();
                // The glow is drawn at 1.75 times its laid-out size. Scale applies around the
                // origin, which layout recentres once the size is known.
                glowImage.setScale(1.75f);

                // In the tween engine, repeat(-1, 0) repeats without end and with no pause between
                // cycles. Adding the tween to the current screen's updater means it advances with
                // that screen's updates.
                Tween tween = (Tween) Tween.to(glowImage, 2, 2.0f).target(1.0f).repeat(-1, 0.0f);
                GameHolder.game.getScreenManager().getCurrentScreen().getUpdater().add(tween);


                Stack treasureStack = new Stack();
                treasureStack.add(glowTable);
                treasureStack.add(content);
                add(treasureStack);
                // For a stone reward the treasure stack, which then holds only the glow, goes to
                // the back behind contentStack. Other rewards stay above the node image.
                if (ItemStats.getCategory(rewardItem) == ItemCategory.STONE) {
                    treasureStack.toBack();
                }
            }

            // stars
            if (GameContext.isLevelAccessible(GameHolder.game.getPlayer(), campaignType, nodeIndex, level)) {
                // The star row is added only for accessible levels.
                Table starTable = new Table();
                // expandY with bottom alignment pins the stars to the node's bottom edge.
                starTable.defaults().size(UiHelper.percentOfHeight(3.0f)).expandY().bottom().padBottom(UiHelper.scaleDp(0));
                for (int i = 0; i < 3; i++) {
                    if (i < stars) {
                        // Three slots are filled while i < stars and left empty after that, so 2
                        // stars give filled, filled, empty. The outer stars get 3dp of bottom
                        // padding and the middle one none, which sets the middle star lower than
                        // the outer two.
                        starTable.add(new Image(skin.getDrawable("common/common/icon_star"))).padBottom(i == 1 ? 0 : UiHelper.scaleDp(3));
                    } else {
                        starTable.add(new Image(skin.getDrawable("common/common/icon_star_empty")))
                            .padBottom(i == 1 ? 0 : UiHelper.scaleDp(3));
                    }
                }
                float height = starTable.getPrefHeight();
                // After this the number table is brought to the front, so the number label draws
                // over the stars, treasure, shard and hero icons added after it.
                add(starTable);
            }

            // number
            numTable.toFront();
        }


        // Dungeon support
        if (GameHolder.game.dungeonActive && GameHolder.game.getScreenManager().getCurrentScreen() instanceof CampaignScreen) {
            DungeonStep dungeonStep = GameContext.getDungeonStep(GameHolder.game.getPlayer(), campaignType);
            // The automatic step happens only while a dungeon is active on CampaignScreen, and
            // only when the dungeon step's index and count equal this node's region index and
            // level. DelayedNodeAction then runs the tap logic after a 0.5 delay.
            if (dungeonStep.index == nodeIndex && dungeonStep.count == level) {
                UiHelper.runAfterDelay(new DelayedNodeAction(this, campaignType, nodeIndex, level), 0.5f);
            }
        }
    }

    @Override
    public void layout() {
        // super.layout sizes the children first, so the glow's final width and height are
        // available below.
        super.layout();

        if (glowImage != null) {
            // Centring the origin makes the 1.75 scale grow the glow evenly around its middle
            // rather than from its lower-left corner.
            glowImage.setOrigin(glowImage.getWidth() / 2f, glowImage.getHeight() / 2f);
        }
    }


    public int getLevel() {
        return level;
    }

    /**
     * Package-private, so NodeClickListener and DelayedNodeAction can pass it to
     * CampaignLevelInfoScreen. It may be null.
     */
    ItemType rewardItem;

    /**
     * campaignID is 1-based because values()[campaignID - 1] is used: 1 selects the first
     * CampaignTypes constant, and 0 throws ArrayIndexOutOfBoundsException. nodeNum indexes a
     * seven-entry list, so only 0 to 6 are valid and other values throw IndexOutOfBoundsException.
     * The lists are rebuilt on every call.
     */
    public static String getNodeTexturePath(int campaignID, int nodeNum) {
        String path;
        switch (CampaignRegionMap.CampaignTypes.values()[campaignID - 1]) {

            case DESERT:
                ArrayList<String> path_Desert = new ArrayList<String>();
                path_Desert.add("base/campaign/Desert_Node1");
                path_Desert.add("base/campaign/Desert_Node2");
                path_Desert.add("base/campaign/Desert_Node3");
                path_Desert.add("base/campaign/Desert_Node4");
                path_Desert.add("base/campaign/Desert_Node5");
                path_Desert.add("base/campaign/Desert_Node6");
                path_Desert.add("base/campaign/Desert_Node7");
                path = path_Desert.get(nodeNum);
                break;
            case ELEMENTAL:
                ArrayList<String> path_Elemental = new ArrayList<String>();
                // The list order is not numeric here: nodeNum 0 gives Elemental_Node6 and nodeNum
                // 5 gives Elemental_Node1.
                path_Elemental.add("base/campaign/Elemental_Node6");
                path_Elemental.add("base/campaign/Elemental_Node2");
                path_Elemental.add("base/campaign/Elemental_Node3");
                path_Elemental.add("base/campaign/Elemental_Node4");
                path_Elemental.add("base/campaign/Elemental_Node5");
                path_Elemental.add("base/campaign/Elemental_Node1");
                path_Elemental.add("base/campaign/Elemental_Node7");
                path = path_Elemental.get(nodeNum);
                break;
            case GHOST:
                ArrayList<String> path_Ghost = new ArrayList<String>();
                path_Ghost.add("base/campaign/Ghost_Node1");
                path_Ghost.add("base/campaign/Ghost_Node2");
                path_Ghost.add("base/campaign/Ghost_Node3");
                path_Ghost.add("base/campaign/Ghost_Node4");
                path_Ghost.add("base/campaign/Ghost_Node5");
                path_Ghost.add("base/campaign/Ghost_Node6");
                path_Ghost.add("base/campaign/Ghost_Node7");
                path = path_Ghost.get(nodeNum);
                break;
            case HUMAN:
                ArrayList<String> path_Human = new ArrayList<String>();
                path_Human.add("base/campaign/Human_Node1");
                path_Human.add("base/campaign/Human_Node2");
                path_Human.add("base/campaign/Human_Node3");
                path_Human.add("base/campaign/Human_Node4");
                path_Human.add("base/campaign/Human_Node5");
                path_Human.add("base/campaign/Human_Node6");
                path_Human.add("base/campaign/Human_Node7");
                path = path_Human.get(nodeNum);
                break;
            case BEAST:
                ArrayList<String> path_Beast = new ArrayList<String>();
                path_Beast.add("base/campaign/Beast_Node1");
                path_Beast.add("base/campaign/Beast_Node2");
                path_Beast.add("base/campaign/Beast_Node3");
                path_Beast.add("base/campaign/Beast_Node4");
                path_Beast.add("base/campaign/Beast_Node5");
                path_Beast.add("base/campaign/Beast_Node6");
                path_Beast.add("base/campaign/Beast_Node7");
                path = path_Beast.get(nodeNum);
                break;
            case ELF:
                ArrayList<String> path_Elf = new ArrayList<String>();
                path_Elf.add("base/campaign/Elf_Node1");
                path_Elf.add("base/campaign/Elf_Node2");
                path_Elf.add("base/campaign/Elf_Node3");
                path_Elf.add("base/campaign/Elf_Node4");
                path_Elf.add("base/campaign/Elf_Node5");
                path_Elf.add("base/campaign/Elf_Node6");
                path_Elf.add("base/campaign/Elf_Node7");
                path = path_Elf.get(nodeNum);
                break;
            case ISLAND:
                ArrayList<String> path_Island = new ArrayList<String>();
                path_Island.add("base/campaign/Island_Node1");
                path_Island.add("base/campaign/Island_Node2");
                path_Island.add("base/campaign/Island_Node3");
                path_Island.add("base/campaign/Island_Node4");
                path_Island.add("base/campaign/Island_Node5");
                path_Island.add("base/campaign/Island_Node6");
                path_Island.add("base/campaign/Island_Node7");
                path = path_Island.get(nodeNum);
                break;
            case TITAN:
                ArrayList<String> path_Titan = new ArrayList<String>();
                path_Titan.add("base/campaign/Titan_Node1");
                path_Titan.add("base/campaign/Titan_Node2");
                path_Titan.add("base/campaign/Titan_Node3");
                path_Titan.add("base/campaign/Titan_Node4");
                path_Titan.add("base/campaign/Titan_Node5");
                path_Titan.add("base/campaign/Titan_Node6");
                path_Titan.add("base/campaign/Titan_Node7");
                path = path_Titan.get(nodeNum);
                break;
            // BEAST2 reuses the Beast textures in a different order, so nodeNum 0 gives
            // Beast_Node4.
            case BEAST2:
                ArrayList<String> path_Beast2_BROKEN = new ArrayList<String>();
                path_Beast2_BROKEN.add("base/campaign/Beast_Node4");
                path_Beast2_BROKEN.add("base/campaign/Beast_Node5");
                path_Beast2_BROKEN.add("base/campaign/Beast_Node2");
                path_Beast2_BROKEN.add("base/campaign/Beast_Node7");
                path_Beast2_BROKEN.add("base/campaign/Beast_Node6");
                path_Beast2_BROKEN.add("base/campaign/Beast_Node1");
                path_Beast2_BROKEN.add("base/campaign/Beast_Node3");
                path = path_Beast2_BROKEN.get(nodeNum);
                break;

            default:
                // Region types without their own case use GameContext.getDefaultNodeNames, indexed
                // by the same nodeNum.
                path = GameContext.getDefaultNodeNames().get(nodeNum);
                break;
        }
        return path;
    }

    /**
     * Clears the ring slot on each call so repeated calls never stack rings. With false the slot
     * is left empty and its visibility is unchanged. specialOnly is a Boolean and is unboxed, so
     * null throws NullPointerException.
     */
    public void showRing(Boolean specialOnly) {
        ringTable.clearChildren();

        if (specialOnly) {
            EffectContainer eliteCampaignRing = new EffectContainer(EffectAtlas.ui_campaign_ring, true);
            PooledEffectWidget effectWidget = eliteCampaignRing.getEffectWidget();
            Color myColor;
            // The tint is picked by region index 0 to 8. Indexes 5 and 7 are both purple, and 2
            // and any other index are white.
            switch (nodeIndex) {
                case 0:
                    myColor =  Color.CORAL;
                    break;
                case 1:
                    myColor = Color.CHARTREUSE;
                    break;
                case 2:
                    myColor = Color.WHITE;
                    break;
                case 3:
                    myColor = Color.SALMON;
                    break;
                case 4:
                    myColor =  Color.GREEN;
                    break;
                case 5:
                    myColor = Color.PURPLE;
                    break;
                case 6:
                    myColor = Color.CYAN;
                    break;
                case 7:
                    myColor = Color.PURPLE;
                    break;
                case 8:
                    myColor = Color.DARK_GRAY;
                    break;
                default:
                    myColor = Color.WHITE;
                    break;
            }
            effectWidget.setColor(myColor);

            // Special nodes are larger, so their ring is scaled 3.6 against 1.5 for minor nodes.
            if (isSpecial) {
                eliteCampaignRing.showScaled(3.6f);
            } else {
                eliteCampaignRing.showScaled(1.5f);
            }
            // Advances the effect by 1.0 before it is added, so it first appears part-way through
            // its run rather than at its start.
            eliteCampaignRing.getEffectWidget().getEffect().update(1.0f);
            ringTable.add(eliteCampaignRing);
            ringTable.setVisible(true);
        }
    }


}
