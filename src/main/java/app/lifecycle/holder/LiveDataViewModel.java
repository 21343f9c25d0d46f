/*
 * A ViewModel that keeps an AppComponent and a COm4 value given at construction; when it is
 * cleared, it reaches a MainThreadGuard through the component and calls its
 * assertEmptyOnMainThread.
 */
package app.lifecycle.holder;

import androidx.core.view.COm4;
import androidx.lifecycle.ViewModel;

import app.viewmodel.MainThreadGuard;
import com.bumptech.glide.COm1_2;
import di.AppComponent;

public final class LiveDataViewModel extends ViewModel {
  public final AppComponent liveData;
  public final COm4 source;

  /**
   * The casts on the result of COm1_2.interface_ and of provider.get() throw ClassCastException if
   * those objects have other types.
   */
  @Override
  public final void onCleared() {
    ((MainThreadGuard)((AppComponent)(Handle)COm1_2.interface_(Handle.class, this.liveData)).provider.get()).assertEmptyOnMainThread();
  }

  public LiveDataViewModel(AppComponent liveData, COm4 source) {
    this.liveData = liveData;
    this.source = source;
  }
}
