/*
 * Lists the activity kinds, from PLUS_DATA and UNKNOWN through the sports; declaration order fixes
 * ordinal(), e.g. WALKING is 2, so reordering changes those numbers.
 */
package hu.selronia.quatedex.db;

public enum ActivityType {
    PLUS_DATA,
    UNKNOWN,
    WALKING,
    OUTDOOR_RUNNING,
    TREADMILL,
    OUTDOOR_CYCLING,
    HIKING,
    SPINNING,
    YOGA,
    TRAINING,
    GYMNASTICS,
    BASKETBALL,
    FOOTBALL,
    VOLLEYBALL,
    ROWING,
    JUMP_ROPE,
    TENNIS,
    BASEBALL,
    BADMINTON,
    RUGBY,
    TABLE_TENNIS,
    CRICKET,
    SWIMMING,
    INDOOR_SWIMMING,
    OUTDOOR_SWIMMING,
    SIT_UP,
    JUMPING_JACK,
    GOLF,
    DANCE,
    SKATEBOARDING,
    FISHING,
    MARTIAL_ARTS,
    COMBAT_SPORT
}
