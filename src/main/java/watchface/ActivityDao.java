package watchface;

/**
 * The user's profile as the step chart settings read it: gender, height, weight and age in
 * years (each null when not set).
 */
public final class ActivityDao {
    public final String gender;
    public final Integer height;
    public final Integer weight;
    public final Integer age;

    public ActivityDao(String gender, Integer height, Integer weight, Integer age) {
        this.gender = gender;
        this.height = height;
        this.weight = weight;
        this.age = age;
    }
}
