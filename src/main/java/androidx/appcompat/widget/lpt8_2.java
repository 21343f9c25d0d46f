package androidx.appcompat.widget;

/**
 * App-side metadata holder that the release build moved into this package (not an appcompat class).
 * Its users cast each field to the role it has for them: while_ the marked reference of the user
 * id, throws_ the store the metadata is written to, extends_ the session id, default__2 the
 * workers that persist changes in the background, throw_ the custom keys.
 */
public final class lpt8_2 {
    public Object while_;
    public Object throws_;
    public Object extends_;
    public Object default__2;
}
