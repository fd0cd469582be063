/*
 * Binds an array of drawable ids to a list of image items. Each item shows its drawable and, when
 * tapped, starts EditingActivity with that same id in EXTRA_FRAME, where it becomes the frame
 * background. The array is kept by reference, so its length sets the item count and its order sets
 * what each position shows.
 */
package com.zenderio.photoframe.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenderio.photoframe.R;
import com.zenderio.photoframe.activity.EditingActivity;

/**
 * Shows the frame category icons; a tap opens EditingActivity with that icon as the frame.
 */
public class MainFrameAdapter extends RecyclerView.Adapter<MainFrameAdapter.MyViewHolder> {
    private Context mContext;
    private int[] mainframe;

    public MainFrameAdapter(Context context, int[] mainframe) {
        mContext = context;
        this.mainframe = mainframe;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must itself be an ImageView, because MyViewHolder casts the whole
        // item view.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mainframe, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.imgFrame.setImageResource(mainframe[position]);
        // A fresh listener is set on each bind because recycled holders move between positions;
        // the captured position picks the id at tap time.
        holder.imgFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, EditingActivity.class);
                i.putExtra(EditingActivity.EXTRA_FRAME, mainframe[position]);
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mainframe.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgFrame;

        MyViewHolder(View itemView) {
            super(itemView);
            imgFrame = (ImageView) itemView;
        }
    }
}
