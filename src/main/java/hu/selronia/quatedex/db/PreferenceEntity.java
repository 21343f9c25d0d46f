package hu.selronia.quatedex.db;

/**
 * Holds one typed preference value. type names the field that carries it (integer, real, text or
 * flag), and the other fields stay at their defaults.
 */
public final class PreferenceEntity {
    public String key;
    public String type;

    public long integer;
    public double real;
    public String text;
    public boolean flag;


    @Override
    public String toString() {
        return "PreferenceEntity{key='" + this.key + "', type='" + this.type + "', text='" + this.text + "', integer=" + this.integer + ", real=" + this.real + ", boolean=" + this.flag + '}';
    }

    public PreferenceEntity(String key, String text) {
        this.key = key;
        this.type = "String";
        this.text = text;
    }

    /**
     * int and long both go into the long integer field, so only type tells them apart.
     */
    public PreferenceEntity(String key, int integer) {
        this.key = key;
        this.type = "int";
        this.integer = integer;
    }

    public PreferenceEntity(String key, long integer) {
        this.key = key;
        this.type = "long";
        this.integer = integer;
    }

    /**
     * The float is widened into the double real field.
     */
    public PreferenceEntity(String key, float real) {
        this.key = key;
        this.type = "float";
        this.real = real;
    }

    public PreferenceEntity(String key, boolean flag) {
        this.key = key;
        this.type = "boolean";
        this.flag = flag;
    }

    /**
     * Leaves key and type null.
     */
    public PreferenceEntity() {
    }
}
