/*
 * Gives the unit view a second name for sixteen ParticleEffect2 effects. Each field here holds the
 * same-named ParticleEffect2 constant, so the two names refer to the same object and compare equal
 * with ==. The fields are filled when this class is first loaded. The class is package-private, so
 * only code in the effects package can use these names. To add an effect under this name, declare
 * another field here that reads its ParticleEffect2 counterpart.
 */
package com.prirevik.voxelgo.effects;

/**
 * The particle effects the unit view names as ParticleType.
 */
final class ParticleType {
    public static final ParticleEffect2 BlueMage_Skill2_ALLY_root = ParticleEffect2.BlueMage_Skill2_ALLY_root;
    public static final ParticleEffect2 ChosenOne_Skill2_SphereAllie = ParticleEffect2.ChosenOne_Skill2_SphereAllie;
    public static final ParticleEffect2 ChosenOne_Skill2_SphereAllie_bottom = ParticleEffect2.ChosenOne_Skill2_SphereAllie_bottom;
    public static final ParticleEffect2 Engineer_Skill2_DizzySwirl = ParticleEffect2.Engineer_Skill2_DizzySwirl;
    public static final ParticleEffect2 GirlBackHome_Skill1_MusicPulseFeet = ParticleEffect2.GirlBackHome_Skill1_MusicPulseFeet;
    public static final ParticleEffect2 NoobHero_Victory_Buff_blue = ParticleEffect2.NoobHero_Victory_Buff_blue;
    public static final ParticleEffect2 NoobHero_Victory_Buff_red = ParticleEffect2.NoobHero_Victory_Buff_red;
    public static final ParticleEffect2 Paladin_Attack_SwordGlow = ParticleEffect2.Paladin_Attack_SwordGlow;
    public static final ParticleEffect2 PrincessButtercup_Idle_Outerglow = ParticleEffect2.PrincessButtercup_Idle_Outerglow;
    public static final ParticleEffect2 TheGrizz_Skill1_buff = ParticleEffect2.TheGrizz_Skill1_buff;
    public static final ParticleEffect2 VeteranCaptain_Skill2_goo_DOT = ParticleEffect2.VeteranCaptain_Skill2_goo_DOT;
    public static final ParticleEffect2 VikingShieldMaiden_Skill1_MarkedEnemy = ParticleEffect2.VikingShieldMaiden_Skill1_MarkedEnemy;
    public static final ParticleEffect2 WaterElemental_Walktrail_bubble = ParticleEffect2.WaterElemental_Walktrail_bubble;
    public static final ParticleEffect2 WileECoyote_DOT_notes = ParticleEffect2.WileECoyote_DOT_notes;
    public static final ParticleEffect2 combat_DeathCube = ParticleEffect2.combat_DeathCube;
    public static final ParticleEffect2 combat_Smoke = ParticleEffect2.combat_Smoke;

    /**
     * The private constructor stops anyone from making an instance, which keeps the class a holder
     * of constants only.
     */
    private ParticleType() {
    }
}
