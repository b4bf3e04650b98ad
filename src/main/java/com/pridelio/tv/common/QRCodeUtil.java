package com.pridelio.tv.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes QR code images.
 */
public class QRCodeUtil {

    /**
     * Encodes content as a QR code of width x height pixels into the PNG file fileName in the app's
     * external files, with the logo in its middle when withLogo is set and a logo is given.
     * Returns the file's path, or null when it cannot be made.
     */
    public static String createQRImage(Context context, String fileName, String content, Bitmap logo, boolean withLogo, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A quiet zone one module wide around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        // When storage is unavailable the folder can be null, and the open below then fails into
        // the null result.
        File file = new File(context.getExternalFilesDir(null), fileName + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major pixels: (x, y) sits at y * width + x, so 300 x 300 needs 90000 ints.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            if (withLogo && logo != null) {
                // A bitmap made from a pixel array is immutable, so drawing on it needs a mutable
                // copy.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // The logo is scaled into the middle fifth of each side: for 500 x 500, from (200,
                // 200) to (300, 300).
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(width * 2 / 5, height * 2 / 5, width * 3 / 5, height * 3 / 5), null);
            }
            // PNG ignores the quality value. A false result from compress also gives null.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (WriterException | IOException e) {
            return null;
        }
    }
}
