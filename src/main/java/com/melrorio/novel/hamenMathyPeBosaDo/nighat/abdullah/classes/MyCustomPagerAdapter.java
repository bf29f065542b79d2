/*
 * Pager adapter that inflates one zoomable image page for each entry of the list it is given and
 * shows that entry's image resource. The pager creates pages on demand through instantiateItem and
 * removes them through destroyItem, and the inflated root view serves as each page's key. The most
 * recently inflated image view is kept in imgView and returned by getSetImageview.
 */
package com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah.classes;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah.GridItem;
import com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah.R;

import java.util.ArrayList;

public class MyCustomPagerAdapter extends PagerAdapter
{

    Context context;
    ArrayList<GridItem> images ;
    LayoutInflater layoutInflater;
    /**
     * Overwritten by every instantiateItem, so it holds the last page built, not necessarily the
     * one on screen.
     */
    TouchImageView imgView;

    public MyCustomPagerAdapter(Context context, ArrayList<GridItem> images)
    {
        this.context = context;
        this.images = images;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The item object is the inflated root view itself, which must be a LinearLayout for the
        // cast in destroyItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // attachToRoot is false because the view is added to the container explicitly below.
        View itemView = layoutInflater.inflate(R.layout.image_view_item, container, false);
        TouchImageView imageView = itemView.findViewById(R.id.imageViewZoom2);
        imgView = imageView;

        imageView.setImageResource(images.get(position).getImage());

         container.addView(itemView);
         return itemView;

    }
    public TouchImageView getSetImageview(){
        return imgView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((LinearLayout) object);
    }
}
