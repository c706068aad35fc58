// A stand-in for the phone, not part of the app: the start command (stubs/run-app) runs this.
package phone;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the phone stand-in outside of surefire: JUnit runs Handset under Robolectric, and Handset
 * reads one command a line from standard input. Exits 0 when the session ends with quit or at the
 * end of the input, 1 when the app crashed.
 */
public class Phone {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Handset.class);
        for (Failure failure : result.getFailures())
            System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
