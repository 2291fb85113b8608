package app.experiment;

import app.proto.n0;

public interface ExperimentOrBuilder extends n0 {
}
