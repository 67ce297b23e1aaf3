/*
 * Checks CommandUtil's property reading and shell execution under Robolectric; the timeout fails
 * the test if exec blocks instead of returning.
 */
package proj.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class CommandUtilTest {

    @Test(timeout = 20000)
    public void readsPropertyAndRunsShell() {
        ShadowSystemProperties.override("debug.jk.test", "on");
        assertEquals("on", CommandUtil.getSingleInstance().getProperty("debug.jk.test"));
        // echo's trailing newline is kept. In the next check, 200000 is the two stdout writes, so
        // the 100000 bytes written to stderr are not returned.
        assertEquals("hi\n", CommandUtil.getSingleInstance().exec("echo hi"));
        // more output than a pipe holds, on stdout and on stderr, with pauses between writes
        assertEquals(200000, CommandUtil.getSingleInstance()
                .exec("head -c 100000 /dev/zero >&2; head -c 100000 /dev/zero; sleep 1; head -c 100000 /dev/zero").length());
    }
}
