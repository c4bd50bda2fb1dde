// Stand-in for RxHttp's form request under another short name (k.f.i.t).
package k.f.i;

import rxhttp.wrapper.param.ObservableCall;
import rxhttp.wrapper.param.RxHttpFormParam;

public class t extends RxHttpFormParam {
    t(String url) {
        super(url);
    }

    public t s(String key, Object value) {
        add(key, value);
        return this;
    }

    public <T> ObservableCall<T> b(Class<T> type) {
        return c(type);
    }
}
