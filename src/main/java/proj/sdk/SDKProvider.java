/*
 * Abstract base for channel SDK adapters, plugged into SDKWrapper as an SDKInterface. Subclasses
 * must supply login, pay, logout, ExInterface and the start, stop, pause, resume, restart and
 * destroy hooks. Other hooks default to doing nothing or return fixed values. Two helpers build
 * "@"-joined strings of device and storage details for the game.
 */
package proj.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;

import com.cocos.service.SDKWrapper;

public abstract class SDKProvider implements SDKWrapper.SDKInterface {
    public abstract void login(String loginID, Activity activity, Context ctx);
    public abstract void pay(String paras,Activity activity);
    public abstract void ExInterface(String paras, Activity activity);
    public abstract void logout(Activity activity);
    /**
     * Default channel id; subclasses override this to report their own.
     */
    public String getChannelID() {
        return "0";
    }

    /**
     * Default extra text that getAndroidInfo appends to its result; empty here.
     */
    public String getSDKInfo(){
        return "";
    }

    /**
     * Returns 14 fields joined by "@": CPU name is the 4th, IMEI the 8th, the simulator flag the
     * 13th and the su flag the 14th. All other fields are the literal text "null".
     */
    public String InitDeviceInfo(Activity activity){
        /**
         * 以@拼接的设备信息
         * 模拟器标记(1:是，其他：不是)
         * root标记(1:已root，其他：未root)
         */
        String ret = "null";

        ret += "@null";
        ret += "@null";
        ret += "@" + CommonFunc.getCpuName();
        ret += "@null";
        ret += "@null";
        ret += "@null";
        ret += "@" + CommonFunc.getIMEI(activity);
        ret += "@null";
        ret += "@null";
        ret += "@null";
        ret += "@null";
        // 1 when CommonFunc reports a simulator and 0 otherwise, so this field is always 0 or 1.
        ret += "@" + (CommonFunc.isSimulator(activity)?1:0);
        ret += "@" + (CommonFunc.isSuEnable()?1:0);

        Log.d("xray", "InitDeviceInfo: " + ret);

        return ret;
    }


    public String getAndroidInfo() {
        /**
         * 返回内存卡路径等东西,以@拼接: 路径@包名@1@2
         */
        String sdCardPath = null;
        // Uses the primary external storage path only when it is mounted. Otherwise the
        // SECONDARY_STORAGE variable is used, and if it is unset the result begins with "null".
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            sdCardPath = System.getenv("SECONDARY_STORAGE");    // 第二存储
        }
        System.out.println("返回内存卡路径等东西:" + sdCardPath + "-com.org.xraytap-1-2");
         // The log line uses "-" but the return uses "@". With default getSDKInfo the result is
         // "<path>@com.org.xraytap@1@2".
         return sdCardPath + "@com.org.xraytap@1@2" + getSDKInfo();
    }
    public void CustomInterface(String paras, Activity activity){

    }

    public void onCreate(Activity curActivity, Bundle savedInstanceState){

    }

    public void onNewIntent(Intent intent){

    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){

    }
    public void onActivityResult(int requestCode, int resultCode, Intent data){

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){

    }

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onResume();

    /**
     * Returns false by default, which reports the key as not consumed.
     */
    public boolean onKeyDown(Activity activity,int keyCode, KeyEvent event){
        return  false;
    }

    public abstract void onRestart();

    public void init(Context con){

    }


    /**
     * sdk强制强更
     *
     * @return true 强更
     * false 不强更
     */
    public boolean forceHotfix(Activity activity) {
        // Defaults to false, meaning no forced update.
        return false;
    }

    public void onSaveInstanceState(Bundle bundle){

    }

    public void onRestoreInstanceState(Bundle bundle) {

    }

    public abstract void onStart();

    // Back event
    public void onBackPressed(){

    }

    // Configuration changed event monitoring
    public void onConfigurationChanged(Configuration configuration){

    }

    public void onLowMemory(){

    }




}
