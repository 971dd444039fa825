// Stand-in for RxHttp 2.x's rxhttp.wrapper.parse.SimpleParser: parses the response body with Gson
// into the type given as the subclass's type argument (e.g. `object : SimpleParser<ApiResponse<X>>() {}`).
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.wrapper.param.RxHttp;

public abstract class SimpleParser<T> implements Parser<T> {

    private final Type type;

    protected SimpleParser() {
        type = typeArgument(getClass());
    }

    /** The type argument that a subclass (possibly further down) gives to SimpleParser. */
    private static Type typeArgument(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != SimpleParser.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType
                    && ((ParameterizedType) sup).getRawType() == SimpleParser.class) {
                return ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
        }
        throw new IllegalStateException(cls.getName() + " must give SimpleParser a type argument");
    }

    @Override
    public T onParse(Response response) throws IOException {
        return RxHttp.parseBody(response, type);
    }
}
