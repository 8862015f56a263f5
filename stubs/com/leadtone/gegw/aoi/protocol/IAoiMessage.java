// Stand-in for the push protocol's message type; messages travel as Java objects.
package com.leadtone.gegw.aoi.protocol;

import java.io.Serializable;

public interface IAoiMessage extends Serializable {
    AoiMethod getType();

    RSP toResponse();
}
