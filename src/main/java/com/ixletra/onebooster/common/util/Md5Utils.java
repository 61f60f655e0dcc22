package com.ixletra.onebooster.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * Reads the stream to its end and gives the MD5 digest as lower-case hex.
     */
    public static String getMd5(InputStream in) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only turns the checked exception into
            // an IOException.
            throw new IOException(e);
        }
        byte[] buffer = new byte[8192];
        int read;
        // The stream is read to its end but not closed; the caller still owns it.
        while ((read = in.read(buffer)) != -1) {
            digest.update(buffer, 0, read);
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // %02x pads each byte to two digits, so 10 gives 0a and the result is always 32
            // characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
