/*
 * Shows the book's pages full screen in a swipeable pager with a seek bar for jumping, and stores
 * the current page so a later visit can resume there. onCreate picks the start page from the
 * "Option" value, then setImagetoImageViewer builds a pager over MainActivity's static page list,
 * so MainActivity must have filled that list first. The seek bar and pager drive each other: a
 * seek-bar change rebuilds the pager at that page, and a page selection moves the seek bar, writes
 * the resume preference and counts moves toward an interstitial.
 */
package com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah.classes.AdmobAds;
import com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah.classes.MyCustomPagerAdapter;
import com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah.classes.TouchImageView;

import java.io.File;

public class DetailsActivity extends AppCompatActivity
{

    private TouchImageView imageView;
    private String image_address="";
    public static File file;
    private ColorDrawable colorDrawable;
    private RelativeLayout frameLayout;
    AdmobAds admob;
    SeekBar seekBar ;
    TextView textView ;

    /**
     * Page moves since the last interstitial request; reset to 0 once it passes imagesLimit.
     */
    private  int NoOfImagesDisplayed=0;
    /**
     * Position reached by the last counted move, compared in onPageSelected to tell a move from a
     * reselection; it starts at 0 whatever page the viewer opens on.
     */
    private  int LastPageIndex=0;

    private int imagesLimit=15;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        // The ad helper must exist before showInterstitial and LoadBanner below, which both use
        // it.
        admob=new AdmobAds(rootView,this,"ca-app-pub-0000000000000000~0000000000");

        showInterstitial(MainActivity.ad_choice);

        admob.LoadBanner(R.id.adView3);


        seekBar = (SeekBar) findViewById(R.id.seekBar1);
        textView = (TextView) findViewById(R.id.textView1);

        String option="";
        // A fresh start reads the option from the launching intent, and a recreation reads the
        // copy saved in onSaveInstanceState. A missing extras bundle leaves option null, which
        // takes the clicked-item branch.
        if (savedInstanceState == null) {

            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                option= null;
            } else {
                option = extras.getString("Option");
            }
        } else {
            option= (String) savedInstanceState.getSerializable("Option");
        }


         int index=0;

        // "resume" starts at the stored page, falling back to 0 when the stored value is outside
        // the list, e.g. 40 with 30 pages. Any other option, null included, opens at clickedItem's
        // position in the list.
        if(option!=null && option.equals("resume")){
           index=  getResumeValue();
            if(index<0 || index>MainActivity.mGridData.size()-1){
                index=0;
            }
        }else{
            index=MainActivity.mGridData.indexOf(MainActivity.clickedItem);

        }

       setImagetoImageViewer(index);

        // The range 0 to size-1 maps progress one-to-one onto a page index, and the label shows it
        // 1-based: progress 4 with max 29 reads 5/30.
        seekBar.setMax(MainActivity.mGridData.size()-1);
        seekBar.setProgress(index);
        textView.setText((seekBar.getProgress()+1) + "/" + (seekBar.getMax()+1));


        // The anonymous listener can only capture a final copy of index.
        final int finalIndex = index;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress= finalIndex;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress=progresValue;
                textView.setText((seekBar.getProgress()+1) + "/" + (seekBar.getMax()+1));
                // Each progress change rebuilds the pager at that page, including a change set
                // from onPageSelected.
                setImagetoImageViewer(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                textView.setText((seekBar.getProgress()+1) + "/" + (seekBar.getMax()+1));

            }
        });



    }

    /**
     * Replaces the pager's adapter and page-change listener on each call, then moves to index.
     */
    public void setImagetoImageViewer(int index){

        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        MyCustomPagerAdapter myCustomPagerAdapter = new MyCustomPagerAdapter(DetailsActivity.this, MainActivity.mGridData);
        viewPager.setAdapter(myCustomPagerAdapter);
        viewPager.setCurrentItem(index);
        // The last page view the adapter built, null until the pager has laid out its pages.
        imageView = myCustomPagerAdapter.getSetImageview();


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageSelected(int position) {

                int currentPage = viewPager.getCurrentItem();
                // The resume preference follows every page selection, so leaving the viewer at any
                // point keeps the last page shown.
                setResumeValue(currentPage);
                seekBar.setProgress(currentPage);


                // Both branches count a move in either direction; reselecting the same page adds
                // nothing and requests no interstitial (the seek bar's rebuild of the pager has
                // already counted this move).
                if(LastPageIndex>position){
                    NoOfImagesDisplayed++;
                }else
                if (LastPageIndex<position){
                    NoOfImagesDisplayed++;
                }else{
                    return;
                }

                LastPageIndex=position;


                // Once the counter passes imagesLimit (16 moves at a limit of 15) it starts over and
                // an interstitial is requested.
                if(NoOfImagesDisplayed>imagesLimit){
                    NoOfImagesDisplayed=0;
                    showInterstitial(MainActivity.ad_choice);


                }

            }

            @Override
            public void onPageScrollStateChanged(int i) { }

        });

    }

    /**
     * Returns the last stored page index, or 0 if none was stored; the caller range-checks it
     * against the current list.
     */
    public int getResumeValue(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getInt("value_key_resume", 0); //0 is the default value.
    }

    public void setResumeValue(int newValue){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("value_key_resume",newValue);
        // commit writes synchronously, so the value is stored before the next page change.
        editor.commit();
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the launching option so a recreated activity takes the same start path in
        // onCreate.
        outState.putSerializable("Option", getIntent().getStringExtra("Option"));
    }

    @Override
    public void onBackPressed() {
        showInterstitial(MainActivity.ad_choice);
        super.onBackPressed();
    }
    /**
     * Requests an interstitial and advances ad_choice, which is shared with MainActivity, so the
     * next call from either activity sees the other parity.
     */
    public void showInterstitial(int choice)
        {
            if (choice % 2 == 0) {
                admob.LoadInterstitial();
            } else
            {
                admob.LoadInterstitial();
            }
            MainActivity.ad_choice++;
        }




}
