/*
 * Holds one shared array of thirteen attribute ids, filled once when the class loads.
 */
package Lpte;

public abstract class ThemeAttrs
{
    public static final int[] attrIds;
 
    static
    {
	attrIds = new int[] {
	    16843071, 16843072,
	    
	    2130968762, 2130968763, 2130968764, 2130968766,
	    2130968767, 2130968768, 2130968960, 2130968961,
	    2130968963, 2130968964, 2130968966
	};
    }
}
