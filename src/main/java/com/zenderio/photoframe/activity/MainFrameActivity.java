/*
 * Shows the frame categories as a two-column grid of icons under the title "Select Frame", with a
 * left title-bar icon that goes back. onCreate sets up the title bar first, then hands the fixed
 * mainframe array to MainFrameAdapter, which supplies the RecyclerView's cells.
 */
package com.zenderio.photoframe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderio.photoframe.R;
import com.zenderio.photoframe.adapter.MainFrameAdapter;

public class MainFrameActivity extends AppCompatActivity {

    private RecyclerView mainframerecycler;
    private ImageView imgleft;
    private TextView txtTitle;
    /**
     * Drawable ids for the category icons, in the order they are handed to the adapter.
     */
    int[] mainframe = {R.drawable.flower_mainicon, R.drawable.birthday_mainicon, R.drawable.love_mainicon, R.drawable.morning_mainicon, R.drawable.funny_mainicon, R.drawable.hoarding_mainicon, R.drawable.wedding_mainicon, R.drawable.creative_mainicon};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        txtTitle = findViewById(R.id.txt_title);
        imgleft = findViewById(R.id.img_left);
        imgleft.setVisibility(View.VISIBLE);
        txtTitle.setText("Select Frame");

        imgleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mainframerecycler = findViewById(R.id.mainframerecycler);
        MainFrameAdapter mcategoryAdapter = new MainFrameAdapter(MainFrameActivity.this,mainframe );
        // Span count 2 places the cells two to a row.
        GridLayoutManager mylayoutManager = new GridLayoutManager(this,2);
        mainframerecycler.setLayoutManager(mylayoutManager);
        mainframerecycler.setAdapter(mcategoryAdapter);
    }
}
