/*
 * Builds the home grid cells for one section from the activity's shared state. The item count and
 * data come from activity.wishList, while built views are cached per position in the map that
 * categoryMaps holds at sectionIndex. getView reuses a cached view when there is one and inflates
 * and sizes a new one otherwise. On every call it then rebinds text, the cart listener and the
 * image, and writes the view back into that map.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallanor.jklshopping.util.DisplayUtil;

/**
 * 每个分类加载的时候对应的适配器
 */
class GoodsGridAdapter extends BaseAdapter
{
    /**
     * Chooses which categoryMaps entry caches this adapter's views; it does not change after
     * construction.
     */
    private int sectionIndex;
    final HomeActivity activity;

    GoodsGridAdapter(HomeActivity activity, int index)
    {
        super();
        this.activity = activity;
        this.sectionIndex = index;
    }

    @Override
    public int getCount()
    {
        return activity.wishList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return activity.wishList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an id keeps pointing at the same goods only while
        // wishList keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View targetView = null;
        // convertView is ignored, so a cell comes only from the section cache. On an empty map the
        // lookup is skipped, and a lookup that yields null also leads to the inflation below.
        int count = activity.categoryMaps.get(sectionIndex).size();
        if (count > 0)
        {
            targetView = activity.categoryMaps.get(sectionIndex).get(position);
        }
        if (targetView == null)
        {
            targetView = activity.inflater.inflate(R.layout.photo_gridview_item_layout, null);
            // Square cell, half the width left after 30dp. If dpToPx returns 90 on a 1080-px
            // screen, each side is (1080 - 90) / 2 = 495 px.
            targetView.setLayoutParams(new AbsListView.LayoutParams((activity.screenWidth - DisplayUtil.dpToPx(
                    activity.getApplicationContext(), 30)) / 2, (activity.screenWidth - DisplayUtil.dpToPx(
                    activity.getApplicationContext(), 30)) / 2));
        }
        ImageView photoIv = (ImageView) targetView.findViewById(R.id.photoIv);
        ImageView addIv = (ImageView) targetView.findViewById(R.id.cartIv);
        ProgressBar loading = (ProgressBar) targetView.findViewById(R.id.loading);

        // 商品名称
        TextView goodsNameTv = (TextView) targetView.findViewById(R.id.goodsNameTv);
        TextView goodsPriceTv = (TextView) targetView.findViewById(R.id.goodsPriceTv);
        goodsNameTv.setText(activity.wishList.get(position).getGoodsName());
        String price = "￥"+ activity.wishList.get(position).getShopPrice();
        goodsPriceTv.setText(price);

        // Position 0 gets a touch listener that acts on finger lift, and every other position gets
        // a click listener. Setting it on each call keeps the listener's position current for a
        // reused cached view.
        if (position != 0)
        {
        	addIv.setOnClickListener(new GridCartClickListener(this, position));
        }
        else
        {
        	addIv.setOnTouchListener(new CartTouchListener(this, position));
        }

        // 加载商品图片
        photoIv.setImageBitmap(null);
        photoIv.setTag(null);
        // The tag holds this position's thumb URI, so GridImageLoadListener can tell whether a
        // finished image still belongs to this view.
        photoIv.setTag(activity.wishList.get(position).getThumb());
        // The loader and display options are shared on the activity, so every cell of every
        // section loads through the same imageLoader, with this cell's ProgressBar handed to its
        // listener.
        activity.imageLoader.displayImage(activity.wishList.get(position).getThumb(), photoIv, activity.displayOptions,
                new GridImageLoadListener(this, loading));

        // Storing the view after binding means the next getView for this position in this section
        // returns the same, already populated object.
        activity.categoryMaps.get(sectionIndex).put(position, targetView);
        return targetView;
    }
}
