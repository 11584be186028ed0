package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.logic.DungeonBuffType;

/**
 * One effect that a dungeon party carries, ready for display: which effect it is and its
 * localized title, description and duration texts.
 */
public class GuildDetails {
    public DungeonBuffType highlight;
    public String title;
    public String description;
    public String duration;
}
