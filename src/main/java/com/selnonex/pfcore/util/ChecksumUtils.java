/*
 * Reads the whole resource at a URL into memory and returns the CRC32 value of its bytes, so
 * contents can be compared by a single number.
 */
package com.selnonex.pfcore.util;

import com.google.android.gms.common.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public final class ChecksumUtils {

    private ChecksumUtils() {}

    /**
     * Returns 0 when the URL is malformed or the read fails. A real CRC32 value can also be 0, so
     * a 0 result does not prove failure. The call blocks until the whole stream has been read.
     */
    public static long calculateChecksum(String strUrl) {
        long checkSum = 0L;
        try {
            URL url = new URL(strUrl);
            byte[] input = null;
            InputStream inputStream = null;
            try {
                inputStream = url.openStream();
                input = IOUtils.toByteArray(inputStream);
            }
            catch (IOException e) {
            }
            finally {
                // Runs on every path, so the stream is closed after a successful read and after a
                // failed one.
                IOUtils.closeQuietly(inputStream);
            }

            if (input != null) {
                Checksum checksum = new CRC32();
                checksum.update(input, 0, input.length);
                checkSum = checksum.getValue();
            }
        } catch (MalformedURLException e) {}
        return checkSum;
    }
}
