// Stand-in for the push protocol's REG message: the app ids that register.
package com.leadtone.gegw.aoi.protocol;

import java.util.List;

public class REG extends AoiMessage {
    private List<String> appIds;

    @Override
    public AoiMethod getType() {
        return AoiMethod.REG;
    }

    public List<String> getAppIds() {
        return appIds;
    }

    public void setAppIds(List<String> appIds) {
        this.appIds = appIds;
    }
}
