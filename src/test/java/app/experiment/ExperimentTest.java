/*
 * Checks Experiment's protobuf-lite wiring. DEFAULT_INSTANCE must be the entry registered in
 * GeneratedMessageLite's defaultInstanceMap, must be its own default and must be initialized. The
 * builder, the new mutable instance and the parser must come from its generated methods.
 */
package app.experiment;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;

public class ExperimentTest {
    @Test
    public void methodsGiveDefaultBuilderParserAndRegistration() throws Exception {
        Experiment experiment = Experiment.DEFAULT_INSTANCE;
        // The map is a private static field, so it is read by reflection with null as the
        // receiver.
        Field registered = GeneratedMessageLite.class.getDeclaredField("defaultInstanceMap");
        registered.setAccessible(true);
        assertSame(experiment, ((Map<?, ?>) registered.get(null)).get(Experiment.class));
        assertSame(experiment, experiment.getDefaultInstanceForType());
        assertTrue(experiment.isInitialized());
        assertTrue(experiment.newBuilderForType() instanceof Experiment.Builder);
        // NEW_MUTABLE_INSTANCE must yield a fresh object, never the shared default.
        assertNotSame(experiment, experiment.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null));
        // Two calls must return the very same parser object.
        assertSame(experiment.getParserForType(), experiment.getParserForType());
    }
}
