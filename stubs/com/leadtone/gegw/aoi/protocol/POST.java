// Stand-in for the push protocol's POST message: content an app sends upstream.
package com.leadtone.gegw.aoi.protocol;

public class POST extends NotiPostBase {
    private String appId;

    @Override
    public AoiMethod getType() {
        return AoiMethod.POST;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
