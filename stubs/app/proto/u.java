// Stand-in for the message runtime that Experiment is built on: the base of generated messages,
// with only what Experiment calls.
package app.proto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class u<MessageType extends u<MessageType, BuilderType>, BuilderType extends u.a_2<MessageType, BuilderType>>
        implements n0 {
    public static Map<Class<?>, u<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();

    public enum g {
        GET_MEMOIZED_IS_INITIALIZED,
        SET_MEMOIZED_IS_INITIALIZED,
        BUILD_MESSAGE_INFO,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER
    }

    public abstract Object a(g method, Object arg0, Object arg1);

    public abstract static class a_2<MessageType extends u<MessageType, BuilderType>, BuilderType extends a_2<MessageType, BuilderType>>
            implements n0 {
        public final MessageType defaultInstance;

        public a_2(MessageType defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    public static class b_2<T extends u<T, ?>> implements t0<T> {
        public final T defaultInstance;

        public b_2(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }
}
