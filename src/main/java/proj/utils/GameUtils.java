/*
 * Bridges the game script and the Java SDK layer in both directions using JSON messages keyed by
 * "_op". calljava parses an incoming string and dispatches on "_op" to SDK login, pay or extension
 * calls, or answers back. callts is the single return path: it serializes a JSONObject and
 * evaluates it on the game thread. Static fields hold state shared across calls: roleJson gathers
 * role data and unionID is reported as the channel. loginJump, backToMainMenu and onKeyDown each
 * build a message and send it through callts.
 */
package proj.utils;

import android.util.Log;
import android.view.KeyEvent;

import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.cocos.service.SDKWrapper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import proj.sdk.CommonFunc;
import proj.sdk.SDKFactory;

public class GameUtils {
    public static int m_lv = 1;
    public static int m_vip = 0;
    public static String m_strName = "";
    public static String unionID = "91003";

    /**
     * Each updateRole payload is merged in key by key, "_op" included, so a later value replaces
     * an earlier one under the same key.
     */
    public static JSONObject roleJson = new JSONObject();
    public static String calljava(String str) {
        Log.d("calljava",str);
        try {
            JSONObject data = new JSONObject(str);
            // A missing or non-string "_op" throws JSONException, which surfaces as a
            // RuntimeException from the outer catch.
            String op = data.getString("_op");

            switch (op){

                case "callLogin":{
                    SDKFactory.GetInstance().login("",AppActivity.getActivity(),AppActivity.getActivity());
                    break;
                }
                case "callpay":{
                    String params = data.getString("params");
                    SDKFactory.GetInstance().pay(params,SDKWrapper.shared().getActivity());
                    break;
                }
                case "updateRole":{
                    try {
                        Iterator<String> iterator = data.keys();
                        while (iterator.hasNext()) {
                            try {
                                String key = iterator.next();
                                roleJson.put(key, data.get(key));
                            } catch (JSONException e) {
                                // This wrapped exception is caught by the catch just below, so one
                                // bad key stops copying the remaining keys but the channel is
                                // still sent.
                                throw new RuntimeException(e);
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    // falls through: the channel is reported after a role update too
                }
                case "initTsChannel":{

                    try {
                        JSONObject json = new JSONObject();
                        json.put("_op","initTsChannel");
                        json.put("channel",unionID);
                        callts(json);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    break;
                }
                case "exInterface":{
                    String _info = data.getString("_info");
                    SDKFactory.GetInstance().ExInterface(_info,SDKWrapper.shared().getActivity());
                    break;
                }
                case "checkEmulator":{
                    // The script receives 1 when the flag is set and 2 otherwise.
                    int ise = (AppActivity.isEnumator) ? 1 : 2;
                    try {
                        JSONObject json = new JSONObject();
                        json.put("_op","checkEmulator");
                        json.put("isEnumator",ise);
                        callts(json);
                        // The break sits inside try, so a JSON failure throws instead of falling
                        // into default.
                        break;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }

                default:{
                    Log.d("不存在的Java",op);
                    break;
                }

            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Every op, an unknown one included, returns this value; only parse failures throw.
        return "succ";
    }

    /**
     * The work is queued on the game thread, so callts returns before the script runs, and any
     * exception is raised on that thread.
     */
    public static void callts(JSONObject params) {
        CocosHelper.runOnGameThread(new Runnable() {
            public void run() {
                try {
                    // escape for embedding inside a single-quoted JS string literal
                    String escaped = params.toString().replace("\\", "\\\\").replace("'", "\\'");
                    // Backslashes are doubled before quotes are escaped, so the backslash added
                    // for ' is not doubled again; it's becomes it\'s.
                    String cmd = "gm.platform.callts('" + escaped + "')";
                    Log.i("cocos",cmd);
                    CocosJavascriptJavaBridge.evalString(cmd);
                }catch (Exception e){
                    throw new RuntimeException(e);
                }
            }
        });
    }


    public static void loginJump(String loginInfo, String extensionInfo) {
        try {

            // loginInfo must parse as a JSON object; its fields are passed on with _op, gpu, ua
            // and ram added or overwritten.
            JSONObject params = new JSONObject(loginInfo);
            params.put("_op", "entergame");
            params.put("gpu",CommonFunc.getCpuName());
            params.put("ua",CommonFunc.getLoginInfo(SDKWrapper.shared().getActivity()));
            params.put("ram",960000);
            callts(params);

        }catch (Exception e){
            // Failures are rethrown here, while backToMainMenu and onKeyDown only print them.
            throw new RuntimeException(e);
        }
    }

    public static void backToMainMenu(String extensionInfo) {


        try {

            JSONObject params = new JSONObject();
            params.put("_op", "logout");
            callts(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void callDisconnection() {}

    public static void onKeyDown(int keyCode, KeyEvent event){
        // The SDK sees the key first; only when it returns false and the key is Back does the
        // script get onEscKeyDown.
        if(SDKFactory.GetInstance().onKeyDown(SDKWrapper.shared().getActivity(),keyCode,event)){

        }else if(keyCode == KeyEvent.KEYCODE_BACK){

            try {

                JSONObject params = new JSONObject();
                params.put("_op", "onEscKeyDown");
                callts(params);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
