/*
 * Shows the final edited image and lets the user share the saved file or return to the main
 * screen. onCreate starts loading an interstitial ad and binds the views through bindview. It then
 * builds a single ACTION_SEND intent whose stream is a content URI for the file at
 * Utility.shareurl. In onClick, each app button sets that intent's target package before starting
 * it, and the More button clears the package and wraps the intent in a chooser. The ad's show() is
 * called only from the title bar's right icon.
 */
package com.zenderio.photoframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenderio.photoframe.R;
import com.zenderio.photoframe.Utility;

import java.io.File;

public class ImageSaveFinalActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_back,iv_home, share_img, iv_facebook, iv_whatsapp, iv_hike, iv_instagram, iv_more, imgleft, imgRight;
    private TextView txtTitle;
    private Intent shareIntent;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_save_final);

        // The ad starts loading here so it has time to finish before the right icon is tapped; the
        // later show() call depends on this loadAd having run.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // bindview fills the preview from EditingActivity.finalEditedBitmapImage, so that static
        // bitmap has to be set before this activity opens.
        bindview();
        // One intent is built here and reused by every share button. Each tap sets its package on
        // this same object; More clears it, so the chooser offers every app.
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The shared text is Utility.package_name followed by this app's own package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, Utility.package_name + getPackageName());
        try {
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.khushideveloper.PhotoFrame.provider", new File(Utility.shareurl)));
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        txtTitle = findViewById(R.id.txt_title);
        imgleft = findViewById(R.id.img_left);
        imgRight = findViewById(R.id.img_right);

        Glide.with(ImageSaveFinalActivity.this).load(R.drawable.ic_home).into(imgRight);
        imgRight.setVisibility(View.VISIBLE);
        txtTitle.setText("Share");
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ImageSaveFinalActivity.this,MainActivity.class);
                // NEW_TASK with CLEAR_TASK empties the current task, so MainActivity becomes its
                // only screen and Back cannot return here.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                // show() runs after startActivity. Whether an ad actually appears depends on
                // whether the load begun in onCreate has completed.
                mInterstitialAd.show();
            }
        });

    }

    private void bindview() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_home = findViewById(R.id.iv_home);
        iv_home.setOnClickListener(this);
        share_img = findViewById(R.id.ivSaveImage);
        // This reads the same static bitmap the editor left behind.
        share_img.setImageBitmap(EditingActivity.finalEditedBitmapImage);
        iv_facebook = findViewById(R.id.ivFacebook);
        iv_facebook.setOnClickListener(this);
        iv_whatsapp = findViewById(R.id.ivWhatsApp);
        iv_whatsapp.setOnClickListener(this);
        iv_hike = findViewById(R.id.ivHike);
        iv_hike.setOnClickListener(this);
        iv_instagram = findViewById(R.id.ivInsta);
        iv_instagram.setOnClickListener(this);
        iv_more = findViewById(R.id.ivMore);
        iv_more.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The share cases all reuse one intent, so the package set by the last tapped button stays
        // on it until another button changes it.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_home:
                // Same navigation as the title bar's home icon, but no ad is shown.
                Intent i=new Intent(ImageSaveFinalActivity.this,MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                break;

            case R.id.ivWhatsApp:
                // startActivity throws when no installed app in the set package handles the
                // intent, and the catch turns that into a toast. The three other app buttons
                // follow the same pattern.
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception ex) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivInsta:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception ex) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivFacebook:
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception ex) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivHike:
                try {
                    shareIntent.setPackage("com.bsb.hike");
                    startActivity(shareIntent);
                } catch (Exception ex) {
                    Toast.makeText(this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivMore:
                // Clearing the package undoes any earlier app-specific tap, so the chooser lists
                // every app that accepts the image.
                shareIntent.setPackage(null);
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
        }
    }

}
