// Stand-in for the push DNS server and gateway, in one small loopback server: it answers REG with its own
// address and a token per app id, answers POST and HB with 200, and can push a message to its clients.
package server;

import com.leadtone.gegw.aoi.protocol.IAoiMessage;
import com.leadtone.gegw.aoi.protocol.REG;
import com.leadtone.gegw.aoi.protocol.RSP;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushServer {
    private final ServerSocket serverSocket;
    private final List<ObjectOutputStream> clients = new CopyOnWriteArrayList<ObjectOutputStream>();
    private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
    public final List<IAoiMessage> received = new CopyOnWriteArrayList<IAoiMessage>();

    public PushServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(this::accept).start();
    }

    public String getAddress() {
        return serverSocket.getInetAddress().getHostAddress() + ":" + serverSocket.getLocalPort();
    }

    public String tokenOf(String appId) {
        return tokens.computeIfAbsent(appId, id -> UUID.randomUUID().toString());
    }

    public void push(IAoiMessage message) {
        for (ObjectOutputStream out : clients) {
            try {
                write(out, message);
            } catch (IOException e) {
                clients.remove(out);
            }
        }
    }

    public void close() throws IOException {
        serverSocket.close();
        for (ObjectOutputStream out : clients) {
            out.close();
        }
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = serverSocket.accept();
                new Thread(() -> serve(socket)).start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    private void serve(Socket socket) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            clients.add(out);
            while (true) {
                IAoiMessage message = (IAoiMessage) in.readObject();
                received.add(message);
                IAoiMessage answer = answer(message);
                if (answer != null) {
                    write(out, answer);
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            clients.remove(out);
        }
    }

    private IAoiMessage answer(IAoiMessage message) {
        switch (message.getType()) {
            case REG:
                RSP rsp = message.toResponse();
                rsp.setAoi("IP=" + serverSocket.getInetAddress().getHostAddress() + ";PORT=" + serverSocket.getLocalPort());
                StringBuilder token = new StringBuilder();
                for (String appId : ((REG) message).getAppIds()) {
                    token.append(token.length() == 0 ? "" : ";").append(appId).append('=').append(tokenOf(appId));
                }
                rsp.setToken(token.toString());
                return rsp;
            case POST:
            case HB:
                return message.toResponse();
            default:
                return null;
        }
    }

    private static void write(ObjectOutputStream out, IAoiMessage message) throws IOException {
        synchronized (out) {
            out.writeObject(message);
            out.flush();
        }
    }
}
