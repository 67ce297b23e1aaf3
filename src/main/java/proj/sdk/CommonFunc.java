/*
 * Static device readers for the channel provider. getCpuName and getIMEI fall back to a value
 * instead of throwing, and the emulator and su checks both go through the shared CommandUtil
 * instance.
 */
package proj.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import proj.utils.CommandUtil;

/**
 * Device facts for the channel: CPU, IMEI, emulator and su flags, and the login's user agent.
 */
public class CommonFunc {

    /**
     * Returns the text after the first colon of the first line starting with Hardware, trimmed, so
     * "Hardware : abc" gives "abc". A Hardware line with no colon gives the whole line, since
     * indexOf's -1 plus 1 is 0. With no such line, or a failed read, Build.HARDWARE is returned.
     */
    public static String getCpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Build.HARDWARE;
    }

    /**
     * "null" where the system gives no IMEI or refuses it.
     */
    public static String getIMEI(Activity activity) {
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getImei();
            return imei == null ? "null" : imei;
        } catch (Exception e) {
            return "null";
        }
    }

    public static boolean isSimulator(Context context) {
        CommandUtil cmd = CommandUtil.getSingleInstance();
        // A qemu value of 1 decides at once. Otherwise hardware and model are joined and
        // lowercased, so hardware ranchu matches whatever the model is.
        if ("1".equals(cmd.getProperty("ro.kernel.qemu"))) {
            return true;
        }
        String device = (cmd.getProperty("ro.hardware") + " " + cmd.getProperty("ro.product.model")).toLowerCase();
        for (String sign : new String[]{"goldfish", "ranchu", "vbox", "sdk"}) {
            if (device.contains(sign)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSuEnable() {
        // Any non-blank output counts as su being found. CommandUtilTest shows that exec returns
        // standard output only, so a shell error on stderr does not count.
        String su = CommandUtil.getSingleInstance().exec("command -v su");
        return su != null && !su.trim().isEmpty();
    }

    public static String getLoginInfo(Activity activity) {
        return WebSettings.getDefaultUserAgent(activity);
    }
}
