// Stand-in for the push protocol's status codes.
package com.leadtone.gegw.aoi.protocol;

public enum StatusCode {
    _191(191, "No destination app"), _200(200, "OK"), _406(406, "Not acceptable"), _418(418, "Unknown method");

    private final int value;
    private final String desc;

    StatusCode(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int value() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
