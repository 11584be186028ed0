package com.prirevik.voxelgo.game.logic;

/**
 * The themed region of each campaign chapter, whose node art the campaign map draws
 * (CampaignLevelNode: 1-based ids into CampaignTypes). The chapters follow
 * CampaignStats.toRegion: dwarf, giant, elemental, human, elf, beast, island, beast, ghost, desert.
 */
public final class CampaignRegionMap {
    public enum CampaignTypes {
        DESERT, ELEMENTAL, GHOST, HUMAN, BEAST, ELF, ISLAND, TITAN, BEAST2
    }

    // Dwarf and giant chapters use the titan art; the second beast chapter uses BEAST2.
    private static final int[] REGIONS = {
            CampaignTypes.TITAN.ordinal() + 1, CampaignTypes.TITAN.ordinal() + 1, CampaignTypes.ELEMENTAL.ordinal() + 1,
            CampaignTypes.HUMAN.ordinal() + 1, CampaignTypes.ELF.ordinal() + 1, CampaignTypes.BEAST.ordinal() + 1,
            CampaignTypes.ISLAND.ordinal() + 1, CampaignTypes.BEAST2.ordinal() + 1, CampaignTypes.GHOST.ordinal() + 1,
            CampaignTypes.DESERT.ordinal() + 1};

    private CampaignRegionMap() {
    }

    /** The 1-based region id of each chapter, by chapter index. */
    public static int[] getRegions() {
        return REGIONS.clone();
    }
}
