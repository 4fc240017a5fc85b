package com.calnovex.cms.common;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files the app keeps in its private storage.
 */
public class FileUtils {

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
}
