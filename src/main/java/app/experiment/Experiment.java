package app.experiment;

import app.proto.t0;
import app.proto.u;
import app.proto.y0;

public final class Experiment extends u<Experiment, Experiment.Builder> implements ExperimentOrBuilder {
    public static final int EXPERIMENT_ID_FIELD_NUMBER = 1;
    public static volatile t0<Experiment> PARSER;
    public static final Experiment DEFAULT_INSTANCE = new Experiment();

    public String experimentId_ = "";

    static {
        u.defaultInstanceMap.put(Experiment.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(u.g method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO: {
                // field names are looked up by the message info
                Object[] objects = {"experimentId_"};
                return new y0(DEFAULT_INSTANCE, "", objects);
            }
            case NEW_MUTABLE_INSTANCE:
                return new Experiment();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                t0<Experiment> parser = PARSER;
                if (parser == null) {
                    synchronized (Experiment.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new u.b_2<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends u.a_2<Experiment, Experiment.Builder> implements ExperimentOrBuilder {
        public Builder() {
            super(Experiment.DEFAULT_INSTANCE);
        }
    }

}
