/*
 * Static helpers around the Room database singleton INSTANCE that read and write rows of the
 * hh_preference table through its BatchDao. Reads start from a map already filled with a default
 * for every requested key, then overwrite entries with rows that findByKeys returns, so a key with
 * no stored row keeps its default. Writes and deletes run as blocking write transactions through
 * DBUtil.performBlocking and then pass the touched keys to AppStateStore.broadcastAppData. Several
 * methods only forward to another under a second name.
 */
package hu.selronia.quatedex.db;

import android.util.ArrayMap;

import app.ble.util.FunctionSelector;
import app.core2.AppStateStore;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.EnumSet;

import tasks.KeyStatementTask;

public abstract class PreferenceDatabase extends androidx.room.RoomDatabase {

    /**
     * Every static method dereferences this, so it must be assigned before the first call or a
     * NullPointerException follows.
     */
    public static volatile PreferenceDatabase INSTANCE;

    public abstract BatchDao getPreferenceDao();

    /** The check box binding's name for setFetchSyncAutoItems. */
    public static void saveSyncItems(EnumSet fetchSyncAutoItems) {
        setFetchSyncAutoItems(fetchSyncAutoItems);
    }

    public static void deletePreferences(String... keys) {
        BatchDao dao = INSTANCE.getPreferenceDao();
        StringBuilder _stringBuilder = new StringBuilder();
        // One ? placeholder per key, joined by commas, so three keys give "IN (?,?,?)"; the keys
        // array goes to KeyValueQuery together with the SQL.
        _stringBuilder.append("DELETE FROM hh_preference WHERE `key` IN (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, keys.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final hu.selronia.quatedex.db.KeyValueQuery _query = new KeyValueQuery(_sql, keys, 1);
        androidx.room.util.DBUtil.performBlocking((PreferenceDatabase_Impl) dao.database, false, true, _query);
        // Runs only after the blocking delete has returned.
        AppStateStore.broadcastAppData(keys);
    }

    public static ArrayMap<String, Object> getPreferences(String[] keys) {
        // Every key defaults to TRUE, and a stored row replaces that with its booleanValue: for
        // keys {a, b} with only a stored as false, the result is {a=false, b=true}.
        ArrayMap<String, Object> preferences = new ArrayMap<>(keys.length);
        for (String key : keys) {
            preferences.put(key, Boolean.TRUE);
        }
        PreferenceEntity[] items = INSTANCE.getPreferenceDao().findByKeys(keys);
        for (PreferenceEntity item : items) {
            preferences.put(item.key, item.booleanValue);
        }
        return preferences;
    }

    public static void invalidateCache(String key) {
        AppStateStore.broadcastAppData(key);
    }

    // The same calls under the names the preference store (PrefKeys) uses.
    public BatchDao preferenceDao() {
        return getPreferenceDao();
    }

    public static void notifyChanged(String key) {
        invalidateCache(key);
    }

    public static void removePreferences(String[] keys) {
        deletePreferences(keys);
    }

    public static void setFetchSyncAutoItems(EnumSet fetchSyncAutoItems) {
        // A non-empty set is saved as one string row; an empty set instead removes the key through
        // KeyStatementTask in a blocking write transaction. A null set throws on isEmpty.
        if (!fetchSyncAutoItems.isEmpty()) {

            // EnumSet streams its elements in enum declaration order, so the same set always joins
            // to the same string, e.g. two elements give "first,second" after FunctionSelector(28)
            // maps each one.
            String items = (String) fetchSyncAutoItems.stream()
                    .map(new FunctionSelector(28))
                    .collect(Collectors.joining(","));
            PreferenceEntity entity = new PreferenceEntity("pref_fetch_sync_auto_items", items);
            INSTANCE.getPreferenceDao().insert(entity);
        } else {
            BatchDao dao = INSTANCE.getPreferenceDao();
            final KeyStatementTask task = new KeyStatementTask("pref_fetch_sync_auto_items", 2);
            androidx.room.util.DBUtil.performBlocking((PreferenceDatabase_Impl) dao.database, false, true, task);
            AppStateStore.broadcastAppData("pref_fetch_sync_auto_items");
        }
        // Runs after either branch, so the empty branch broadcasts this key a second time.
        PreferenceDatabase.invalidateCache("pref_fetch_sync_auto_items");
    }

    public static ArrayMap<String, Object> getTypedPreferences(Object[][] pairs) {
        // Each pair is {key, default}; defaults go in first and keys collects the same keys for
        // the lookup. A repeated key keeps the later default.
        ArrayMap<String, Object> map = new ArrayMap<>(pairs.length);

        String[] keys = new String[pairs.length];
        int i = 0;
        for (Object[] pair : pairs) {
            map.put((String) pair[0], pair[1]);
            keys[i] = (String) pair[0];
            i++;
        }
        PreferenceEntity[] slist = INSTANCE.getPreferenceDao().findByKeys(keys);
        for (PreferenceEntity item : slist) {
            // valueType picks which stored field is read and how it is narrowed, e.g. a longValue
            // of 300 under "byte" becomes (byte) 300, which is 44. An unlisted type, or a "String"
            // row with a null stringValue, leaves the default; valueType must be non-null, since a
            // switch on a null String throws NullPointerException.
            switch (item.valueType) {
                case "byte":
                    map.put(item.key, (byte) item.longValue);
                    break;
                case "short":
                    map.put(item.key, (short) item.longValue);
                    break;
                case "int":
                    map.put(item.key, (int) item.longValue);
                    break;
                case "long":
                    map.put(item.key, item.longValue);
                    break;
                case "float":
                    // Floats are kept in doubleValue and narrowed back to float here.
                    map.put(item.key, (float) item.doubleValue);
                    break;
                case "double":
                    map.put(item.key, item.doubleValue);
                    break;
                case "boolean":
                    map.put(item.key, item.booleanValue);
                    break;
                case "String":
                    if (item.stringValue != null) {
                        map.put(item.key, item.stringValue);
                    }
                    break;
            }
        }

        return map;
    }

    public static ArrayMap<String, Object> getStringPreferences(String[][] pairs) {
        ArrayMap<String, Object> map = new ArrayMap<>(pairs.length);

        String[] keys = new String[pairs.length];
        int i = 0;
        for (String[] pair : pairs) {
            map.put(pair[0], pair[1]);
            keys[i] = pair[0];
            i++;
        }
        PreferenceEntity[] slist = INSTANCE.getPreferenceDao().findByKeys(keys);
        for (PreferenceEntity item : slist) {
            // Only stringValue is read, whatever valueType the row has; a null stringValue keeps
            // the caller's default.
            if (item.stringValue != null) {
                map.put(item.key, item.stringValue);
            }
        }

        return map;
    }

    public static ArrayMap<String, Object> hasPreferences(String[] keys) {
        // Every key starts FALSE; a found row counts as present only when its stringValue is
        // non-null.
        ArrayMap<String, Object> map = new ArrayMap<>(keys.length);
        for (String key : keys) {
            map.put(key, Boolean.FALSE);
        }
        PreferenceEntity[] items = INSTANCE.getPreferenceDao().findByKeys(keys);
        for (PreferenceEntity item : items) {
            map.put(item.key, item.stringValue != null);
        }
        return map;
    }

    /** The battery sheet's name for putPreferences. */
    public void putValues(Object[][] preferences) {
        putPreferences(preferences);
    }

    /**
     * Uses this instance's DAO rather than INSTANCE. Each pair is {key, value}: non-null values
     * become entities by boxed type, null values delete their row at once, and all keys are
     * broadcast at the end.
     */
    public void putPreferences(Object[][] preferences) {
        ArrayList<PreferenceEntity> items = new ArrayList<>();
        String[] keys = new String[preferences.length];
        int i = 0;
        for (Object[] preference : preferences) {
            String key = (String) preference[0];
            Object value = preference[1];
            PreferenceEntity entity;
            if (value != null) {
                // Byte, Short and Double set the fields directly; Integer, Long, Float and Boolean
                // go through constructors. Any other type, such as a Character or an enum, is
                // stored through its toString().
                if (value instanceof Byte) {
                    entity = new PreferenceEntity();
                    entity.key = key;
                    entity.valueType = "byte";
                    entity.longValue = (byte) value;
                } else if (value instanceof Short) {
                    entity = new PreferenceEntity();
                    entity.key = key;
                    entity.valueType = "short";
                    entity.longValue = (short) value;
                } else if (value instanceof Integer) {
                    entity = new PreferenceEntity(key, (int) value);
                } else if (value instanceof Long) {
                    entity = new PreferenceEntity(key, (long) value);
                } else if (value instanceof Float) {
                    entity = new PreferenceEntity(key, (float) value);
                } else if (value instanceof Double) {
                    entity = new PreferenceEntity();
                    entity.key = key;
                    entity.valueType = "double";
                    entity.doubleValue = (double) value;
                } else if (value instanceof Boolean) {
                    entity = new PreferenceEntity(key, (boolean) value);
                } else {
                    entity = new PreferenceEntity(key, value.toString());
                }
                items.add(entity);
                keys[i] = key;
                i++;
            } else {
                // A null value removes the stored preference
                BatchDao dao = getPreferenceDao();
                // Only the key is filled in; PreferenceEntityTask mode 1 runs in its own blocking
                // transaction inside the loop, so deletes happen before the batched inserts below.
                PreferenceEntity deleteItem = new PreferenceEntity();
                deleteItem.key = key;
                final PreferenceEntityTask task = new PreferenceEntityTask(dao, deleteItem, 1);
                androidx.room.util.DBUtil.performBlocking((PreferenceDatabase_Impl) dao.database, false, true, task);
                // keys is filled on both branches, so it holds every pair's key in input order.
                keys[i] = key;
                i++;
            }
        }
        // All non-null values go in one DaoTask(10) transaction; with none, no insert runs.
        if (!items.isEmpty()) {
            BatchDao dao = getPreferenceDao();
            final DaoTask task = new DaoTask(10, dao, items);
            androidx.room.util.DBUtil.performBlocking((PreferenceDatabase_Impl) dao.database, false, true, task);
        }
        // The broadcast includes deleted keys as well as written ones.
        AppStateStore.broadcastAppData(keys);
    }

}
