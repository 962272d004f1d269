/*
 * Shows an info screen: a list built from resource arrays, where rows with a link open a
 * confirmation dialog and then the link. onCreate reads "textColor" from the "settings"
 * preferences, colors the system bars, sets a theme before super.onCreate, and applies the saved
 * language before inflating the layout. It then combines R.array.infoIcons, infoTexts1 and
 * infoTexts2 position by position into Item objects. CustomAdapter renders each Item as a grey
 * header row or as an icon row with two lines of text. Clicking any row after the first shows a
 * dialog titled from infoTexts0, and OK opens that row's infoTexts2 string as a URI.
 */
package moji.oo.chou;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 色の配列を取得
        TypedArray colorListDark = getResources().obtainTypedArray(R.array.colorListDark);

        // プリファレンスから設定値を取得
        SharedPreferences pref = getSharedPreferences("settings", MODE_PRIVATE);

        // テーマカラーを変更
        int nm = pref.getInt("textColor", 1);

        // ステータスバーにも色を反映させる
        Window window = getWindow();
        // One index nm drives both the bar colors here and the theme below; without Lollipop's
        // setStatusBarColor, KitKat only gets translucent bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorListDark.getColor(nm, 0));
            window.setNavigationBarColor(colorListDark.getColor(nm, 0));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        colorListDark.recycle();

        // テーマカラーを変更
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

        // Placed after super.onCreate and before setContentView so layout strings and the resource
        // arrays read below resolve in the saved language.
        super.onCreate(savedInstanceState);
        // 言語を設定
        setLanguage();

        // xmlに対応させる
        setContentView(R.layout.activity_info);

        // ツールバーを設定
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_info);

        // 背景色でアイコンの色を変える
        if (nm == 0 || nm == 4 || nm == 5 || nm == 6 || nm == 7 || nm == 8 || nm == 9 || nm == 11 || nm == 12 || nm == 19) {
            // Indices 0, 4–9, 11, 12 and 19 get the dark back arrow and all others the light one.
            toolbar.setNavigationIcon(R.drawable.ic_menu_back_black54);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_menu_back_white70);
        }

        // 戻るを押したら
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // メイン画面へ遷移
                Intent intent = new Intent(InfoActivity.this, MainActivity.class);
                // Reuses a MainActivity already in the task and finishes the activities above it,
                // this one included.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                InfoActivity.this.startActivity(intent);
            }
        });

        // リストビューを設定
        // コンポーネント
        ListView listView = (ListView)findViewById(R.id.infoListView);

        // 文字列配列
        final TypedArray infoIcons = getResources().obtainTypedArray(R.array.infoIcons);
        // infoIcons is left unrecycled because the click listener below still reads drawables from
        // it; the arrays are final so the anonymous listeners can capture them.
        final String[] infoTexts0 = getResources().getStringArray(R.array.infoTexts0);
        final String[] infoTexts1 = getResources().getStringArray(R.array.infoTexts1);
        final String[] infoTexts2 = getResources().getStringArray(R.array.infoTexts2);

        // アイテムを作る
        ArrayList<Item> arrayList = new ArrayList<Item>();

        // The loop length comes from infoTexts2, so infoIcons and infoTexts1 need at least as many
        // entries, and infoTexts0 is later indexed by the same click position. An empty infoTexts2
        // entry marks a header row.
        for (int i = 0; i < infoTexts2.length; i++) {
            Item item = new Item();
            item.setIconItem(infoIcons.getDrawable(i));
            item.setTextItem1(infoTexts1[i]);
            item.setTextItem2(infoTexts2[i]);
            arrayList.add(item);
        }

        // Passes resource 0 because getView always inflates R.layout.info_listview itself and
        // never uses ArrayAdapter's default row.
        CustomAdapter adapter = new CustomAdapter(getApplicationContext(), 0, arrayList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // 先頭の項目では何もしない
                if (position != 0) {
                    // Reapplies the saved locale before the builder reads the dialog_message0,
                    // cancel and ok strings.
                    setLanguage();
                    AlertDialog.Builder builder = new AlertDialog.Builder(InfoActivity.this);
                    builder.setTitle(infoTexts0[position]);
                    builder.setIcon(infoIcons.getDrawable(position));
                    builder.setMessage(getString(R.string.dialog_message0));

                    // ボタンのリスナを設定
                    // キャンセルを設定
                    builder.setNegativeButton(InfoActivity.this.getString(R.string.cancel), null);

                    // OKを設定
                    builder.setPositiveButton(InfoActivity.this.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // URIを解析
                            Uri uri = Uri.parse(infoTexts2[position]);
                            // URIを開く
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });
                    // ダイアログを表示
                    AppCompatDialog alert = builder.create();
                    alert.show();
                }
            }
        });
    }

    // 言語を設定するメソッド
    public void setLanguage() {

        // プリファレンスから設定値を受け取る。
        SharedPreferences pref = getSharedPreferences("settings", MODE_PRIVATE);

        // 言語設定を表す文字列を取得
        String lang = pref.getString("language", getString(R.string.lang));

        // 言語設定用のロケールクラスを設定
        Locale locale;
        // Same mapping as the help screen: exact code match, "cn"/"tw" for simplified/traditional
        // Chinese, "ru" built from its code, and anything else falls back to English.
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

        // Updates both the JVM default and the base context's resources, so later getString calls,
        // including those in the dialog, use this locale.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, null);
    }

    // リストビューを表示するクラス
    public class CustomAdapter extends ArrayAdapter<Item> {

        /**
         * Taken from the context passed to the constructor, which onCreate supplies as the
         * application context.
         */
        private LayoutInflater inflater;

        public CustomAdapter(Context context, int resource, List<Item> objects) {
            super(context, resource, objects);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Binds one row; v is either a recycled row view or null.
         */
        @Override
        public View getView(int position, View v, ViewGroup parent) {
            Item item = getItem(position);
            // A row is inflated only when there is none to reuse. Both branches below set the
            // visibility of all three child views, so a recycled row of either style displays
            // correctly.
            if (v == null) {
                // xmlに対応
                // ListViewの各アイテムのレイアウが格納されている
                v = inflater.inflate(R.layout.info_listview, null);
            }

            // xmlから対象のUIとマッピング
            //コンポーネント
            LinearLayout infoListLayout = (LinearLayout)v.findViewById(R.id.infoListLayout);
            ImageView infoListImageView = (ImageView)v.findViewById(R.id.infoListImageView);
            TextView infoListTextView1 = (TextView)v.findViewById(R.id.infoListTextView1);
            TextView infoListTextView2 = (TextView)v.findViewById(R.id.infoListTextView2);

            // 各アイテムの要素をセット
            if (item.getTextItem2().equals("") == true) {
                // URLのない項目
                infoListLayout.setBackgroundColor(getResources().getColor(R.color.grey100));
                infoListImageView.setVisibility(View.GONE);
                infoListTextView1.setVisibility(View.VISIBLE);
                infoListTextView2.setVisibility(View.GONE);

                infoListTextView1.setText(item.getTextItem1());
            } else {
                // それ以外
                infoListLayout.setBackgroundColor(Color.TRANSPARENT);
                infoListImageView.setVisibility(View.VISIBLE);
                infoListTextView1.setVisibility(View.VISIBLE);
                infoListTextView2.setVisibility(View.VISIBLE);

                infoListImageView.setImageDrawable(item.getIconItem());
                infoListTextView1.setText(item.getTextItem1());
                infoListTextView2.setText(item.getTextItem2());
            }

            // 行のViewを返す
            return v;
        }
    }

    // データを持つクラス
    // ネスト
    public class Item {

        // 各データ
        private Drawable iconItem;
        /**
         * First line of the row, shown in both the header and link styles.
         */
        private String textItem1;
        /**
         * Second line and the link the dialog opens; an empty value makes the row a header.
         */
        private String textItem2;

        /**
         * Plain accessors with no checks. Item is an inner class, so each instance holds a
         * reference to its InfoActivity.
         */
        public void setIconItem(Drawable iconItem) {
            this.iconItem = iconItem;
        }
        public Drawable getIconItem() {
            return iconItem;
        }

        public void setTextItem1(String textItem1) {
            this.textItem1 = textItem1;
        }
        public String getTextItem1() {
            return textItem1;
        }

        public void setTextItem2(String textItem2) {
            this.textItem2 = textItem2;
        }
        public String getTextItem2() {
            return textItem2;
        }
    }
}
