/*
 * Defines a protobuf-lite message with one String field, experimentId_, under field number 1. The
 * runtime calls dynamicMethod to create instances and builders, get the default instance, describe
 * fields and obtain a parser. The static block registers DEFAULT_INSTANCE so the runtime can find
 * it by class. Builder starts from that same default instance.
 */
package app.experiment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class Experiment extends GeneratedMessageLite<Experiment, Experiment.Builder> implements ExperimentOrBuilder {
    public static final int EXPERIMENT_ID_FIELD_NUMBER = 1;
    public static volatile Parser<Experiment> PARSER;
    public static final Experiment DEFAULT_INSTANCE = new Experiment();

    /**
     * Starts as an empty string rather than null, so reading the field never yields null.
     */
    public String experimentId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(Experiment.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, meaning initialized, because the message has no required
                // fields to check.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO: {
                // field names are looked up by the message info
                Object[] objects = {"experimentId_"};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case NEW_MUTABLE_INSTANCE:
                return new Experiment();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Experiment> parser = PARSER;
                // Double-checked locking: the volatile PARSER is read once without a lock and
                // again inside it, so only one parser is created even under concurrent first
                // calls.
                if (parser == null) {
                    synchronized (Experiment.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                // Any request not handled above is rejected.
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Experiment, Experiment.Builder> implements ExperimentOrBuilder {
        public Builder() {
            super(Experiment.DEFAULT_INSTANCE);
        }
    }

}
