package app.tasks;
// Library code R8 merged in: the instance-id library's component factories, which call its package-private registrar lambdas (the served library registers its own); the original lines stay unchanged in these comments.

/*
import container.ComponentContainer;

import com.google.firebase.iid.Registrar;

*/
/**
 * Picks one of two registrar lambdas by switchingField. Reuse the shared FIRST and SECOND
 * instances.
 */
/*
public final class ComponentFactory implements factory.ComponentRegistrar2 {
    public ComponentFactory(int switchingField) {
        this.switchingField = switchingField;
    }
    public final int switchingField;

    public static final ComponentFactory FIRST = new ComponentFactory(0);
    public static final ComponentFactory SECOND = new ComponentFactory(1);

    @Override
    public final Object apply(ComponentContainer container) {
        switch (switchingField) {
            case 0:
                return Registrar._lambda$getComponents$0$Registrar(container);
            // Any value other than 0 lands here, not only 1.
            default:
                return Registrar._lambda$getComponents$1$Registrar(container);
        }
    }
}

*/