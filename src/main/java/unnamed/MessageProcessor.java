/*
 * Handles one received message; run sends back any non-null result.
 */
package unnamed;

import com.leadtone.gegw.aoi.protocol.IAoiMessage;

public interface MessageProcessor {
    IAoiMessage processMessage(IAoiMessage message);
}
