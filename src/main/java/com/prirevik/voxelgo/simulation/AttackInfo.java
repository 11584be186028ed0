/*
 * Pooled, mutable description of one hit: damage amount and type, an optional delay, a category
 * from HitKind, flags for dodge, crit, knockback, stun and targeting, and two listener lists.
 * Instances come from the shared AttackInfoPool through obtain or createBasic, and they can be
 * linked through next into a chain. copyFrom duplicates the whole chain with fresh pooled nodes,
 * and freeChain returns every node to the pool. Most setters return this, so a hit can be
 * configured in one chained expression.
 */
package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public final class AttackInfo implements Pool.Poolable {
   /**
    * Shared pool; AttackInfoPool builds a new instance whenever the pool is empty.
    */
   private static final Pool<AttackInfo> pool = new AttackInfoPool();
   private DamageType damageType = DamageType.PHYSICAL;
   private float damage;
   private float delay;
   private int category;
   private boolean ignoresDefense;
   private boolean dodgeable;
   private boolean critable;
   private boolean knockbackable = true;
   private boolean stunnable = true;
   private boolean hasDelay;
   private boolean delayPersists;
   private boolean fromAura;
   private boolean marked = false;
   private boolean consumed = false;
   private boolean silent = false;
   private boolean reflected = false;
   private boolean targetable = true;
   private boolean delayCancellable = false;
   /**
    * Both listener arrays are created once per instance and only cleared on reset, so pooled
    * objects keep reusing their storage.
    */
   private Array<HitListener> hitListeners = new Array();
   private Array<HitListener> postListeners = new Array();
   /**
    * Next hit in a chain; freeChain and copyFrom follow it until null.
    */
   private AttackInfo next;
   private BaseEntity origin = null;
   private String source = null;
   private boolean fromSkill = false;
   /** Level of the skill that made the hit. */
   private int level;

   // Used by AttackInfoPool to create new instances.
   AttackInfo(byte unused) {
      this();
   }

   /**
    * Calling reset here makes a new instance identical to a recycled one, for example dodgeable
    * becomes true even though its field initializer leaves it false.
    */
   private AttackInfo() {
      this.reset();
   }

   /**
    * Returns a reset instance; release it with freeChain, which also frees every node linked
    * through next.
    */
   public static AttackInfo obtain() {
      return pool.obtain();
   }

   /**
    * Starts from reset values, then turns off targeting, stun, knockback and crit and clears the
    * category. Damage stays zero and the hit stays dodgeable.
    */
   public static AttackInfo createBasic() {
      AttackInfo info = obtain();
      info.targetable = false;
      info.stunnable = false;
      info.knockbackable = false;
      info.critable = false;
      info.category = HitKind.NONE;
      return info;
   }

   /**
    * next is read before free because freeing resets the node and so clears next. A null argument
    * frees nothing.
    */
   public static void freeChain(AttackInfo info) {
      while(info != null) {
         AttackInfo next = info.next;
         pool.free(info);
         info = next;
      }

   }

   @Override
   public final void reset() {
      this.damageType = DamageType.PHYSICAL;
      this.damage = 0.0F;
      this.category = HitKind.NONE;
      this.ignoresDefense = false;
      this.dodgeable = true;
      this.critable = true;
      this.next = null;
      this.knockbackable = true;
      this.stunnable = true;
      this.targetable = true;
      this.origin = null;
      this.consumed = false;
      this.marked = false;
      this.reflected = false;
      this.hitListeners.clear();
      this.postListeners.clear();
      this.silent = false;
      this.source = null;
      this.fromSkill = false;
      this.resetDelay();
   }

   /**
    * Clears only the delay state, including fromAura, so a hit can drop its delay while keeping
    * its damage and flags.
    */
   public final void resetDelay() {
      this.delay = 0.0F;
      this.hasDelay = false;
      this.delayPersists = false;
      this.fromAura = false;
      this.delayCancellable = false;
   }

   /**
    * Listeners are appended, not replaced, so the receiver should be freshly obtained or reset, or
    * it keeps its own listeners too. The chain is copied recursively and each following node gets
    * its own pooled instance, so freeing the copy with freeChain leaves the source chain intact.
    */
   public final AttackInfo copyFrom(AttackInfo other) {
      this.damageType = other.damageType;
      this.damage = other.damage;
      this.delay = other.delay;
      this.category = other.category;
      this.ignoresDefense = other.ignoresDefense;
      this.dodgeable = other.dodgeable;
      this.critable = other.critable;
      this.knockbackable = other.knockbackable;
      this.stunnable = other.stunnable;
      this.marked = other.marked;
      this.targetable = other.targetable;
      this.origin = other.origin;
      this.consumed = other.consumed;
      this.silent = other.silent;
      this.delayCancellable = other.delayCancellable;
      this.reflected = other.reflected;
      this.source = other.source;
      this.fromSkill = other.fromSkill;

      for(HitListener currHitListener : other.hitListeners) {
         this.hitListeners.add(currHitListener);
      }

      for(HitListener currPostListener : other.postListeners) {
         this.postListeners.add(currPostListener);
      }

      // A node whose next is itself would make the recursion endless. It is reported through the
      // platform services and unlinked instead.
      if(other.next != null) {
         if(other.next == other) {
            com.prirevik.voxelgo.GameHolder.game.getPlatformServices().handleSilentException(new Throwable("Found a linked list node that references itself"));
            other.next = null;
         } else {
            this.next = obtain().copyFrom(other.next);
         }
      }

      return this;
   }

   /**
    * category is an int compared with HitKind constants, where NONE means no category.
    */
   public final boolean hasCategory() {
      return this.category != HitKind.NONE;
   }

   public final boolean isSpecial() {
      return this.category == HitKind.SPECIAL;
   }

   public final AttackInfo setCategory(int category) {
      this.category = category;
      return this;
   }

   public final boolean isIgnoresDefense() {
      return this.ignoresDefense;
   }

   public final AttackInfo setIgnoresDefense(boolean ignoresDefense) {
      this.ignoresDefense = ignoresDefense;
      return this;
   }

   public final boolean isDodgeable() {
      return this.dodgeable;
   }

   public final AttackInfo setNotDodgeable(boolean value) {
      this.dodgeable = false;
      return this;
   }

   public final AttackInfo setLevel(int level) {
      this.level = level;
      return this;
   }

   public final AttackInfo setDamage(float amount) {
      this.damage = amount;
      return this;
   }

   public final float getDamage() {
      return this.damage;
   }

   /**
    * Multiplies in place, so repeated calls compound: 20 scaled by 1.5 and then by 2 gives 60.
    */
   public final AttackInfo scaleDamage(float scale) {
      this.damage *= scale;
      return this;
   }

   /**
    * Marks the hit as delayed; resetDelay or reset clears all four values again.
    */
   public final AttackInfo setDelay(float delay, boolean persists, boolean cancellable) {
      this.delayPersists = persists;
      this.hasDelay = true;
      this.delay = delay;
      this.delayCancellable = cancellable;
      return this;
   }

   public final boolean hasDelay() {
      return this.hasDelay;
   }

   public final float getDelay() {
      return this.delay;
   }

   public final boolean isCritable() {
      return this.critable;
   }

   public final boolean isPiercing() {
      return this.damageType == DamageType.PIERCING;
   }

   public final boolean isKnockbackable() {
      return this.knockbackable;
   }

   public final AttackInfo setKnockbackable(boolean value) {
      this.knockbackable = value;
      return this;
   }

   public final boolean isStunnable() {
      return this.stunnable;
   }

   public final AttackInfo setNotStunnable(boolean value) {
      this.stunnable = false;
      return this;
   }

   public final void setNotTargetable(boolean value) {
      this.targetable = false;
   }

   public final boolean isTargetable() {
      return this.targetable;
   }

   /**
    * Returns the live array, so any change made through it affects this hit directly.
    */
   public final Array<HitListener> getHitListeners() {
      return this.hitListeners;
   }

   public final void clearHitListeners() {
      this.hitListeners.clear();
   }

   public final void addHitListener(HitListener toAdd) {
      this.hitListeners.add(toAdd);
   }

   public final Array<HitListener> getPostListeners() {
      return this.postListeners;
   }

   public final void addPostListener(HitListener toAdd) {
      this.postListeners.add(toAdd);
   }

   public final void clearPostListeners() {
      this.postListeners.clear();
   }

   public final boolean isDelayPersists() {
      return this.delayPersists;
   }

   public final AttackInfo setMarked(boolean value) {
      this.marked = true;
      return this;
   }

   public final boolean isMarked() {
      return this.marked;
   }

   public final void setConsumed(boolean value) {
      this.consumed = true;
   }

   public final boolean isConsumed() {
      return this.consumed;
   }

   public final void setSilent(boolean value) {
      this.silent = true;
   }

   public final boolean isSilent() {
      return this.silent;
   }

   public final String getSource() {
      return this.source;
   }

   public final void setSource(String source) {
      this.source = source;
   }

   public final void setReflected(boolean value) {
      this.reflected = true;
   }

   public final boolean isReflected() {
      return this.reflected;
   }

   public final void setFromAura(boolean value) {
      this.fromAura = value;
   }

   public final boolean isFromAura() {
      return this.fromAura;
   }

   public final void setFromSkill(boolean value) {
      this.fromSkill = value;
   }

   public final boolean isFromSkill() {
      return this.fromSkill;
   }

   public final DamageType getDamageType() {
      return this.damageType;
   }

   public final AttackInfo setDamageType(DamageType damageType) {
      this.damageType = damageType;
      return this;
   }

}
