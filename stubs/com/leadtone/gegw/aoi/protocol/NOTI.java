// Stand-in for the push protocol's NOTI message: content pushed to an app.
package com.leadtone.gegw.aoi.protocol;

public class NOTI extends NotiPostBase {
    private String dstAppid;
    private String msgId;
    private int pushType;
    private String pushProperty;

    @Override
    public AoiMethod getType() {
        return AoiMethod.NOTI;
    }

    public String getDstAppid() {
        return dstAppid;
    }

    public void setDstAppid(String dstAppid) {
        this.dstAppid = dstAppid;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getPushType() {
        return pushType;
    }

    public String getPushProperty() {
        return pushProperty;
    }
}
