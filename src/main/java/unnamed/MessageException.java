/*
 * Checked wrapper for the IOException raised when sendResponse fails to write.
 */
package unnamed;

public class MessageException extends Exception {
    public MessageException(Throwable cause) {
        super(cause);
    }
}
