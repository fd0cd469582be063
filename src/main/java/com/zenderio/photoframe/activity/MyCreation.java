/*
 * Lists saved edited images from a folder on external storage and lets the user page through,
 * share or delete them. onCreate binds the views, then getImages fills the static imageUris list,
 * on Android 6.0 and later only after the read permission is granted. showImages then either sets
 * up the ViewPager or shows the empty view. currentPage, kept in step by the page listener, is the
 * one index that next, previous, share and delete all act on. CustomPagerAdapter reads imageUris
 * directly, so every change to the list has to be followed by notifyDataSetChanged or a new
 * setAdapter.
 */
package com.zenderio.photoframe.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenderio.photoframe.R;
import com.zenderio.photoframe.Utility;

import java.io.File;
import java.util.ArrayList;

public class MyCreation extends AppCompatActivity implements View.OnClickListener {

    /**
     * Links the permission result back to the request made in getImages.
     */
    private static final int MY_REQUEST_CODE = 5;
    ImageView home,ivnext,ivPrev,ivdelete,ivshare;
    ViewPager vpImage;
    LinearLayout noImg;
    TextView textcount;
    /**
     * Index of the page on screen. It starts at 0 to match the pager's first page and is changed
     * by onPageSelected and the delete handler.
     */
    private int currentPage;
    /**
     * Static so the static listAllImages can add to it. fetchImage clears it before each scan so
     * entries are not repeated.
     */
    public static ArrayList<String> imageUris = new ArrayList<String>();
    private CustomPagerAdapter mCustomPagerAdapter;
    private RelativeLayout linear_1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);
        bindView();
        getImages();
        // When getImages only asked for the permission, no scan ran in this call;
        // onRequestPermissionsResult scans and calls showImages again once access is granted.
        showImages();
    }

    private void showImages() {
        if(imageUris.size()>0){
            setPager();
            linear_1.setVisibility(View.VISIBLE);
            noImg.setVisibility(View.GONE);
        }else {
            linear_1.setVisibility(View.GONE);
            noImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because a single permission is requested. A denial
        // leaves the list and the views unchanged.
        if (requestCode == MY_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fetchImage();
            showImages();
        }
    }

    private void setPager() {
        mCustomPagerAdapter = new CustomPagerAdapter(this);
        vpImage.setAdapter(mCustomPagerAdapter);
        if (imageUris.size() > 0) {
            // The listener is added after setAdapter and is not told about the first page, so the
            // counter is set to "1/N" here by hand.
            textcount.setText("1" + "/" + imageUris.size());
        }
        vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Position is zero-based; for example, page 2 of a 5-image list shows "3/5".
                textcount.setText((position + 1) + "/" + imageUris.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void bindView() {
        textcount=findViewById(R.id.textCount);
        vpImage=findViewById(R.id.vpImage);
        linear_1 = findViewById(R.id.linear_1);
        noImg = findViewById(R.id.noImage);
        home = findViewById(R.id.home);
        home.setOnClickListener(this);
        ivPrev = findViewById(R.id.ivPrev);
        ivPrev.setOnClickListener(this);
        ivnext = findViewById(R.id.ivNext);
        ivnext.setOnClickListener(this);
        ivshare = findViewById(R.id.ivshare);
        ivshare.setOnClickListener(this);
        ivdelete = findViewById(R.id.ivdelete);
        ivdelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.home:
                finish();
                break;
            case R.id.ivNext:
                // Wraps around: with 3 images, Next on index 2 goes to index 0.
                if (currentPage >= imageUris.size() - 1) {
                    vpImage.setCurrentItem(0);
                } else {
                    vpImage.setCurrentItem(currentPage + 1);
                }
                break;
            case R.id.ivPrev:
                // Previous on index 0 jumps to the last index, size - 1.
                if (currentPage <= 0) {
                    vpImage.setCurrentItem(imageUris.size() - 1);
                } else {
                    vpImage.setCurrentItem(currentPage - 1);

                }
                break;

            case R.id.ivdelete:
                if (imageUris.size() > 0) {
                    DialogInterface.OnClickListener dialogInterface = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The same listener serves both dialog buttons, and only the positive
                            // one acts.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                // The File is built from the path before the entry is removed,
                                // because removal shifts later entries down one index.
                                File file = new File(imageUris.get(currentPage));
                                //delete from storage
                                if (file.exists()) {
                                    file.delete();
                                }
                                imageUris.remove(currentPage);
                                // Asks the media scanner to rescan the path so gallery apps stop
                                // listing the deleted file.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                                mCustomPagerAdapter.notifyDataSetChanged();
                                if (imageUris.size() > 0) {
                                    // setAdapter again rebuilds every page. A PagerAdapter's
                                    // default getItemPosition keeps existing pages, so
                                    // notifyDataSetChanged alone would leave the removed image on
                                    // screen.
                                    vpImage.setAdapter(mCustomPagerAdapter);
                                    Log.e("aaaaa", "Mycreation list");

                                    if (imageUris.size() == 1) {
                                        vpImage.setCurrentItem(0);
                                        currentPage = 0;
                                    } else if (currentPage >= imageUris.size()) {
                                        vpImage.setCurrentItem(currentPage);
                                    } else {
                                        vpImage.setCurrentItem(currentPage);
                                    }
                                    if (imageUris.size() > 0) {
                                        // Deleting index 1 of 4 leaves 3 images, so the image that
                                        // moved into index 1 is shown as "2/3".
                                        textcount.setText((currentPage + 1) + "/" + imageUris.size());
                                    }
                                    linear_1.setVisibility(View.VISIBLE);
                                    noImg.setVisibility(View.GONE);
                                } else {
                                    linear_1.setVisibility(View.GONE);
                                    noImg.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Do you want to delete?").setPositiveButton("Delete", dialogInterface)
                            .setNegativeButton("Cancel", dialogInterface).show();
                }else {
                    // With nothing listed, Delete just switches to the empty view.
                    linear_1.setVisibility(View.GONE);
                    noImg.setVisibility(View.VISIBLE);
                }



                break;

            case R.id.ivshare:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, Utility.app_name+" Created By : " + Utility.package_name + getPackageName());
                // Shares the current page's file through a FileProvider content URI, offered in a
                // chooser.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(MyCreation.this, "com.khushideveloper.PhotoFrame.provider", new File(imageUris.get(currentPage))));
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
        }
    }

    /**
     * Builds one page per imageUris entry by inflating image_item_vp and loading the path with
     * Glide. isViewFromObject and destroyItem cast the page to LinearLayout, so that layout's root
     * has to be a LinearLayout.
     */
    class CustomPagerAdapter extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;

        public CustomPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imageUris.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = mLayoutInflater.inflate(R.layout.image_item_vp, container, false);
            ImageView imageView = itemView.findViewById(R.id.ivPager);

            Glide.with(mContext).load(imageUris.get(position))
                    .into(imageView);
            // The inflated view is added to the container and also returned as the page key, which
            // isViewFromObject compares by identity.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }

    /**
     * On Android 6.0 and later, storage is scanned only if READ_EXTERNAL_STORAGE is already
     * granted. Otherwise the permission is requested, and onRequestPermissionsResult scans once
     * it is granted.
     */
    private void getImages() {
        // Below Android 6.0 the permission is granted at install, so the folder is scanned right
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                fetchImage();
            } else {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                }
            }
        } else {
            fetchImage();
        }
    }

    /**
     * Rescans the fixed folder "/mnt/sdcard/" plus Utility.Edit_Folder_name, replacing the list's
     * contents.
     */
    private void fetchImage() {
        imageUris.clear();
        listAllImages(new File("/mnt/sdcard/" + Utility.Edit_Folder_name + "/"));
    }

    /**
     * Looks only at the folder's direct entries, not subfolders. listFiles returns null when the
     * folder is missing or unreadable, and returns entries in no guaranteed order, which becomes
     * the page order.
     */
    public static void listAllImages(File dir) {
        File[] allFiles = dir.listFiles();

        if (allFiles != null) {
            for (int i = 0; i < allFiles.length; i++) {
                File file = allFiles[i];
                String path = file.toString();

                Log.d(file.length() + "", file.length() + "");
                // Files of 1024 bytes or less are skipped. For example, a 2,000-byte photo.png is
                // added and a 500-byte one is not.
                if (file.length() > 1024) {
                    // The extension tests match anywhere in the path, not only at its end. A .jpeg
                    // path is added only if it also contains "aviary".
                    if (path.contains(".jpg") || path.contains(".png") || (path.contains(".jpeg") && path.contains("aviary"))) {
                        imageUris.add(path);
                    }


                } else {
                    Log.i("Invalid Image", "Delete Image");
                }
                System.out.println(path);
            }
        } else {
            System.out.println("NO file found with keyword Aviary");
        }

    }
}
