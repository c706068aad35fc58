package backend;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the backend stand-in and points the app's settings at it before the first test runs, so
 * NetworkManager, which reads its base URL once, names the stand-in whichever test loads it first.
 */
public class StandInListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        BackendStandIn.shared();
    }
}
