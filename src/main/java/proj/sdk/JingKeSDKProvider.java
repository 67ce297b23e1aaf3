/*
 * Adapts the JKSdk channel SDK to the game's SDKProvider contract. init registers this object as
 * SDKFactory.Instance and runs onCreate, which starts JKSdk and installs its loader, login and pay
 * listeners. A successful login stores the open id in a static field and passes the result JSON to
 * GameUtils.loginJump. A logout callback clears that id and returns to the main menu. pay and
 * ExInterface turn colon-separated strings from the game into JKSdk calls, and the lifecycle
 * callbacks are forwarded to JKSdk with AppActivity's current activity.
 */
package proj.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;

import com.cocos.game.AppActivity;
import com.cocos.service.SDKWrapper;
import com.jinke.track.JKSdk;
import com.jinke.track.Listener.LoaderListener;
import com.jinke.track.Listener.LoginListener;
import com.jinke.track.Listener.PayListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import proj.utils.GameUtils;

/**
 * 登录sdk处理类,即 extends SDKProvider
 */
public class JingKeSDKProvider extends SDKProvider {
    Activity mAct;
    Context mCon;

    /**
     * Time in milliseconds of the last login attempt that was accepted, used by login to drop
     * rapid repeat taps.
     */
    public long clickLoginTime = 0;

    /**
     * Static table of integer keys to string codes, filled once when the class loads and shared by
     * all instances.
     */
    static Map<Integer, String> umap = new HashMap<>();

    /**
     * Static and shared across instances: set from "open_id" on login success, cleared to null on
     * logout, and read by pay, so a pay before login sends null.
     */
    static String openId;

    static {
        umap.put(419, "90000");
        umap.put(50, "90001");
        umap.put(48, "90002");
        umap.put(69, "90003");
        umap.put(60, "90004");
        umap.put(63, "90005");
        umap.put(59, "90006");
        umap.put(32, "90007");
        umap.put(62, "90008");
    }

    @Override
    public String getChannelID() {
        // Fixed channel id that overrides the base class default of "0".
        return "91000";
    }

    @Override
    public void init(Context con) {
        Log.d("cocos", "init");
        // Registers before onCreate runs, so the callbacks installed there can already reach this
        // provider through the factory.
        SDKFactory.Instance = this;
        // The context must be an Activity, or this cast throws ClassCastException.
        mAct = (Activity) con;
        mCon = con;

        // Lifecycle setup uses SDKWrapper's activity, while the saved-state bundle comes from the
        // extras of the launching intent of the passed activity.
        onCreate(SDKWrapper.shared().getActivity(), mAct.getIntent().getExtras());
    }

    public void CreatingRole(String account, String role, String lv, String phone, int vip, String duty) {
    }

    public void LoginRole(String account, String role, String lv, String phone, int vip, String duty) {
    }

    public void LevelLog(String account, String role, String lv, String phone, int vip, String duty) {
    }

    @Override
    public void login(String paras, Activity activity, Context con) {
        //防误点检测
        if (System.currentTimeMillis() - clickLoginTime < 2000) {
            // A tap less than 2000 ms after the last accepted one is ignored: with the last at
            // 10000 and now 11500, the gap is 1500 and the call returns.
            return;
        }
        else{
            try{
                // The time is stamped only when a tap passes, so ignored taps do not extend the
                // window.
                clickLoginTime = System.currentTimeMillis();
                JKSdk.showLogin(activity);
            }catch (Exception e){
                e.printStackTrace();
                Log.d("ppxy", "ex: " + e.toString());
            }
        }


    }

    /**
     * 充值(参数以":"分隔,由游戏传过来)
     */
    @Override
    public void pay(String paras, Activity activity) {
        Log.d("jingkeisdk", "pay info : " + paras);
        // Needs at least nine colon-separated fields, because fields 2 to 8 are copied; fields 0
        // and 1 are skipped.
        String[] rootstr = paras.split(":");
        String[] array = {rootstr[2], rootstr[3], rootstr[4], rootstr[5], rootstr[6], rootstr[7], rootstr[8]};
        // Joins the first six copied fields with "#": for "a:b:c:d:e:f:g:h:i" this gives
        // "c#d#e#f#g#h", and h is not included.
        String purchaseInfo = array[0] + "#" + array[1] + "#" + array[2] + "#" + array[3] + "#" + array[4] + "#" + array[5];
        try {
            // The order id is field 0 plus the current time. Fields 4 and 3 must parse as
            // integers, and field 2 is passed twice. A parse error, or a missing "role_name" in
            // GameUtils.roleJson, is caught and no payment starts.
            JKSdk.launchPay(array[2], array[0] + System.currentTimeMillis(), purchaseInfo, Integer.parseInt(array[4]), "CNY", Integer.parseInt(array[3]), array[2], openId, GameUtils.roleJson.getString("role_name"), 0, GameUtils.m_lv, GameUtils.m_vip,array[6]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logout(Activity activity) {
        // Set before JKSdk.logout so the flag is already true when the SDK reports the logout.
        selfLogout = true;
        try{
            JKSdk.logout();
        }catch (Exception e){
            Log.d("xray", "ex: " + e.toString());
        }
    }

    /**
     * 返回键事件
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        // Key handling is left to JKSdk, and its result tells the caller whether the key was
        // consumed.
        return JKSdk.onKeyDown(activity, keyCode, event);
    }

    /**
     * @param paras 所传递的参数信息,游戏可以自行定义,然后开发者跟游戏组商议规定
     */
    @Override
    public void ExInterface(String paras, Activity activity) {
        // Field 0 picks the action and field 1 carries its argument, so "privacyAgreement" and
        // "ulog" need at least two fields; unknown types do nothing.
        String[] arrays = paras.split(":");
        String infoType = arrays[0];
        switch (infoType){
            case "privacyAgreement":
                JKSdk.showPrivacyAgreement(arrays[1]);
                break;
            case "logout":
                JKSdk.logout();
                break;
            case "ulog":
                try {
                    // Field 1 is Base64-encoded UTF-8 JSON; any decode or JSON error is caught and
                    // skips the event.
                    String jsonStr = new String(Base64.decode(arrays[1], Base64.DEFAULT), "utf-8");
                    Log.d("Cocos_ulog", jsonStr);
                    JSONObject ulogInfoJson = new JSONObject(jsonStr);
                    int event = ulogInfoJson.getInt("_evn");
                    // "_evn" is read as the integer event id and removed, so JKSdk gets the id
                    // separately from the remaining fields.
                    ulogInfoJson.remove("_evn");
                    jsonStr = ulogInfoJson.toString();
                    Log.d("Cocos_ulog_jsonStr", jsonStr);
                    JKSdk.customizeEvent(event,jsonStr);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Activity curActivity, Bundle savedInstanceState) {
        super.onCreate(curActivity, savedInstanceState);
        Log.d("cocos", "onCreate");
        // JKSdk is initialised and given the activity before any listener is set, and all three
        // listeners are installed on every onCreate call.
        JKSdk.init();
        JKSdk.onCreate(curActivity, savedInstanceState);
        JKSdk.setLoaderListener(new LoaderListener() {
            @Override
            public void onSuccess() {
                Log.i("xyz", "jksdk load success");

                // The two nested posts defer the notch query until the decor view's message queue
                // has been worked through twice after loading succeeds.
                curActivity.getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        curActivity.getWindow().getDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("xyz", "notch:" + JKSdk.getPhoneNotchInfo());
                            }
                        });
                    }
                });
            }

            @Override
            public void onFail() {
                Log.i("xyz", "jksdk load fail");
            }
        });
        JKSdk.setLoginListener(new LoginListener() {
            @Override
            public void onSuccess(int code, String result) {
                Log.i("xyz", "jksdk login success");
                try {
                    JSONObject map = new JSONObject(result);
                    openId = map.getString("open_id");
                    // The value is unused, but a missing "access_token" throws JSONException and
                    // skips loginJump, even though openId has already been stored.
                    map.getString("access_token");
                    GameUtils.loginJump(map.toString(), "aaa");   // 进行登录处理！！！
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String result) {
                Log.i("xyz", "jksdk login fail:" + result);
            }

            @Override
            public void onLogout(int code, String result) {
                Log.d("Cocos", "jksdk logout success:" + result);
                // Clearing the id here means a later pay sends null until the next login succeeds.
                openId = null;
                GameUtils.backToMainMenu(null);   //进行登出处理！！！
            }
        });
        JKSdk.setPayListener(new PayListener() {
            @Override
            public void onSuccess(int i, String s) {
                Log.i("xyz", "jksdk pay success:" + s);
            }

            @Override
            public void onFail(int i, String s) {
                Log.i("xyz", "jksdk pay fail:" + s);
            }

            @Override
            public void onCancel(int i, String s) {
                Log.i("xyz", "jksdk pay cancel:" + s);
            }

            @Override
            public void onProcessing(int i, String s) {

            }
        });
    }

    @Override
    public void onStart() {
        Log.d("cocos", "onStart()");
        // Every lifecycle forward below uses AppActivity.getActivity() rather than the activity
        // saved in init.
        JKSdk.onStart(AppActivity.getActivity());
    }

    @Override
    public void onPause() {
        JKSdk.onPause(AppActivity.getActivity());
    }

    @Override
    public void onResume() {
        JKSdk.onResume(AppActivity.getActivity());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        JKSdk.onStop(AppActivity.getActivity());
    }

    @Override
    public void onDestroy() {
        JKSdk.onDestroy(AppActivity.getActivity());
    }

    @Override
    public void onRestart() {
        // Restart is forwarded to JKSdk as onStart.
        JKSdk.onStart(AppActivity.getActivity());
    }

    boolean selfLogout = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base implementation is empty, so this in effect only forwards the permission result
        // to JKSdk.
        JKSdk.onRequestPermissionsResult(AppActivity.getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JKSdk.onActivityResult(AppActivity.getActivity(), requestCode, resultCode, data);
    }
}
