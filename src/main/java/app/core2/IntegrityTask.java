package app.core2;

import android.content.pm.PackageManager;

import config.ConfigReader;
import app.scheduler.BackgroundTask;

import java.time.Clock;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IntegrityTask implements Runnable {
    public final int taskId;
    public final AppComponent component;

    public IntegrityTask(AppComponent appComponent, int i) {
        this.taskId = i;
        this.component = appComponent;
    }

    private final void checkConfiguredHooks() {
        boolean z;
        AppComponent appComponent = this.component;
        appComponent.getClass();
        try {
            long[] integrityTimes = AppGuardNames.getIntegrityTimes(appComponent);
            // only checks again once the stored time is at least 8 hours away
            if (Math.abs(ChronoUnit.HOURS.between(Instant.ofEpochMilli(integrityTimes[1]), Clock.systemUTC().instant())) >= 8) {
                ConfigReader configReader = ((AppComponent) SharedHolder.getFirst()).getConfigReader();
                if (configReader != null) {
                    String readValue = configReader.getString("integrity");
                    int length = readValue.length();
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            z = false;
                            break;
                        }
                        int codePointAt = readValue.codePointAt(i);
                        if (!Character.isWhitespace(codePointAt)) {
                            z = true;
                            break;
                        }
                        i += Character.charCount(codePointAt);
                    }
                    if (z) {
                        JSONObject jSONObject = new JSONObject(readValue);
                        String str = "";
                        boolean found = false;
                        JSONArray optJSONArray = jSONObject.optJSONArray("classes");
                        int i2 = 0;
                        if (optJSONArray != null) {
                            int i3 = 0;
                            while (true) {
                                if (i3 >= optJSONArray.length()) {
                                    break;
                                }
                                try {
                                    String string = optJSONArray.getJSONObject(i3).getString("class");
                                    try {
                                        Method method = Class.class.getMethod(AppComponent.decodeString(7, new byte[0]), new Class[]{String.class, Boolean.TYPE, ClassLoader.class});
                                        method.invoke((Object) null, new Object[]{string, Boolean.FALSE, appComponent.getClass().getClassLoader()});
                                        str = "classes: " + method;
                                        found = true;
                                        break;
                                    } catch (Exception unused) {
                                        i3++;
                                    }
                                } catch (JSONException e) {
                                    appComponent.reportError("AppAbstract.kA3()", e);
                                    return;
                                } catch (Exception unused2) {
                                    return;
                                }
                            }
                        }
                        if (!found) {
                            JSONArray optJSONArray2 = jSONObject.optJSONArray("methods");
                            if (optJSONArray2 != null) {
                                while (true) {
                                    if (i2 >= optJSONArray2.length()) {
                                        break;
                                    }
                                    try {
                                        JSONObject jSONObject2 = optJSONArray2.getJSONObject(i2);
                                        String string2 = jSONObject2.getString("class");
                                        String string3 = jSONObject2.getString("method");
                                        try {
                                            Pattern compile = Pattern.compile(string3);
                                            Method method2 = Class.class.getMethod(AppComponent.decodeString(7, new byte[0]), new Class[]{String.class, Boolean.TYPE, ClassLoader.class});
                                            Method[] declaredMethods = ((Class) method2.invoke((Object) null, new Object[]{string2, Boolean.FALSE, appComponent.getClass().getClassLoader()})).getDeclaredMethods();
                                            int length2 = declaredMethods.length;
                                            int i4 = 0;
                                            while (true) {
                                                if (i4 >= length2) {
                                                    break;
                                                }
                                                Method method3 = declaredMethods[i4];
                                                found = compile.matcher(method3.toString()).matches();
                                                if (found) {
                                                    StringBuilder builder = new StringBuilder().append(str);
                                                    builder.append("class: " + method2 + ", method: " + string3 + ", methodName: " + method3.toString());
                                                    str = builder.toString();
                                                    break;
                                                }
                                                i4++;
                                            }
                                        } catch (PatternSyntaxException e2) {
                                            appComponent.reportError("AppAbstract.kA3()", e2);
                                        } catch (Exception unused3) {
                                        }
                                        i2++;
                                    } catch (JSONException e3) {
                                        appComponent.reportError("AppAbstract.kA3()", e3);
                                        return;
                                    } catch (Exception unused4) {
                                        return;
                                    }
                                }
                            }
                        }
                        if (found) {
                            IllegalStateException illegalStateException = new IllegalStateException(str);
                            ((AppComponent) SharedHolder.getFirst()).reportError("AppAbstract.integrity main", illegalStateException);
                            com.bumptech.glide.coM1_2.private_(appComponent.getConfiguration(), null);
                            SharedHolder.getSecond().clearListeners(null, null);
                            AppStateStore.broadcastAppDataUpdate(appComponent.getApplicationContext());
                            SharedHolder.getFirstOrNull().handler.postDelayed(new BackgroundTask(7), new Random().nextInt(21000) + 11000);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        } catch (JSONException e4) {
            appComponent.reportError("AppAbstract.kA3()", e4);
            return;
        } catch (Exception unused5) {
            return;
        }
    }

    private final void checkDebugAndProxies() {
        boolean z;
        boolean z2;
        AppComponent appComponent = this.component;
        appComponent.getClass();
        try {
            String str = "";
            Object invoke = Class.forName(appComponent.targetClassName).getMethod(appComponent.methodName, new Class[]{String.class, Integer.TYPE}).invoke(appComponent.getPackageManager(), new Object[]{appComponent.getPackageName(), 0});
            if ((invoke.getClass().getField(appComponent.flagsField).getInt(invoke) >> 1 & 1) != 0) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                str = "debug: true";
            }
            try {
                String[] list = appComponent.getAssets().list(AppGuardNames.assetDir);
                if (list != null && list.length > 0) {
                    z = true;
                }
            } catch (Exception unused) {
            }
            Class<?> cls = appComponent.getClass();
            String decodeShiftedString = MiBandSupport.decodeShiftedString(4, new byte[0]);
            String decodeShiftedString2 = MiBandSupport.decodeShiftedString(6, new byte[0]);
            String decodeShiftedString3 = MiBandSupport.decodeShiftedString(8, new byte[0]);
            String decodeShiftedString4 = MiBandSupport.decodeShiftedString(10, new byte[0]);
            String upperCase = "getLoadedApkInfo".toUpperCase(Locale.ENGLISH);
            while (true) {
                if (cls != null && cls != Object.class) {
                    Method[] declaredMethods = cls.getDeclaredMethods();
                    int length = declaredMethods.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        Method method = declaredMethods[i];
                        String upperCase2 = method.getName().toUpperCase(Locale.ENGLISH);
                        if ((!upperCase2.contains(decodeShiftedString) || upperCase.equals(upperCase2)) && !upperCase2.contains(decodeShiftedString2) && !upperCase2.equals(decodeShiftedString3) && !upperCase2.equals(decodeShiftedString4)) {
                            i++;
                        } else {
                            StringBuilder builder = new StringBuilder().append(str);
                            if (str.isEmpty()) {
                                str = "method: " + cls.getCanonicalName() + "." + method.getName();
                            } else {
                                str = ", method: " + cls.getCanonicalName() + "." + method.getName();
                            }
                            builder.append(str);
                            str = builder.toString();
                            z = true;
                            break;
                        }
                    }
                    for (Method method2 : cls.getMethods()) {
                        String upperCase3 = method2.getName().toUpperCase(Locale.ENGLISH);
                        if ((upperCase3.contains(decodeShiftedString) && !upperCase.equals(upperCase3)) || upperCase3.contains(decodeShiftedString2) || upperCase3.equals(decodeShiftedString3) || upperCase3.equals(decodeShiftedString4)) {
                            StringBuilder builder2 = new StringBuilder().append(str);
                            if (str.isEmpty()) {
                                str = "method: " + cls.getCanonicalName() + "." + method2.getName();
                            } else {
                                str = ", method: " + cls.getCanonicalName() + "." + method2.getName();
                            }
                            builder2.append(str);
                            str = builder2.toString();
                            z = true;
                            break;
                        }
                    }
                    cls = cls.getSuperclass();
                } else {
                    break;
                }
            }
            Class<?> cls2 = appComponent.getClass();
            if (appComponent instanceof InvocationHandler) {
                z2 = true;
            } else if (SharedHolder.getFirstOrNull() instanceof InvocationHandler) {
                z2 = true;
            } else {
                z2 = InvocationHandler.class.isAssignableFrom(cls2) || InvocationHandler.class.isAssignableFrom(cls2.getSuperclass());
            }
            if (z2) {
                StringBuilder builder3 = new StringBuilder().append(str);
                if (str.isEmpty()) {
                    str = "invocationHandler: true";
                } else {
                    str = ", invocationHandler: true";
                }
                builder3.append(str);
                str = builder3.toString();
                z = true;
            }
            // the proxy checks run only when nothing was found so far
            if (!z) {
                try {
                    Class<?> cls3 = Class.forName(AppComponent.decodeString(3, new byte[0]));
                    Object invoke2 = cls3.getDeclaredMethod(AppComponent.decodeString(4, new byte[0]), new Class[0]).invoke((Object) null, new Object[0]);
                    Field declaredField = cls3.getDeclaredField(AppComponent.decodeString(5, new byte[0]));
                    declaredField.setAccessible(true);
                    Object obj = declaredField.get(invoke2);
                    PackageManager packageManager = appComponent.getPackageManager();
                    Field declaredField2 = packageManager.getClass().getDeclaredField(AppComponent.decodeString(6, new byte[0]));
                    declaredField2.setAccessible(true);
                    Object obj2 = declaredField2.get(packageManager);
                    Method method3 = Class.forName(AppComponent.decodeString(7, new byte[0])).getMethod(AppComponent.decodeString(8, new byte[0]), new Class[]{Class.class});
                    if (((Boolean) method3.invoke((Object) null, new Object[]{obj.getClass()})).booleanValue()) {
                        StringBuilder builder4 = new StringBuilder().append(str);
                        if (str.isEmpty()) {
                            str = "proxy: sPackageManager";
                        } else {
                            str = ", proxy: sPackageManager";
                        }
                        builder4.append(str);
                        str = builder4.toString();
                        z = true;
                    }
                    if (((Boolean) method3.invoke((Object) null, new Object[]{obj2.getClass()})).booleanValue()) {
                        StringBuilder builder5 = new StringBuilder().append(str);
                        if (str.isEmpty()) {
                            str = "proxy: mPM";
                        } else {
                            str = ", proxy: mPM";
                        }
                        builder5.append(str);
                        str = builder5.toString();
                        z = true;
                    }
                } catch (Exception unused2) {
                }
            }
            if (z) {
                IllegalStateException illegalStateException = new IllegalStateException(str);
                ((AppComponent) SharedHolder.getFirst()).reportError("AppAbstract.integrity service", illegalStateException);
                SharedHolder.getSecond().clearListeners(null, null);
                AppStateStore.broadcastAppDataUpdate(appComponent.getApplicationContext());
                SharedHolder.getFirstOrNull().handler.postDelayed(new BackgroundTask(6), new Random().nextInt(20000) + 10000);
            }
        } catch (Exception unused3) {
        }
    }

    @Override
    public final void run() {
        boolean z;
        switch (this.taskId) {
            case 0:
                boolean z2;
                AppComponent appComponent = this.component;
                appComponent.getClass();
                try {
                    String str = "";
                    Object invoke = Class.forName(appComponent.targetClassName).getMethod(appComponent.methodName, new Class[]{String.class, Integer.TYPE}).invoke(appComponent.getPackageManager(), new Object[]{appComponent.getPackageName(), 0});
                    if ((invoke.getClass().getField(appComponent.flagsField).getInt(invoke) >> 1 & 1) != 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        str = "debug: true";
                    }
                    try {
                        String[] list = appComponent.getAssets().list(AppGuardNames.assetDirAlt);
                        if (list != null && list.length > 0) {
                            z = true;
                        }
                    } catch (Exception unused) {
                    }
                    try {
                        Class<?> cls = appComponent.getClass();
                        String decodeShiftedString = MiBandSupport.decodeShiftedString(3, new byte[0]);
                        String decodeShiftedString2 = MiBandSupport.decodeShiftedString(5, new byte[0]);
                        String decodeShiftedString3 = MiBandSupport.decodeShiftedString(7, new byte[0]);
                        String decodeShiftedString4 = MiBandSupport.decodeShiftedString(9, new byte[0]);
                        String upperCase = "getLoadedApkInfo".toUpperCase(Locale.ENGLISH);
                        while (true) {
                            if (cls != null && cls != Object.class) {
                                Method[] declaredMethods = cls.getDeclaredMethods();
                                int length = declaredMethods.length;
                                int i = 0;
                                while (true) {
                                    if (i >= length) {
                                        break;
                                    }
                                    Method method = declaredMethods[i];
                                    String upperCase2 = method.getName().toUpperCase(Locale.ENGLISH);
                                    if ((!upperCase2.contains(decodeShiftedString) || upperCase.equals(upperCase2)) && !upperCase2.contains(decodeShiftedString2) && !upperCase2.equals(decodeShiftedString3) && !upperCase2.equals(decodeShiftedString4)) {
                                        i++;
                                    } else {
                                        StringBuilder builder = new StringBuilder().append(str);
                                        if (str.isEmpty()) {
                                            str = "method: " + cls.getCanonicalName() + "." + method.getName();
                                        } else {
                                            str = ", method: " + cls.getCanonicalName() + "." + method.getName();
                                        }
                                        builder.append(str);
                                        str = builder.toString();
                                        z = true;
                                        break;
                                    }
                                }
                                for (Method method2 : cls.getMethods()) {
                                    String upperCase3 = method2.getName().toUpperCase(Locale.ENGLISH);
                                    if ((upperCase3.contains(decodeShiftedString) && !upperCase.equals(upperCase3)) || upperCase3.contains(decodeShiftedString2) || upperCase3.equals(decodeShiftedString3) || upperCase3.equals(decodeShiftedString4)) {
                                        StringBuilder builder2 = new StringBuilder().append(str);
                                        if (str.isEmpty()) {
                                            str = "method: " + cls.getCanonicalName() + "." + method2.getName();
                                        } else {
                                            str = ", method: " + cls.getCanonicalName() + "." + method2.getName();
                                        }
                                        builder2.append(str);
                                        str = builder2.toString();
                                        z = true;
                                        break;
                                    }
                                }
                                cls = cls.getSuperclass();
                            } else {
                                break;
                            }
                        }
                        Class<?> cls2 = appComponent.getClass();
                        if (appComponent instanceof InvocationHandler) {
                            z2 = true;
                        } else if (SharedHolder.getFirstOrNull() instanceof InvocationHandler) {
                            z2 = true;
                        } else {
                            z2 = InvocationHandler.class.isAssignableFrom(cls2) || InvocationHandler.class.isAssignableFrom(cls2.getSuperclass());
                        }
                        if (z2) {
                            StringBuilder builder3 = new StringBuilder().append(str);
                            if (str.isEmpty()) {
                                str = "invocationHandler: true";
                            } else {
                                str = ", invocationHandler: true";
                            }
                            builder3.append(str);
                            str = builder3.toString();
                            z = true;
                        }
                    } catch (Exception unused2) {
                        return;
                    }
                    // the proxy checks run only when nothing was found so far
                    if (!z) {
                        try {
                            Class<?> cls3 = Class.forName(AppComponent.decodeString(3, new byte[0]));
                            Object invoke2 = cls3.getDeclaredMethod(AppComponent.decodeString(4, new byte[0]), new Class[0]).invoke((Object) null, new Object[0]);
                            Field declaredField = cls3.getDeclaredField(AppComponent.decodeString(5, new byte[0]));
                            declaredField.setAccessible(true);
                            Object obj = declaredField.get(invoke2);
                            PackageManager packageManager = appComponent.getPackageManager();
                            Field declaredField2 = packageManager.getClass().getDeclaredField(AppComponent.decodeString(6, new byte[0]));
                            declaredField2.setAccessible(true);
                            Object obj2 = declaredField2.get(packageManager);
                            Method method3 = Class.forName(AppComponent.decodeString(7, new byte[0])).getMethod(AppComponent.decodeString(8, new byte[0]), new Class[]{Class.class});
                            if (((Boolean) method3.invoke((Object) null, new Object[]{obj.getClass()})).booleanValue()) {
                                StringBuilder builder4 = new StringBuilder().append(str);
                                if (str.isEmpty()) {
                                    str = "proxy: sPackageManager";
                                } else {
                                    str = ", proxy: sPackageManager";
                                }
                                builder4.append(str);
                                str = builder4.toString();
                                z = true;
                            }
                            if (((Boolean) method3.invoke((Object) null, new Object[]{obj2.getClass()})).booleanValue()) {
                                StringBuilder builder5 = new StringBuilder().append(str);
                                if (str.isEmpty()) {
                                    str = "proxy: mPM";
                                } else {
                                    str = ", proxy: mPM";
                                }
                                builder5.append(str);
                                str = builder5.toString();
                                z = true;
                            }
                        } catch (Exception unused3) {
                        }
                    }
                    if (z) {
                        IllegalStateException illegalStateException = new IllegalStateException(str);
                        ((AppComponent) SharedHolder.getFirst()).reportError("AppAbstract.integrity main", illegalStateException);
                        SharedHolder.getSecond().clearListeners(null, null);
                        AppStateStore.broadcastAppDataUpdate(appComponent.getApplicationContext());
                        SharedHolder.getFirstOrNull().handler.postDelayed(new BackgroundTask(8), new Random().nextInt(2500) + 523);
                        return;
                    }
                    return;
                } catch (Exception unused4) {
                    return;
                }
            case 1:
                checkDebugAndProxies();
                return;
            case 2:
                checkConfiguredHooks();
                return;
            default:
                AppComponent appComponent4 = this.component;
                appComponent4.getClass();
                try {
                    long[] integrityTimes = AppGuardNames.getIntegrityTimes(appComponent4);
                    // only checks again once the stored time is at least 8 hours away
                    if (Math.abs(ChronoUnit.HOURS.between(Instant.ofEpochMilli(integrityTimes[1]), Clock.systemUTC().instant())) >= 8) {
                        ConfigReader configReader = ((AppComponent) SharedHolder.getFirst()).getConfigReader();
                        if (configReader != null) {
                            String readValue = configReader.getString("integrity");
                            int length2 = readValue.length();
                            int i2 = 0;
                            while (true) {
                                if (i2 >= length2) {
                                    z = false;
                                    break;
                                }
                                int codePointAt = readValue.codePointAt(i2);
                                if (!Character.isWhitespace(codePointAt)) {
                                    z = true;
                                    break;
                                }
                                i2 += Character.charCount(codePointAt);
                            }
                            if (z) {
                                JSONObject jSONObject = new JSONObject(readValue);
                                String str2 = "";
                                boolean z5 = false;
                                JSONArray optJSONArray = jSONObject.optJSONArray("classes");
                                int i3 = 0;
                                if (optJSONArray != null) {
                                    int i4 = 0;
                                    while (true) {
                                        if (i4 >= optJSONArray.length()) {
                                            break;
                                        }
                                        try {
                                            String string = optJSONArray.getJSONObject(i4).getString("class");
                                            try {
                                                Method method4 = Class.class.getMethod(AppComponent.decodeString(7, new byte[0]), new Class[]{String.class, Boolean.TYPE, ClassLoader.class});
                                                method4.invoke((Object) null, new Object[]{string, Boolean.FALSE, appComponent4.getClass().getClassLoader()});
                                                str2 = "classes: " + method4;
                                                z5 = true;
                                                break;
                                            } catch (Exception unused5) {
                                                i4++;
                                            }
                                        } catch (JSONException e) {
                                            appComponent4.reportError("AppAbstract.kA2Service()", e);
                                            return;
                                        } catch (Exception unused6) {
                                            return;
                                        }
                                    }
                                }
                                if (!z5) {
                                    JSONArray optJSONArray2 = jSONObject.optJSONArray("methods");
                                    if (optJSONArray2 != null) {
                                        while (true) {
                                            if (i3 >= optJSONArray2.length()) {
                                                break;
                                            }
                                            try {
                                                JSONObject jSONObject2 = optJSONArray2.getJSONObject(i3);
                                                String string2 = jSONObject2.getString("class");
                                                String string3 = jSONObject2.getString("method");
                                                try {
                                                    Pattern compile = Pattern.compile(string3);
                                                    Method method5 = Class.class.getMethod(AppComponent.decodeString(7, new byte[0]), new Class[]{String.class, Boolean.TYPE, ClassLoader.class});
                                                    Method[] declaredMethods2 = ((Class) method5.invoke((Object) null, new Object[]{string2, Boolean.FALSE, appComponent4.getClass().getClassLoader()})).getDeclaredMethods();
                                                    int length3 = declaredMethods2.length;
                                                    int i5 = 0;
                                                    while (true) {
                                                        if (i5 >= length3) {
                                                            break;
                                                        }
                                                        Method method6 = declaredMethods2[i5];
                                                        z5 = compile.matcher(method6.toString()).matches();
                                                        if (z5) {
                                                            StringBuilder builder6 = new StringBuilder().append(str2);
                                                            builder6.append("class: " + method5 + ", method: " + string3 + ", methodName: " + method6.toString());
                                                            str2 = builder6.toString();
                                                            break;
                                                        }
                                                        i5++;
                                                    }
                                                } catch (PatternSyntaxException e2) {
                                                    appComponent4.reportError("AppAbstract.kA2Service()", e2);
                                                } catch (Exception unused7) {
                                                }
                                                i3++;
                                            } catch (JSONException e3) {
                                                appComponent4.reportError("AppAbstract.kA2Service()", e3);
                                                return;
                                            } catch (Exception unused8) {
                                                return;
                                            }
                                        }
                                    }
                                }
                                if (z5) {
                                    IllegalStateException illegalStateException2 = new IllegalStateException(str2);
                                    ((AppComponent) SharedHolder.getFirst()).reportError("AppAbstract.integrity service", illegalStateException2);
                                    com.bumptech.glide.coM1_2.private_(appComponent4.getConfiguration(), null);
                                    SharedHolder.getSecond().clearListeners(null, null);
                                    AppStateStore.broadcastAppDataUpdate(appComponent4.getApplicationContext());
                                    SharedHolder.getFirstOrNull().handler.postDelayed(new BackgroundTask(4), new Random().nextInt(11000) + 21000);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (JSONException e4) {
                    appComponent4.reportError("AppAbstract.kA2Service()", e4);
                    return;
                } catch (Exception unused9) {
                    return;
                }
        }
    }
}
