/*
 * Entry screen of the book reader: it builds the static page list that DetailsActivity pages
 * through and offers buttons to resume reading, start from the beginning, share the app and open
 * the developer's store page. Pages are raw resources named a001, a002 and so on, looked up in
 * order up to the book_pages count. The static fields mGridData, clickedItem and ad_choice are
 * shared with DetailsActivity, which reads them without reloading. Back press requests an
 * interstitial and shows a dialog that offers rating the app or quitting.
 */
package com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah.classes.AdmobAds;
import com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah.classes.ScreenShotAndShare;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    AlertDialog.Builder builder ;
    public static GridItem clickedItem ;
    public static ArrayList<GridItem> mGridData;
    AdmobAds admob;

    /**
     * Shared ad counter, advanced by each showInterstitial call here and in DetailsActivity; its
     * parity picks the branch in showInterstitial.
     */
    public static int ad_choice = 0;
    int random_int = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getResources().getString(R.string.chartboost_app_signature);
        View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Built from the content view before the layout is set; it is used only later, by
        // showInterstitial.
        admob=new AdmobAds(rootView,this,"ca-app-pub-0000000000000000~0000000000");


        setContentView(R.layout.activity_main);
        // Keeps clickedItem non-null even if no page loads; it is replaced by the first page
        // below.
        clickedItem = new GridItem();

        // parseInt throws NumberFormatException if the string is not a whole number.
        int bookpages =Integer.parseInt(getResources().getString(R.string.book_pages));
        mGridData = new ArrayList<GridItem>();
        try
        {
            for(int j =1; j<=bookpages; j++){
                // Zero-padded to three digits, so page 7 looks up raw resource a007, while page
                // 1000 would look up a1000.
                String imageID = String.format("%03d", j);
                int ri =this.getResources().getIdentifier("a"+imageID , "raw", this.getPackageName());
                // A missing page gives id 0 and throws here, which ends the loop, so the list stops
                // at the last existing page and book_pages acts as an upper bound.
                getResources().openRawResource(ri);
                GridItem gridItem = new GridItem();
                gridItem.setImage(ri);
                mGridData.add(gridItem);
            }

            // Reached only if the loop ends without an exception, so after an early stop
            // clickedItem stays the placeholder; with a page count of 0, get(0) throws and is
            // caught below.
            clickedItem=mGridData.get(0);

        }
        catch (Exception e){

        }



        getSupportActionBar().setLogo(R.mipmap.ic_launcher_round);


        Button button_resume = (Button)findViewById(R.id.buttonResume);

        Button button_open = (Button)findViewById(R.id.buttonOpen);

        Button share_app = (Button)findViewById(R.id.buttonShareApp);


        Button more_apps= (Button)findViewById(R.id.buttonOtherApps);
        button_resume.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                Intent detailsIntent = new Intent(MainActivity.this, DetailsActivity.class);
                // "resume" makes DetailsActivity open at the stored page, while "start" below
                // opens at clickedItem.
                detailsIntent.putExtra("Option", "resume");
                startActivity(detailsIntent);
            }
        });

        button_open.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                Intent detailsIntent = new Intent(MainActivity.this, DetailsActivity.class);
                detailsIntent.putExtra("Option", "start");
                startActivity(detailsIntent);
            }
        });

        share_app.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View v)
            {

                Toast.makeText(MainActivity.this,"Please choose option..",Toast.LENGTH_SHORT).show();
                View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
                ScreenShotAndShare screenshot = new ScreenShotAndShare(rootView);
                screenshot.shareOnlyApp();

            }
        });
        more_apps.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View v)
            {
                openMoreApps();
            }
        });
        LoadBanner(R.id.adViewMain);

    }


    /**
     * Stores a value from 0 to 3 in random_int.
     */
    public void generateRandomNumber(){
        Random random = new Random();

        random_int = random.nextInt(4);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {

        // The interstitial request comes before the dialog; super.onBackPressed is not called, so
        // the activity stays open until QUIT calls finish.
        showInterstitial(ad_choice);


        generateRandomNumber();

                    // The two-argument builder constructor exists only from Honeycomb on, so older
                    // devices get the default dialog theme.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                        builder = new AlertDialog.Builder(MainActivity.this);
                    else
                        builder = new AlertDialog.Builder(MainActivity.this, -3);
                    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            rateApp();
                            Toast.makeText(MainActivity.this, "Thank you for your Rating", Toast.LENGTH_SHORT).show();
                        }
                    };

        builder.setTitle("Thank You");
        builder.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");

        // Negative button opens the store rating page
        builder.setNegativeButton("RATE US", dialogOnClickListener);

        // Positive button closes the app
        builder.setPositiveButton("QUIT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });



        // Finally, make the alert dialog using builder
        builder.show();

    }



    /**
     * Tries the market: link first; if no app handles it, the https store page for the same
     * package is opened instead.
     */
    public void rateApp()
    {
        try
        {
            Intent rateIntent = rateIntentForUrl("market://details");
            startActivity(rateIntent);
        }
        catch (ActivityNotFoundException e)
        {
            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
            startActivity(rateIntent);
        }
    }
    private Intent rateIntentForUrl(String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        // NO_HISTORY drops the store page from the back stack once the user leaves it; from
        // Lollipop NEW_DOCUMENT is added, and before it CLEAR_WHEN_TASK_RESET, the flag
        // NEW_DOCUMENT replaced.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        } else {
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        intent.addFlags(flags);
        return intent;
    }

    public void openMoreApps()
    {

        // If no app can open the link, the ActivityNotFoundException is caught and the tap does
        // nothing.
        try
        {

            String url = "https://play.google.com/store/apps/developer?id=Example+Studio";
            Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(moreAppsIntent);
        } catch (ActivityNotFoundException e)
        {
        }
    }

    /**
     * Loads a default ad request into the AdView with the given id; the view must exist in the
     * current layout and be an AdView, or the lookup or cast fails.
     */
    public void LoadBanner(int id_view){

        AdView mAdView = (AdView)findViewById(id_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Requests an interstitial and advances the shared ad_choice, the same counter DetailsActivity
     * advances.
     */
    public void showInterstitial(int choice)
    {
        if (choice % 2 == 0) {
            admob.LoadInterstitial();
        } else
        {
            admob.LoadInterstitial();
        }
        ad_choice++;
    }

}
