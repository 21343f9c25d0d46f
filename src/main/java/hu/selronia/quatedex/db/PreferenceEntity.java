package hu.selronia.quatedex.db;

/**
 * Holds one typed preference value. valueType names the field that carries it (longValue, doubleValue, stringValue or
 * booleanValue), and the other fields stay at their defaults.
 */
public final class PreferenceEntity {
    public String key;
    public String valueType;

    public long longValue;
    public double doubleValue;
    public String stringValue;
    public boolean booleanValue;


    @Override
    public String toString() {
        return "PreferenceEntity{key='" + this.key + "', type='" + this.valueType + "', text='" + this.stringValue + "', integer=" + this.longValue + ", real=" + this.doubleValue + ", boolean=" + this.booleanValue + '}';
    }

    public PreferenceEntity(String key, String stringValue) {
        this.key = key;
        this.valueType = "String";
        this.stringValue = stringValue;
    }

    /**
     * int and long both go into the long longValue field, so only valueType tells them apart.
     */
    public PreferenceEntity(String key, int longValue) {
        this.key = key;
        this.valueType = "int";
        this.longValue = longValue;
    }

    public PreferenceEntity(String key, long longValue) {
        this.key = key;
        this.valueType = "long";
        this.longValue = longValue;
    }

    /**
     * The float is widened into the double doubleValue field.
     */
    public PreferenceEntity(String key, float doubleValue) {
        this.key = key;
        this.valueType = "float";
        this.doubleValue = doubleValue;
    }

    public PreferenceEntity(String key, boolean booleanValue) {
        this.key = key;
        this.valueType = "boolean";
        this.booleanValue = booleanValue;
    }

    /**
     * Leaves key and valueType null.
     */
    public PreferenceEntity() {
    }
}
