/*
 * Drives the QR scanner screen under Robolectric by feeding it a gallery picture instead of the
 * camera. picture draws a QR code, or a plain white square, into a PNG in the app's cache
 * directory and returns a content URI for it. The nested Gallery provider answers a query on that
 * URI with the file path in MediaStore's DATA column. scanPicture registers Gallery, opens the
 * scanner, taps its gallery button and hands the URI back as the pick's result. Each test then
 * waits on the host for the outcome: a web page for a URL, copyable text for plain text, a toast
 * for no code, or nothing.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.home.ui.QRCodeScanActivity;
import com.calnovex.cms.home.ui.service.HomeServiceWebViewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QRCodeTest {

    /**
     * JUnit makes a new test object per test, so each test gets its own AppHost to start screens,
     * step and wait with.
     */
    @Rule
    public final AppHost host = new AppHost();

    /** The gallery: its pictures are files, content://qr.gallery/<file's path> (none at content://qr.gallery). */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor has the single column MediaStore.Images.Media.DATA, holding the picture's
            // file path; projection, selection and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // A URI with only the authority has an empty path, so the cursor comes back with no
            // rows and the picked item has no file.
            if (!uri.getPath().isEmpty()) {
                cursor.addRow(new Object[]{uri.getPath()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is typed as PNG, matching the files that picture writes.
            return "image/png";
        }

        /**
         * The tests only read from the gallery, so insert, delete and update store and change
         * nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A picture of the QR code of text (none: a blank picture) in the gallery. */
    private static Uri picture(String text) throws Exception {
        // The bitmap is 240 by 240 and erased to opaque white, so a null text leaves a picture
        // with no code in it.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        if (text != null) {
            // The UTF-8 hint lets non-Latin text such as the Chinese member card text be encoded
            // as is.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                    Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
            // The matrix is asked for at the bitmap's size, so each pixel is copied one to one: a
            // set module becomes opaque black, an unset one white.
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    bitmap.setPixel(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
        }
        // System.nanoTime in the name gives each call its own file in the cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the black and white modules reach the scanner unchanged; the
            // quality argument has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The absolute file path becomes the URI's path, which Gallery.query hands back as the
        // same path.
        return Uri.parse("content://qr.gallery" + file.getPath());
    }

    /** Opens the scanner and picks the picture from the gallery. */
    private QRCodeScanActivity scanPicture(Uri picture) {
        AppHost.standIn();
        // Gallery must be registered under qr.gallery before the result is delivered, or the
        // picked URI would not resolve to it.
        Robolectric.setupContentProvider(Gallery.class, "qr.gallery");
        QRCodeScanActivity scan = host.start(QRCodeScanActivity.class, new Intent());
        // The first visible text is the scanner's title.
        assertEquals("扫一扫", AppHost.visibleTexts(scan).get(0));
        scan.findViewById(R.id.img_right_galley).performClick();
        // The gallery button must have started an activity for result; the test answers that same
        // intent with RESULT_OK and the picture as its data, as a picker would.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        return scan;
    }

    @Test
    public void aPictureOfAURLOpensItsPageWithTheSignedParameters() throws Exception {
        // This URL already has a query, so the signed parameters are appended after an ampersand.
        scanPicture(picture("http://service.example/qr.html?id=7"));
        host.runUntil(() -> host.top() instanceof HomeServiceWebViewActivity, 5000);
        Activity web = host.top();
        // The sign is whatever AESCrypt.encrypt gives for the key and the device id that the
        // expected URL carries.
        assertEquals("http://service.example/qr.html?id=7&xky_deviceid=&xky_sign=" + AESCrypt.encrypt("YOUR_AES_KEY", ""),
                web.getIntent().getStringExtra("url"));
        // The web page keeps the scanner's title.
        assertEquals("扫一扫", AppHost.visibleTexts(web).get(0));
    }

    @Test
    public void aPictureOfAURLWithNoQueryGetsTheSignedParametersAsItsQuery() throws Exception {
        // Without a query, the signed parameters start the query after a question mark.
        scanPicture(picture("http://service.example/qr.html"));
        host.runUntil(() -> host.top() instanceof HomeServiceWebViewActivity, 5000);
        assertEquals("http://service.example/qr.html?xky_deviceid=&xky_sign=" + AESCrypt.encrypt("YOUR_AES_KEY", ""),
                host.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void aPickedItemThatTheGalleryHasNoPictureForLeavesTheScannerOpen() {
        // The authority-only URI makes Gallery return no row, so there is no file to decode; after
        // a step the scanner is still on top.
        QRCodeScanActivity scan = scanPicture(Uri.parse("content://qr.gallery"));
        host.step();
        assertTrue(host.top() == scan);
    }

    @Test
    public void aPictureOfTextShowsItWithACopyAction() throws Exception {
        // Text that is not a URL is shown on the scanner itself, and its copy button puts exactly
        // that text on the clipboard without leaving the screen.
        QRCodeScanActivity scan = scanPicture(picture("会员卡号 20261216"));
        host.runUntil(() -> Screens.withText(scan.getWindow().getDecorView(), "会员卡号 20261216") != null, 5000);
        Screens.withText(scan.getWindow().getDecorView(), "复制").performClick();
        ClipboardManager clipboard = (ClipboardManager) scan.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("会员卡号 20261216", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(host.top() == scan);
    }

    @Test
    public void aPictureWithNoCodeSaysSo() throws Exception {
        // A blank white picture holds no code; the scanner reports it in a toast and stays on top.
        QRCodeScanActivity scan = scanPicture(picture(null));
        host.runUntil(() -> "未发现二维码".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(host.top() == scan);
    }
}
