package androidx.databinding;

/**
 * The app-level mapper that the data-binding compiler generates: DataBindingUtil instantiates
 * androidx.databinding.DataBinderMapperImpl and asks it for the binding of each inflated layout.
 * It merges the app's own mapper (com.galleren.android.DataBinderMapperImpl, which also adds
 * the base-adapters mapper through collectDependencies) into one lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galleren.android.DataBinderMapperImpl());
  }
}
