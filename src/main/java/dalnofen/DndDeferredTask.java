package dalnofen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.info.TypedDelegate;

import hu.selronia.quatedex.db.DndEntity;
import hu.selronia.quatedex.db.HealthDataQuery;
import hu.selronia.quatedex.db.SleepDao;

/**
 * Kind 0 loads the edited entity for DndEditViewModel, and any other kind positions a
 * BrightnessSlideBar; target must be of the type its kind casts to.
 */
public final class DndDeferredTask implements Runnable {
    public final int kind;

    public final Object target;

    public DndDeferredTask( Object obj, int i ) {
        this.kind = i;
        this.target = obj;
    }

    public void run() {
        switch( this.kind ) {
            case 0:
                DndEditViewModel dndEditViewModel = ( DndEditViewModel ) this.target;
                dndEditViewModel.getClass();
                SleepDao sleepDao = ( ( AppComponent ) SharedHolder.getComponent() ).getDatabase().getAppDao();
                long longValue = ( ( Long ) dndEditViewModel.entityId.getValue() ).longValue();
                sleepDao.getClass();
                HealthDataQuery healthDataQuery = new HealthDataQuery( longValue, 1 );
                // Queued on the diskIO executor by DndEditViewModel; the result is published with
                // postValue, not the setValue used there.
                DndEntity dndEntity = ( DndEntity ) androidx.room.util.DBUtil.performBlocking( sleepDao.database, true, false, healthDataQuery );
                // The flag is cleared on API 33 and above.
                if( dndEntity.isEnableBluetooth() && Build.VERSION.SDK_INT >= 33 ) {
                    dndEntity.setEnableBluetooth( false );
                }
                dndEditViewModel.dndEntity.postValue( dndEntity );
                return;
            default:
                // Library code (the colour picker's brightness bar placing its selector, merged in by
                // R8); the app builds no other kind
                /*
                int i = BrightnessSlideBar.case_;
                BrightnessSlideBar brightnessSlideBar = ( BrightnessSlideBar ) this.target;
                // Default position is the bar width minus the selector width, e.g. 300 - 40 = 260.
                int width = brightnessSlideBar.getWidth() - brightnessSlideBar.new_.getWidth();
                if( brightnessSlideBar.getPreferenceName() != null ) {
                    Context context = brightnessSlideBar.getContext();
                    // Created lazily with this view's context on first use, then shared by later
                    // calls.
                    if( TypedDelegate.nativeInstance == null ) {
                        TypedDelegate.nativeInstance = new TypedDelegate( context );
                    }
                    TypedDelegate typedDelegate = TypedDelegate.nativeInstance;
                    String preferenceName = brightnessSlideBar.getPreferenceName();
                    // Read under the preference name plus "_SLIDER_BRIGHTNESS", defaulting to
                    // width; half the selector size is then added, e.g. 260 with a 40 selector
                    // gives 280.
                    int i2 = ( ( SharedPreferences ) typedDelegate.preferences ).getInt( preferenceName + "_SLIDER_BRIGHTNESS", width );
                    brightnessSlideBar.while_( ( brightnessSlideBar.getSelectorSize() / 2 ) + i2 );
                    return;
                }
                // Without a preference name nothing is read and the selector is placed at width
                // directly.
                brightnessSlideBar.new_.setX( width );
                return;
                */
                return;
        }
    }
}
