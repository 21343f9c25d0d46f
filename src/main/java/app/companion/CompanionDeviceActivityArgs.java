/*
 * Holds activity arguments in an untyped map and bases equality and hashing only on the stored mac
 * address entry.
 */
package app.companion;

import java.util.HashMap;

public final class CompanionDeviceActivityArgs
{
    public final HashMap arguments = new HashMap();

    @Override
    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CompanionDeviceActivityArgs that = (CompanionDeviceActivityArgs) o;

        // A key mapped to null and an absent key both make the getter return null, so presence is
        // compared first to keep them unequal.
        if (arguments.containsKey("macAddress") != that.arguments.containsKey("macAddress")) return false;
        return getMacAddress() == null ? that.getMacAddress() == null : getMacAddress().equals(that.getMacAddress());
    }

    @Override
    public final int hashCode()
    {
        int result = 1;

        // An absent or null address gives 31*1+0 = 31.
        result = 31 * result + (getMacAddress() != null ? getMacAddress().hashCode() : 0);

        return result;
    }

    public final String getMacAddress()
    {
        return (String) arguments.get("macAddress");
    }

    @Override
    public final String toString()
    {
        return "CompanionDeviceActivityArgs{macAddress=" + getMacAddress() + "}";
    }

}
