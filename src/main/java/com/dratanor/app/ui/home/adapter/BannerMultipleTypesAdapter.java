/*
 * Feeds a looping banner with items of three kinds, choosing a holder and a binding from each
 * item's resource type. getItemViewType reads the type from the data item at the real position,
 * onCreateHolder inflates the matching holder, and onBindView casts the holder back by the same
 * type number, so the three switches must stay in step. The context passed to the constructor is
 * shared by Glide loading and by the thumbnail views built for video items.
 */
package com.dratanor.app.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratanor.app.entity.BannerItems;
import com.dratanor.app.ui.home.viewholder.ImageHolder;
import com.dratanor.app.ui.home.viewholder.TitleHolder;
import com.dratanor.app.ui.home.viewholder.VideoHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class BannerMultipleTypesAdapter extends BannerAdapter<BannerItems, RecyclerView.ViewHolder> {

    public Context context;

    public BannerMultipleTypesAdapter(Context context, List<BannerItems> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Type 1 and any unknown type both get an image holder inflated from the same id, so an
        // unexpected resource type still yields a usable holder.
        switch (viewType) {
            case 1: //大图
                return new ImageHolder(BannerUtils.getView(parent, 2131492913));
            case 2: //视频
                return new VideoHolder(BannerUtils.getView(parent, 2131492915));
            case 3: //文本
                return new TitleHolder(BannerUtils.getView(parent, 2131492914));
            default:
                return new ImageHolder(BannerUtils.getView(parent, 2131492913));
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerItems data, int position, int size) {
        // The switch uses the holder's view type rather than the data, which agrees with the data
        // because both come from getItemViewType. Only types 1 and 2 receive data here.
        switch (holder.getItemViewType()) {
            case 1: //轮播图
                ImageHolder imageHolder = (ImageHolder) holder;
                Glide.with(context).load(data.getAds_thumbnail()).placeholder(2131230916).into(imageHolder.imageView);
                break;
            case 2: //视频
                VideoHolder videoHolder = (VideoHolder) holder;
                // A new thumbnail view is built on every bind, so a recycled player does not keep
                // the previous item's thumbnail view.
                videoHolder.videoPlayer.setUp(data.getAds_thumbnail(),true,null);
                videoHolder.videoPlayer.getBackButton().setVisibility(View.GONE);
                ImageView thumbImageView = new ImageView(context);
                thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumbImageView.setImageResource(2131230916);
                videoHolder.videoPlayer.setThumbImageView(thumbImageView);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getData(getRealPosition(position)).getResourceType();
    }

}
