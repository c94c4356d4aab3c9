package com.zallelin.jclifexd.utils;

import java.nio.charset.StandardCharsets;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request: the SHA-1, in lower-case hex, of its values joined in the order of their keys.
 */
public class SHA1 {

    public static String SHA1(Map<String, Object> map) throws DigestException {
        StringBuilder joined = new StringBuilder();
        for (Object value : new TreeMap<>(map).values()) {
            joined.append(value);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new DigestException(e);
        }
    }
}
