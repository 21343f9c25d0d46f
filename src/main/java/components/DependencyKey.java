package components;

import com.google.firebase.components.Qualified;

/** Graph key of a provided interface: the interface and whether it is provided into a set. */
public final class DependencyKey {
    public final Qualified<?> anInterface;
    public final boolean set;

    public DependencyKey(Qualified<?> anInterface, boolean set) {
        this.anInterface = anInterface;
        this.set = set;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DependencyKey)) {
            return false;
        }
        DependencyKey other = (DependencyKey) o;
        return other.anInterface.equals(anInterface) && other.set == set;
    }

    @Override
    public int hashCode() {
        return ((anInterface.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(set).hashCode();
    }
}
