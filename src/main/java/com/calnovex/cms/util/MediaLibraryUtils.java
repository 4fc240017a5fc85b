package com.calnovex.cms.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Makes a saved file known to the device's media library, so that the gallery apps show it.
 */
public class MediaLibraryUtils {

    public static void updateMediaLibrary(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
    }
}
