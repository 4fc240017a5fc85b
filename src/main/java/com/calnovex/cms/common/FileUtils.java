package com.calnovex.cms.common;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Files the app keeps in its private storage, and the sizes of folders.
 */
public class FileUtils {

    /**
     * @return the bytes of the file, or of all the files in the folder and below it
     */
    public static long getFilesAndFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        } else if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += getFilesAndFolderSize(children[i]);
        }
        return size;
    }

    /**
     * @return the size as a screen shows it: "512B", "1.50KB", "2.25MB", "1.00GB"
     */
    public static String getFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.2f%s", value, units[unit]);
    }

    /**
     * Writes json to the app's private file fileName, after what it holds when append is set.
     *
     * @return whether it was written
     */
    public static boolean writeJson(Context context, String json, String fileName, boolean append) {
        try (OutputStream out = context.openFileOutput(fileName, append ? Context.MODE_APPEND : Context.MODE_PRIVATE)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * @return the text of the app's private file fileName, as writeJson wrote it, or null when there is none
     */
    public static String readJson(Context context, String fileName) {
        try (InputStream in = context.openFileInput(fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
