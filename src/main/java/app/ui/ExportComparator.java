package app.ui;

import android.view.View;

// kind 4's library types (ViewCompat's obfuscated helpers), kept with it below:
/*
import androidx.core.view.CoM5;
import androidx.core.view.cOM6_2;
*/

import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.db.BloodOxygenEntity;
import hu.selronia.quatedex.db.BloodPressureEntity;
import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.db.SleepValueEntity;
import hu.selronia.quatedex.db.WorkoutValueEntity;

import java.io.File;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Comparators selected by kind.
 */
public final class ExportComparator implements Comparator
{
    public final int kind;

    public ExportComparator(int kind)
    {
        this.kind = kind;
    }

    /**
     * The kind decides how both arguments are cast. Passing objects of another type throws
     * ClassCastException, and null arguments fail in every case that reads a field.
     */
    @Override
    public final int compare(Object first, Object second)
    {
        int return_;

        return_ = 1;

        switch (this.kind)
        {
        // Kinds 14–19 order their health entities by time, oldest first. Long.compare avoids the
        // overflow a subtraction of two long times could cause.
        case 17:
            BloodPressureEntity pressure;
            BloodPressureEntity pressure1;

            pressure1 = (BloodPressureEntity) first;
            pressure  = (BloodPressureEntity) second;

            return Long.compare(pressure1.time, pressure.time);

        case 16:
            BloodOxygenEntity oxygen;
            BloodOxygenEntity oxygen1;

            oxygen1 = (BloodOxygenEntity) first;
            oxygen  = (BloodOxygenEntity) second;

            return Long.compare(oxygen1.time, oxygen.time);

        case 15:
            PulseEntity pulse;
            PulseEntity pulse1;

            pulse1 = (PulseEntity) first;
            pulse  = (PulseEntity) second;

            return Long.compare(pulse1.time, pulse.time);

        case 14:
            ActivityEntity activity;
            ActivityEntity activity1;

            activity1 = (ActivityEntity) first;
            activity  = (ActivityEntity) second;

            return Long.compare(activity1.time, activity.time);

        case 18:
            SleepValueEntity sleep;
            SleepValueEntity sleep1;

            sleep1 = (SleepValueEntity) first;
            sleep  = (SleepValueEntity) second;

            return Long.compare(sleep1.time, sleep.time);

        case 19:
            WorkoutValueEntity value;
            WorkoutValueEntity value1;

            value1 = (WorkoutValueEntity) first;
            value  = (WorkoutValueEntity) second;

            return Long.compare(value1.time, value.time);

        case 2:
            // Natural String order. A null first argument throws NullPointerException.
            return ((String) first).compareTo((String) second);

        // kind 3's item type (app.sort.OrderedItem) is in no file and on no list of missing classes (a library's, merged in by R8), kept as it was:
        /*
        case 3:
            app.sort.OrderedItem pair;
            app.sort.OrderedItem pair1;

            pair1 = (app.sort.OrderedItem) first;
            pair  = (app.sort.OrderedItem) second;

            return pair1.order - pair.order;
        */

        case 5:
        case 6:
            Map.Entry pair2;
            Map.Entry pair3;

            pair3 = (Map.Entry) first;
            pair2 = (Map.Entry) second;

            return com.google.android.material.sidesheet.Com1_2.volatile_((Integer) pair3.getKey(), (Integer) pair2.getKey());

        case 11:
            File file;
            File file1;

            file1 = (File) first;
            file  = (File) second;

            // Newer files sort first. For example, if first was modified at 1000 and second at
            // 3000, the difference is 2000, the result is 1, and first sorts after second. The
            // long difference is reduced to its sign rather than cast to int.
            long difference = file.lastModified() - file1.lastModified();

            if (difference == 0)
                return 0;

            if (difference < 0)
                return -1;
            else
                return 1;

        // ActivityEntity newest first. return_ starts at 1, so a first time below the second keeps
        // 1. For example, times 5 and 9 give 1, so 9 comes before 5.
        case 0:
            ActivityEntity entity;
            ActivityEntity entity1;

            entity1 = (ActivityEntity) first;
            entity  = (ActivityEntity) second;

            if (entity1.time >= entity.time)
            {
                if (entity1.time > entity.time)
                    return_ = -1;
                else
                    return_ = 0;
            }

            return return_;

        // kind 8 is Room's TableInfo.Index order (library code merged in by R8), kept as it was:
        /*
        case 8:
            androidx.room.util.coM2 link;
            androidx.room.util.coM2 link1;

            link1 = (androidx.room.util.coM2) first;
            link  = (androidx.room.util.coM2) second;

            return com.google.android.material.sidesheet.Com1_2.volatile_(link1.throws_, link.throws_);
        */

        // kind 9 is ViewPager's ItemInfo order (library code merged in by R8), kept as it was:
        /*
        case 9:
            androidx.viewpager.widget.COm1_2 page;
            androidx.viewpager.widget.COm1_2 page1;

            page1 = (androidx.viewpager.widget.COm1_2) first;
            page  = (androidx.viewpager.widget.COm1_2) second;

            return page1.default__2 - page.default__2;
        */

        // Views are ordered by top edge, with the top-most first.
        case 12:
            View view;
            View view1;

            view1 = (View) first;
            view  = (View) second;

            return view1.getTop() - view.getTop();

        case 13:
            return ((Comparable) first).compareTo(second);

        // Shorter byte arrays sort first.
        case 1:
            byte optimizer[];
            byte optimizer1[];

            optimizer1 = (byte[]) first;
            optimizer  = (byte[]) second;

            return optimizer1.length - optimizer.length;

        // Views with higher elevation sort first. When the first view is lower, the result is the
        // initial 1.
        // kind 4 is CoordinatorLayout's elevation order over ViewCompat's obfuscated helpers (library code merged in by R8), kept as it was:
        /*
        case 4:
            View view2;
            View view3;

            view3 = (View) first;
            view2 = (View) second;

            WeakHashMap weakHashMap;

            weakHashMap         = cOM6_2.throws_;
            float elevationFrom = CoM5.while_(view3);
            float elevationTo   = CoM5.while_(view2);

            if (elevationFrom > elevationTo)
                return -1;

            if (elevationFrom < elevationTo)
                return return_;

            return 0;
        */

        // kind 20 orders okio's internal type (merged in by R8; not served), kept as it was:
        /*
        case 20:
            okio.internal.COM1_2 match;
            okio.internal.COM1_2 match1;

            match1 = (okio.internal.COM1_2) first;
            match  = (okio.internal.COM1_2) second;

            return com.google.android.material.sidesheet.Com1_2.volatile_(match1.throws_, match.throws_);
        */


        // kind 7 orders a library's own type (androidx.room.util.cOm2_2, merged in by R8; no such class is served), kept as it was:
        /*
        case 7:
            androidx.room.util.cOm2_2 edge;
            androidx.room.util.cOm2_2 edge1;

            edge1 = (androidx.room.util.cOm2_2) first;
            edge  = (androidx.room.util.cOm2_2) second;

            return com.google.android.material.sidesheet.Com1_2.volatile_(edge1.throws_, edge.throws_);
        */


        // Arrays are ordered by their first element, so every array must have at least one
        // element.
        case 10:
            int pos1[];
            int pos[];

            pos1 = (int[]) first;
            pos  = (int[]) second;

            return pos1[0] - pos[0];

        // ActivityEntity oldest first, the opposite of kind 0. Equal times give 0 and a later
        // first time keeps the initial 1.
        default:
            ActivityEntity entity2;
            ActivityEntity entity3;

            entity3 = (ActivityEntity) first;
            entity2 = (ActivityEntity) second;

            if (entity3.time < entity2.time)
                return_ = -1;
            else if (entity3.time <= entity2.time)
                return_ = 0;

            return return_;
        }
    }

    /**
     * Kinds 0, 14–19 and 21 never report equality, not even with this same comparator. Every other
     * kind uses Object identity.
     */
    @Override
    public boolean equals(Object input)
    {
        switch (this.kind)
        {
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 21:
            return false;

        case 20:
        default:
            return super.equals(input);

        case 0:
            return false;
        }
    }
}
