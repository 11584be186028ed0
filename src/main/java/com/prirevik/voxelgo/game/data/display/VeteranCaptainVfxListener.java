/*
 * Converts animation event names for one combat unit into muzzle-flash, smoke and hit particle
 * requests posted on the shared EventBus. onEvent ignores events while the unit is not
 * interactable. Otherwise it walks an else-if chain of case-insensitive whole-name comparisons and
 * posts the spawns for the first match only. Nearly all effects attach to "WeaponTip_1"; the value
 * argument is never read.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class VeteranCaptainVfxListener extends NoOpAnimationListener {
    /**
     * The unit each posted spawn targets; assigned once in the constructor.
     */
    final CombatUnit unit;

    VeteranCaptainVfxListener(CombatUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String value) {
        if (unit.isInteractable()) {
        // Basic-attack flash passes 0.7f as its second float, while the skill 2 branch reuses the
        // same effect with 1.0f.
        if (eventName.equalsIgnoreCase("muzzleflash")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_BasicAttack_MuzzleFlash, -1.0f, 0.7f, false, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill1_muzzleflash")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Skill1_MuzzleFlash, -1.0f, 1.0f, false, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_muzzle_flash1")) {
            // flash1 and flash2 post identical requests, so either event name produces the same
            // victory flash.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Victory_MuzzleFlash, -1.0f, 1.0f, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_muzzle_flash2")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Victory_MuzzleFlash, -1.0f, 1.0f, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill1_hit")) {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "HitLocation", ParticleEffect2.VeteranCaptain_Skill1_Hit, -1.0f, 1.0f, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_muzzleFlash")) 
        {
            // Skill 2 posts three effects in order: the basic-attack flash, then the flare, then
            // the smoke, all on "WeaponTip_1".
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_BasicAttack_MuzzleFlash, -1.0f, 1.0f, false, true));
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Skill2_MuzzleFlare, -1.0f, 1.0f, false, false));
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Skill2_MuzzleSmoke, -1.0f, 1.0f, true, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill1_muzzleflash 1")) 
        {
            // The numbered skill 1 names include a space before the digit and must match exactly,
            // apart from letter case. Shots 1 and 3 post the flash with 0.9f plus smoke.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Skill1_MuzzleFlash, -1.0f, 0.9f, true, false));
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Skill1_MuzzleSmoke, -1.0f, 1.0f, true, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill1_muzzleflash 2")) 
        {
            // Shot 2 posts the flash only, with no smoke.
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Skill1_MuzzleFlash, -1.0f, 0.9f, true, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill1_muzzleflash 3")) 
        {
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Skill1_MuzzleFlash, -1.0f, 0.9f, true, false));
            EventBus.post(EventFactory.spawnParticleWithRange(unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Skill1_MuzzleSmoke, -1.0f, 1.0f, true, false));
        }
        }
    }
}
