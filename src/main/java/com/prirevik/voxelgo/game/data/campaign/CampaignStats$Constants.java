package com.prirevik.voxelgo.game.data.campaign;

/**
 * Default tuning values. The EXP_AMOUNT tiers A to D each drop by a factor of five: 7500, 1500,
 * 300, 60.
 */
public class CampaignStats$Constants {
	public int LOOT_LIMIT = 7;
	public int EXP_AMOUNT_A = 7500;
	public int EXP_AMOUNT_B = 1500;
	public int EXP_AMOUNT_C = 300;
	public int EXP_AMOUNT_D = 60;
	public float EXP_CHANCE_A = .20f;
	public float EXP_CHANCE_B = .20f;
	public float EXP_CHANCE_C = .20f;
	public float EXP_CHANCE_D = .20f;
}
