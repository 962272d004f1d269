/*
 * Displays a help page in a WebView, styled from the color index the user chose for text. onCreate
 * reads "textColor" from the "settings" preferences, colors the system bars from
 * R.array.colorListDark, picks a matching theme, and then applies the saved language before
 * inflating the layout so that resources resolve in that locale. Both the toolbar's back icon and
 * the hardware back key lead to MainActivity, but the back key first steps back through the
 * WebView's page history.
 */
package moji.oo.chou;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import java.util.Locale;

public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 色の配列を取得
        TypedArray colorListDark = getResources().obtainTypedArray(R.array.colorListDark);

        // プリファレンスから設定値を取得
        SharedPreferences pref = HelpActivity.this.getSharedPreferences("settings", MODE_PRIVATE);

        // テーマカラーを変更
        int nm = pref.getInt("textColor", 1);

        // ステータスバーにも色を反映させる
        Window window = getWindow();
        // The same index nm picks the bar color here and the theme below, so both follow one
        // preference. setStatusBarColor needs Lollipop, so KitKat only gets translucent bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorListDark.getColor(nm, 0));
            window.setNavigationBarColor(colorListDark.getColor(nm, 0));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Recycled after the last getColor read; the array is not touched again.
        colorListDark.recycle();

        // setTheme has to run before super.onCreate and setContentView so the inflated views and
        // toolbar use it. Indices outside 0–20 match no branch and leave the manifest theme in
        // place.
        if (nm == 0) {
            setTheme(R.style.AppThemeWhite);
        } else if (nm == 1) {
            setTheme(R.style.AppThemeBlack);
        } else if (nm == 2) {
            setTheme(R.style.AppThemeRed);
        } else if (nm == 3) {
            setTheme(R.style.AppThemeDeepOrange);
        } else if (nm == 4) {
            setTheme(R.style.AppThemeOrange);
        } else if (nm == 5) {
            setTheme(R.style.AppThemeAmber);
        } else if (nm == 6) {
            setTheme(R.style.AppThemeYellow);
        } else if (nm == 7) {
            setTheme(R.style.AppThemeLime);
        } else if (nm == 8) {
            setTheme(R.style.AppThemeLightGreen);
        } else if (nm == 9) {
            setTheme(R.style.AppThemeGreen);
        } else if (nm == 10) {
            setTheme(R.style.AppThemeTeal);
        } else if (nm == 11) {
            setTheme(R.style.AppThemeCyan);
        } else if (nm == 12) {
            setTheme(R.style.AppThemeLightBlue);
        } else if (nm == 13) {
            setTheme(R.style.AppThemeBlue);
        } else if (nm == 14) {
            setTheme(R.style.AppThemeIndigo);
        } else if (nm == 15) {
            setTheme(R.style.AppThemeDeepPurple);
        } else if (nm == 16) {
            setTheme(R.style.AppThemePurple);
        } else if (nm == 17) {
            setTheme(R.style.AppThemePink);
        } else if (nm == 18) {
            setTheme(R.style.AppThemeBrown);
        } else if (nm == 19) {
            setTheme(R.style.AppThemeGrey);
        } else if (nm == 20) {
            setTheme(R.style.AppThemeBlueGrey);
        }

        // setLanguage runs after super.onCreate but before setContentView, so the inflated layout
        // and the html_file string come from the chosen locale.
        super.onCreate(savedInstanceState);
        // 言語を設定
        setLanguage();

        // xmlに対応させる
        setContentView(R.layout.activity_help);

        // ツールバーを設定
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_help);

        // 背景色でアイコンの色を変える
        if (nm == 0 || nm == 4 || nm == 5 || nm == 6 || nm == 7 || nm == 8 || nm == 9 || nm == 11 || nm == 12 || nm == 19) {
            // Indices 0, 4–9, 11, 12 and 19 get the dark back arrow and every other index gets the
            // light one; this list is kept here, separate from the theme mapping above.
            toolbar.setNavigationIcon(R.drawable.ic_menu_back_black54);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_menu_back_white70);
        }

        // 戻るを押したら
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // メイン画面へ遷移
                Intent intent = new Intent(HelpActivity.this, MainActivity.class);
                // If MainActivity is already in the task it is reused, and the activities above
                // it, this one included, are finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                HelpActivity.this.startActivity(intent);
            }
        });

        // Webviewを設定
        WebView webview = (WebView)findViewById(R.id.webview);
        // The page address is a string resource read after setLanguage, so a per-locale html_file
        // value loads the page for the chosen language.
        String html_file = getString(R.string.html_file);
        webview.loadUrl(html_file);
    }

    // 戻るのとき
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        WebView webview = (WebView)findViewById(R.id.webview);
        // Only the ACTION_DOWN of the back key is handled. With history, the WebView goes back one
        // page; without it, the second branch returns to MainActivity. Both branches consume the
        // event.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack() == true) {
            webview.goBack();
            return true;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            // メイン画面へ遷移
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            return true;
        }
        // Any other key is reported as unhandled, without calling super.onKeyDown.
        return false;
    }

    // 言語を設定するメソッド
    public void setLanguage() {

        // プリファレンスから設定値を受け取る。
        SharedPreferences pref = getSharedPreferences("settings", MODE_PRIVATE);

        // 言語設定を表す文字列を取得
        String lang = pref.getString("language", getString(R.string.lang));

        // 言語設定用のロケールクラスを設定
        Locale locale;
        // Codes are compared exactly. "cn" and "tw" select simplified and traditional Chinese,
        // "ru" is built from its code because Locale has no constant for it, and any code matching
        // none of these falls back to English.
        if (lang.equals("ja") == true) {
            locale = Locale.JAPANESE;
        } else if (lang.equals("en") == true) {
            locale = Locale.ENGLISH;
        } else if (lang.equals("de") == true) {
            locale = Locale.GERMAN;
        } else if (lang.equals("fr") == true) {
            locale = Locale.FRENCH;
        } else if (lang.equals("ru") == true) {
            locale = new Locale("ru");
        } else if (lang.equals("ko") == true) {
            locale = Locale.KOREAN;
        } else if (lang.equals("cn") == true) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (lang.equals("tw") == true) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else {
            locale = Locale.ENGLISH;
        }

        // Sets both the JVM default locale and the base context's resource configuration, so later
        // getString calls resolve in this locale.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, null);
    }
}
