package app.keyset;

import java.lang.reflect.TypeVariable;

/** A map key for a type variable: equal when declaration and name are, whatever the bounds. */
public final class TypeVariableKey {
    public final TypeVariable<?> var;

    public TypeVariableKey(TypeVariable<?> var) {
        this.var = var;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TypeVariableKey)) {
            return false;
        }
        TypeVariable<?> that = ((TypeVariableKey) other).var;
        return var.getGenericDeclaration().equals(that.getGenericDeclaration()) && var.getName().equals(that.getName());
    }

    @Override
    public int hashCode() {
        return var.getGenericDeclaration().hashCode() * 31 + var.getName().hashCode();
    }

    @Override
    public String toString() {
        return var.toString();
    }
}
