/*
 * Lets the user pick a gallery photo into an ImageView that sits over a frame, which is drawn as
 * the FrameLayout background. It then renders that whole layout to a bitmap and writes it as a
 * JPEG. The gallery pick comes back through onActivityResult. Saving either goes straight to
 * saveImage or, on Android 6 and up without write permission, goes through a permission request
 * whose grant calls saveImage. A successful save leaves its path in Utility.shareurl and the
 * bitmap in finalEditedBitmapImage before ImageSaveFinalActivity opens.
 */
package com.zenderio.photoframe.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zenderio.photoframe.R;
import com.zenderio.photoframe.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the chosen frame around a photo picked from the gallery, and saves the framed picture
 * as a JPEG into the folder that MyCreation scans before opening ImageSaveFinalActivity.
 */
public class EditingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key holding the drawable resource id that becomes the frame background.
     */
    public static final String EXTRA_FRAME = "frame";
    private static final int PICK_IMAGE = 1;
    private static final int MY_REQUEST_CODE = 6;
    /** The last saved picture, previewed by ImageSaveFinalActivity. */
    public static Bitmap finalEditedBitmapImage;
    private FrameLayout frameLayout;
    private ImageView ivPhoto, imgleft;
    private TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);

        txtTitle = findViewById(R.id.txt_title);
        imgleft = findViewById(R.id.img_left);
        imgleft.setVisibility(View.VISIBLE);
        imgleft.setOnClickListener(this);
        txtTitle.setText("Edit Photo");

        frameLayout = findViewById(R.id.frameLayout);
        // Without the extra, the flower icon is used as the frame, so the screen still opens when
        // started with no frame chosen.
        frameLayout.setBackgroundResource(getIntent().getIntExtra(EXTRA_FRAME, R.drawable.flower_mainicon));
        ivPhoto = findViewById(R.id.ivPhoto);
        findViewById(R.id.btnGallery).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                onBackPressed();
                break;
            case R.id.btnGallery:
                // The pick result comes back to onActivityResult under PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
                break;
            case R.id.btnSave:
                // Below Android 6 the manifest permission is granted at install, so only newer
                // versions need this runtime check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                } else {
                    saveImage();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the current photo unchanged.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Glide.with(this).load(data.getData()).into(ivPhoto);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result array, saves nothing; only a grant for this request code
        // continues the save.
        if (requestCode == MY_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        }
    }

    private void saveImage() {
        // The bitmap takes the layout's current size, so the layout must already be measured;
        // Bitmap.createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the FrameLayout captures the background frame and the photo child together, as
        // they appear on screen.
        frameLayout.draw(new Canvas(bitmap));
        File dir = new File("/mnt/sdcard/" + Utility.Edit_Folder_name + "/");
        dir.mkdirs();
        // The millisecond timestamp in the name (frame_ followed by the current millis, then .jpg)
        // keeps successive saves from overwriting each other.
        File file = new File(dir, "frame_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_LONG).show();
            // Returning here leaves shareurl and finalEditedBitmapImage holding the previous save
            // and does not open the next screen.
            return;
        }
        // The intent below carries no extras, so the next screen gets the picture only through
        // these two statics.
        Utility.shareurl = file.getPath();
        finalEditedBitmapImage = bitmap;
        startActivity(new Intent(this, ImageSaveFinalActivity.class));
    }
}
