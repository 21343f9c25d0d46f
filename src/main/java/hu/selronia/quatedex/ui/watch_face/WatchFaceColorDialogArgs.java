/*
 * Rebuilds the two color dialog arguments from a Bundle and exposes them through typed getters.
 * fromBundle requires both keys and rejects null values, throwing otherwise, so an instance it
 * returns holds a non-null color and list. equals and hashCode compare the map contents through
 * the getters. Unlike the action's hashCode, this one leaves out any action id.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import hu.selronia.quatedex.model.WatchFaceColor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class WatchFaceColorDialogArgs
{
    /**
     * Empty until fromBundle fills it. On an instance made with the default constructor, both
     * getters return null.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")

    @NonNull
    public static WatchFaceColorDialogArgs fromBundle(@NonNull Bundle bundle)
    {
        WatchFaceColorDialogArgs __result = new WatchFaceColorDialogArgs();
        // Setting the class loader first lets the bundle unparcel the app's own WatchFaceColor
        // class when the values are read below.
        bundle.setClassLoader(WatchFaceColorDialogArgs.class.getClassLoader());
        if (bundle.containsKey("watchFaceColor"))
        {
            // This test checks the class, not the stored value, so its outcome is fixed for a
            // given WatchFaceColor type.
            if (!Parcelable.class.isAssignableFrom(WatchFaceColor.class) && !Serializable.class.isAssignableFrom(WatchFaceColor.class))
            {
                throw new UnsupportedOperationException(WatchFaceColor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // bundle.get returns the stored object whichever of putParcelable or putSerializable
            // wrote it, so either write path of the action works here.
            WatchFaceColor watchFaceColor = (WatchFaceColor) bundle.get("watchFaceColor");
            // A key that is present but holds null, as the action writes when it was given null,
            // is rejected just like a missing key.
            if (watchFaceColor == null)
            {
                throw new IllegalArgumentException("Argument \"watchFaceColor\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("watchFaceColor", watchFaceColor);
        } else
        {
            // Neither argument has a default, so a missing key throws instead of returning a
            // partly filled instance.
            throw new IllegalArgumentException("Required argument \"watchFaceColor\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("usedWatchFaceColors"))
        {
            if (!Parcelable.class.isAssignableFrom(ArrayList.class) && !Serializable.class.isAssignableFrom(ArrayList.class))
            {
                throw new UnsupportedOperationException(ArrayList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // The cast is unchecked: element types are not verified, so a list of any objects
            // passes.
            ArrayList usedWatchFaceColors = (ArrayList) bundle.get("usedWatchFaceColors");
            if (usedWatchFaceColors == null)
            {
                throw new IllegalArgumentException("Argument \"usedWatchFaceColors\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("usedWatchFaceColors", usedWatchFaceColors);
        } else
        {
            throw new IllegalArgumentException("Required argument \"usedWatchFaceColors\" is missing and does not have an android:defaultValue");
        }
        return __result;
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

        WatchFaceColorDialogArgs that = (WatchFaceColorDialogArgs) object;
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
        // Same 31-based mix as the action but without an action id. With both arguments null:
        // 31*1+0 = 31, then 31*31+0 = 961.
        int result = 1;
        result = 31 * result + (getWatchFaceColor() != null ? getWatchFaceColor().hashCode() : 0);
        result = 31 * result + (getUsedWatchFaceColors() != null ? getUsedWatchFaceColors().hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "BottomSheetWatchFaceColorDialogFragmentArgs{"
                + "watchFaceColor=" + getWatchFaceColor()
                + ", usedWatchFaceColors=" + getUsedWatchFaceColors()
                + "}";
    }
}
