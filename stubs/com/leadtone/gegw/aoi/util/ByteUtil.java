// Stand-in for the push protocol's byte helper: gzip unpacking.
package com.leadtone.gegw.aoi.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class ByteUtil {
    public static byte[] unGZip(byte[] data) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
