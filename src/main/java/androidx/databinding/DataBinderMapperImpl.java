package androidx.databinding;

/**
 * The app's merged data-binding mapper, written by hand as the data-binding compiler writes it.
 * DataBindingUtil loads this class; it adds the app's com.bradaza.meetingpost.DataBinderMapperImpl,
 * whose dependencies (the base adapters' mapper) are collected from there.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bradaza.meetingpost.DataBinderMapperImpl());
  }
}
