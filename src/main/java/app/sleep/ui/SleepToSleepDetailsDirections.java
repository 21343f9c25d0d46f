/*
 * Navigation action carrying a required DailyPeriodModel and an optional integer label, both held
 * in one argument map. getArguments turns the map into a Bundle, writing a default label when none
 * is stored. It stores the model as Parcelable or Serializable depending on the model's class.
 * equals, hashCode and toString all read through getLabel and getDailyPeriodModel, so a missing
 * label compares as the default value.
 */
package app.sleep.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import hu.selronia.quatedex.model.DailyPeriodModel;

import java.io.Serializable;
import java.util.HashMap;

public final class SleepToSleepDetailsDirections
    implements NavDirections
{

    /**
     * Public and mutable. No method here stores "label", so that key is present only if it is
     * written into this map directly.
     */
    public final HashMap arguments = new HashMap();

    public SleepToSleepDetailsDirections(DailyPeriodModel dailyperiodmodel)
    {
        // A null model is rejected up front, so the model key is always present after
        // construction.
        if(dailyperiodmodel == null)
        {
            throw new IllegalArgumentException("Argument \"dailyPeriodModel\" is marked as non-null but was passed a null value.");
        } else
        {
            arguments.put("dailyPeriodModel", dailyperiodmodel);
            return;
        }
    }

    @Override
    public final int getActionId(){
        return 2131361917;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }
        if(obj == null || SleepToSleepDetailsDirections.class != obj.getClass())
        {
            return false;
        }
        SleepToSleepDetailsDirections other = (SleepToSleepDetailsDirections)obj;
        if(arguments.containsKey("label") != other.arguments.containsKey("label"))
        {
            return false;
        }

        // Labels are unboxed ints, so != compares their values; the model below needs equals to
        // compare by content.
        if(getLabel() != other.getLabel())
        {
            return false;
        }
        if(arguments.containsKey("dailyPeriodModel") != other.arguments.containsKey("dailyPeriodModel"))
        {
            return false;
        }
        if(getDailyPeriodModel() != null ? !getDailyPeriodModel().equals(other.getDailyPeriodModel()) : other.getDailyPeriodModel() != null)
        {
            return false;
        }
        return true;
    }

    public final DailyPeriodModel getDailyPeriodModel()
    {
        return (DailyPeriodModel)arguments.get("dailyPeriodModel");
    }

    public final int getLabel()
    {
        if(!arguments.containsKey("label"))
        {
            return 2132018046;
        }
        // A "label" key mapped to null would throw here when it is unboxed.
        return ((Integer)arguments.get("label")).intValue();
    }

    @Override
    public final int hashCode()
    {
        int modelHash;
        if(getDailyPeriodModel() != null)
        {
            modelHash = getDailyPeriodModel().hashCode();
        } else
        {
            modelHash = 0;
        }
        // Combines the label, the model hash and the action id with the multiplier 31. For
        // example, label 0 and model hash 0 give (31 * 31 + 0) * 31 = 29791 plus the action id;
        // any int overflow wraps silently.
        return ((getLabel() + 31) * 31 + modelHash) * 31 + 2131361917;
    }

    @Override
    public final Bundle getArguments()
    {
        Bundle bundle = new Bundle();
        if(arguments.containsKey("label"))
        {
            bundle.putInt("label", ((Integer)arguments.get("label")).intValue());
        } else
        {
            bundle.putInt("label", 2132018046);
        }
        if(!arguments.containsKey("dailyPeriodModel")){
         return bundle;
        }
        Object obj = (DailyPeriodModel)arguments.get("dailyPeriodModel");
        // The choice depends on the declared class, not on the object, and a null value is always
        // stored as a null Parcelable.
        if(Parcelable.class.isAssignableFrom(DailyPeriodModel.class) || obj == null)
        {
            bundle.putParcelable("dailyPeriodModel", (Parcelable)Parcelable.class.cast(obj));
            return bundle;
        }
        if(!Serializable.class.isAssignableFrom(DailyPeriodModel.class))
        {
            // Reached only when the model class is neither Parcelable nor Serializable; the call
            // then fails at runtime instead of silently dropping the argument.
            throw new UnsupportedOperationException((new StringBuilder(String.valueOf(DailyPeriodModel.class.getName()))).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        } else
        {
            bundle.putSerializable("dailyPeriodModel", (Serializable)Serializable.class.cast(obj));
            return bundle;
        }
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("ActionNavigationFragmentSleepToNavigationFragmentSleepDetails(actionId=")).append(2131361917).append("){").append("label=").append(getLabel()).append(", dailyPeriodModel=").append(getDailyPeriodModel()).append("}").toString();
    }
}
