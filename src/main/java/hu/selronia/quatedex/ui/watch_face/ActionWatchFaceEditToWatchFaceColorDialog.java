/*
 * Describes one navigation action that opens the watch face color dialog. It carries two
 * arguments: the color being edited and the list of colors already in use. The constructor fills a
 * name-to-value map, and the getters read that map back. getArguments copies both entries into a
 * Bundle under the same keys that WatchFaceColorDialogArgs.fromBundle reads. equals, hashCode and
 * toString all go through the getters, so two actions holding equal arguments compare equal.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.WatchFaceColor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class ActionWatchFaceEditToWatchFaceColorDialog implements NavDirections
{
    /**
     * Keyed by argument name. The key strings must match those written in getArguments and read by
     * WatchFaceColorDialogArgs; otherwise the receiving side throws for a missing argument.
     */
    public final HashMap arguments;

    /**
     * Both values are stored by reference, so changes the caller makes to the list before
     * getArguments runs appear in the bundle built then.
     */
    public ActionWatchFaceEditToWatchFaceColorDialog(@NonNull WatchFaceColor watchFaceColor, @NonNull ArrayList usedWatchFaceColors)
    {
        arguments = new HashMap();
        arguments.put("watchFaceColor", watchFaceColor);
        arguments.put("usedWatchFaceColors", usedWatchFaceColors);
    }

    @SuppressWarnings("unchecked")

    @NonNull

    public WatchFaceColor getWatchFaceColor()
    {
        return (WatchFaceColor) arguments.get("watchFaceColor");
    }

    @SuppressWarnings("unchecked")

    @NonNull

    public ArrayList getUsedWatchFaceColors()
    {
        return (ArrayList) arguments.get("usedWatchFaceColors");
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments()
    {
        // Each entry is written only if its key is present in the map. Even a null value keeps its
        // key, so the bundle still holds the key.
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("watchFaceColor"))
        {
            WatchFaceColor watchFaceColor = (WatchFaceColor) arguments.get("watchFaceColor");
            // The type test decides the write path: a Parcelable class goes through putParcelable,
            // otherwise a Serializable one goes through putSerializable. A null value also takes
            // the putParcelable branch and is stored as null.
            if (Parcelable.class.isAssignableFrom(WatchFaceColor.class) || watchFaceColor == null)
            {
                __outBundle.putParcelable("watchFaceColor", (Parcelable) Parcelable.class.cast(watchFaceColor));
            }
            else if (Serializable.class.isAssignableFrom(WatchFaceColor.class))
            {
                __outBundle.putSerializable("watchFaceColor", (Serializable) Serializable.class.cast(watchFaceColor));
            }
            else
            {
                // Reached only when the class is neither Parcelable nor Serializable. The test
                // looks at the declared class, not at the stored value.
                throw new UnsupportedOperationException(WatchFaceColor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("usedWatchFaceColors"))
        {
            ArrayList usedWatchFaceColors = (ArrayList) arguments.get("usedWatchFaceColors");
            // ArrayList implements Serializable but not Parcelable, so a non-null list always goes
            // through putSerializable below.
            if (Parcelable.class.isAssignableFrom(ArrayList.class) || usedWatchFaceColors == null)
            {
                __outBundle.putParcelable("usedWatchFaceColors", (Parcelable) Parcelable.class.cast(usedWatchFaceColors));
            }
            else if (Serializable.class.isAssignableFrom(ArrayList.class))
            {
                __outBundle.putSerializable("usedWatchFaceColors", (Serializable) Serializable.class.cast(usedWatchFaceColors));
            }
            else
            {
                throw new UnsupportedOperationException(ArrayList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __outBundle;
    }

    /**
     * Resource id of this navigation action. It also enters hashCode, while equals relies on both
     * objects being this same class.
     */
    @Override
    public int getActionId()
    {
        return R.id.actionWatchFaceEditToWatchFaceColorDialog;
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        if (object == null || getClass() != object.getClass())
        {
            return false;
        }

        // Presence is compared before value so that a missing key and a key mapped to null are
        // told apart.
        ActionWatchFaceEditToWatchFaceColorDialog that = (ActionWatchFaceEditToWatchFaceColorDialog) object;
        if (arguments.containsKey("watchFaceColor") != that.arguments.containsKey("watchFaceColor"))
        {
            return false;
        }
        if (getWatchFaceColor() != null ? !getWatchFaceColor().equals(that.getWatchFaceColor()) : that.getWatchFaceColor() != null)
        {
            return false;
        }
        if (arguments.containsKey("usedWatchFaceColors") != that.arguments.containsKey("usedWatchFaceColors"))
        {
            return false;
        }
        if (getUsedWatchFaceColors() != null ? !getUsedWatchFaceColors().equals(that.getUsedWatchFaceColors()) : that.getUsedWatchFaceColors() != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Mixes both argument hashes and the action id with multiplier 31. For example, with both
        // arguments null and action id A: 31*1+0 = 31, then 31*31+0 = 961, then 31*961+A =
        // 29791+A.
        int result = 1;
        result = 31 * result + (getWatchFaceColor() != null ? getWatchFaceColor().hashCode() : 0);
        result = 31 * result + (getUsedWatchFaceColors() != null ? getUsedWatchFaceColors().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString()
    {
        return "ActionNavigationFragmentWatchFaceEditToNavigationDialogWatchFaceColor(actionId=" + getActionId() + "){"
                + "watchFaceColor=" + getWatchFaceColor()
                + ", usedWatchFaceColors=" + getUsedWatchFaceColors()
                + "}";
    }
}
