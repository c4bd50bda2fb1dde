// Stand-in for RxHttp's form request under its short name (rxhttp.wrapper.param.q), made by o.s.
package rxhttp.wrapper.param;

public class q extends RxHttpFormParam {
    q(String url) {
        super(url);
    }
}
