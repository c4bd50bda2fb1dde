// Stand-in for RxHttp's SimpleParser under its short name (rxhttp.wrapper.parse.d_2).
package rxhttp.wrapper.parse;

public class d_2<T> extends SimpleParser<T> {
    protected d_2() {
        super();
    }
}
