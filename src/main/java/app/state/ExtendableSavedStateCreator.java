package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.stateful.ExtendableSavedState;

/**
 * Creates ExtendableSavedState instances from a Parcel.
 */
public final class ExtendableSavedStateCreator implements Parcelable.ClassLoaderCreator {

  /** Creates state from a parcel using the given class loader. */
  @Override
  public final Object createFromParcel(Parcel source, ClassLoader loader) {
    // Passes the loader through; the plain overload passes null.
    return ((Parcelable.ClassLoaderCreator) ExtendableSavedState.CREATOR).createFromParcel(source, loader);
  }

  /** Creates a new array. */
  @Override
  public final Object[] newArray(int arraySize) {
    // Entries start as null until they are filled.
    return new ExtendableSavedState[arraySize];
  }

  /** Creates new state based on parcel. */
  @Override
  public final Object createFromParcel(Parcel source) {
    return ExtendableSavedState.CREATOR.createFromParcel(source);
  }
}
