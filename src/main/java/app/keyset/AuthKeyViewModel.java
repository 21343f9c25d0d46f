/*
 * Makes TypeVariable instances that keep a declaration and name but carry bounds the caller
 * chooses; they report no annotations, print as their bare name, and equal any type variable with
 * the same declaration and name.
 */
package app.keyset;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;

/** Builds a type variable of the given declaration and name with other bounds (type resolution). */
public final class AuthKeyViewModel {
    private AuthKeyViewModel() {
    }

    public static Type newParameterized(GenericDeclaration declaration, String name, Type[] bounds) {
        // An empty bounds array becomes Object, the bound an unbounded declared variable reports;
        // other arrays are cloned so the caller's later changes don't reach the variable.
        return new Variable(declaration, name, bounds.length == 0 ? new Type[]{Object.class} : bounds.clone());
    }

    static final class Variable implements TypeVariable<GenericDeclaration> {
        private final GenericDeclaration declaration;
        private final String name;
        private final Type[] bounds;

        Variable(GenericDeclaration declaration, String name, Type[] bounds) {
            this.declaration = declaration;
            this.name = name;
            this.bounds = bounds;
        }

        @Override
        public Type[] getBounds() {
            // Cloned so a caller writing into the result cannot change this variable's bounds.
            return bounds.clone();
        }

        @Override
        public GenericDeclaration getGenericDeclaration() {
            return declaration;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public AnnotatedType[] getAnnotatedBounds() {
            return new AnnotatedType[0];
        }

        @Override
        public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
            return null;
        }

        @Override
        public Annotation[] getAnnotations() {
            return new Annotation[0];
        }

        @Override
        public Annotation[] getDeclaredAnnotations() {
            return new Annotation[0];
        }

        @Override
        public String getTypeName() {
            return name;
        }

        /**
         * Bounds are compared only when the other object is also a Variable, so two built with
         * different bounds differ, while either equals the JVM's variable of the same declaration
         * and name.
         */
        @Override
        public boolean equals(Object other) {
            if (!(other instanceof TypeVariable)) {
                return false;
            }
            TypeVariable<?> that = (TypeVariable<?>) other;
            return name.equals(that.getName()) && declaration.equals(that.getGenericDeclaration())
                    && (!(other instanceof Variable) || Arrays.equals(bounds, ((Variable) other).bounds));
        }

        @Override
        public int hashCode() {
            // Bounds are left out so equal variables, which share declaration and name, hash
            // alike.
            return declaration.hashCode() ^ name.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
