package app.experiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.proto.u;
import app.proto.y0;

import org.junit.Test;

public class ExperimentTest {
    @Test
    public void methodsGiveDefaultBuilderParserAndRegistration() {
        Experiment experiment = Experiment.DEFAULT_INSTANCE;
        assertSame(experiment, u.defaultInstanceMap.get(Experiment.class));
        assertSame(experiment, experiment.a(u.g.GET_DEFAULT_INSTANCE, null, null));
        assertEquals((byte) 1, experiment.a(u.g.GET_MEMOIZED_IS_INITIALIZED, null, null));
        assertTrue(experiment.a(u.g.NEW_BUILDER, null, null) instanceof Experiment.Builder);
        assertNotSame(experiment, experiment.a(u.g.NEW_MUTABLE_INSTANCE, null, null));
        assertTrue(experiment.a(u.g.BUILD_MESSAGE_INFO, null, null) instanceof y0);
        Object parser = experiment.a(u.g.GET_PARSER, null, null);
        assertSame(parser, experiment.a(u.g.GET_PARSER, null, null));
    }
}
