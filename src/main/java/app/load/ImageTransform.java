package app.load;

import android.content.Context;

import java.security.MessageDigest;

import app.resource.DecodedResource;

/** Changes a decoded image for its target size; its digest keys cached results. */
public interface ImageTransform {
    void updateDigest(MessageDigest messageDigest);

    DecodedResource transform(Context context, DecodedResource resource, int width, int height);
}
