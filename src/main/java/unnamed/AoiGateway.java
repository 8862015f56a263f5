/*
 * Connects the push client in up to two blocking sessions on the calling thread. When no gateway
 * is saved but a DNS address is, a DNS session runs first. Then, if a gateway is saved, it becomes
 * the queue's sender and a gateway session runs until the connection drops.
 */
package unnamed;

import android.content.Context;

import com.cmcc.aoe.ds.AoiPushSetting;
import com.leadtone.gegw.aoi.protocol.RSP;

public class AoiGateway extends AoiConnection {
    private static final long RECONNECT_DELAY = 1000L;

    public AoiGateway(Context context) {
        super(context);
    }

    public void connect() {
        String dns = AoiPushSetting.getDns(getContext());
        if (AoiPushSetting.getAoiGwInfo(getContext()) == null && dns != null) {
            run(dns, new PushMessageFactory().createReg(getContext()), new DnsMessageProcessor(this));
        }
        // Read again after the DNS session so that a gateway saved during it is used.
        GatewayInfo gatewayInfo = AoiPushSetting.getAoiGwInfo(getContext());
        if (gatewayInfo != null) {
            PushRegistry.status.setStatus(PushStatus.AOI_GW_REGING);
            PushRegistry.queue.gateway = this;
            run(gatewayInfo.getIp() + ":" + gatewayInfo.getPort(), new PushMessageFactory().createReg(getContext()), new LongIpPushMessageProcessor(this));
        }
    }

    public void handleResponse(RSP rsp) throws MessageException {
        sendResponse(rsp, -1);
    }

    public void scheduleReconnect() {
        new Thread(() -> {
            try {
                Thread.sleep(RECONNECT_DELAY);
            } catch (InterruptedException e) {
                return;
            }
            connect();
        }).start();
    }
}
