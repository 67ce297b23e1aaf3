package proj.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class CommandUtilTest {

    @Test
    public void readsPropertyAndRunsShell() {
        ShadowSystemProperties.override("debug.jk.test", "on");
        assertEquals("on", CommandUtil.getSingleInstance().getProperty("debug.jk.test"));
        assertEquals("hi\n", CommandUtil.getSingleInstance().exec("echo hi"));
    }
}
