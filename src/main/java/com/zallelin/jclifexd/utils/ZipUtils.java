package com.zallelin.jclifexd.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The files of a watch update: unpacking the downloaded zip, and reading its parts and its MD5.
 */
public class ZipUtils {

    /**
     * Unpacks a zip into a folder, keeping its folders; entries that would leave it are skipped.
     * False when the zip can't be read.
     */
    public static boolean upZipFile(String zipPath, String folderPath) {
        File folder = new File(folderPath);
        folder.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            String root = folder.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(folder, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The bytes of a file, or null when it can't be read. */
    public static byte[] readFile(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** A text file as UTF-8, or null when it can't be read. */
    public static String loadFromSDFile(String path) {
        byte[] bytes = readFile(new File(path));
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** An MD5 written in hex as its bytes: "ff01" gives {-1, 1}. */
    public static byte[] getMd5Byte(String md5) {
        byte[] bytes = new byte[md5.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(md5.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
