/*
 * Drives a single loot chest from launch to reward. launch picks a random direction inside a cone
 * around up and sets a fixed speed, after which tick integrates gravity and drag on the root node
 * until it first reaches the ground, with a floating particle anchor trailing behind. When open is
 * called, it plays the open clip and shrinks the chest, then shows a reward icon on the combat
 * HUD. Tween callbacks then fly particles and the icon to the HUD loot slot, after which
 * LootLandedCallback hides the chest. The shared tween manager, HUD and world are package-visible
 * so those callbacks can reach them.
 */
package com.prirevik.voxelgo.effects;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.animation.AnimationEventListener;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.screens.AttackScreen;
import com.prirevik.voxelgo.go_ui.widgets.CombatHud;
import com.prirevik.voxelgo.go_ui.widgets.LootDropIcon;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.RewardDrop;

/**
 * Loot chest that is tossed out, comes to rest and opens to send its reward icon to the HUD.
 */
public final class LootChest extends ModelRenderable {
    
    private Vector3 origin = new Vector3();
    private Vector3 up = new Vector3();
    /**
     * Half-angle of the launch cone, in degrees, measured from the up axis.
     */
    private float spreadAngle = 35.0F;
    /**
     * Downward acceleration in world units per second squared, so at dt 0.016 the vertical speed
     * drops by about 23.5.
     */
    private float gravity = 1470.0F;
    private float bounce = 0.5F;
    private float launchSpeed = 400.0F;
    /**
     * Speed lost per second to drag, which is 200 here, half the launch speed.
     */
    private float drag = launchSpeed / 2.0F;
    private Vector3 baseScale = new Vector3();
    private Vector3 velocity = new Vector3();
    /**
     * Once set, tick stops moving the chest, so it lands only once.
     */
    private boolean landed = false;
    /**
     * Guards open so the sound, tweens and icon are created once.
     */
    private boolean opened = false;
    private Node rootNode;
    GameRenderContext renderer;
    BattleRenderer world;
    private RewardDrop lootMessage;
    TweenManager tweens;
    private AtlasSkin iconFactory;
    AnimationPlayer animator;
    private AnimationEventListener animListener;
    /**
     * Position followed by the floating particle effect, updated while the chest is in flight.
     */
    private ScaledTranslation anchor;
    private PooledParticleEffect chestEffect;
    CombatHud hud;
    
    public LootChest(GameRenderContext renderer, BattleRenderer world, ModelInstance instance, Vector3 pos, float scale, RewardDrop lootRes) {
        super(instance);
        // The first node is moved directly by the physics in tick and rescaled there each frame.
        this.rootNode = instance.nodes.get(0);
        this.renderer = renderer;
        this.world = world;
        this.origin.set(pos);
        this.up.set(Vector3.Y);
        // The starting scale is read before the transform is overwritten below; open later tweens
        // it to zero.
        instance.transform.getScale(this.baseScale);
        this.lootMessage = lootRes;
        this.tweens = this.world.getUiTweens();
        this.iconFactory = new AtlasSkin(world.assets);
        BoundingBox bounds = GdxPools.obtainBoundingBox();
        instance.calculateBoundingBox(bounds);
        // Zero translation, identity rotation and a uniform scale, so the bounds below come out at
        // model scale.
        instance.transform.set(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, scale, scale, scale);
        // Bounds are transformed before they are handed to the animation player.
        bounds.mul(instance.transform);
        this.animator = new AnimationPlayer(new AnimationController(instance), bounds, null);
        // The random delay of 0 to 1 second means several chests do not start shaking at the same
        // moment.
        Tween shakeTween = (Tween) Tween.call(new ChestShakeCallback(this)).delay(MathUtils.random());
        this.tweens.add(shakeTween);
        this.animListener = new ChestAnimationListener(this);
        this.animator.addListener(this.animListener);
        this.anchor = new ScaledTranslation(pos);
        this.chestEffect = this.world.addParticleEffect(null, ParticleEffect2.Chest_1_Floating, this.anchor, -1.0F, 1.0F, false);
        
        // hud is set only when an AttackScreen is current at construction, and open and
        // LootLandedCallback both depend on it.
        if (com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen() instanceof AttackScreen) {
            this.hud = ((AttackScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen()).getHud();
        } else {
            System.out.println("Can't create Loot Drop Renderable because a silly hack failed");
        }
    }
    
    public final void launch() {
        // Whole-degree azimuth from 0 to 359.
        float azimuth = (float)MathUtils.random(0, 359);
        // r is the direction's z component, limited to between cos 35°, about 0.819, and 1, which
        // keeps the vector inside the cone around +Z.
        float r = MathUtils.random(MathUtils.cosDeg(this.spreadAngle), 1.0F);
        // The radial part sqrt(1 - r²) keeps the vector at unit length; r = 1 gives (0, 0, 1).
        this.velocity.set(MathUtils.cosDeg(azimuth) * (float)Math.sqrt((double)(1.0F - r * r)), MathUtils.sinDeg(azimuth) * (float)Math.sqrt((double)(1.0F - r * r)), r);
        // With up set to Y the dot is 0 and the axis Y×Z is X, so rotating by -90° about X turns
        // the +Z cone onto +Y.
        float dot = Vector3.dot(this.up.x, this.up.y, this.up.z, 0.0F, 0.0F, 1.0F);
        Vector3 tempVec = GdxPools.obtainVector3().set(this.up).crs(0.0F, 0.0F, 1.0F);
        Quaternion tempQ = GdxPools.obtainQuaternion().setFromAxisRad(tempVec, -((float)Math.acos((double)dot)));
        this.velocity.nor();
        this.velocity.mul(tempQ);
        GdxPools.freeQuaternion(tempQ);
        GdxPools.freeVector3(tempVec);
        // The second normalize removes drift from the rotation before scaling to launchSpeed,
        // which is 400.
        this.velocity.nor();
        this.velocity.scl(this.launchSpeed);
        // The chest starts 20% above the origin height, with no rotation and unit scale.
        this.instance.transform.set(this.origin.x, this.origin.y * 1.2F, this.origin.z, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
    }
    
    @Override
    public final void tick(float easedTime, float deltaTime) {
        // Physics runs only in flight; after landing, only the animation and the scale update.
        if (!this.landed) {
            Vector3 tempPos = GdxPools.obtainVector3();
            this.velocity.y -= this.gravity * deltaTime;
            float speed = this.velocity.len();
            // Drag cuts the speed along the current direction, so at dt 0.016 the speed drops by
            // 3.2.
            this.velocity.nor().scl(speed - this.drag * deltaTime);
            tempPos.set(this.velocity).scl(deltaTime);
            this.rootNode.translation.add(tempPos);
            this.rootNode.calculateLocalTransform();
            this.rootNode.calculateWorldTransform();
            // val[13] is the Y translation of the node's global matrix; adding origin.y gives its
            // height compared with the ground at zero.
            if (this.rootNode.globalTransform.val[13] + this.origin.y <= 0.0F) {
                this.velocity.y = -this.velocity.y * this.bounce;
                // This clamps the node to just above ground level and then marks the chest as
                // landed, which ends integration.
                this.rootNode.translation.y = -this.origin.y + 1.0E-4F;
                this.velocity.x *= 0.5F;
                this.velocity.z *= 0.5F;
                this.landed = true;
            }
            // The anchor combines the instance translation and the node offset, so the floating
            // effect tracks the chest.
            this.instance.transform.getTranslation(tempPos);
            tempPos.add(this.rootNode.translation);
            this.anchor.setTranslation(tempPos);
            GdxPools.freeVector3(tempPos);
        }
        this.animator.update(deltaTime);
        // Set after the animator update, so baseScale wins over any scale the clip applies, and
        // the shrink tween from open shows.
        this.rootNode.scale.set(this.baseScale);
        this.instance.calculateTransforms();
        super.tick(easedTime, deltaTime);
    }
    
    public final void open() {
        if (!this.opened) {
            this.opened = true;
            com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.loot_chest_open);
            this.chestEffect.stopEmitting();
            this.animator.getController().setAnimation("open");
            // Tweens baseScale to zero over 1 second after a 0.5 second delay, and tick copies it
            // onto the root node.
            Tween scaleAction = (Tween) Tween.to(this.baseScale, 7, 1.0F).target(0.0F, 0.0F, 0.0F).delay(0.5F);
            this.tweens.add(scaleAction);
            Vector2 tempMessage = GdxPools.obtainVector2();
            Vector3 position = GdxPools.obtainVector3();
            // The chest's world position, from the instance translation plus the node offset, is
            // projected to screen to place the icon.
            this.instance.transform.getTranslation(position);
            position.add(this.rootNode.translation);
            this.renderer.worldToScreen(position, tempMessage);
            float size = UiHelper.scaleDp(45.0F);
            RewardDrop lootResource = this.lootMessage;
            LootDropIcon lootIcon = new LootDropIcon(this.iconFactory, lootResource);
            // The 45 dp icon is centred horizontally on the chest, 20 dp above its screen point,
            // and starts at scale zero around its centre.
            lootIcon.setBounds(tempMessage.x - size / 2.0F, tempMessage.y + UiHelper.scaleDp(20.0F), size, size);
            lootIcon.setTransform(true);
            lootIcon.setOrigin(size / 2.0F, size / 2.0F);
            lootIcon.setScale(0.0F);
            this.hud.addActor(lootIcon);
            lootIcon.setZIndex(1);
            lootIcon.showDroppedIcon();
            Vector2 lootTarget = this.hud.getLootIconPosition();
            // Shifts the HUD target 10 dp left and 5 dp down.
            lootTarget.x += UiHelper.scaleDp(-10.0F);
            lootTarget.y -= UiHelper.scaleDp(5.0F);
            // After 0.15 s, particles burst from 30 units above the chest, with the coordinates
            // copied into the callback.
            Tween setupFly = (Tween) Tween.call(new LootFlyCallback(this, position.x, position.y + 30.0F, position.z, lootTarget)).delay(0.15F);
            this.tweens.add(setupFly);
            Timeline chestAction = Timeline.createSequence();
            chestAction.beginParallel();
            // push returns the timeline, so this trailing delay of 0.25 s applies to the whole
            // timeline rather than to this tween.
            chestAction.push(Tween.to(lootIcon, 2, 0.25F).target(0.8F)).delay(0.25F);
            // The three branches run in parallel: a tween to 0.8 over 0.25 s, a tween to 0 over
            // 0.1 s after 0.6 s, and a sequence that moves toward lootTarget over 0.6 s after 0.25
            // s and then calls LootLandedCallback, which fires about 1.1 s after the timeline is
            // added.
            chestAction.push((Tween) Tween.to(lootIcon, 2, 0.1F).target(0.0F).delay(0.6F));
            chestAction.beginSequence();
            chestAction.push((Tween) Tween.to(lootIcon, 8, 0.6F).target(lootTarget.x, lootTarget.y).delay(0.25F));
            chestAction.push(Tween.call(new LootLandedCallback(this, lootIcon, lootResource)));
            chestAction.end();
            chestAction.end();
            this.tweens.add(chestAction);
            // The pooled vectors can be freed now because only their copied values went into the
            // tweens and callbacks.
            GdxPools.freeVector3(position);
            GdxPools.freeVector2(tempMessage);
        }
    }
    
    @Override
    public final void dispose(VGoAssetManager assets) {
        this.tweens = null;
    }
}
