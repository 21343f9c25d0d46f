package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. It hands each layout to the app's own mapper,
 * hu.selronia.quatedex.DataBinderMapperImpl, which MergedDataBinderMapper loads by its package name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("hu.selronia.quatedex");
    }
}
