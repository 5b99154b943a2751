// Stand-in for android.databinding.DataBinderMapperImpl, the app-level mapper the data-binding
// compiler generates (the compiler is not run here). DataBindingUtil creates it; it merges the
// app's mapper, which brings in the mappers of the modules it depends on.
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.selnonex.peoplefirst.DataBinderMapperImpl());
  }
}
