/*
 * Edits a business profile (name, mobile, email, address, website and a logo) and shows a live
 * preview of how those details look on a sample frame. onCreate must call initView first, because
 * initData and initTextWatcher both use the views it binds. initData loads stored values through
 * the BuisnessUtil getters, and the text watchers then mirror each edit into its preview TextView.
 * The logo goes from a gallery pick, through onActivityResult, into a UCrop session, and its
 * output URI is stored at once. varifyAndSave writes back each field that differs from its stored
 * value and closes the screen after a short delay once something has changed.
 */
package com.callavio.kannadastatus.customframe;

import es.dmoral.toasty.Toasty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.utils.BuisnessUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import static com.callavio.kannadastatus.utils.BuisnessUtil.getFirmAddress;
import static com.callavio.kannadastatus.utils.BuisnessUtil.getFirmEmail;
import static com.callavio.kannadastatus.utils.BuisnessUtil.getFirmImage;
import static com.callavio.kannadastatus.utils.BuisnessUtil.getFirmMobile;
import static com.callavio.kannadastatus.utils.BuisnessUtil.getFirmName;
import static com.callavio.kannadastatus.utils.BuisnessUtil.getFirmWeb;
import static com.callavio.kannadastatus.utils.BuisnessUtil.getLogoGravity;
import static com.callavio.kannadastatus.utils.BuisnessUtil.setFirmAddress;
import static com.callavio.kannadastatus.utils.BuisnessUtil.setFirmEmail;
import static com.callavio.kannadastatus.utils.BuisnessUtil.setFirmImage;
import static com.callavio.kannadastatus.utils.BuisnessUtil.setFirmMobile;
import static com.callavio.kannadastatus.utils.BuisnessUtil.setFirmName;
import static com.callavio.kannadastatus.utils.BuisnessUtil.setFirmWeb;

public class PersonalInfo extends AppCompatActivity {
    AppCompatTextView save;
    AppCompatEditText etBusinessName, etBusinessMobile, etBusinessEmail, etAddress, etWebsite;
    /**
     * Set to true whenever varifyAndSave stores a changed field or a crop result is stored as the
     * logo. Together with a non-empty name, it decides whether saving shows the success toast and
     * finishes the activity.
     */
    boolean cng = false;
    LinearLayout ltUpload;
    AppCompatImageView imgUploadLogo, imgWebsite, imgLogo, imgContentSample;
    View vLeft, vCenter, vRight;
    CardView cardUploadLogo;
    Uri resultUri;
    Uri imageUri;
    ImageView userimagedialog;
    ProgressBar pbFinish;
    TextView txtName, txtMobile, txtEmail, txtAddress, txtWebsite;
    /**
     * Caps the file picker at one image.
     */
    private int MAX_ATTACHMENT_COUNT = 1;
    private ArrayList<Uri> photoPaths = new ArrayList<>();
    boolean mediachange = false;
    /**
     * Request code for the gallery chooser opened from the upload card.
     */
    int Image_Request_Code=200;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        initView();
        initData();
        initTextWatcher();
    }

    /**
     * Launches the library file picker for one image, with camera capture allowed, and returns its
     * result under CUSTOM_REQUEST_CODE.
     */
    public void onPickPhoto() {
        photoPaths = null;
        photoPaths = new ArrayList<>();

        // photoPaths was replaced by an empty list just above, so this compares 0 with 1 and the
        // else branch runs to open the picker.
        if (photoPaths.size() == MAX_ATTACHMENT_COUNT) {
            Toast.makeText(this, "Cannot select more than " + MAX_ATTACHMENT_COUNT + " items", Toast.LENGTH_LONG).show();
        } else {
            FilePickerBuilder.getInstance().setMaxCount(MAX_ATTACHMENT_COUNT).setSelectedFiles(photoPaths).setActivityTheme(R.style.FilePickerTheme).setActivityTitle("Please select media").setImageSizeLimit(5).
                    setVideoSizeLimit(10).setSpan(FilePickerConst.SPAN_TYPE.FOLDER_SPAN, 3).setSpan(FilePickerConst.SPAN_TYPE.DETAIL_SPAN, 4).enableVideoPicker(false).enableDocSupport(false).enableCameraSupport(true).showGifs(false).enableImagePicker(true).setCameraPlaceholder(R.drawable.ic_camera).
                    withOrientation(-1).pickPhoto(this, CUSTOM_REQUEST_CODE);
        }
    }

    /**
     * onActivityResult never compares requestCode with this value. Its first branch handles any OK
     * result that carries a data Uri, whatever request produced it.
     */
    private static final int CUSTOM_REQUEST_CODE = 532;

    /**
     * Binds every view used by the rest of the activity and wires the upload, save and
     * logo-position click handlers.
     */
    public void initView() {
        imgContentSample = (AppCompatImageView) findViewById(R.id.imgContentSample);
        imgLogo = (AppCompatImageView) findViewById(R.id.imgLogo);
        imgUploadLogo = (AppCompatImageView) findViewById(R.id.imgUploadLogo);
        cardUploadLogo = (CardView) findViewById(R.id.cardUploadLogo);
        txtWebsite = (TextView) findViewById(R.id.txtWebsite);
        imgWebsite = (AppCompatImageView) findViewById(R.id.imgWebsite);
        txtName = (TextView) findViewById(R.id.txtName);
        txtMobile = (TextView) findViewById(R.id.txtMobile);
        txtEmail = (TextView) findViewById(R.id.txtEmail);
        txtAddress = (TextView) findViewById(R.id.txtAddress);
        ltUpload = (LinearLayout) findViewById(R.id.ltUpload);
        etBusinessName = (AppCompatEditText) findViewById(R.id.etBusinessName);
        etBusinessMobile = (AppCompatEditText) findViewById(R.id.etBusinessMobile);
        etBusinessEmail = (AppCompatEditText) findViewById(R.id.etBusinessEmail);
        etWebsite = (AppCompatEditText) findViewById(R.id.etWebsite);
        etAddress = (AppCompatEditText) findViewById(R.id.etAddress);
        pbFinish = (ProgressBar) findViewById(R.id.pbFinish);
        save = (AppCompatTextView) findViewById(R.id.txtNext);
        vLeft = findViewById(R.id.vLeft);
        vCenter = findViewById(R.id.vCenter);
        vRight = findViewById(R.id.vRight);

        // Opens an image chooser over the shared image store. The picked Uri comes back through
        // onActivityResult and is sent to startCrop.
        cardUploadLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent,getResources().getString(R.string.select_image)),Image_Request_Code);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                varifyAndSave();
            }

        });

        // Converts 10dp to whole pixels for the logo margin. For example, a density of 2.0 gives
        // 20 px, and the int cast drops any fraction.
        final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        // Each of the three position views rebuilds the logo's FrameLayout params at its current
        // on-screen size, sets its gravity and 10dp margins, and stores a position code (1 left, 2
        // center, 3 right) for setLogoGravity to read later.
        vLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getWidth and getHeight return the laid-out size, so the logo keeps its current
                // dimensions and only its position changes.
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(imgLogo.getWidth(), imgLogo.getHeight());
                fl.gravity = Gravity.LEFT;
                fl.setMargins(px, px, px, px);
                imgLogo.setLayoutParams(fl);
                BuisnessUtil.setLogoGravity(PersonalInfo.this, 1);

            }
        });
        vCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(imgLogo.getWidth(), imgLogo.getHeight());
                fl.gravity = Gravity.CENTER_HORIZONTAL;
                fl.setMargins(px, px, px, px);
                imgLogo.setLayoutParams(fl);
                BuisnessUtil.setLogoGravity(PersonalInfo.this, 2);
            }
        });
        vRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(imgLogo.getWidth(), imgLogo.getHeight());
                fl.gravity = Gravity.RIGHT;
                fl.setMargins(px, px, px, px);
                imgLogo.setLayoutParams(fl);
                BuisnessUtil.setLogoGravity(PersonalInfo.this, 3);
            }
        });


    }

    /**
     * Crop output is written as PNG at quality 100, with the bottom controls shown and a
     * free-style crop frame.
     */
    private com.yalantis.ucrop.UCrop advancedConfig(@NonNull com.yalantis.ucrop.UCrop uCrop) {
        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);

        return uCrop.withOptions(options);
    }

    /**
     * Asks UCrop to keep the source image's aspect ratio. startCrop then calls withAspectRatio
     * after this, so the square ratio is the one left in the request.
     */
    private com.yalantis.ucrop.UCrop basisConfig(@NonNull com.yalantis.ucrop.UCrop uCrop) {
        return uCrop.useSourceImageAspectRatio();
    }

    /**
     * A millisecond timestamp names the output file, so each crop writes to a new file and an
     * earlier logo URI is not overwritten. The output is held to at most 400x400 with a square
     * aspect ratio.
     */
    private void startCrop(@NonNull Uri uri) {
        String currentTimeStamp = "" + new Date().getTime();
        String destinationFileName = currentTimeStamp + ".jpg";
        // The cropped file goes into the app's internal files directory. Its file Uri is what
        // later gets stored as the firm image.
        com.yalantis.ucrop.UCrop uCrop = com.yalantis.ucrop.UCrop.of(uri, Uri.fromFile(new File(getFilesDir(), destinationFileName)));
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop);
        uCrop.withMaxResultSize(400, 400);
        uCrop.withAspectRatio(1.0f, 1.0f);
        // The crop screen reports back to onActivityResult under UCrop.REQUEST_CROP.
        uCrop.start(PersonalInfo.this, com.yalantis.ucrop.UCrop.REQUEST_CROP);

    }


    /**
     * Fills each edit field and its preview only when the stored value is non-empty. Otherwise the
     * layout's default text stays.
     */
    public void initData() {
        // The stored image is the crop output URI string saved in onActivityResult, so it can be
        // parsed straight back into a Uri.
        if (!(getFirmImage(PersonalInfo.this).equals(""))) {
            imgLogo.setImageURI(Uri.parse(getFirmImage(PersonalInfo.this)));
        }
        if (!(getFirmName(PersonalInfo.this).equals(""))) {
            etBusinessName.setText(getFirmName(PersonalInfo.this));
            txtName.setText(getFirmName(PersonalInfo.this));
        }
        if (!(getFirmMobile(PersonalInfo.this).equals(""))) {
            etBusinessMobile.setText(getFirmMobile(PersonalInfo.this));
            txtMobile.setText(getFirmMobile(PersonalInfo.this));
        }
        if (!(getFirmEmail(PersonalInfo.this).equals(""))) {
            etBusinessEmail.setText(getFirmEmail(PersonalInfo.this));
            txtEmail.setText(getFirmEmail(PersonalInfo.this));
        }
        if (!(getFirmAddress(PersonalInfo.this).equals(""))) {
            etAddress.setText(getFirmAddress(PersonalInfo.this));
            txtAddress.setText(getFirmAddress(PersonalInfo.this));
        }
        if (!(getFirmWeb(PersonalInfo.this).equals(""))) {
            etWebsite.setText(getFirmWeb(PersonalInfo.this));
            txtWebsite.setText(getFirmWeb(PersonalInfo.this));
        }
        // Delayed so the logo view has been measured before its gravity is applied
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                setLogoGravity();
            }
        },200);


    }

    /**
     * Attaches one watcher to each of the five edit fields, and each watcher copies the current
     * text into the matching preview on every change. onCreate adds them after initData, so the
     * stored values loaded there do not fire them, which is why initData fills the previews
     * itself.
     */
    public void initTextWatcher() {
        TextWatcher tateNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txtName.setText("");
                txtName.setText(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        etBusinessName.addTextChangedListener(tateNameWatcher);



        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txtMobile.setText("");
                txtMobile.setText(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        etBusinessMobile.addTextChangedListener(nameWatcher);

        TextWatcher emailWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txtEmail.setText("");
                txtEmail.setText(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        etBusinessEmail.addTextChangedListener(emailWatcher);
        TextWatcher addressWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txtAddress.setText("");
                txtAddress.setText(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        etAddress.addTextChangedListener(addressWatcher);
        TextWatcher websitewatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txtWebsite.setText("");
                txtWebsite.setText(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        etWebsite.addTextChangedListener(websitewatcher);

    }

    /**
     * Reapplies the stored position code to the logo. Codes 1, 2 and 3 map to left,
     * center-horizontal and right. Any other code leaves the layout's own params. Unlike the click
     * handlers, it sets no margins.
     */
    public void setLogoGravity() {

        if (getLogoGravity(PersonalInfo.this) == 1) {
            // This uses the logo's measured size, which is why initData delays this call until
            // layout has run.
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(imgLogo.getWidth(), imgLogo.getHeight());
            fl.gravity = Gravity.LEFT;
            imgLogo.setLayoutParams(fl);
        } else if (getLogoGravity(PersonalInfo.this) == 2) {
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(imgLogo.getWidth(), imgLogo.getHeight());
            fl.gravity = Gravity.CENTER_HORIZONTAL;
            imgLogo.setLayoutParams(fl);
        } else if (getLogoGravity(PersonalInfo.this) == 3) {
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(imgLogo.getWidth(), imgLogo.getHeight());
            fl.gravity = Gravity.RIGHT;
            imgLogo.setLayoutParams(fl);
        }
    }

    /**
     * Handles two stages in turn. First, an OK result that carries a data Uri starts cropping.
     * Second, an OK result for UCrop.REQUEST_CROP stores and shows the crop output.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("RequestCode", "" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("RequestCode", "" + resultCode);



        // A picked image is passed on to the cropper
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {


            // Any exception raised while starting the crop is sent to Crashlytics and logged, and
            // the screen stays as it was.
            imageUri = data.getData();
            try {
                if (imageUri != null) {
                    startCrop(imageUri);
                } else {
                    Toast.makeText(this, "So", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e("onActivityResult()", e.toString());
            }
        }

        // The cropped logo URI is stored right away rather than when Save is pressed.
        if (resultCode == Activity.RESULT_OK && requestCode == com.yalantis.ucrop.UCrop.REQUEST_CROP) {
            resultUri = com.yalantis.ucrop.UCrop.getOutput(data);
            imgLogo.setImageURI(resultUri);

            setFirmImage(PersonalInfo.this, resultUri.toString());
            // Because this sets the change flag, a later save with no text edits still shows
            // success and closes the screen.
            cng = true;

        } else if (resultCode == com.yalantis.ucrop.UCrop.RESULT_ERROR) {
            com.yalantis.ucrop.UCrop.getError(data);
            Toasty.error(getApplicationContext(), getString(R.string.imgerror), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * The business name is required. When it is empty, the field shows an error and the name is
     * not stored. The other four fields are stored whenever they differ from their saved value,
     * empty text included.
     */
    public void varifyAndSave() {
        if(!(etBusinessName.getText().toString().equals(""))){
            if (!(etBusinessName.getText().toString().equals(getFirmName(PersonalInfo.this)))) {
                setFirmName(PersonalInfo.this, etBusinessName.getText().toString());
                cng = true;
            }
        }else {
            etBusinessName.setError(getResources().getString(R.string.notemptyerror));
        }

        // This runs even when the name is empty. So a changed mobile number is saved while the
        // screen stays open with the name error.
        if (!(etBusinessMobile.getText().toString().equals(getFirmMobile(PersonalInfo.this)))) {
            setFirmMobile(PersonalInfo.this, etBusinessMobile.getText().toString());
            cng = true;
        }
        if (!(etBusinessEmail.getText().toString().equals(getFirmEmail(PersonalInfo.this)))) {
            setFirmEmail(PersonalInfo.this, etBusinessEmail.getText().toString());
            cng = true;
        }
        if (!(etAddress.getText().toString().equals(getFirmAddress(PersonalInfo.this)))) {
            setFirmAddress(PersonalInfo.this, etAddress.getText().toString());
            cng = true;
        }
        if (!(etWebsite.getText().toString().equals(getFirmWeb(PersonalInfo.this)))) {
            setFirmWeb(PersonalInfo.this, etWebsite.getText().toString());
            cng = true;
        }
        // Success needs both a change and a non-empty name. For example, if nothing was edited and
        // no logo was cropped, the flag is still false and nothing happens, not even a message.
        if(cng && !(etBusinessName.getText().toString().equals(""))){
            Toasty.success(PersonalInfo.this,getResources().getString(R.string.detailsupdated), Toast.LENGTH_SHORT, true).show();
            pbFinish.setVisibility(View.VISIBLE);
            // The progress bar stays visible for 2000 ms, and then the activity finishes.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },2000);
        }

    }




}
