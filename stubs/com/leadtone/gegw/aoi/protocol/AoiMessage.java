// Stand-in for the push protocol: what every message has, its sequence number and its answer.
package com.leadtone.gegw.aoi.protocol;

public abstract class AoiMessage implements IAoiMessage {
    private int mseq;

    public int getMSEQ() {
        return mseq;
    }

    public void setMSEQ(int mseq) {
        this.mseq = mseq;
    }

    @Override
    public RSP toResponse() {
        return new RSP(getType(), mseq);
    }
}
