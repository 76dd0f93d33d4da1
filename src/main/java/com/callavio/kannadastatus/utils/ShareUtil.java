/*
 * Composes watermarked images, saves them as JPEG or PNG under the public Pictures/KannadaStatus
 * folder, and hands text or images to other apps through ACTION_SEND intents. Several save and
 * share methods call overlayCustom, which uses overlayBitmapToBottom to stamp the white launcher
 * icon, a caption sized by setTextSizeForWidth, and a logo onto the picture. Each result goes to a
 * time-stamped file. The save methods register that file with the media scanner through
 * galleryAddPic, and the share methods wrap it in a FileProvider content URI. Text shares append
 * the share string from UserStatus.getConfig and a sender name. The variants aimed at WHATSAPP_ID
 * first check isWhatsappInstalled.
 */
package com.callavio.kannadastatus.utils;

import es.dmoral.toasty.Toasty;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.callavio.kannadastatus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;

public class ShareUtil {
    /**
     * Package name probed by isWhatsappInstalled and set as the explicit target of the
     * package-restricted share intents.
     */
    public static final String WHATSAPP_ID = "com.whatsapp";
    /**
     * Platform API level, read once when the class loads; copyText compares it with HONEYCOMB to
     * choose a clipboard API.
     */
    static int sdk = android.os.Build.VERSION.SDK_INT;

    /**
     * Scales bitmap to exactly newWidth by newHeight in a new ARGB_8888 bitmap, stretching it if
     * the aspect ratios differ. The canvas matrix scales about the target centre and the source is
     * drawn centred there, so its edges land on the target edges. For example, 200x100 into 100x50
     * gives ratio 0.5 and centre (50,25); the source starts at (-50,-25), and scaling maps x -50
     * to 0 and x 150 to 100.
     */
    public static Bitmap BITMP_RESIZER(Bitmap bitmap, int newWidth, int newHeight) {
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        float ratioX = newWidth / (float)bitmap.getWidth();
        float ratioY = newHeight / (float)bitmap.getHeight();
        float middleX = newWidth / 2.0f;
        float middleY = newHeight / 2.0f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // FILTER_BITMAP_FLAG turns on filtering while the bitmap is scaled, which smooths the
        // result.
        canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }

    /**
     * Puts Text, a blank line, the configured share string, and ' :- ' plus from onto the
     * clipboard; the toast shows only Text.
     */
    public static void copyText(String Text, Context c, String from) {
        // Below API 11 only the older android.text ClipboardManager exists, so setText is used;
        // later levels take a ClipData labelled 'Clip'.
        if (sdk < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(Text + "\n\n"
                    + UserStatus.getConfig(c).getSharestring() + " :- " + from);
            Toast.makeText(c, Text + "", Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = ClipData.newPlainText("Clip", Text + "\n\n"
                    + UserStatus.getConfig(c).getSharestring() + " :- " + from);
            Toast.makeText(c, Text + "", Toast.LENGTH_SHORT).show();
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Asks the media scanner to index the file so it appears in the gallery. The URI is a
     * file-scheme URI built from the path, the only scheme this broadcast handles.
     */
    public static void galleryAddPic(String currentPhotoPath, Context ac) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(currentPhotoPath);
        Uri fileUri = Uri.fromFile(f);
        mediaScanIntent.setData(fileUri);
        ac.sendBroadcast(mediaScanIntent);
    }

    /**
     * Returns true when the package manager knows WhatsappID, and any package name works here.
     * getPackageInfo throws NameNotFoundException for an absent package, and that exception
     * becomes false.
     */
    public static boolean isWhatsappInstalled(String WhatsappID, Context ac) {
        PackageManager packageManager = ac.getPackageManager();
        boolean isWhatsappInstalled;
        try {
            packageManager.getPackageInfo(WhatsappID, PackageManager.GET_ACTIVITIES);
            isWhatsappInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isWhatsappInstalled = false;
        }
        return isWhatsappInstalled;
    }

    /**
     * Draws bitmap1 unchanged, then adds items along its bottom edge. On the left goes bitmap2,
     * scaled to a square 8% of bitmap1's width, with Text in white below it, sized to the icon's
     * width. On the right goes the play_get drawable, as wide as the icon and 35% of its height.
     * For a 1000x1000 base and text size s, the icon is 80x80 with its top at 1000-106-s, the text
     * baseline is at 974, and the 80x28 logo sits at (890, 954).
     */
    public static Bitmap overlayBitmapToBottom(Bitmap bitmap1, Bitmap bitmap2, Context c,
                                               Bitmap.Config config, String Text) {
        Bitmap watermark = BitmapFactory.decodeResource(c.getResources(), R.drawable.play_get);
        int width, height;
        width = bitmap1.getWidth();
        height = bitmap1.getHeight();
        // The size is truncated to int. A base narrower than 38 pixels makes the icon or the logo
        // height (int)(imgHeight*0.35) zero, and createScaledBitmap rejects a zero size.
        int imgHeight = (int) (width * (0.08));
        int imgWidth = imgHeight;
        Bitmap b = Bitmap.createScaledBitmap(bitmap2, imgWidth, imgHeight, false);
        imgWidth = b.getWidth();
        imgHeight = b.getHeight();
        Bitmap logo = Bitmap.createScaledBitmap(watermark, imgWidth,
                (int) (imgHeight * 0.35), false);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        float textSize = setTextSizeForWidth(b.getWidth(), Text);
        paint.setTextSize(textSize);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        Paint alphaPaint = new Paint();
        // An alpha of 150 out of 255 makes the icon and logo partly transparent; the caption uses
        // the separate opaque white paint.
        alphaPaint.setAlpha(150);
        // Icon height plus a 26-pixel gap. Placing the icon top at height - bottom - textSize
        // leaves room for one text line, and bottomDraw then reduces to height - 26, the text
        // baseline.
        float bottom = b.getHeight() + 26;

        float startingLeft = (float) (width * 0.03);
        float bottom2 = height - bottom - textSize;
        float bottomDraw = b.getHeight() + bottom2 + textSize;
        // Right-aligns the logo with the same 3% margin the icon has on the left, 18 pixels above
        // the bottom edge.
        float left = width - logo.getWidth() - startingLeft;
        float top = height - logo.getHeight() - 18;
        // The output takes the caller's config. bitmap1 is copied in first with an identity matrix
        // so everything else paints over it.
        Bitmap overlay = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(overlay);
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        canvas.drawBitmap(b, startingLeft, bottom2, alphaPaint);
        canvas.drawText(Text, startingLeft, bottomDraw, paint);
        canvas.drawBitmap(logo, left, top, alphaPaint);
        return overlay;
    }

    /**
     * Uses the same layout idea as overlayBitmapToBottom, with different numbers and no
     * transparency. A square icon 15% of the base width sits 2% from the left, its bottom 24
     * pixels above the edge. The R.string.godawari text is drawn at a fixed 24-pixel size on
     * baseline height-24. The logo, 30% of the icon height tall, sits 4 pixels from the right and
     * 24 above the bottom. The output reuses bitmap1's config.
     */
    public static Bitmap overlayBitmapToCenter(Bitmap bitmap1, Bitmap bitmap2, Context c) {
        String APP_NAME = c.getResources().getString(R.string.godawari);
        Bitmap watermark = BitmapFactory.decodeResource(c.getResources(), R.drawable.play_get);
        int width, height;
        width = bitmap1.getWidth();
        height = bitmap1.getHeight();
        int imgHeight = (int) (width * (0.15));
        int imgWidth = imgHeight;
        Bitmap b = Bitmap.createScaledBitmap(bitmap2, imgWidth,
                imgHeight, false);
        imgWidth = b.getWidth();
        imgHeight = b.getHeight();
        Bitmap logo = Bitmap.createScaledBitmap(watermark, imgWidth,
                (int) (imgHeight * 0.3), false);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(24.0f);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        float bottom = b.getHeight() + 24;

        float startingLeft = (float) (width * 0.02);
        float left = width - logo.getWidth() - 4;
        float top = height - logo.getHeight() - 24;
        Bitmap overlay = Bitmap.createBitmap(width, height, bitmap1.getConfig());
        Canvas canvas = new Canvas(overlay);
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        canvas.drawBitmap(b, startingLeft, height - bottom, null);
        canvas.drawText(APP_NAME, startingLeft, height - 24, paint);
        canvas.drawBitmap(logo, left, top, null);
        return overlay;
    }

    /**
     * Watermarks bitmap1 through overlayBitmapToBottom with the white launcher icon and the
     * R.string.godawari caption, which either value of position yields. Returns a copy drawn on a
     * fresh bitmap of the chosen config.
     */
    public static Bitmap overlayCustom(Bitmap bitmap1, Context c, int type, int position) {
        Bitmap overlay;
        String APP_NAME;
        if (position == 0) {
            APP_NAME = c.getResources().getString(R.string.godawari);
        } else {
            APP_NAME = c.getResources().getString(R.string.godawari);
        }

        Bitmap bitmap2 = BitmapFactory.decodeResource(c.getResources(), R.drawable.ic_launcher_white);
        Bitmap.Config config;
        // The output config falls back to the icon's when bitmap1 is null or its getConfig returns
        // null, which the platform does for internal configs that are not public.
        if (bitmap1 == null) {
            config = bitmap2.getConfig();
        } else {
            config = bitmap1.getConfig();
        }
        if (config == null) {
            config = bitmap2.getConfig();
        }
        overlay = overlayBitmapToBottom(bitmap1, bitmap2, c, config, APP_NAME);
        // Redraws the overlay with an identity matrix onto a same-size bitmap, so the returned
        // object is separate from the one overlayBitmapToBottom built.
        Bitmap result = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), config);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(overlay, new Matrix(), null);
        return result;
    }

    /**
     * Watermarks bitmap via overlayCustom and writes it as full-quality JPEG, named KS_ plus the
     * current epoch milliseconds, into Pictures/KannadaStatus on shared storage. It then queues a
     * media scan and shows a success toast. Returns the file path, or null only when the folder is
     * missing and mkdirs fails.
     */
    public static String saveImage(Bitmap bitmap, Context c) {
        Bitmap finalBitmap = overlayCustom(bitmap, c, 0, 0);
        String file_name = "KS_" + System.currentTimeMillis() + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/KannadaStatus");
        boolean exists = true;
        if (!file.exists()) {
            // mkdirs also creates missing parents and returns false on failure, which selects the
            // null return below.
            exists = file.mkdirs();
        }
        if (exists) {
            file = new File(file, file_name);
            String path = file.getAbsolutePath();
            // Write errors are only printed, so the scan, the toast and the returned path still
            // follow even when no file was written.
            try {
                FileOutputStream out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            galleryAddPic(path, c);
            // Toasty.success takes the application context and true for its icon argument, and
            // shows the resource text followed by the saved path.
            Toasty.success(c.getApplicationContext(), c.getResources().getString(R.string.images_downloaded) + " IMAGE SAVED At: " + path,
                    Toast.LENGTH_SHORT, true).show();
            return path;
        } else {
            return null;
        }
    }

    /**
     * Works like saveImage but calls overlayCustom with position 1, names the file MS_ plus the
     * epoch milliseconds, and shows a plain long toast; type is passed on to overlayCustom.
     */
    public static String saveImageStatus(Bitmap bitmap, Context c, int type) {
        Bitmap finalBitmap = overlayCustom(bitmap, c, type, 1);
        String file_name = "MS_" + System.currentTimeMillis() + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/KannadaStatus");
        boolean exists = true;
        if (!file.exists()) {
            exists = file.mkdirs();
        }
        if (exists) {
            file = new File(file, file_name);
            String path = file.getAbsolutePath();
            try {
                FileOutputStream out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            galleryAddPic(path, c);
            Toast.makeText(c, "IMAGE SAVED At: " + path, Toast.LENGTH_LONG).show();
            return path;
        } else {
            return null;
        }
    }

    /**
     * Saves bitmap exactly as given, with no watermark and no toast, under the MS_ prefix;
     * otherwise it follows the same folder, JPEG and media-scan steps as saveImage.
     */
    public static String saveImageStatusCustom(Bitmap bitmap, Context c, int type) {
        Bitmap finalBitmap = bitmap;
        String file_name = "MS_" + System.currentTimeMillis() + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/KannadaStatus");
        boolean exists = true;
        if (!file.exists()) {
            exists = file.mkdirs();
        }
        if (exists) {
            file = new File(file, file_name);
            String path = file.getAbsolutePath();
            try {
                FileOutputStream out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            galleryAddPic(path, c);
            return path;
        } else {
            return null;
        }
    }

    /**
     * Saves bitmap without a watermark under the KS_ prefix, then scans it and shows the same
     * Toasty success message as saveImage.
     */
    public static String saveImageWithout(Bitmap bitmap, Context c) {
        Bitmap finalBitmap = bitmap;
        String file_name = "KS_" + System.currentTimeMillis() + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/KannadaStatus");
        boolean exists = true;
        if (!file.exists()) {
            exists = file.mkdirs();
        }
        if (exists) {
            file = new File(file, file_name);
            String path = file.getAbsolutePath();
            try {
                FileOutputStream out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            galleryAddPic(path, c);
            Toasty.success(c.getApplicationContext(), c.getResources().getString(R.string.images_downloaded) + " IMAGE SAVED At: " + path,
                    Toast.LENGTH_SHORT, true).show();
            return path;
        } else {
            return null;
        }
    }

    /**
     * Returns the text size at which the text's measured bounds would be desiredWidth wide,
     * assuming width grows linearly with size. Measured at 48, text spanning 240 pixels with a
     * desired width of 80 gives 48*80/240 = 16.
     */
    public static float setTextSizeForWidth(float desiredWidth, String text) {

        // Measure the text at a fixed test size.
        final float testTextSize = 48f;

        // Get the bounds of the text, using our testTextSize.
        Paint paint = new Paint();
        paint.setTextSize(testTextSize);
        Rect bounds = new Rect();
        // text must be non-null, because its length sets the measured range.
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Calculate the desired size as a proportion of our testTextSize.
        float desiredTextSize = testTextSize * desiredWidth / bounds.width();

        // An empty string has zero-width bounds, so the float division above yields Infinity, or
        // NaN when desiredWidth is also 0.
        return desiredTextSize;

    }

    /**
     * Decodes the file into a bitmap and passes it to shareImage, which watermarks, saves and
     * offers it in a chooser; the returned path is dropped.
     */
    public static void share(Context c, File file, String sender) {
        Bitmap image = BitmapFactory.decodeFile(file.getAbsolutePath());
        shareImage(image, c, sender);
    }

    /**
     * Sends the configured share string and R.string.appUrl as plain text through ACTION_SEND,
     * started directly without a chooser.
     */
    public static void shareApp(Context c) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, UserStatus.getConfig(c).getSharestring()
                + "\n" + c.getResources().getString(R.string.appUrl));
        shareIntent.setType("text/plain");
        c.startActivity(shareIntent);
    }

    /**
     * Watermarks bitmap2 with overlayCustom and writes it to Pictures/KannadaStatus as KS_ plus
     * the epoch milliseconds .jpg. It then opens a chooser titled 'Kannada Status' with the image
     * and the share text. Returns the file path, or null when the folder cannot be created.
     */
    public static String shareImage(Bitmap bitmap2, Context c, String sender) {
        Bitmap bitmap;
        Bitmap bitmap1 = BitmapFactory.decodeResource(c.getResources(), R.mipmap.ic_launcher);
        String position = null;
        bitmap = overlayCustom(bitmap2, c, 0, 0);
        Bitmap finalBitmap = bitmap;
        String file_name = "KS_" + new Date().getTime() + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/KannadaStatus");
        boolean exists = true;
        if (!file.exists()) {
            exists = file.mkdirs();
        }
        if (exists) {
            file = new File(file, file_name);
            String path = file.getAbsolutePath();
            Uri photoURI = null;
            try {
                OutputStream out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                // FileProvider maps only files under the paths declared for this authority. If it
                // throws, photoURI stays null and the chooser still opens, with a null stream
                // extra.
                photoURI = FileProvider.getUriForFile(c, "com.callavio.kannadastatus", file);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The share text is a blank line, the configured share string, ' :- ' and the sender.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "\n\n" + UserStatus.getConfig(c).getSharestring() + " :- " + sender);
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            shareIntent.setType("image/*");
            // Lets the receiving app read the content URI, because the file is reached through
            // FileProvider rather than by its path.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            c.startActivity(Intent.createChooser(shareIntent, "Kannada Status"));
            return path;
        } else {
            return position;
        }
    }

    /**
     * Follows the same steps as shareImage but targets only the WHATSAPP_ID package. Returns the
     * saved path, null when the folder cannot be created, or, when the package is absent, the same
     * not-installed text the toast shows. Callers must compare values to tell these cases apart.
     */
    public static String shareImageWhatsapp(Bitmap bitmap22, Context c, String sender) {
        Uri photoURI = null;
        if (isWhatsappInstalled(WHATSAPP_ID, c)) {
            Bitmap bitmap;
            String position = null;
            bitmap = overlayCustom(bitmap22, c, 0, 0);
            Bitmap finalBitmap = bitmap;
            String file_name = "KS_" + new Date().getTime() + ".jpg";
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/KannadaStatus");
            boolean exists = true;
            if (!file.exists()) {
                exists = file.mkdirs();
            }
            if (exists) {
                file = new File(file, file_name);
                String path = file.getAbsolutePath();

                try {
                    OutputStream out = new FileOutputStream(file);
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    photoURI = FileProvider.getUriForFile(c, "com.callavio.kannadastatus", file);
                    // Logs the content URI; this line runs only when getUriForFile succeeded.
                    Log.e("URI", photoURI.toString());


                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\n\n" + UserStatus.getConfig(c).getSharestring() + " :- " + sender);
                // setPackage limits resolution to that one package, so the chooser lists only its
                // matching activities.
                shareIntent.setPackage(WHATSAPP_ID);
                //sharing add on watermark
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                shareIntent.setType("image/*");

                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                c.startActivity(Intent.createChooser(shareIntent, "Kannada Status"));
                return path;
            } else {
                return position;
            }
        } else {
            Toast.makeText(c, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            return "WhatsApp not Installed";
        }
    }

    /**
     * Shares bitmap to the WHATSAPP_ID package without a watermark, saved as a PNG file with a
     * .png name; return values follow shareImageWhatsapp.
     */
    public static String shareImageWhatsappWithout(Bitmap bitmap22, Context c, String sender) {
        Uri photoURI = null;
        if (isWhatsappInstalled(WHATSAPP_ID, c)) {
            Bitmap bitmap;
            String position = null;
            bitmap = bitmap22;
            Bitmap finalBitmap = bitmap;
            String file_name = "KS_" + new Date().getTime() + ".png";
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/KannadaStatus");
            boolean exists = true;
            if (!file.exists()) {
                exists = file.mkdirs();
            }
            if (exists) {
                file = new File(file, file_name);
                String path = file.getAbsolutePath();
                try {
                    OutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 has no effect for this format.
                    finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    photoURI = FileProvider.getUriForFile(c, "com.callavio.kannadastatus", file);
                    Log.e("URI", photoURI.toString());


                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\n\n" + UserStatus.getConfig(c).getSharestring() + " :- " + sender);
                shareIntent.setPackage(WHATSAPP_ID);
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                shareIntent.setType("image/*");

                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                c.startActivity(Intent.createChooser(shareIntent, "Kannada Status"));
                return path;
            } else {
                return position;
            }
        } else {
            Toast.makeText(c, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            return "WhatsApp not Installed";
        }
    }

    /**
     * Shares message, a blank line, the share string, and ' :- ' with sender as plain text,
     * started directly without a chooser.
     */
    public static void shareText(String message, Context c, String sender) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message + "\n\n"
                + UserStatus.getConfig(c).getSharestring() + " :- " + sender);
        shareIntent.setType("text/plain");
        c.startActivity(shareIntent);
    }

    /**
     * Sends the same text as shareText, but only to the WHATSAPP_ID package; when that package is
     * absent it shows a toast and starts nothing.
     */
    public static void shareTextWhatsapp(String message, Context c, String sender) {
        if (isWhatsappInstalled(WHATSAPP_ID, c)) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage(WHATSAPP_ID);
            shareIntent.putExtra(Intent.EXTRA_TEXT, message + "\n\n"
                    + UserStatus.getConfig(c).getSharestring() + " :- " + sender);
            shareIntent.setType("text/plain");
            c.startActivity(shareIntent);
        } else {
            Toast.makeText(c, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes the file and forwards it to shareImageWhatsapp, whose returned path or message is
     * discarded.
     */
    public static void shareWhatsapp(Context c, File file, String sender) {
        Bitmap image = BitmapFactory.decodeFile(file.getAbsolutePath());
        shareImageWhatsapp(image, c, sender);
    }

    /**
     * Shares bitmap unchanged, without calling overlayCustom, encoded as PNG, through a chooser as
     * shareImage does. Returns the path, or null when the folder cannot be created.
     */
    public static String shareImageWithOverlay(Bitmap bitmap22, Context c, String sender) {
        Bitmap bitmap = bitmap22;
        Bitmap finalBitmap = bitmap;
        String file_name = "KS_" + new Date().getTime() + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/KannadaStatus");
        boolean exists = true;
        if (!file.exists()) {
            exists = file.mkdirs();
        }
        if (exists) {
            file = new File(file, file_name);
            String path = file.getAbsolutePath();
            Uri photoURI = null;
            try {
                OutputStream out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                photoURI = FileProvider.getUriForFile(c, "com.callavio.kannadastatus", file);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "\n\n"
                    + UserStatus.getConfig(c).getSharestring() + " :- " + sender);
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            c.startActivity(Intent.createChooser(shareIntent, "Kannada Status"));
            return path;
        } else {
            return null;
        }
    }

    /**
     * Watermarks with overlayCustom using position 1, saves an MS_ JPEG and shares it. The text
     * adds R.string.customshare and the sender on separate lines, and the chooser is titled with
     * R.string.app_name.
     */
    public static String shareImageWithOverlayCustom(Bitmap bitmap2, Context c, String sender, int type) {
        Bitmap bitmap = overlayCustom(bitmap2, c, type, 1);
        String file_name = "MS_" + new Date().getTime() + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/KannadaStatus");
        boolean exists = true;
        if (!file.exists()) {
            exists = file.mkdirs();
        }
        if (exists) {
            file = new File(file, file_name);
            String path = file.getAbsolutePath();
            Uri photoURI = null;
            try {
                OutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                photoURI = FileProvider.getUriForFile(c, "com.callavio.kannadastatus", file);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "\n\n"
                    + UserStatus.getConfig(c).getSharestring() + " :- \n"
                    + c.getResources().getString(R.string.customshare)
                    + "\n" + sender);
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            c.startActivity(Intent.createChooser(shareIntent, c.getResources().getString(R.string.app_name)));
            return path;
        } else {
            return null;
        }
    }
}
