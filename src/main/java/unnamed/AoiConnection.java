/*
 * Runs one blocking socket session of Java-serialized push messages. run connects, sends the first
 * message, then hands each received message to the processor and writes back any non-null reply
 * until a read fails, when the socket is closed. send is synchronized so that concurrent writers,
 * such as TaskQueue, do not interleave objects.
 */
package unnamed;

import android.content.Context;

import com.leadtone.gegw.aoi.protocol.IAoiMessage;
import com.leadtone.gegw.aoi.protocol.RSP;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

public class AoiConnection {
    private final Context context;
    private Socket socket;
    private ObjectOutputStream out;

    public AoiConnection(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void run(String address, IAoiMessage first, MessageProcessor processor) {
        try {
            int colon = address.lastIndexOf(':');
            socket = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
            // Created before the input stream because ObjectInputStream's constructor blocks until
            // the peer's stream header arrives.
            out = new ObjectOutputStream(socket.getOutputStream());
            send(first);
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            while (true) {
                IAoiMessage response = processor.processMessage((IAoiMessage) in.readObject());
                if (response != null) {
                    send(response);
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            closeConnection();
        }
    }

    public synchronized void send(IAoiMessage message) throws IOException {
        out.writeObject(message);
        out.flush();
        // Reset drops the stream's back-references, so a later send of the same object writes its
        // current state.
        out.reset();
    }

    public void sendResponse(RSP rsp, int timeout) throws MessageException {
        try {
            send(rsp);
        } catch (IOException e) {
            throw new MessageException(e);
        }
    }

    public void closeConnection() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
