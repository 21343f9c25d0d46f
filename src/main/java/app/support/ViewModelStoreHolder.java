package app.support;

/**
 * The storage that StorageDirs hands out.
 */
public interface ViewModelStoreHolder {
}
