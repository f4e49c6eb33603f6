/*
 * The package-private constructor registers the app's mapper, so lookups through this merged
 * mapper can reach the app's layouts.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It hands each layout on to the app's mapper,
 * which in turn adds the data-binding library's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jaldelor.id.DataBinderMapperImpl());
  }
}
