/*
 * Dispatches messages from the gateway connection by type. Notifications are decompressed and
 * delivered to the target app, a BYE closes the link and schedules a reconnect, and responses are
 * routed by the method they answer. Task responses look up the pending task in PushRegistry.tasks
 * by MSEQ, report the outcome to the owning app through PushUtils callbacks, and clear the task
 * and its TaskStatusStore entry. Only notifications and unknown message types produce a reply
 * message; every other path returns null.
 */
package unnamed;

import android.os.RemoteException;

import com.cmcc.aoe.business.BusinessReceiver;
import com.cmcc.aoe.ds.AoiPushSetting;
import com.cmcc.aoe.util.Log;
import com.leadtone.gegw.aoi.protocol.BYE;
import com.leadtone.gegw.aoi.protocol.IAoiMessage;
import com.leadtone.gegw.aoi.protocol.NOTI;
import com.leadtone.gegw.aoi.protocol.NotiPostBase;
import com.leadtone.gegw.aoi.protocol.RSP;
import com.leadtone.gegw.aoi.protocol.StatusCode;
import com.leadtone.gegw.aoi.util.ByteUtil;

import java.io.File;

public final class LongIpPushMessageProcessor implements MessageProcessor {
    private AoiGateway connection;

    public LongIpPushMessageProcessor(AoiGateway connection) {
        this.connection = connection;
    }

    @Override
    public final IAoiMessage processMessage(IAoiMessage message) {
        switch (message.getType().getI()) {
            case 4:
                // Type 4 is a notification, and its reply is whatever processNotification builds.
                return processNotification((NOTI) message);
            case 8:
                // The finally block runs before either return. The link is closed, a reconnect is
                // scheduled and the "heart" status is cleared even when building the BYE reply
                // fails.
                BYE bye = (BYE) message;
                try {
                    RSP byeResponse = bye.toResponse();
                    this.connection.handleResponse(byeResponse);
                    return null;
                } catch (MessageException e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    this.connection.closeConnection();
                    this.connection.scheduleReconnect();
                    TaskStatusStore.getInstance(this.connection.getContext()).clearStatus("heart");
                }
            case 10:
                RSP rsp = (RSP) message;
                int fromMethod = rsp.getFromMethod().getI();
                switch (fromMethod) {
                    // Method 1 is handled as registration, 2 marks the heartbeat done, 5 and 9
                    // settle queued tasks, and 13 clears session state; other methods are only
                    // logged.
                    case 1:
                        processRegResponse(rsp);
                        break;
                    case 2:
                        TaskStatusStore.getInstance(this.connection.getContext()).markDone("heart");
                        break;
                    case 5:
                        processPostResponse(rsp);
                        break;
                    case 9:
                        processPstaResponse(rsp);
                        break;
                    case 13:
                        // Session state is cleared on a 200 reply. On any other code it is cleared
                        // only while it is still pending.
                        if (rsp.getStatusCode() == StatusCode._200) {
                            PushSessionState.clear();
                        } else if (PushSessionState.isPending()) {
                            PushSessionState.clear();
                        }
                        break;
                    default:
                        Log.showTestInfo("LongIpPushMessageProcessor", "LongIpMessageProcessor RSP NOTHING EQUALS AOIMETHOD = " + fromMethod);
                        break;
                }
                break;
            default:
                RSP response = message.toResponse();
                response.setStatusCode(StatusCode._418);
                return response;
        }
        return null;
    }

    /**
     * Replies with 191 and delivers nothing when the notification names no destination app.
     * Otherwise it hands the payload to that app and acknowledges with the default reply.
     */
    private IAoiMessage processNotification(NOTI noti) {
        RSP rsp;
        // Gzip content is unpacked in place first, so notiData below and the delivered payload are
        // the decompressed bytes.
        if (noti.getContentEncoding() == NotiPostBase.ContentEncoding.gzip) {
            noti.setContent(ByteUtil.unGZip(noti.getContent()));
        }
        String dstAppid = noti.getDstAppid();
        String msgId = noti.getMsgId();
        byte[] notiData = noti.getContent();
        int pushType = noti.getPushType();
        String pushProperty = noti.getPushProperty();
        if (dstAppid == null || "".equals(dstAppid)) {
            rsp = noti.toResponse();
            rsp.setStatusCode(StatusCode._191);
        } else {
            try {
                Log.showTestInfo("LongIpPushMessageProcessor", "pushProperty start>>>" + pushProperty + "<<<pushProperty end");
                PushUtils.sendPushCallback(this.connection.getContext(), dstAppid, pushType, pushProperty, "notiResp", notiData, msgId, null);
            } catch (RemoteException e) {
                Log.showTestInfo("LongIpPushMessageProcessor", "callbackNOTI RemoteException");
                PushUtils.sendCallbackFallback(this.connection.getContext(), dstAppid, "notiResp", notiData, pushProperty, String.valueOf(pushType), msgId, null);
            }
            // Notifications for this one app id with a non-empty payload also start a
            // PushContentThread on that payload after delivery.
            if ("108100000001".equals(dstAppid) && notiData != null && notiData.length != 0) {
                new PushContentThread(this.connection.getContext(), notiData).start();
            }
            rsp = noti.toResponse();
        }
        return rsp;
    }

    /**
     * Finds the task by the reply's MSEQ and sends POSTSUCC or POSTFAILD, with the task content
     * and the status code, to the task's app. A reply with no matching task is logged and dropped,
     * and nothing is removed.
     */
    private void processPostResponse(RSP rsp) {
        String mseq = "" + rsp.getMSEQ();
        TaskEntry entry = PushRegistry.tasks.findTask(mseq);
        PushTask task = null;
        if (entry != null) {
            task = entry.task;
        }
        if (task == null) {
            Log.showTestInfo("LongIpPushMessageProcessor", "DefaultMessageProcessor processPOST task is null");
            return;
        }
        try {
            String statusCode = rsp.getStatusCode().toString();
            if (rsp.getStatusCode() == StatusCode._200) {
                // Tasks for app id 999999999998, such as the log task queued in
                // processRegResponse, are not reported to an app. On success the file at
                // BusinessReceiver.logFilePath is deleted; on failure the content goes to
                // reportPostFailure.
                if (task.getAppId().equals("999999999998")) {
                    PushRegistry.tasks.removeTask(task.getTaskId());
                    File file = new File(BusinessReceiver.logFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    // These early returns remove the task by its task id and skip the
                    // TaskStatusStore clearing at the end.
                    return;
                }
                PushUtils.sendCallback(this.connection.getContext(), task.getAppId(), "POSTSUCC", task.getContent(), statusCode);
            } else {
                Log.showTestInfo("LongIpPushMessageProcessor", "POSTRSP error code:" + rsp.getStatusCode().value() + " - " + rsp.getStatusCode().getDesc());
                if (task.getAppId().equals("999999999998")) {
                    PushRegistry.tasks.removeTask(task.getTaskId());
                    PushUtils.reportPostFailure(this.connection.getContext(), new String(task.getContent()));
                    return;
                }
                PushUtils.sendCallback(this.connection.getContext(), task.getAppId(), "POSTFAILD", task.getContent(), statusCode);
            }
        } catch (RemoteException e) {
            // A failed callback falls back with the task's action and content and no extra fields;
            // the cleanup below still runs.
            PushUtils.sendCallbackFallback(this.connection.getContext(), task.getAppId(), task.getAction(), task.getContent(), null, null, null, null);
        }
        // The status entry is keyed by task id, while the registry entry is removed by MSEQ.
        TaskStatusStore.getInstance(this.connection.getContext()).clearStatus(task.getTaskId());
        PushRegistry.tasks.removeTask(mseq);
    }

    /**
     * Uses the same lookup and cleanup as processPostResponse, but the app receives PSTASUCC or
     * PSTAFAILD with the task's action string as bytes instead of its content. The fallback still
     * sends the content.
     */
    private void processPstaResponse(RSP rsp) {
        String mseq = "" + rsp.getMSEQ();
        TaskEntry entry = PushRegistry.tasks.findTask(mseq);
        PushTask task = null;
        if (entry != null) {
            task = entry.task;
        }
        if (task == null) {
            Log.showTestInfo("LongIpPushMessageProcessor", "DefaultMessageProcessor processPSTA task is null");
            return;
        }
        try {
            String statusCode = rsp.getStatusCode().toString();
            if (rsp.getStatusCode() == StatusCode._200) {
                PushUtils.sendCallback(this.connection.getContext(), task.getAppId(), "PSTASUCC", task.getAction().getBytes(), statusCode);
            } else {
                Log.showTestInfo("LongIpPushMessageProcessor", "PSTARSP error Code:" + rsp.getStatusCode().value() + " - " + rsp.getStatusCode().getDesc());
                PushUtils.sendCallback(this.connection.getContext(), task.getAppId(), "PSTAFAILD", task.getAction().getBytes(), statusCode);
            }
        } catch (RemoteException e) {
            PushUtils.sendCallbackFallback(this.connection.getContext(), task.getAppId(), task.getAction(), task.getContent(), null, null, null, null);
        }
        TaskStatusStore.getInstance(this.connection.getContext()).clearStatus(task.getTaskId());
        PushRegistry.tasks.removeTask(mseq);
    }

    /**
     * Acts on the registration reply's status code. 406 discards the stored settings and
     * registration state, 200 stores the heartbeat and per-app tokens, and any other code is only
     * logged, which leaves the "reg" tasks queued.
     */
    private void processRegResponse(RSP rsp) {
        if (rsp.getStatusCode() == StatusCode._406) {
            // On 406, an uninstallApp task matching the MSEQ sets its app's status to -1 before
            // all uninstallApp tasks are dropped.
            String mseq = "" + rsp.getMSEQ();
            TaskEntry entry = PushRegistry.tasks.findTask(mseq);
            if (entry != null) {
                PushTask task = entry.task;
                if ("uninstallApp".equals(task.getAction())) {
                    try {
                        PushUtils.setAppStatus(task.getAppId(), -1);
                        PushRegistry.tasks.removeTasksOfType("uninstallApp");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            TaskStatusStore.getInstance(this.connection.getContext()).markDone("reg");
            PushRegistry.tasks.removeTasksOfType("reg");
            // After the link closes, the stored gateway settings are deleted and the status
            // becomes AOI_DNS_REG_TIMEOUT.
            this.connection.closeConnection();
            AoiPushSetting.delete(this.connection.getContext());
            PushRegistry.status.setStatus(PushStatus.AOI_DNS_REG_TIMEOUT);
        } else if (rsp.getStatusCode() == StatusCode._200) {
            String token = rsp.getToken();
            int heartBeatTime = rsp.getHb();
            // A non-positive heartbeat is stored as 0. For example, 300 is saved as is, while -5
            // becomes 0.
            if (heartBeatTime > 0) {
                AoiPushSetting.updateHeartBeatTime(heartBeatTime, this.connection.getContext());
            } else {
                AoiPushSetting.updateHeartBeatTime(0, this.connection.getContext());
            }
            // The status moves to the open-connection state only from AOI_GW_REGING; a reply in
            // any other state leaves it unchanged.
            if (PushRegistry.status.getCurrent().getStatus() == PushStatus.AOI_GW_REGING) {
                PushRegistry.status.setStatus(PushStatus.AOI_GW_DATA_CONNECTION_OPEN);
            }
            PushRecord record;
            if (token != null && !token.equals("")) {
                // The token string is split into [appId, token] pairs. Each existing record gets
                // the new token, and a new record is added only when AppInfoStore knows the app.
                String[][] tokenPairs = PushUtils.parseTokenPairs(token);
                for (int i = 0; i < tokenPairs.length; i++) {
                    String appToken = tokenPairs[i][1];
                    String appId = tokenPairs[i][0];
                    record = PushUtils.getRecordStore(this.connection.getContext()).findRecord(appId);
                    if (record != null) {
                        record.setToken(appToken);
                        PushUtils.getRecordStore(this.connection.getContext()).updateRecord(record);
                    } else {
                        AppInfo appInfo = AppInfoStore.getInstance(this.connection.getContext()).findAppInfo(appId);
                        if (appInfo != null) {
                            PushUtils.getRecordStore(this.connection.getContext()).addRecord(new PushRecord(appId, appInfo.getName(), appToken));
                        }
                    }
                    // Each app named in the token gets a "reg" callback with its token, even when
                    // no record could be stored for it. A RemoteException switches to the fallback
                    // path.
                    try {
                        PushUtils.sendCallbackText(this.connection.getContext(), appId, "reg", appToken);
                    } catch (RemoteException e) {
                        PushUtils.sendCallbackFallback(this.connection.getContext(), appId, "reg", appToken.getBytes(), null, null, null, null);
                        e.printStackTrace();
                    }
                }
                // When a saved session token is non-empty and its time is positive, a "log" task
                // of type 99 carrying that token is queued for app id 999999999998, which
                // processPostResponse treats specially.
                if (!PushSessionState.isEmpty()) {
                    String sessionToken = PushSessionState.getToken();
                    if (!"".equals(sessionToken) && PushSessionState.getTokenTime() > 0L) {
                        PushTask pushTask = new PushTask();
                        pushTask.setType("99");
                        pushTask.setAppId("999999999998");
                        pushTask.setContent(sessionToken.getBytes());
                        pushTask.setAction("log");
                        pushTask.setTaskId(PushUtils.newTaskId());
                        pushTask.setPackage(this.connection.getContext().getPackageName());
                        TaskEntry taskEntry = new TaskEntry();
                        taskEntry.taskId = pushTask.getTaskId();
                        taskEntry.type = pushTask.getType();
                        taskEntry.task = pushTask;
                        taskEntry.message = new PushMessageFactory().createMessage(pushTask, this.connection.getContext());
                        PushRegistry.queue.enqueue(taskEntry);
                    }
                }
            } else {
                // A 200 reply without a token settles a pending uninstallApp task: its app gets
                // status 0, and all uninstallApp tasks are removed.
                String mseq = "" + rsp.getMSEQ();
                TaskEntry entry = PushRegistry.tasks.findTask(mseq);
                if (entry != null) {
                    PushTask task = entry.task;
                    if ("uninstallApp".equals(task.getAction())) {
                        try {
                            PushUtils.setAppStatus(task.getAppId(), 0);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
                PushRegistry.tasks.removeTasksOfType("uninstallApp");
            }
            // Both 200 branches mark "reg" done and drop every queued "reg" task.
            TaskStatusStore.getInstance(this.connection.getContext()).markDone("reg");
            PushRegistry.tasks.removeTasksOfType("reg");
        } else {
            Log.showTestInfo("LongIpPushMessageProcessor", "REGRSP error code:" + rsp.getStatusCode().value() + " - " + rsp.getStatusCode().getDesc());
        }
    }
}
