/*
 * Turns a list delivered to a callback into one of three lookup maps on the shared AppStateStore,
 * chosen by the mode fixed at construction. Each delivery first clears its target map and then
 * rebuilds it, so the map always mirrors the latest list, and an empty list leaves it empty. Mode
 * 0 indexes group entities by id, mode 1 groups package items by package name, and any other mode
 * groups corrections by group id.
 */
package app.core2;

import app.callback.ValueCallback;

import hu.selronia.quatedex.db.NotificationCorrection;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.PackageGroupItem;

import java.util.ArrayList;
import java.util.List;

public final class DataListConsumer implements ValueCallback
{
    public final int mode;
    public final AppStateStore owner;
    
    @Override
    public final void accept(final Object o) {
        // Mode 0 keeps one entity per id, so a later duplicate id replaces the earlier one. The
        // grouping modes instead keep every item, in list order.
        switch (this.mode) {
            case 0: {
                final AppStateStore owner = this.owner;
                final List list = (List)o;
                owner.connectedCounter.clear();
                for (final NotificationGroupEntity notificationGroupEntity : (List<NotificationGroupEntity>)list) {
                    owner.connectedCounter.put(notificationGroupEntity.getId(), notificationGroupEntity);
                }
                return;
            }
            case 1: {
                final AppStateStore owner2 = this.owner;
                final List list2 = (List)o;
                owner2.valueMap.clear();
                for (final PackageGroupItem packageGroupItem : (List<PackageGroupItem>)list2) {
                    List<PackageGroupItem> list3;
                    if ((list3 = (List<PackageGroupItem>)owner2.valueMap.get(packageGroupItem.packageName)) == null) {
                        // A list is created the first time a key is seen; 6 is only its starting
                        // capacity, and the list grows past it.
                        list3 = new ArrayList<PackageGroupItem>(6);
                        owner2.valueMap.put(packageGroupItem.packageName, list3);
                    }
                    list3.add(packageGroupItem);
                }
                return;
            }
            default: {
                final AppStateStore owner3 = this.owner;
                final List list4 = (List)o;
                owner3.disconnectedCounter.clear();
                for (final NotificationCorrection notificationCorrection : (List<NotificationCorrection>)list4) {
                    List<NotificationCorrection> list5;
                    if ((list5 = (List<NotificationCorrection>)owner3.disconnectedCounter.get(notificationCorrection.groupId)) == null) {
                        list5 = new ArrayList<NotificationCorrection>(6);
                        owner3.disconnectedCounter.put(notificationCorrection.groupId, list5);
                    }
                    list5.add(notificationCorrection);
                }
                return;
            }
        }
    }
    
    public DataListConsumer(final AppStateStore owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
