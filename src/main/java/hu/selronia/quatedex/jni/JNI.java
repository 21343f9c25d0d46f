/*
 * Loads the NativeLib library when the class initialises and acts as a ModuleInstance whose call
 * requests run natively. Other methods read the first component in SharedHolder or pass two
 * strings to coM1_2.e, logging and returning false when that throws.
 */
package hu.selronia.quatedex.jni;

import android.content.Context;

import com.bumptech.glide.coM1_2;

import app.core2.SharedHolder;
import app.core2.AppComponent;

import bridge.ModuleInstance;
import bridge.StatBucket;

public final class JNI implements ModuleInstance {
  static {
    System.loadLibrary("NativeLib");
  }
  public static final JNI getInstance() {
    return StatBucket.instance;
  }
  
  @Override
  public final native <T> T call(int request, Object... params);
  
  public final Context getContext() {
    return SharedHolder.getFirstAsComponentOrNull();
  }
  
  public final boolean isPm() {
    return SharedHolder.getFirstAsComponentOrNull().pm;
  }
  
  
  public final boolean isVJsSig(String jwt, String pkey) {
    try {
      SharedHolder.getFirstAsComponent().getClass();
      return coM1_2.e(jwt, pkey);
    } catch (Exception e) {
      ((AppComponent)SharedHolder.getFirstAsComponent()).logError("isVJsSig", e);
      return false;
    }
  }
}
