/*
 * Sends calljava the JSON messages the scripts would send, then checks the replies through
 * scripts() and the channel calls through sdk(), each test after a fresh launch.
 */
package proj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.webkit.WebSettings;

import com.cocos.game.Launched;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import proj.sdk.CommonFunc;
import proj.sdk.JingKeSDKProvider;
import proj.sdk.SDKFactory;

public class GameUtilsTest extends Launched {

    @Test
    public void loginEntersGameOnceWithinTwoSeconds() throws Exception {
        GameUtils.calljava("{\"_op\":\"callLogin\"}");
        GameUtils.calljava("{\"_op\":\"callLogin\"}");
        assertEquals(1, scripts().size());
        JSONObject entergame = scripts().get(0);
        assertEquals("entergame", entergame.getString("_op"));
        assertFalse(entergame.getString("open_id").isEmpty());
        assertFalse(entergame.getString("access_token").isEmpty());
        assertEquals(CommonFunc.getCpuName(), entergame.getString("gpu"));
        assertEquals(WebSettings.getDefaultUserAgent(activity), entergame.getString("ua"));
        // gpu is expected to equal the CPU name, and ua the default user agent that
        // CommonFunc.getLoginInfo returns.
        assertEquals(960000, entergame.getInt("ram"));

        ((JingKeSDKProvider) SDKFactory.GetInstance()).clickLoginTime -= 2000;
        // clickLoginTime was moved 2000 ms back, so the last click looks two seconds old and this
        // third callLogin goes through.
        GameUtils.calljava("{\"_op\":\"callLogin\"}");
        assertEquals(2, scripts().size());
    }

    @Test
    public void updateRoleMergesAndSendsChannel() throws Exception {
        GameUtils.calljava("{\"_op\":\"updateRole\",\"role_name\":\"hero\",\"lv\":3}");
        // This carries only lv, yet role_name stays hero, because updates merge into roleJson
        // rather than replacing it.
        GameUtils.calljava("{\"_op\":\"updateRole\",\"lv\":4}");
        GameUtils.calljava("{\"_op\":\"initTsChannel\"}");
        assertEquals("hero", GameUtils.roleJson.getString("role_name"));
        assertEquals(4, GameUtils.roleJson.getInt("lv"));
        // Three calls give three identical initTsChannel replies, so each updateRole is expected
        // to send the channel too.
        assertEquals(3, scripts().size());
        for (JSONObject sent : scripts()) {
            assertEquals("{\"_op\":\"initTsChannel\",\"channel\":\"91003\"}", sent.toString());
        }
    }

    @Test
    public void payLaunchesMappedFieldsAndSkipsNonNumbers() throws Exception {
        GameUtils.calljava("{\"_op\":\"updateRole\",\"role_name\":\"hero\"}");
        GameUtils.calljava("{\"_op\":\"callLogin\"}");
        String openId = scripts().get(1).getString("open_id");
        // The fields map as the expected launchPay line shows: e becomes product id and name, c
        // plus digits the order id, c#d#e#6#7#h the extension, 7 the price, 6 the count and i the
        // notify info.
        GameUtils.calljava("{\"_op\":\"callpay\",\"params\":\"a:b:c:d:e:6:7:h:i\"}");
        GameUtils.calljava("{\"_op\":\"callpay\",\"params\":\"a:b:c:d:e:x:7:h:i\"}");
        GameUtils.calljava("{\"_op\":\"callpay\",\"params\":\"a:b:c:d:e:6:y:h:i\"}");
        List<String> calls = sdk();
        // The two calls are showLogin and the one valid launchPay; x in the sixth field or y in
        // the seventh stops the order before launchPay.
        assertEquals(2, calls.size());
        assertTrue(calls.get(1), calls.get(1).matches(
                "launchPay \\[e, c\\d+, c#d#e#6#7#h, 7, CNY, 6, e, " + openId + ", hero, 0, 1, 0, i]"));
        assertTrue(logs("xyz").get(1).matches("jksdk pay fail:order c\\d+ unpaid: no billing here"));
    }

    @Test
    public void exInterfaceRoutesByType() throws Exception {
        for (String json : new String[]{"{\"_evn\":5,\"k\":\"v\"}", "{\"k\":\"v\"}"}) {
            // NO_WRAP keeps the Base64 free of line breaks, so the payload stays inside one JSON
            // string.
            String payload = Base64.encodeToString(json.getBytes("utf-8"), Base64.NO_WRAP);
            GameUtils.calljava("{\"_op\":\"exInterface\",\"_info\":\"ulog:" + payload + "\"}");
        }
        for (String info : new String[]{"privacyAgreement:privacy.html", "ulog:", "other:x", "logout"}) {
            GameUtils.calljava("{\"_op\":\"exInterface\",\"_info\":\"" + info + "\"}");
        }
        // Only ulog with an _evn becomes customizeEvent, with _evn removed from the JSON. ulog
        // without one, an empty ulog and an unknown type reach the SDK not at all.
        assertEquals(Arrays.asList("customizeEvent 5 {\"k\":\"v\"}", "showPrivacyAgreement privacy.html", "logout"), sdk());
        assertEquals(1, scripts().size());
        assertEquals("logout", scripts().get(0).getString("_op"));
    }

    @Test
    public void providerLogoutSendsLogout() throws Exception {
        SDKFactory.GetInstance().logout(activity);
        assertEquals(Collections.singletonList("logout"), sdk());
        assertEquals("logout", scripts().get(0).getString("_op"));
    }

    @Test
    public void unknownOpIsLoggedAndMissingOpThrows() {
        assertEquals("succ", GameUtils.calljava("{\"_op\":\"nope\"}"));
        assertEquals(Collections.singletonList("nope"), logs("不存在的Java"));
        assertThrows(RuntimeException.class, () -> GameUtils.calljava("{}"));
    }
}
