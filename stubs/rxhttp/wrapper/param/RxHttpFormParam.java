// Stand-in for RxHttp's form request (rxhttp.wrapper.param.RxHttpFormParam): a POST with a form body.
package rxhttp.wrapper.param;

public class RxHttpFormParam extends RxHttp {
    protected RxHttpFormParam(String url) {
        super("POST", url);
    }

    @Override
    public RxHttpFormParam add(String key, Object value) {
        super.add(key, value);
        return this;
    }
}
