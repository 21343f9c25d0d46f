/*
 * Static pass-throughs for drawable XML inflation: each method forwards its arguments unchanged to
 * the matching TypedArray or Drawable call and keeps no state.
 */
package drawable.inflate;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class DrawableInflater
{

    public static int changingConfigurations(@NonNull TypedArray typedArray)
    {
	// The configuration mask of the values in the array, which tells when those values must be
	// reloaded.
	return typedArray.getChangingConfigurations();
    }

    public static void inflate(@NonNull Drawable drawable, @NonNull Resources resources,
	    @NonNull XmlPullParser xmlPullParser, @NonNull AttributeSet attributeSet,
	    @Nullable Resources.Theme theme) throws IOException, XmlPullParserException
    {
	// Fills an existing drawable from the parser's current element; theme may be null, and then no
	// theme attributes are resolved.
	drawable.inflate(resources, xmlPullParser, attributeSet, theme);
    }
    
	@NonNull
	public static Drawable createFromXml(@NonNull Resources resources,
			@NonNull XmlPullParser xmlPullParser, @NonNull AttributeSet attributeSet,
			@Nullable Resources.Theme theme)
			throws IOException, XmlPullParserException{
		// Builds a new drawable, choosing its class from the name of the element the parser is on.
		return Drawable.createFromXmlInner(resources, xmlPullParser, attributeSet, theme);
	}	    
}
