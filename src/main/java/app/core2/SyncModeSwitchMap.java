/*
 * Gives each notification group order a 1-based case number for switch statements, NORMAL as 1 and
 * REVERSE as 2. The table is indexed by GroupOrder ordinal, and an unlisted or missing constant
 * keeps slot 0.
 */
package app.core2;

import hu.selronia.quatedex.db.NotificationGroupEntity;

public abstract class SyncModeSwitchMap {
    public static final int[] $SwitchMap$hu$selronia$quatedex$db$NotificationGroupEntity$SyncMode = new int[NotificationGroupEntity.GroupOrder.values().length];

    static {
        try {
            $SwitchMap$hu$selronia$quatedex$db$NotificationGroupEntity$SyncMode[NotificationGroupEntity.GroupOrder.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hu$selronia$quatedex$db$NotificationGroupEntity$SyncMode[NotificationGroupEntity.GroupOrder.REVERSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
