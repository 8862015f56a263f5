// Stand-in for the push protocol's response message.
package com.leadtone.gegw.aoi.protocol;

public class RSP extends AoiMessage {
    private final AoiMethod fromMethod;
    private StatusCode statusCode = StatusCode._200;
    private String aoi;
    private String token;
    private int hb;

    public RSP(AoiMethod fromMethod, int mseq) {
        this.fromMethod = fromMethod;
        setMSEQ(mseq);
    }

    @Override
    public AoiMethod getType() {
        return AoiMethod.RSP;
    }

    public AoiMethod getFromMethod() {
        return fromMethod;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public String getAoi() {
        return aoi;
    }

    public void setAoi(String aoi) {
        this.aoi = aoi;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getHb() {
        return hb;
    }
}
