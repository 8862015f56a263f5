/*
 * Unit tests of the DNS and gateway message processors and of PushHelper, calling processMessage
 * directly on a gateway that never connects. Status is read from the process-wide PushRegistry,
 * and content is URL-encoded JSON, as the gateway delivers it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cmcc.aoe.ds.AoiPushSetting;
import com.leadtone.gegw.aoi.protocol.AoiMethod;
import com.leadtone.gegw.aoi.protocol.NOTI;
import com.leadtone.gegw.aoi.protocol.REG;
import com.leadtone.gegw.aoi.protocol.RSP;
import com.leadtone.gegw.aoi.protocol.StatusCode;

import java.net.URLEncoder;

import org.cytator.plane.PlaneTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushClientTest {
    /**
     * org.json's lenient parser accepts the unquoted keys and single quotes.
     */
    private static final String URL_JSON = "{pushType:3,msgId:'m1',title:'Sale',text:'Half price',logo:'',isRing:true,isVibrate:false,url:'http://shop.test/',taskId:'t7'}";
    private final Context context = RuntimeEnvironment.getApplication();
    private final AoiGateway gateway = new AoiGateway(context);
    private final ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));

    private static RSP regAnswer(StatusCode code, String aoi) {
        // A reply to REG whose aoi text carries the gateway as "IP=..;PORT=..".
        RSP rsp = new RSP(AoiMethod.REG, 1);
        rsp.setStatusCode(code);
        rsp.setAoi(aoi);
        return rsp;
    }

    private static String content(String json) throws Exception {
        return URLEncoder.encode(json, "UTF-8");
    }

    @Test
    public void dnsAnswerNot200OrWithoutGatewayFails() {
        DnsMessageProcessor processor = new DnsMessageProcessor(gateway);
        // Status 406 fails even though the address is complete.
        processor.processMessage(regAnswer(StatusCode._406, "IP=gw;PORT=1"));
        assertEquals(PushStatus.AOI_DNS_REG_FAILED, PushRegistry.status.getCurrent().getStatus());
        processor.processMessage(regAnswer(StatusCode._200, "IP=gw;PORT=1"));
        // A 200 answer with both IP and PORT succeeds.
        assertEquals(PushStatus.AOI_DNS_REG_SUCC, PushRegistry.status.getCurrent().getStatus());
        // A 200 answer without PORT still counts as a failure.
        processor.processMessage(regAnswer(StatusCode._200, "IP=gw"));
        assertEquals(PushStatus.AOI_DNS_REG_FAILED, PushRegistry.status.getCurrent().getStatus());
    }

    @Test
    public void gatewayAnswersBadMessagesAndDropsRefusedRegistration() {
        LongIpPushMessageProcessor processor = new LongIpPushMessageProcessor(gateway);
        // A NOTI with no app id is answered with 191, and an unexpected REG from the server with
        // 418.
        assertEquals(StatusCode._191, ((RSP) processor.processMessage(new NOTI())).getStatusCode());
        assertEquals(StatusCode._418, ((RSP) processor.processMessage(new REG())).getStatusCode());
        AoiPushSetting.updateAoiGwInfo(new GatewayInfo("gw", "1", null, null), context);
        // A refused registration deletes the saved gateway.
        processor.processMessage(regAnswer(StatusCode._406, null));
        assertNull(AoiPushSetting.getAoiGwInfo(context));
        RSP rsp = regAnswer(StatusCode._200, null);
        // An accepted answer carries "appId=token" pairs, and the app is then told through a
        // broadcast whose action is "reg".
        rsp.setToken("app9=tok9");
        processor.processMessage(rsp);
        assertEquals("reg", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getStringExtra("action"));
    }

    @Test
    public void systemNotiPostsUrlNotification() throws Exception {
        NOTI noti = new NOTI();
        noti.setDstAppid("108100000001");
        noti.setContent(content(URL_JSON).getBytes());
        new LongIpPushMessageProcessor(gateway).processMessage(noti);
        // The notification is posted asynchronously, so the test polls for it.
        PlaneTest.waitFor(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Sale", shadowOf(notification).getContentTitle());
        assertEquals("Half price", shadowOf(notification).getContentText());
        // The tap intent carries the push type and the url from the JSON.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(3, intent.getIntExtra("pushType", 0));
        assertEquals("http://shop.test/", intent.getStringExtra("url"));
    }

    @Test
    public void typeNoneOrMissingFieldPostsNothing() throws Exception {
        // Type 1 posts nothing, and type 3 without a url field posts nothing either.
        PushHelper.sendNotification(context, 1, content(URL_JSON), "m1", "t7", context.getPackageName());
        PushHelper.sendNotification(context, 3, content(URL_JSON.replace("url:", "link:")), "m1", "t7", context.getPackageName());
        assertEquals(0, notifications.size());
    }

    @Test
    public void parseTaskIdReadsContent() throws Exception {
        // Reads taskId from the encoded content; empty content gives an empty id.
        assertEquals("t7", PushHelper.parseTaskId(content(URL_JSON)));
        assertEquals("", PushHelper.parseTaskId(""));
    }
}
