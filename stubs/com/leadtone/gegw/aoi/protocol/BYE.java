// Stand-in for the push protocol's BYE message.
package com.leadtone.gegw.aoi.protocol;

public class BYE extends AoiMessage {

    @Override
    public AoiMethod getType() {
        return AoiMethod.BYE;
    }
}
