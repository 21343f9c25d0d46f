/*
 * Abstract RelativeLayout base whose only constructor passes a null Context to the superclass.
 */
package ui.views;

import android.widget.RelativeLayout;

public abstract class BaseLayoutView extends RelativeLayout {
	protected BaseLayoutView() {
		super(null);
	}
}
