/*
 * Two static tables are filled once when the class initializes and are only read after that. Code
 * that switches on one of these enums looks up table[constant.ordinal()] and branches on the
 * number stored there. Each listed constant gets a positive label, and every other slot keeps
 * Java's default 0, which matches no labelled case. Each assignment sits in its own try block, so
 * if a constant is not present at run time, the NoSuchFieldError leaves that slot at 0 and the
 * remaining assignments still run.
 */
package hu.selronia.quatedex.db;

/**
 * Maps enum ordinals to the case labels of switch statements over those enums.
 */
public abstract class EnumSwitchMaps {
  /**
   * Sized from MeasurementType.values(), so every ordinal is a valid index. Only HEART_RATE is
   * given a label, 1, and all other measurement types read 0.
   */
  public static final int[] $SwitchMap$hu$selronia$quatedex$db$MeasurementType = new int[MeasurementType.values().length];
  /**
   * Assigned once in the static block, after the MeasurementType table. It is sized and indexed by
   * ActivityType constants.
   */
  public static final int[] $SwitchMap$hu$selronia$quatedex$db$WorkoutType;

  static {
    // If HEART_RATE is missing at run time, the error is swallowed and the table stays all zeros,
    // but class initialization still completes.
    try {
      $SwitchMap$hu$selronia$quatedex$db$MeasurementType[MeasurementType.HEART_RATE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    // One slot per ActivityType constant, so the array length follows the enum as constants are
    // added.
    $SwitchMap$hu$selronia$quatedex$db$WorkoutType = new int[ActivityType.values().length];
    try {
      // Labels run from 1 upward in the order written here. PLUS_DATA gets 1 whatever its ordinal,
      // so a label and an ordinal are independent.
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.PLUS_DATA.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      // No two constants may share a label, or a lookup could not tell them apart.
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.UNKNOWN.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.WALKING.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.OUTDOOR_RUNNING.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.TREADMILL.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.OUTDOOR_CYCLING.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.HIKING.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.SPINNING.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.YOGA.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.TRAINING.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.GYMNASTICS.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.BASKETBALL.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.FOOTBALL.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.VOLLEYBALL.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.ROWING.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.JUMP_ROPE.ordinal()] = 16;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.TENNIS.ordinal()] = 17;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.BASEBALL.ordinal()] = 18;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.BADMINTON.ordinal()] = 19;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.RUGBY.ordinal()] = 20;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.TABLE_TENNIS.ordinal()] = 21;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.CRICKET.ordinal()] = 22;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.SWIMMING.ordinal()] = 23;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.INDOOR_SWIMMING.ordinal()] = 24;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.OUTDOOR_SWIMMING.ordinal()] = 25;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.SIT_UP.ordinal()] = 26;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.JUMPING_JACK.ordinal()] = 27;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.GOLF.ordinal()] = 28;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.DANCE.ordinal()] = 29;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.SKATEBOARDING.ordinal()] = 30;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.FISHING.ordinal()] = 31;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.MARTIAL_ARTS.ordinal()] = 32;
    } catch (NoSuchFieldError e) {}
    try {
      // COMBAT_SPORT takes the last label, 33, so 33 constants are labelled. Any ActivityType not
      // listed in this block reads 0.
      $SwitchMap$hu$selronia$quatedex$db$WorkoutType[ActivityType.COMBAT_SPORT.ordinal()] = 33;
    } catch (NoSuchFieldError e) {}
  }
}
