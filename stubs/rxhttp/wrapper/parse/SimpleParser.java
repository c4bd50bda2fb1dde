// Stand-in for RxHttp's SimpleParser (rxhttp.wrapper.parse.SimpleParser): parses the JSON body with
// Gson into the type argument a subclass gives (e.g. object : SimpleParser<BaseModel<X>>() {}).
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class SimpleParser<T> {
    private final Type type;

    protected SimpleParser() {
        Type found = Object.class;
        for (Class<?> c = getClass(); c != null && found == Object.class; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType
                    && SimpleParser.class.isAssignableFrom((Class<?>) ((ParameterizedType) s).getRawType())) {
                found = ((ParameterizedType) s).getActualTypeArguments()[0];
            }
        }
        type = found;
    }

    public SimpleParser(Type type) {
        this.type = type;
    }

    public T onParse(String body) {
        return new Gson().fromJson(body, type);
    }
}
