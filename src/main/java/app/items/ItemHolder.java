/*
 * Holds one list of items, created with each holder; the field is never reassigned.
 */
package app.items;

import java.util.ArrayList;

public final class ItemHolder {

	public final ArrayList items = new ArrayList<>();
	
}
