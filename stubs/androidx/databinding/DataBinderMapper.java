// Stand-in for the data binding runtime (androidx.databinding.DataBinderMapper): a module's binding
// mapper, which can name the mappers of the modules it depends on.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
