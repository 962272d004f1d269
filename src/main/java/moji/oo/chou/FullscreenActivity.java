/*
 * Shows the saved text full-screen with the system bars hidden, and returns to MainActivity on a
 * double tap. onCreate hides the bars, inflates the layout and starts loading an interstitial ad.
 * jikkou then rebuilds the whole view tree each time window focus changes, reading the text, the
 * two color indices and the expanding flag from the "settings" preferences. In expanding mode the
 * text sits in a scroll view whose axis follows the orientation, sized from the layout's width or
 * height; otherwise Calculation.calc0 picks the size. A double tap shows the ad on about half the
 * taps once it has loaded, and in both cases ends at MainActivity, either directly or from the
 * ad's close callback.
 */
package moji.oo.chou;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class FullscreenActivity extends AppCompatActivity {

    /**
     * Created, and loading started, in onCreate; the double-tap handler shows it only while
     * isLoaded() is true.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // ステータスバーをなしにする
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Immersive sticky keeps the status and navigation bars hidden, letting them reappear
            // only briefly after an edge swipe.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat the status bar is also made translucent, on top of the same immersive
            // flags.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);

        // The ad object must exist before loadInterstitial runs, because that method calls loadAd
        // on this field.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Run here rather than in onCreate because the layout has been measured once the window
        // has focus, so getWidth()/getHeight() in jikkou return real sizes instead of 0; it reruns
        // whenever focus comes back.
        jikkou();
    }

    /**
     * Rebuilds the screen from scratch; removeAllViews runs first, so repeated calls replace the
     * views instead of stacking them. The font size depends on the container's current size, so
     * this only gives a usable size after layout.
     */
    public void jikkou() {

        // xmlファイルの設定
        FrameLayout fullscreenLayout = (FrameLayout)findViewById(R.id.fullscreenLayout);

        // プリファレンスから設定値を取得
        SharedPreferences pref = getSharedPreferences("settings", MODE_PRIVATE);
        // Defaults to true when the key was never saved, so an unset preference gets the scrolling
        // full-size layout.
        boolean expanding = pref.getBoolean("expanding", true);

        // 回転チェック
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();

        // TextViewとScroolViewを生成
        ScrollView scv = new ScrollView(this);
        HorizontalScrollView hscv = new HorizontalScrollView(this);
        TextView textView = new TextView(this);

        // 一度全て削除
        fullscreenLayout.removeAllViews();

        // 各画面向き
        if ((expanding == true) && (configuration.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            // スクロールViewにテキストを入れる(縦)
            fullscreenLayout.addView(scv);
            // Portrait ties the font size to the width, so the text grows downward and a vertical
            // ScrollView holds it; landscape ties it to the height, so a HorizontalScrollView lets
            // it run sideways.
            scv.addView(textView);
        } else if ((expanding == true) && (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            // スクロールViewにテキストを入れる(横)
            fullscreenLayout.addView(hscv);
            hscv.addView(textView);
        } else {
            // テキストだけを表示
            fullscreenLayout.addView(textView);
        }

        // フォントの設定
        Typeface typeface = Typeface.createFromAsset(getAssets(), "NotoSansCJKjp-Light.otf");
        textView.setTypeface(typeface);

        // レイアウトの詳細設定
        textView.setIncludeFontPadding(false);

        // 色の設定を受け取る
        TypedArray colorList = getResources().obtainTypedArray(R.array.colorList);
        int textColorNum = pref.getInt("textColor", 1);
        int backColorNum = pref.getInt("backColor", 6);

        // テキストと背景の色を変更
        textView.setTextColor(colorList.getColor(textColorNum, 0));
        fullscreenLayout.setBackgroundColor(colorList.getColor(backColorNum, 0));
        // Recycled only after both colors are read, since the TypedArray must not be used
        // afterward. The indices come from preferences (defaults 1 for text, 6 for background) and
        // pick entries of R.array.colorList; 0 is the fallback passed to getColor.
        colorList.recycle();

        // テキストの設定を受け取る
        String inputText = pref.getString("text", "");

        // テキストを大きく表示
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Stays 0 if expanding is on but the orientation is neither portrait nor landscape.
        int fontSize = 0;
        int width = fullscreenLayout.getWidth();
        int height = fullscreenLayout.getHeight();
        int inlength = inputText.length();
        // Example: a 1080-pixel-wide portrait layout gives (int)(1080*0.98) = 1058 px; a
        // 720-pixel-high landscape layout gives (int)705.6 = 705 px.
        if (expanding == true) {
            // フルスクリーン表示
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 縦画面
                fontSize = (int)(width * 0.98);
            } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横画面
                fontSize = (int)(height * 0.98);
            }
        } else {
            // 画面内に収まるサイズを計算
            fontSize = Calculation.calc0(inlength, width, height);
        }

        // テキストを大きく
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        // テキストを表示
        textView.setText(inputText);

        // ダブルタップで終了
        textView.setOnTouchListener(new View.OnTouchListener() {
            // The detector is a field of the anonymous listener, so each jikkou call creates a
            // fresh one along with the new TextView.
            private GestureDetector gestureDetector = new GestureDetector(FullscreenActivity.this, new GestureDetector.SimpleOnGestureListener() {

                // ダブルタップを検知
                @Override
                public boolean onDoubleTap(MotionEvent e) {

                    // ランダムに広告を表示
                    Random rand = new Random();
                    // n is uniform over 0..99 and 50 of those values are even, so a loaded ad
                    // appears on about half of the double taps.
                    int n = rand.nextInt(100);

                    if (mInterstitialAd != null && mInterstitialAd.isLoaded() && n % 2 == 0) {
                        // 広告を表示
                        mInterstitialAd.show();
                    } else {
                        // メイン画面へ遷移
                        Intent intent = new Intent(FullscreenActivity.this, MainActivity.class);
                        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task
                        // instead of stacking a new one, finishing the activities above it, this
                        // one included.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    return super.onDoubleTap(e);
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true consumes every event, ACTION_DOWN included, so the TextView keeps
                // receiving the rest of each gesture and the detector sees the full tap sequence
                // it needs to recognize a double tap.
                return true;
            }
        });
    }

    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // Load success and failure are ignored; after a failed load isLoaded() stays false, so
        // double taps go straight to MainActivity.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                // メイン画面へ遷移
                Intent intent = new Intent(FullscreenActivity.this, MainActivity.class);
                // Closing the ad performs the same navigation as the non-ad branch of onDoubleTap,
                // so both paths end on MainActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        return interstitialAd;
    }

    private void loadInterstitial() {
        // The ad unit id was set in newInterstitialAd; the request itself carries only a fixed
        // request-agent label and no targeting options.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template");

        AdRequest adRequest = adRequestBuilder.build();
        mInterstitialAd.loadAd(adRequest);
    }
}
