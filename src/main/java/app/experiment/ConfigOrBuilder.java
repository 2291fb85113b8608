package app.experiment;

import app.proto.n0;

public interface ConfigOrBuilder extends n0 {
}
