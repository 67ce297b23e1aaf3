/*
 * Checks the strings that the registered provider builds: the @-joined device info, the
 * storage-based android info and the channel id.
 */
package proj.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.cocos.game.Launched;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

public class SDKProviderTest extends Launched {

    @Test
    public void deviceInfoHasFourteenFields() {
        SDKProvider provider = SDKFactory.GetInstance();
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setImei("867530900000001");
        // The device is read twice, first with the phone-state permission refused. Field 7 must
        // then be "null", and afterwards the IMEI set above.
        telephony.setReadPhoneStatePermission(false);
        // A limit of -1 keeps trailing empty fields, so an empty last field still counts toward
        // the 14.
        String[] denied = provider.InitDeviceInfo(activity).split("@", -1);
        telephony.setReadPhoneStatePermission(true);
        String[] fields = provider.InitDeviceInfo(activity).split("@", -1);

        assertEquals(14, fields.length);
        assertEquals("null", denied[7]);
        assertEquals("867530900000001", fields[7]);
        assertEquals(CommonFunc.getCpuName(), fields[3]);
        assertEquals("0", fields[12]);
        assertTrue(fields[13].matches("[01]"));
        for (int i : new int[]{0, 1, 2, 4, 5, 6, 8, 9, 10, 11}) {
            assertEquals("null", fields[i]);
        }
    }

    @Test
    public void androidInfoTakesMountedStorageElseSecondary() {
        SDKProvider provider = SDKFactory.GetInstance();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "@com.org.xraytap@1@2",
                provider.getAndroidInfo());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // With SECONDARY_STORAGE unset, getenv gives null and concatenation prints it as "null".
        // The expected value is built the same way, so the test holds either way.
        assertEquals(System.getenv("SECONDARY_STORAGE") + "@com.org.xraytap@1@2", provider.getAndroidInfo());
    }

    @Test
    public void channelIdIsJingKes() {
        assertEquals("91000", SDKFactory.GetInstance().getChannelID());
    }
}
