/*
 * One Function class whose classId chooses a conversion or a factory in apply. Some ids map their
 * input: a Path to a File, an enum or SettingItem kind to its name, a TrackingFeature to a new
 * SettingItem, an element of an Object array, a section id to its name, a service to its UUID
 * text, or a Locale to its display name. Other ids ignore the input and return a fresh buffer, map
 * or time format on every call.
 */
package app.ble.util;

import com.iab.gpp.encoder.section.Sections;

import app.ui2.SettingItem;
import app.ui2.TrackingFeature;

import android.bluetooth.BluetoothGattService;
import android.text.format.DateFormat;

import app.core2.SharedHolder;
import app.core2.ItemState;

import hu.selronia.quatedex.MiBandSupport$MiBandBluetoothGattCallback;

import java.nio.file.Path;
import java.util.concurrent.ConcurrentHashMap;

import java.util.Locale;
import java.util.function.Function;

public final class FunctionSelector implements Function {
    public final int classId;

    public FunctionSelector(int i) {
        this.classId = i;
    }

    public final Function andThen(Function function) {
        int i = this.classId;
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        // The input is cast to whatever type the chosen id expects, so pairing an id with the
        // wrong input type throws ClassCastException.
        switch (this.classId) {
            case 0:
                return ((Path) obj).toFile();
            case 1:
                return ((ItemState) obj).name();
            case 2:
                return ((SettingItem) obj).kind.name();
            case 3:
                return ((TrackingFeature) obj).name();
            case 4:
                return ((SettingItem) obj).kind.name();
            case 5:
                return new SettingItem((TrackingFeature) obj);
            case 6:
                SettingItem wrap = new SettingItem((TrackingFeature) obj);
                // Unlike case 5, the new item starts out marked visible.
                wrap.visible.setValue(Boolean.TRUE);
                return wrap;
            case 7:
                // Cases 7 and 8 read a pair array whose element 0 is a Character and element 1 is
                // an Integer.
                return (Character) ((Object[]) obj)[0];
            case 8:
                return (Integer) ((Object[]) obj)[1];
            case 9:
                return obj.toString();
            case 10:
                return (String) Sections.SECTION_ID_NAME_MAP.get((Integer) obj);
            case 11:
                // Cases 11 to 26 never read obj and return a new instance on each call, so no two
                // callers share one buffer or map.
                return new StringBuilder(50);
            case 12:
                return new StringBuilder(50);
            case 13:
                return new ConcurrentHashMap(32);
            case 14:
                return new ConcurrentHashMap(32);
            case 15:
                return new StringBuffer(50);
            case 16:
                return new StringBuffer(50);
            case 17:
                // Uses the app context's locale and 12/24-hour setting.
                return DateFormat.getTimeFormat(SharedHolder.getAppOrNull());
            case 18:
                return DateFormat.getTimeFormat(SharedHolder.getAppOrNull());
            case 19:
                return new StringBuffer(10);
            case 20:
                return new StringBuffer(10);
            case 21:
                return new StringBuffer(10);
            case 22:
                return new StringBuffer(10);
            case 23:
                return new StringBuffer(10);
            case 24:
                return new StringBuffer(10);
            case 25:
                return new StringBuffer(10);
            case 26:
                return new StringBuffer(10);
            case 27:
                BluetoothGattService service = (BluetoothGattService) obj;
                Object waitLock = MiBandSupport$MiBandBluetoothGattCallback.waitLock;
                return service.getUuid().toString();
            case 28:
                return ((Enum) obj).name();
            // Any id not listed above falls through to here and needs a Locale input.
            default:
                return ((Locale) obj).getDisplayName();
        }
    }

    public final Function compose(Function function) {
        int i = this.classId;
        return Function.super.compose(function);
    }
}
