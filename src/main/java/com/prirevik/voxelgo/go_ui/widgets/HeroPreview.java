/*
 * Shows one character model in a 3D widget that can be tapped to play a random attack, skill, hit
 * or victory animation and dragged sideways to spin around the vertical axis. init loads the model
 * through loadModel, which also collects the playable animation names, and attaches
 * PreviewClickListener and, when capture is allowed, PreviewDragListener. Both listeners read and
 * write this widget's package-private fields. Mirror, zoom and victory requests made before the
 * scene is RUNNING are stored and applied in setState once it is. computeBounds pads small models'
 * bounds toward a reference size.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.assetupdate.AssetUpdater;
import com.prirevik.voxelgo.effects.SceneEntity;
import com.prirevik.voxelgo.effects.UnitView;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.SimulationFactory;

import java.util.ArrayList;
import java.util.List;

public final class HeroPreview extends Scene3DDisplay {

	/**
	 * When true, init registers the drag listener; when false, the rotation is fixed and tap
	 * animations are turned off.
	 */
	private boolean allowCapture = true;
	/**
	 * Blend factor used by computeBounds: 0 keeps a small model's own size, and 1 grows it to the
	 * reference bounds.
	 */
	private float fitScale;
	CombatUnit model;
	/**
	 * Set by PreviewDragListener during a drag and cleared by PreviewClickListener, so releasing a
	 * drag does not also count as a tap.
	 */
	boolean dragged;
	boolean autoAnimate = true;
	List<String> animationNames = new ArrayList<String>();
	/**
	 * Current yaw in degrees around Y. rotationSpeed is the number of degrees added by a drag
	 * across the full screen width.
	 */
	float rotation = 15f;
	float rotationSpeed = 540f;

	/**
	 * Records a playVictory call made before the scene was RUNNING; setState consumes it.
	 */
	private boolean pendingAnimation = false;
	/**
	 * mirror and zoom are stored so setState can push them to the UnitViews when the scene becomes
	 * RUNNING. Their setters push them immediately only when the scene is already running.
	 */
	private boolean mirror = false;
	private float zoom = 1f;
	private boolean frozen = false;
	
	private HeroPreview(AtlasSkin uiContext, CharacterType type, float fitScale) {
		super(uiContext);
		this.init(type, 0.5f);
	}
	
	/**
	 * Fixed-angle variant: it starts at 30 degrees with capture disabled, so init turns off tap
	 * animations and applies the angle directly.
	 */
	public HeroPreview(AtlasSkin uiContext, CharacterType type, float fitScale,boolean allowRotate) {
		super(uiContext);
		this.rotation = 30f;
		this.allowCapture = false;
		this.init(type, fitScale);
	}
	
	public HeroPreview(AtlasSkin uiContext) {
		this(uiContext, null);
	}

	public HeroPreview(AtlasSkin uiContext, CharacterType type) {
		this(uiContext, type, 0.5f);
	}
	
	/**
	 * Only stores the factor, which takes effect the next time computeBounds runs. Returns this
	 * for chaining.
	 */
	public final HeroPreview updateCameraToFit(float fitScale) {
		this.fitScale = fitScale;
		return this;
	}
	
	public final void applyAnchor(boolean mirror) {
		this.mirror = mirror;
		if (this.state == SceneState.RUNNING) {
			applyMirror();
		}
	}
	
	private void applyMirror() {
		Array<SceneEntity> drawables = this.sceneRenderer.getEntities();
		for (int x = 0; x < drawables.size; x++) {
			SceneEntity d = drawables.get(x);
			if (d instanceof UnitView) {
				UnitView unit = (UnitView) d;
				unit.setHighlight(this.mirror);
			}
		}
	}

	public final void setZoom(float zoom) {
		this.zoom = zoom;
		if (this.state == SceneState.RUNNING) {
			applyZoom();
		}
	}

	private void applyZoom() {
		Array<SceneEntity> drawables = this.sceneRenderer.getEntities();
		for (int x = 0; x < drawables.size; x++) {
			SceneEntity d = drawables.get(x);
			if (d instanceof UnitView) {
				UnitView unit = (UnitView) d;
				unit.setFlashAmount(this.zoom);
			}
		}
	}

	private void init(CharacterType unit, float fitScale) {
		// For a null type, nothing is loaded and no listeners are added. The same holds for a type
		// outside the base content while the additional world assets still need downloading, so
		// the widget stays empty.
		if (unit != null && (com.prirevik.voxelgo.GameHolder.getBaseContentKinds().contains(unit)
				|| !AssetUpdater.needsDownload(LoadPhase.WORLD_ADDITIONAL))) {
			this.fitScale = fitScale;
			this.loadModel(unit);

			// Handle tapping
			this.addListener(new PreviewClickListener(this));

			// Handle panning
			if (allowCapture) {
				// Registered as a capture listener so it sees touch events in the capture phase,
				// before listeners on the target actor.
				this.addCaptureListener(new PreviewDragListener(this));
			} else {
				autoAnimate=false;
				model.getRotation().setFromAxis(Vector3.Y, this.rotation);
			}
		}
	}

	/**
	 * Starts from the superclass bounds. When either dimension is below
	 * DisplayDataUtil.MAX_HERO_IDLE_BOUNDS, only the smaller dimensions grow toward the reference
	 * by fitScale, keeping the center and the z range. Example: width 1 against reference 3 with
	 * fitScale 0.5 becomes lerp(1, 3, 0.5) = 2, while a height of 4 against reference 3 stays 4.
	 */
	@Override
	protected final float computeBounds(BoundingBox bounds) {
		float yCorrection = super.computeBounds(bounds);
		BoundingBox minBounds = DisplayDataUtil.MAX_HERO_IDLE_BOUNDS;

		// If both dimensions already exceed the reference, the superclass bounds are kept
		// unchanged and 0 is returned.
		if (bounds.getWidth() > minBounds.getWidth()
				&& bounds.getHeight() > minBounds.getHeight()) {
			return 0;
		}

		float width = bounds.getWidth();
		if (bounds.getWidth() < minBounds.getWidth()) {
			width = MathUtils.lerp(bounds.getWidth(), minBounds.getWidth(), this.fitScale);
		}

		float height = bounds.getHeight();
		if (bounds.getHeight() < minBounds.getHeight()) {
			height = MathUtils.lerp(bounds.getHeight(), minBounds.getHeight(), this.fitScale);
		}

		// The pooled vectors can be freed right after bounds.set, because BoundingBox.set copies
		// their values into the box.
		Vector3 min = GdxPools.obtainVector3().set(
				bounds.getCenterX() - (width / 2),
				bounds.getCenterY() - (height / 2),
				bounds.min.z);

		Vector3 max = GdxPools.obtainVector3().set(
				bounds.getCenterX() + (width / 2),
				bounds.getCenterY() + (height / 2),
				bounds.max.z);

		bounds.set(min, max);
		GdxPools.freeVector3(min);
		GdxPools.freeVector3(max);

		// The Y correction is the model's height, or 0 without a model
		if (this.model != null) {
			BoundingBox modelBounds = new BoundingBox();
			this.model.getBounds(modelBounds);
			yCorrection = Math.abs(modelBounds.max.y - modelBounds.min.y);
		} else {
			yCorrection = 0;
		}

		return yCorrection;
	}

	/**
	 * Marks the widget frozen and requests a layout, so the centered-Y placement reported by
	 * usesCenteredY is used on the next layout.
	 */
	public final void freeze(boolean snapPosition) {
		this.frozen = true;
		this.needsLayout = true;
	}

	@Override
	protected final boolean usesCenteredY() {
		return this.frozen;
	}

	/**
	 * Replaces any current model: the old one is passed to gameState.applyAction and dropped
	 * before the new unit is added. The new unit is centered on its collision center and turned to
	 * the stored rotation. A null type only clears the model.
	 */
	private void loadModel(CharacterType unit) {
		if (this.model != null) {
			this.gameState.applyAction(this.model);
			this.model = null;
		}
		if (unit != null) {
			this.model = this.addUnit(unit);

			// Calculate center and set position to preserve
			Vector3 center = DisplayDataUtil.calculateCollisionCenter(model, GdxPools.obtainVector3());
			this.model.getPosition().set(center);
			GdxPools.freeVector3(center);

			// Find derived data for usable animations.
			this.refreshAnimations();

			// Force model to relayout
			this.model.getRotation().setFromAxis(Vector3.Y, this.rotation);
			this.needsLayout = true;
		}
	}

	public final void setUnit(CharacterType unit) {
		// Reloads only when there is no model or the kind differs, so setting the same type twice
		// keeps the current model. Passing null while a model is present clears it.
		if (this.model == null || this.model.getUnitData().getKind() != unit) {
			this.loadModel(unit);
			if (unit != null) {
				this.refreshAnimations();
			}
		}
	}

	/**
	 * Rebuilds the list that PreviewClickListener picks from, in the fixed order attack,
	 * commonskill, skill1, hit, victory, keeping only names the model instance actually has.
	 * Without a loaded model the list stays empty, and taps play nothing.
	 */
	private void refreshAnimations() {
		this.animationNames.clear();
		if (this.model != null && this.model.getModel() != null) {
			// Find all populated animations
			ModelInstance inst = this.model.getModel().getModelInstance();
			if (inst.getAnimation(AnimState.attack.name()) != null) {
				this.animationNames.add(AnimState.attack.name());
			}
			if (inst.getAnimation(AnimState.commonskill.name()) != null) {
				this.animationNames.add(AnimState.commonskill.name());
			}
			if (inst.getAnimation(AnimState.skill1.name()) != null) {
				this.animationNames.add(AnimState.skill1.name());
			}
			if (inst.getAnimation(AnimState.hit.name()) != null) {
				this.animationNames.add(AnimState.hit.name());
			}
			if (inst.getAnimation(AnimState.victory.name()) != null) {
				this.animationNames.add(AnimState.victory.name());
			}
		}
	}

	/**
	 * On entering RUNNING, re-derives the animations and reapplies the stored mirror and zoom
	 * before playing any deferred victory, then requests a layout.
	 */
	@Override
	protected final void setState(int newState) {
		super.setState(newState);
		if (newState == SceneState.RUNNING) {
			this.refreshAnimations();
			this.applyMirror();
			this.applyZoom();

			if (this.pendingAnimation) {
				this.pendingAnimation = false;
				playVictory();
			}

			this.needsLayout = true;
		}
	}

	/**
	 * Outside RUNNING the request is only remembered and replayed by setState. PRINCESS_BUTTERCUP
	 * uses skill2 instead of victory. Nothing plays if the model lacks that animation or is
	 * already playing it.
	 */
	public final void playVictory() {
		if (this.state == SceneState.RUNNING) {
			if (this.model != null && this.model.getModel() != null) {
				String animName = AnimState.victory.name();
				CharacterType kind = this.model.getUnitData().getKind();
				switch (kind) {
				case PRINCESS_BUTTERCUP:
					animName = AnimState.skill2.name();
					break;
				default:
					break;
				}
				if (this.model.getModel().getModelInstance().getAnimation(animName) != null) {
					if (this.model.getModel().getController().current == null
							|| animName == null
							|| !this.model.getModel().getController().current.animation.id.equals(animName)) {
						// Play the animation one time, not looped
						this.model.applyEffect(SimulationFactory.createNamedAnimationLooped(this.model, animName, 1, false));
					}
				}
			}
		} else {
			this.pendingAnimation = true;
		}
	}
}
