// Stand-in for FilePicker's droidninja.filepicker.FilePickerConst: the constants that go with FilePickerBuilder.
package droidninja.filepicker;

public class FilePickerConst {

    /** Which grid a span count applies to: the folder list or a folder's contents. */
    public enum SPAN_TYPE {
        FOLDER_SPAN,
        DETAIL_SPAN
    }
}
