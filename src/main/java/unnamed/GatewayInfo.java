/*
 * Immutable gateway address as saved in the push settings. The ports stay strings, and AoiGateway
 * joins ip and port as "ip:port" for the socket, so the port is parsed only there.
 */
package unnamed;

public final class GatewayInfo {
    private final String ip;
    private final String port;
    private final String sslPort;
    private final String imsi;

    public GatewayInfo(String ip, String port, String sslPort, String imsi) {
        this.ip = ip;
        this.port = port;
        this.sslPort = sslPort;
        this.imsi = imsi;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getSslPort() {
        return sslPort;
    }

    public String getImsi() {
        return imsi;
    }
}
