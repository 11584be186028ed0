package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.screens.HeroChooserScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * Holds preset display styles, each a set of public boolean flags: bordered, filled, shaded,
 * outlined, enabled and highlighted. The static initializer builds the presets, and forLeague
 * picks one for a battle mode. All instances are shared and mutable, so changing a flag on a
 * preset affects every user of that preset.
 */
public final class RankDisplayStyle {
   public static final RankDisplayStyle PLAIN;
   public static final RankDisplayStyle PLAIN_ALT;
   public static final RankDisplayStyle HIGHLIGHT;
   private static RankDisplayStyle borderedOutline;
   public static final RankDisplayStyle NORMAL;
   public static final RankDisplayStyle DISABLED;
   public static final RankDisplayStyle DISABLED_ALT;
   private static RankDisplayStyle unborderedOutline;
   public static final RankDisplayStyle WIDE;
   public static final RankDisplayStyle FULL;
   /** The job board's hero cards: level and stars, like NORMAL. */
   public static final RankDisplayStyle JOB_BOARD;
   /**
    * A new instance starts with all four drawing flags off, and the constructor sets enabled to
    * true. PLAIN therefore shows no border, fill, shade or outline.
    */
   public boolean bordered = false;
   public boolean filled = false;
   public boolean shaded = false;
   public boolean outlined = false;
   public boolean enabled;
   public boolean highlighted;

   static {
      PLAIN = new RankDisplayStyle();
      PLAIN_ALT = new RankDisplayStyle();
      PLAIN_ALT.bordered = true;
      PLAIN_ALT.filled = true;
      HIGHLIGHT = new RankDisplayStyle();
      HIGHLIGHT.bordered = true;
      HIGHLIGHT.filled = true;
      HIGHLIGHT.shaded = true;
      HIGHLIGHT.outlined = true;

      borderedOutline = new RankDisplayStyle();
      borderedOutline.bordered = true;
      borderedOutline.filled = false;
      borderedOutline.shaded = true;
      borderedOutline.outlined = true;
      NORMAL = new RankDisplayStyle();
      NORMAL.filled = true;
      DISABLED = new RankDisplayStyle();
      // DISABLED and DISABLED_ALT carry the same flags: PLAIN's defaults with enabled set to
      // false. They are still separate instances.
      DISABLED.enabled = false;
      DISABLED_ALT = new RankDisplayStyle();
      DISABLED_ALT.enabled = false;

      unborderedOutline = new RankDisplayStyle();
      unborderedOutline.filled = true;
      unborderedOutline.shaded = true;
      unborderedOutline.outlined = true;
      unborderedOutline.bordered = false;
      WIDE = new RankDisplayStyle();
      WIDE.filled = true;
      WIDE.shaded = true;
      WIDE.outlined = true;
      WIDE.highlighted = true;
      FULL = new RankDisplayStyle();
      FULL.bordered = true;
      FULL.filled = true;
      FULL.shaded = true;
      FULL.outlined = true;
      // This is the same object as NORMAL, not a copy, so changing a flag on either one changes
      // both.
      JOB_BOARD = NORMAL;
   }

   /**
    * Every instance starts enabled and not highlighted. The presets in the static initializer
    * override these values afterward.
    */
   public RankDisplayStyle() {
      // Results are not kept
      UiHelper.percentOfWidth(10.0F);
      UiHelper.scaleDp(6.0F);
      UiHelper.percentOfWidth(10.0F);
      this.enabled = true;
      this.highlighted = false;
   }

   /**
    * Modes in the hero chooser's expedition set get HIGHLIGHT, which has all four drawing flags
    * on. Every other mode, including null if the set has no null entry, gets NORMAL.
    */
   public static RankDisplayStyle forLeague(BattleMode mode) {
      return HeroChooserScreen.expeditionModes.contains(mode) ? HIGHLIGHT : NORMAL;
   }
}
