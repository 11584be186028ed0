/*
 * Creates projectile entities in the source's arena. spawn builds a SimEntity that carries the
 * source's owner, scale and layer, the validator, the attack effect with its animation data, and
 * the skill context. It then picks a launch point and a target point and turns the entity toward
 * the target. spawnAndRegister adds a launch motion and puts the entity into the arena. Launch
 * points come from placeAtNode, which moves a vector to a named model node in world space and
 * leaves it unchanged when the model, instance or node is missing.
 */
package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pools;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.data.unit.ProjectileStats;
import com.prirevik.voxelgo.game.dungeon.Arena;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class ProjectileSpawner {
    State poolState = new State();
    long nextId = 1L;

    private ProjectileSpawner() {}

    ProjectileSpawner(byte marker) {
        this();
    }

    /**
     * Places the vector at the source's position, then moves it to the model node named after
     * the source's type name if that node exists.
     */
    public static void placeAtOrigin(BaseEntity source, AttackEffect effect, Vector3 in) {
        String sourceNodeName = source.getTypeName();
        in.set(source.getPosition());
        ProjectileStats.isArced(effect);
        placeAtNode(source.getModel(), in, sourceNodeName);
    }

    public static void placeAtNode(AnimationPlayer model, Vector3 target, String nodeName) {
        if (model == null)
            return;
        ModelInstance instance = model.getModelInstance();
        if (instance == null)
            return;
        Node effectNode = instance.getNode(nodeName, true);
        if (effectNode == null) {
            return;
        }

        Vector3 temp = GdxPools.obtainVector3();
        // Recomputes the node transforms so globalTransform reflects the current pose before it is
        // read.
        model.getModelInstance().calculateTransforms();
        effectNode.globalTransform.getTranslation(temp);
        // Converts from model space to world space: a node at (0, 1, 0) on an instance whose
        // transform only translates by (5, 0, 2) puts the target at (5, 1, 2).
        temp.mul(model.getModelInstance().transform);
        target.x = temp.x;
        target.y = temp.y;
        target.z = temp.z;
        GdxPools.freeVector3(temp);
    }

    public static SimEntity spawn(BaseEntity source, Vector3 sourceLocation, PathValidator validator, AttackEffect effect, BaseEntity target,
            Vector3 targetLocation, SkillContext ctx) {
        SimEntity result = null;

        // AttackEffect.NONE creates nothing and the method returns null, which spawnAndRegister
        // treats as nothing to add.
        if (effect != AttackEffect.NONE) {
            Arena arena = source.getOwner();
            result = arena.getEntities().createEntity(arena);

            result.setOwner(source);
            result.setScale(source.getScale());
            result.setLayer(source.getLayer());

            result.setValidator(validator);
            result.setAttackEffect(effect);
            result.setAnimation(ProjectileStats.getData(effect));

            ItemRarity rarity = ItemRarity.DEFAULT;
            if (source instanceof CombatUnit) {
                ((CombatUnit) source).getUnitData();
            }
            // The skill context becomes the projectile's path; BaseProjectileEffect reads it on
            // impact to choose heal or damage, and the node choice below reads its skill.
            result.setPath(ctx);

            // A given source location wins; otherwise the projectile starts at the source's
            // position and, for CombatUnit sources, moves to a model node chosen by unit kind and
            // attack effect.
            if (sourceLocation != null) {
                result.setPosition(sourceLocation);
            } else {
                result.setPosition(source.getPosition());
                AttackEffect attackEffect = result.getAttackEffect();
                Vector3 pos = result.getPosition();
                if (source instanceof CombatUnit) {
                    CombatUnit combatUnit = (CombatUnit) source;
                    AnimationPlayer model = combatUnit.getModel();
                    // Kinds not listed keep the source position, as does any kind whose chosen
                    // node is absent from the model.
                    switch (combatUnit.getUnitData().getKind()) {
                    case ANTIHERO:
                    case BLUE_MAGE:
                    case DRAGON_LADY:
                    case DUMBLEDORE:
                    case HIGHWAYMAN:
                    case GRUG:
                    case NECROMANCER:
                    case MOTHER_NATURE:
                    case MASS_DESTRUCTION:
                    case PALADIN:
                    case PRINCESS_BUTTERCUP:
                    case PROFESSOR_MCGONAGALL:
                    case MAGIC_SHREK:
                    case THE_BEAST:
                    case VETERAN_CAPTAIN:
                    case YODA:
                    case REBEL:
                    case WILE_E_COYOTE:
                    case ENGINEER:
                    case NPC_BOW_MINION:
                    case HARDENED_MERC:
                    case LADY_KNIFE_FIGHTER:
                    case WATER_ELEMENTAL:
                    case BOSS_POISON_MAGE:
                    case BOSS_WRAITH:
                        // For this group, five named attack effects launch from hand or
                        // hit-location nodes, and every other effect launches from WeaponTip_1.
                        switch (attackEffect) {
                        case BLUE_MAGE_0:
                            placeAtNode(model, pos, "L_Wrst_FK_J");
                            break;
                        case MOTHER_NATURE_1:
                            placeAtNode(model, pos, "L_Palm_Skn_J");
                            break;
                        case LADY_KNIFE_FIGHTER_KNIFE:
                            placeAtNode(model, pos, "HitLocation");
                            break;
                        case POISON_MAGE_DOT_ORB:
                            placeAtNode(model, pos, "R_Palm_Skn_J");
                            break;
                        case WRAITH_BASIC:
                            placeAtNode(model, pos, "R_Palm_Skn_J");
                            break;
                        default:
                            placeAtNode(model, pos, "WeaponTip_1");
                            break;
                        }
                        break;
                    case NPC_RED_ACOLYTE:
                    case NPC_YELLOW_ACOLYTE:
                    case NPC_GREEN_ACOLYTE:
                    case NPC_BLUE_ACOLYTE:
                    case NPC_PURPLE_ACOLYTE:
                    case NPC_DRED_ACOLYTE:
                        placeAtNode(model, pos, "L_Palm_Skn_J");
                        break;
                    case DARK_MAGICAL_GIRL:
                        // Basic attacks of this kind leave from WeaponTip_2 and other skills from
                        // WeaponTip_1; this relies on the path set above.
                        if (result.getPath().getSkill() instanceof BasicAttackSkill) {
                            placeAtNode(model, pos, "WeaponTip_2");
                        } else {
                            placeAtNode(model, pos, "WeaponTip_1");
                        }
                        break;
                    case NOOB_HERO:
                        switch (attackEffect) {
                        case NOOB_HERO_POTION:
                            placeAtNode(model, pos, "Bag_Ctrl_02");
                            break;
                        default:
                            placeAtNode(model, pos, "Helmet");
                            break;
                        }
                        break;
                    default:
                        break;
                    }
                }
            }

            // Recorded after node placement, so the start position is the actual launch point
            // rather than the source's centre.
            result.setStartPosition(result.getPosition());
            Vector3 direction;
            // A fixed target location takes precedence and marks the projectile as flying; a
            // target entity instead gives the point from placeAtOrigin, the node named after its
            // type name, with flying cleared.
            if (targetLocation != null) {
                result.setTargetPosition(targetLocation);
                result.setFlying(true);
            } else if (target != null) {
                Vector3 obtainVector3 = GdxPools.obtainVector3();
                placeAtOrigin(target, effect, obtainVector3);
                result.setTargetPosition(obtainVector3);
                result.setFlying(false);
                GdxPools.freeVector3(obtainVector3);
            }

            // Initial rotation
            direction = GdxPools.obtainVector3().set(result.getTargetPosition()).sub(result.getPosition());
            ProjectileMotion.rotationBetween(result.getRotation(), direction, Vector3.Y);
            GdxPools.freeVector3(direction);
        }

        return result;
    }

    public static SimEntity spawnAndRegister(BaseEntity source, Vector3 sourceLocation, PathValidator validator, AttackEffect effect,
            BaseEntity target, Vector3 targetLocation, SkillContext ctx) {
        // Motion is attached after spawn has set the target position, because
        // ProjectileMotion.launch receives that position.
        SimEntity simEntity = spawn(source, sourceLocation, validator, effect, target, targetLocation, ctx);
        // A null result from an AttackEffect.NONE spawn is returned as is, with no motion or
        // registration.
        if (simEntity != null) {
            Arena arena = source.getOwner();
            simEntity.setMovement(ProjectileMotion.launch(simEntity, target, simEntity.getTargetPosition()));
            arena.addEntity(simEntity);
            switch (effect) {
            default:
                break;
            }
        }

        return simEntity;
    }
}
