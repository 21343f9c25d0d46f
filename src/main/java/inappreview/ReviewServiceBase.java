/*
 * Abstract ReviewService base on BinderStub, constructed with argument 0.
 */
package inappreview;

public abstract class ReviewServiceBase extends BinderStub implements ReviewService {
    public static final int baseFlags = 0;

    protected ReviewServiceBase() {
        super(0);
    }
}
