// Stand-in for the push protocol: the content of NOTI and POST messages.
package com.leadtone.gegw.aoi.protocol;

public abstract class NotiPostBase extends AoiMessage {
    public enum ContentEncoding { none, gzip }

    private byte[] content;
    private ContentEncoding contentEncoding = ContentEncoding.none;

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public ContentEncoding getContentEncoding() {
        return contentEncoding;
    }

    public void setContentEncoding(ContentEncoding contentEncoding) {
        this.contentEncoding = contentEncoding;
    }
}
