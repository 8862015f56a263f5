/*
 * Handles messages on the connection whose registration reply carries the gateway address. A BYE
 * is answered and ends the connection. A method-1 response marks the "dnsreg" task done, stores
 * the gateway IP, ports and IMSI through AoiPushSetting, and sets the shared PushRegistry status
 * to success or failure. Any other message type gets a 418 reply, which is the only non-null
 * return.
 */
package unnamed;

import android.content.Context;

import com.cmcc.aoe.ds.AoiPushSetting;
import com.cmcc.aoe.util.Log;
import com.leadtone.gegw.aoi.protocol.BYE;
import com.leadtone.gegw.aoi.protocol.IAoiMessage;
import com.leadtone.gegw.aoi.protocol.RSP;
import com.leadtone.gegw.aoi.protocol.StatusCode;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringBufferInputStream;
import java.util.Properties;

public final class DnsMessageProcessor implements MessageProcessor {
    private String tag = "DnsMessageProcessor";
    private AoiConnection connection;

    public DnsMessageProcessor(AoiConnection connection) {
        this.connection = connection;
    }

    @Override
    public final IAoiMessage processMessage(IAoiMessage message) {
        int type = message.getType().getI();
        switch (type) {
            // Type 8 is a BYE. The finally block closes the connection whether the reply was sent
            // or building it threw MessageException, and the method then returns null.
            case 8:
                BYE bye = (BYE) message;
                try {
                    RSP byeResponse = bye.toResponse();
                    this.connection.sendResponse(byeResponse, -1);
                    break;
                } catch (MessageException e) {
                    e.printStackTrace();
                    break;
                } finally {
                    this.connection.closeConnection();
                }
            case 10:
                RSP rsp = (RSP) message;
                // Only responses to method 1 are acted on; responses to any other method are
                // dropped without a reply.
                switch (rsp.getFromMethod().getI()) {
                    case 1:
                        // The task is marked done before the status check, so it counts as
                        // finished even when registration failed.
                        TaskStatusStore.getInstance(this.connection.getContext()).markDone("dnsreg");
                        if (rsp != null && rsp.getStatusCode() != StatusCode._200) {
                            PushRegistry.status.setStatus(PushStatus.AOI_DNS_REG_FAILED);
                            Log.showTestInfo(this.tag, "DNS err: " + rsp.getStatusCode().getDesc());
                        } else if(this.saveGatewayInfo(rsp, this.connection.getContext())) {
                            PushRegistry.status.setStatus(PushStatus.AOI_DNS_REG_SUCC);
                            this.connection.closeConnection();
                        } else {
                            PushRegistry.status.setStatus(PushStatus.AOI_DNS_REG_FAILED);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                Log.d(this.tag, "process:NOTHING EQAULS" + type);
                // Unknown message types are answered with status 418 rather than ignored.
                RSP response = message.toResponse();
                response.setStatusCode(StatusCode._418);
                return response;
        }
        return null;
    }

    /**
     * Returns true only when the response's aoi field holds both IP and PORT. SSLPORT may be
     * absent and is then stored as null.
     */
    private boolean saveGatewayInfo(RSP rsp, Context context) {
        String imsi = null;
        String aoi = rsp.getAoi();
        Log.d(this.tag, "saveAoeGwInfo:" + aoi);
        if(aoi != null) {
            // Turns the semicolon-separated field into one key=value pair per line so Properties
            // can parse it. For example, "IP=a;PORT=b" becomes two lines giving IP=a and PORT=b.
            aoi = aoi.replace(";", "\r\n");
            Properties properties = new Properties();
            InputStream stringBufferInputStream = null;

            try {
                stringBufferInputStream = new StringBufferInputStream(aoi);
                // An IOException while loading keeps whatever was parsed so far; the IP and PORT
                // check below still decides the result.
                properties.load(stringBufferInputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if(stringBufferInputStream != null) {
                    try {
                        stringBufferInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            if(properties.getProperty("IP") != null && properties.getProperty("PORT") != null) {
                String deviceImsi = PushUtils.getImsi(context);
                // The IMSI is saved only when it passes the validity check; otherwise the gateway
                // record carries a null IMSI.
                if(PushUtils.isImsiValid(deviceImsi, context)) {
                    imsi = deviceImsi;
                }
                GatewayInfo gatewayInfo = new GatewayInfo(properties.getProperty("IP"), properties.getProperty("PORT"), properties.getProperty("SSLPORT"), imsi);
                Log.w(this.tag, "Save IP、PORT、IMSI:" + aoi + " imsi:" + imsi);
                AoiPushSetting.updateAoiGwInfo(gatewayInfo, context);
                return true;
            }
        }
        return false;
    }
}
