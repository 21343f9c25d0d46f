package view.tags;

import network2.NetworkHelper;
import shared.SharedInstance;

import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

/**
 * The target field is cast to NetworkHelper, Class or ByteBuffer, depending on the method, so it
 * must match the method being called.
 */
public abstract class TaggedViewIterator {
	
	public int cursor;		// index of next element to return
    public int lastReturned;
	public int expectedModCount;
    
    public TaggedViewIterator() {
	super();
	// The shared instance is created once, by the first constructed iterator.
	if (SharedInstance.instance == null) {
	    SharedInstance.instance = new SharedInstance(17);
	}
    }

    /**
     * Throws when the list's modification count differs from the one recorded, meaning the list
     * changed outside this iterator.
     */
    public void checkForComodification() {
        if (NetworkHelper.getModCount((NetworkHelper) this.target) != expectedModCount)
            throw new ConcurrentModificationException();
    }
    public Object target;
    /**
     * True while the cursor is below the list size; the target must be a NetworkHelper.
     */
    public boolean hasNext() {
        return cursor < NetworkHelper.getSize((NetworkHelper) this.target);
    }
    
    

    public abstract boolean needsTagUpdate(Object object, Object object2);

    public abstract Object getTag(View view);

    public abstract void setTag(View view, Object object);

    public void applyTag(View view, Object object)
    {
	// Compares the SDK level with lastReturned; at or above it, setTag alone handles the tag.
	if (Build.VERSION.SDK_INT >= lastReturned)
	{
	    setTag(view, object);
	}
	else
	{
	    Object oldTag;
	    if (Build.VERSION.SDK_INT >= lastReturned)
	    {
		oldTag = getTag(view);
	    }
	    else
	    {
	        oldTag = view.getTag(this.cursor);
	        // The target must be a Class here; a tag of any other type counts as absent.
	        if (!((Class) target).isInstance(oldTag))
	        {
	            oldTag = null;
	        }
	    };

	    // The accessibility delegate is touched and the tag written only when needsTagUpdate
	    // reports a change.
	    if (needsTagUpdate(oldTag, object))
	    {
		// The view's delegate as a compat delegate (the compat one itself when installed through
		// ViewCompat), or null when the view has none.
		androidx.core.view.AccessibilityDelegateCompat newDelegate = ViewCompat.getAccessibilityDelegate(view);
		
		// When the view has no delegate, a new default one is installed before the tag is written.
		ViewCompat.setAccessibilityDelegate(view, newDelegate == null ? new androidx.core.view.AccessibilityDelegateCompat() : newDelegate);
		view.setTag(cursor, object);
		notifyAccessibilityStateChanged(view, this.expectedModCount);
	    }
	}
    }
    
    public void remove(){
        final NetworkHelper ourList;
        checkForComodification();
        // A lastReturned of -1 means next() has not been called since the last removal.
        if(this.lastReturned == -1){throw new IllegalStateException("Call next() before removing element from the iterator.");}
        ourList = (NetworkHelper) this.target;
        ourList.beginRemove();
            ourList.removeAt(lastReturned);
        // Resetting to -1 makes a second remove without a next() throw.
        this.lastReturned = -1;
        // Resynced after our own removal so the next check does not throw.
        this.expectedModCount = NetworkHelper.getModCount(ourList);
    }
      
    // Advances the cursor past entries marked with a negative value.
    public void skipInvalidEntries() {
        while(this.cursor < NetworkHelper.getSize((NetworkHelper) this.target) && NetworkHelper.getEntries((NetworkHelper) this.target)[this.cursor] <0x0){
            ++this.cursor;
       }
    }
    
    /**
     * Returns 0 when paramInt is at or above expectedModCount; otherwise reads two bytes at
     * lastReturned + paramInt.
     */
    public int readShort(int paramInt)
    {
	if (paramInt<expectedModCount)
            return  ((ByteBuffer)this.target).getShort(lastReturned + paramInt);
        return 0;
    }

    /**
     * This constructor ignores its argument and skips creating the shared instance.
     */
    public TaggedViewIterator(int i) {
    }

    /**
     * Tells accessibility services that the view's state changed (changeType: the content change
     * types of the event), as ViewCompat does after it writes such a tag.
     */
    private static void notifyAccessibilityStateChanged(View view, int changeType) {
        android.view.accessibility.AccessibilityManager manager = (android.view.accessibility.AccessibilityManager)
                view.getContext().getSystemService(android.content.Context.ACCESSIBILITY_SERVICE);
        if (manager != null && manager.isEnabled()) {
            android.view.accessibility.AccessibilityEvent event = android.view.accessibility.AccessibilityEvent.obtain();
            event.setEventType(android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            event.setContentChangeTypes(changeType);
            view.sendAccessibilityEventUnchecked(event);
        }
    }
}
