package view.tags;

import network2.NetworkHelper;
import shared.SharedInstance;

import android.os.Build;
import android.view.View;

import androidx.core.view.cOM6_2;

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
		android.view.View.AccessibilityDelegate delegate = cOM6_2.super_(view);
		androidx.core.view.cOm1_2 newDelegate;
		if (delegate == null)
		{
		    newDelegate = null;
		}
		else
		{
		    if(delegate instanceof androidx.core.view.Com1_2)
			newDelegate = ((androidx.core.view.Com1_2) delegate).throws_;
		    else
		        newDelegate = new androidx.core.view.cOm1_2(delegate);
		}
		
		// When the view has no delegate, a new default one is installed before the tag is written.
		cOM6_2.interface_(view, newDelegate == null ? new androidx.core.view.cOm1_2() : newDelegate);
		view.setTag(cursor, object);
		cOM6_2.package_(this.expectedModCount, view);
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
}
