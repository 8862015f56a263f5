// Stand-in for the push protocol's method types.
package com.leadtone.gegw.aoi.protocol;

public enum AoiMethod {
    REG(1), HB(2), NOTI(4), POST(5), BYE(8), PSTA(9), RSP(10);

    private final int i;

    AoiMethod(int i) {
        this.i = i;
    }

    public int getI() {
        return i;
    }
}
