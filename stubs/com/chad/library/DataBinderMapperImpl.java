// Stand-in for BaseRecyclerViewAdapterHelper's data binding mapper (not in its 3.0.14 AAR): no
// bindings of its own.
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
