/*
 * An ImageTransform that changes nothing: transform hands back the same resource whatever size is
 * requested, and updateDigest feeds no bytes into the digest it is given.
 */
package app.image;

import android.content.Context;

import app.load.ImageTransform;
import app.resource.DecodedResource;

import java.security.MessageDigest;

public final class IdentityTransformation implements ImageTransform {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override // app.load.ImageTransform
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override // app.load.ImageTransform
    public final DecodedResource transform(Context context, DecodedResource resource, int width, int height) {
        return resource;
    }
}
