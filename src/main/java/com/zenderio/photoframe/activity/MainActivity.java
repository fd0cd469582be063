/*
 * Home screen whose two buttons share one click handler, which starts either the frame list or the
 * saved pictures screen.
 */
package com.zenderio.photoframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenderio.photoframe.R;

/**
 * Home screen: opens the frame list or the saved pictures.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnFrame).setOnClickListener(this);
        findViewById(R.id.btnCreation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than btnFrame opens MyCreation, so a new view wired to this listener
        // would land there too.
        startActivity(new Intent(this, v.getId() == R.id.btnFrame ? MainFrameActivity.class : MyCreation.class));
    }
}
