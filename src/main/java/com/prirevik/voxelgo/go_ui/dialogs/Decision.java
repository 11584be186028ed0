package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * The choice a decision dialog reports to its DecisionCallback, as a 1-based int: the first button
 * (CHOICE_ONE, also read as CONFIRM, YES or CONFIRMED), the second button (CHOICE_TWO), or a close
 * without a button (DISMISS, also read as CANCEL or CHOICE_THREE).
 */
public class Decision {
   public static final int CHOICE_ONE = 1;
   public static final int CONFIRM = CHOICE_ONE;
   public static final int CONFIRMED = CHOICE_ONE;
   public static final int YES = CHOICE_ONE;
   public static final int CHOICE_TWO = 2;
   public static final int SECOND_CHOICE = CHOICE_TWO;
   public static final int CHOICE_THREE = 3;
   public static final int DISMISS = CHOICE_THREE;
   public static final int DISMISSED = CHOICE_THREE;
   public static final int CANCEL = CHOICE_THREE;

   /**
    * The decisions in order, so that values()[decision - 1] names a decision in a switch.
    */
   public enum Kind {
      CHOICE_ONE, CHOICE_TWO, CHOICE_THREE
   }

   public static Kind[] values() {
      return Kind.values();
   }
}
