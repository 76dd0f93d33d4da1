// Stand-in for FilePicker's droidninja.filepicker.FilePickerBuilder. The library opens its own gallery screen;
// the stand-in opens the system picker for images (and videos when enabled) with ACTION_GET_CONTENT, so the
// caller's onActivityResult gets the chosen item as the result Intent's data Uri. Options that shape the
// library's own screen (count, preselection, theme, title, size limits, spans, camera tile, documents, GIFs,
// orientation) do not apply to the system picker and are accepted without effect.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class FilePickerBuilder {

    private boolean imagePicker = true;
    private boolean videoPicker = true;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder enableImagePicker(boolean status) {
        imagePicker = status;
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean status) {
        videoPicker = status;
        return this;
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<Uri> selectedPhotos) {
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        return this;
    }

    public FilePickerBuilder setActivityTitle(String title) {
        return this;
    }

    public FilePickerBuilder setImageSizeLimit(int fileSize) {
        return this;
    }

    public FilePickerBuilder setVideoSizeLimit(int fileSize) {
        return this;
    }

    public FilePickerBuilder setSpan(FilePickerConst.SPAN_TYPE spanType, int count) {
        return this;
    }

    public FilePickerBuilder enableDocSupport(boolean status) {
        return this;
    }

    public FilePickerBuilder enableCameraSupport(boolean status) {
        return this;
    }

    public FilePickerBuilder showGifs(boolean status) {
        return this;
    }

    public FilePickerBuilder setCameraPlaceholder(int drawable) {
        return this;
    }

    public FilePickerBuilder withOrientation(int orientation) {
        return this;
    }

    public void pickPhoto(Activity context, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (imagePicker && videoPicker) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType(videoPicker ? "video/*" : "image/*");
        }
        context.startActivityForResult(intent, requestCode);
    }
}
