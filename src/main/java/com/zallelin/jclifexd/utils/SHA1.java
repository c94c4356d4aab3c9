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

    /** The MD5 of a text in lower-case hex, as passwords are sent. */
    public static String md5Encoder(String text) {
        return ImageUtils.md5Encoder(text);
    }

    public static String SHA1(Map<String, Object> map) throws DigestException {
        StringBuilder joined = new StringBuilder();
        for (Object value : new TreeMap<>(map).values()) {
            joined.append(value);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            return ImageUtils.bytesToHexString(digest, "");
        } catch (NoSuchAlgorithmException e) {
            throw new DigestException(e);
        }
    }
}
