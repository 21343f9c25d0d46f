/*
 * Maps ActivityType values to drawable resource ids. Mode 1 and mode 2 leave the map empty, and
 * any other mode fills it with the fixed table below. A lookup for a type not in the table returns
 * null, so callers must handle a missing icon.
 */
package app.ui3;

import java.util.HashMap;

import hu.selronia.quatedex.db.ActivityType;

public final class SportIconTable {
    /**
     * A public, mutable HashMap, so holders can add or replace entries after construction.
     */
    public final HashMap icons;

    public SportIconTable(int mode) {
        switch (mode) {
            case 1:
                this.icons = new HashMap();
                return;
            case 2:
                this.icons = new HashMap();
                return;
            default:
                HashMap map = new HashMap();
                this.icons = map;
                // UNKNOWN has its own entry, so looking up an unrecognised activity still yields
                // an icon.
                map.put(ActivityType.UNKNOWN, 2131231662);
                map.put(ActivityType.WALKING, 2131231664);
                map.put(ActivityType.OUTDOOR_RUNNING, 2131231653);
                map.put(ActivityType.TREADMILL, 2131231661);
                map.put(ActivityType.OUTDOOR_CYCLING, 2131231641);
                map.put(ActivityType.HIKING, 2131231647);
                map.put(ActivityType.SPINNING, 2131231656);
                map.put(ActivityType.YOGA, 2131231665);
                map.put(ActivityType.TRAINING, 2131231660);
                map.put(ActivityType.GYMNASTICS, 2131231646);
                map.put(ActivityType.BASKETBALL, 2131231638);
                map.put(ActivityType.FOOTBALL, 2131231644);
                map.put(ActivityType.VOLLEYBALL, 2131231663);
                map.put(ActivityType.ROWING, 2131231651);
                map.put(ActivityType.JUMP_ROPE, 2131231649);
                map.put(ActivityType.TENNIS, 2131231659);
                map.put(ActivityType.BASEBALL, 2131231637);
                map.put(ActivityType.BADMINTON, 2131231636);
                map.put(ActivityType.RUGBY, 2131231652);
                map.put(ActivityType.TABLE_TENNIS, 2131231658);
                map.put(ActivityType.CRICKET, 2131231640);
                // SWIMMING, INDOOR_SWIMMING and OUTDOOR_SWIMMING all share this one Integer, so
                // they show the same icon.
                Integer valueOf = 2131231657;
                map.put(ActivityType.SWIMMING, valueOf);
                map.put(ActivityType.INDOOR_SWIMMING, valueOf);
                map.put(ActivityType.OUTDOOR_SWIMMING, valueOf);
                map.put(ActivityType.SIT_UP, 2131231654);
                map.put(ActivityType.JUMPING_JACK, 2131231648);
                map.put(ActivityType.GOLF, 2131231645);
                map.put(ActivityType.DANCE, 2131231642);
                map.put(ActivityType.MARTIAL_ARTS, 2131231650);
                map.put(ActivityType.COMBAT_SPORT, 2131231639);
                map.put(ActivityType.SKATEBOARDING, 2131231655);
                map.put(ActivityType.FISHING, 2131231643);
                return;
        }
    }
}
