/*
 * Runs the settings screen: it reads the private "settings" preferences to pick the theme, bar
 * colours and locale, then shows the current language, expanding flag, text colour and background
 * colour in summary rows. Tapping a row opens a dialog or flips a checkbox and writes the new
 * value back to the same preferences. Language and colour choices then finish and restart the
 * activity, so onCreate re-applies theme and locale from the stored values. A banner ad is loaded
 * in onCreate and paused, resumed and destroyed along with the activity lifecycle.
 */
package moji.oo.chou;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds no fields of its own; every handler re-reads state from the "settings" preferences when it
 * runs, so the stored values are the single source of truth.
 */
public class SettingsActivity extends AppCompatActivity {

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dark colour list is indexed by the same stored text-colour index as the themes
        // below, so entry nm gives the bar colour that goes with theme nm.
        TypedArray colorListDark = getResources().obtainTypedArray(R.array.colorListDark);
        final SharedPreferences pref = getSharedPreferences("settings", Activity.MODE_PRIVATE);
        // nm is the stored text-colour index, defaulting to 1. It picks the bar colours, the theme
        // and the toolbar icon tint.
        int nm = pref.getInt("textColor", 1);

        // ステータスバーの設定
        Window window = getWindow();
        // Lollipop and later paint the status and navigation bars with the dark colour. KitKat can
        // only make them translucent, and older versions leave them unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // getColor returns the fallback 0, a fully transparent colour, if index nm has no
            // colour entry.
            window.setStatusBarColor(colorListDark.getColor(nm,0));
            window.setNavigationBarColor(colorListDark.getColor(nm,0));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The TypedArray is recycled right after its last read; reading it after recycle is not
        // allowed.
        colorListDark.recycle();

        // テーマの設定
        if(nm == 0) {
            // Each index from 0 to 20 selects one theme; any other stored value leaves the
            // activity's declared theme in place.
            setTheme(R.style.AppThemeWhite);
        } else if(nm == 1) {
            setTheme(R.style.AppThemeBlack);
        } else if(nm == 2) {
            setTheme(R.style.AppThemeRed);
        } else if(nm == 3) {
            setTheme(R.style.AppThemeDeepOrange);
        } else if(nm == 4) {
            setTheme(R.style.AppThemeOrange);
        } else if(nm == 5) {
            setTheme(R.style.AppThemeAmber);
        } else if(nm == 6) {
            setTheme(R.style.AppThemeYellow);
        } else if(nm == 7) {
            setTheme(R.style.AppThemeLime);
        } else if(nm == 8) {
            setTheme(R.style.AppThemeLightGreen);
        } else if(nm == 9) {
            setTheme(R.style.AppThemeGreen);
        } else if(nm == 10) {
            setTheme(R.style.AppThemeTeal);
        } else if(nm == 11) {
            setTheme(R.style.AppThemeCyan);
        } else if(nm == 12) {
            setTheme(R.style.AppThemeLightBlue);
        } else if(nm == 13) {
            setTheme(R.style.AppThemeBlue);
        } else if(nm == 14) {
            setTheme(R.style.AppThemeIndigo);
        } else if(nm == 15) {
            setTheme(R.style.AppThemeDeepPurple);
        } else if(nm == 16) {
            setTheme(R.style.AppThemePurple);
        } else if(nm == 17) {
            setTheme(R.style.AppThemePink);
        } else if(nm == 18) {
            setTheme(R.style.AppThemeBrown);
        } else if(nm == 19) {
            setTheme(R.style.AppThemeGrey);
        } else if(nm == 20) {
            setTheme(R.style.AppThemeBlueGrey);
        }

        // setTheme has to run before super.onCreate and setContentView, otherwise the views would
        // be inflated with the old theme.
        super.onCreate(savedInstanceState);

        // The stored locale is applied before the layout is inflated, so the layout's strings
        // resolve in the chosen language.
        setLanguage();

        setContentView(R.layout.activity_settings);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_settings);

        // These indices get the dark back icon and all others the light one. For example, the
        // default nm = 1 falls to the else branch and gets the white icon.
        if(nm == 0 || nm == 4 || nm == 5 || nm == 6 || nm == 7 || nm == 8 || nm == 9
                || nm == 11 || nm == 12 || nm == 19) {
            toolbar.setNavigationIcon(R.drawable.ic_menu_back_black54);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_menu_back_white70);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP together with SINGLE_TOP returns to an existing MainActivity and
                // removes this screen above it, instead of stacking a new copy.
                Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView summary1 = (TextView)findViewById(R.id.summary1);
        String[] listName = getResources().getStringArray(R.array.languageList);
        // The default language code comes from a string resource, so it follows the device locale
        // when nothing has been stored yet.
        String language = pref.getString("language",getString(R.string.lang));
        int langNum = langToInt(language);
        // languageList must list names in the same order as langToInt's indices. For example, "de"
        // maps to 2, so entry 2 must be the German label.
        summary1.setText(listName[langNum]);

        CheckBox checkbox = (CheckBox)findViewById(R.id.checkbox);
        TextView summary2 = (TextView)findViewById(R.id.summary2);

        // The expanding option counts as on until the user turns it off.
        if(pref.getBoolean("expanding", true) == true) {
            checkbox.setChecked(true);
            summary2.setText(getString(R.string.checkbox_on));
        } else {
            checkbox.setChecked(false);
            summary2.setText(getString(R.string.checkbox_off));
        }

        String[] colorListName = getResources().getStringArray(R.array.colorListName);
        TypedArray colorList = getResources().obtainTypedArray(R.array.colorList);
        TextView summary3 = (TextView)findViewById(R.id.summary3);
        TextView summary4 = (TextView)findViewById(R.id.summary4);
        View view3 = findViewById(R.id.view3);
        View view4 = findViewById(R.id.view4);

        // Both indices address colorListName and colorList, so a stored value must lie inside
        // those arrays. The background defaults to 6 and the text colour to 1.
        int textColorNum = pref.getInt("textColor", 1);
        int backColorNum = pref.getInt("backColor", 6);

        summary3.setText(colorListName[textColorNum]);
        summary4.setText(colorListName[backColorNum]);
        // Each swatch view shows the actual colour behind the named choice.
        view3.setBackgroundColor(colorList.getColor(textColorNum,0));
        view4.setBackgroundColor(colorList.getColor(backColorNum,0));
        colorList.recycle();

        // 広告の設定・広告の読み込み
        AdView adView2 = (AdView)findViewById(R.id.adView2);
        // A default request with no targeting extras is sent to the banner.
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView2.loadAd(adRequest2);

        // Click handlers are attached only after setContentView, because they look up views from
        // the inflated layout.
        settingsActivityMain();
    }

    // 広告の設定
    @Override
    public void onPause() {
        // The ad is paused before super.onPause and, in onResume, resumed after super.onResume, so
        // it only runs while the activity is in the foreground.
        AdView adView2 = (AdView)findViewById(R.id.adView2);
        adView2.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdView adView2 = (AdView)findViewById(R.id.adView2);
        adView2.resume();
    }

    @Override
    public void onStop(){
        // Adds nothing beyond the superclass behaviour.
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // 広告の解放
        AdView adView2 = (AdView)findViewById(R.id.adView2);
        // The ad is destroyed before the activity so it releases its resources while the view
        // still exists.
        adView2.destroy();
        super.onDestroy();
    }

    /**
     * Wires the four settings rows. Each listener re-reads preferences and resources when tapped,
     * so it always starts from the latest stored value.
     */
    protected void settingsActivityMain() {
        LinearLayout settingsLayout1 = (LinearLayout) findViewById(R.id.settingsLayout1);
        settingsLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-applies the stored locale before any getString call, so dialog titles and
                // buttons match the selected language even if the resource configuration was
                // reset.
                setLanguage();
                // The value array must line up with languageList. The position the user taps is
                // stored as the code at that same position.
                final String[] listValues = getResources().getStringArray(R.array.languageListValues);
                final SharedPreferences pref = getSharedPreferences("settings", Activity.MODE_PRIVATE);
                String language = pref.getString("language",getString(R.string.lang));
                int langNum = langToInt(language);

                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setTitle(getString(R.string.language));
                builder.setNegativeButton(getString(R.string.cancel), null);
                // The current language's index is pre-selected. For example, a stored "fr" gives
                // langNum 3, so the fourth entry shows as checked.
                builder.setSingleChoiceItems(R.array.languageList, langNum, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences pref = getSharedPreferences("settings", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();

                        editor.putString("language",listValues[which]);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so the restarted activity already reads the new code.
                        editor.apply();

                        // Finishing and then starting the same intent rebuilds the screen, letting
                        // onCreate run setLanguage and the theme selection with the new value. The
                        // dialog closes with the old activity.
                        finish();
                        startActivity(getIntent());
                    }
                });

                // The cancel button has a null listener, so it only dismisses the dialog and
                // nothing is written.
                AppCompatDialog alert = builder.create();
                alert.show();
            }
        });

        LinearLayout settingsLayout2 = (LinearLayout) findViewById(R.id.settingsLayout2);
        settingsLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkbox = (CheckBox) findViewById(R.id.checkbox);
                TextView summary2 = (TextView)findViewById(R.id.summary2);
                SharedPreferences pref = getSharedPreferences("settings", Activity.MODE_PRIVATE);
                setLanguage();
                SharedPreferences.Editor editor = pref.edit();

                // The new state is derived from the checkbox rather than from preferences, then
                // written back, so the view and the stored boolean flip together.
                if (checkbox.isChecked()) {
                    checkbox.setChecked(false);
                    summary2.setText(getString(R.string.checkbox_off));
                    editor.putBoolean("expanding", false);
                } else {
                    checkbox.setChecked(true);
                    summary2.setText(getString(R.string.checkbox_on));
                    editor.putBoolean("expanding", true);
                }

                // There is no restart here; the summary text is updated in place instead.
                editor.apply();
            }
        });

        LinearLayout settingsLayout3 = (LinearLayout) findViewById(R.id.settingsLayout3);
        settingsLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLanguage();
                SharedPreferences pref = getSharedPreferences("settings", Activity.MODE_PRIVATE);
                int textColorNum = pref.getInt("textColor", 1);
                String[] colorListName = getResources().getStringArray(R.array.colorListName);
                TypedArray colorList = getResources().obtainTypedArray(R.array.colorList);
                TypedArray titleColorList = getResources().obtainTypedArray(R.array.titleColorList);

                // One row is built per entry in colorList, so colorListName and titleColorList
                // must have at least as many entries.
                ArrayList<Item> itemList = new ArrayList<Item>();

                for (int i = 0; i < colorList.length(); i++) {
                    Item item = new Item();
                    item.setTextItem(colorListName[i]);
                    item.setColorItem(colorList.getColor(i,0));
                    item.setTitleColorItem(titleColorList.getColor(i,0));
                    // Only the row matching the stored index starts checked; the adapter draws its
                    // radio button from this flag.
                    if (i == textColorNum) {
                        item.setChecked(true);
                    } else {
                        item.setChecked(false);
                    }
                    itemList.add(item);
                }
                colorList.recycle();
                titleColorList.recycle();

                // The resource id 0 is never used, because getView inflates its own row layout.
                final CustomAdapter adapter = new CustomAdapter(getApplicationContext(), 0, itemList);

                ListView listView = new ListView(SettingsActivity.this);
                listView.setAdapter(adapter);
                listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                // The ListView's own choice state is set to match the Item flags, which are what
                // the radio buttons actually display.
                listView.setItemChecked(textColorNum,true);
                listView.setDivider(null);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // ArrayAdapter reports each row's id as its position, so this loop checks
                        // exactly the tapped row and clears all others.
                        for(int i = 0; i < adapter.getCount(); i++) {
                            if(adapter.getItemId(i) == id ) {
                                adapter.getItem(i).setChecked(true);
                            } else {
                                adapter.getItem(i).setChecked(false);
                            }
                        }

                        // Redraws the rows so the radio buttons show the new selection before the
                        // activity restarts.
                        adapter.notifyDataSetChanged();

                        SharedPreferences pref = getSharedPreferences("settings", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();

                        // The tapped position becomes the new text-colour index, which on restart
                        // drives the theme, bar colours and toolbar icon.
                        editor.putInt("textColor",position);
                        editor.apply();

                        // Restarts the screen so the new theme takes effect; setTheme only works
                        // before the views are created.
                        finish();
                        startActivity(getIntent());
                    }
                });

                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setTitle(getString(R.string.characterColor));
                builder.setNegativeButton(getString(R.string.cancel), null);
                builder.setView(listView);

                AppCompatDialog alert = builder.create();
                alert.show();
            }
        });

        LinearLayout settingsLayout4 = (LinearLayout) findViewById(R.id.settingsLayout4);
        settingsLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLanguage();
                SharedPreferences pref = getSharedPreferences("settings", Activity.MODE_PRIVATE);
                // This follows the same flow as the text-colour row but reads and writes the
                // backColor key, whose default is 6.
                int backColorNum = pref.getInt("backColor", 6);
                String[] colorListName = getResources().getStringArray(R.array.colorListName);
                TypedArray colorList = getResources().obtainTypedArray(R.array.colorList);
                TypedArray titleColorList = getResources().obtainTypedArray(R.array.titleColorList);

                ArrayList<Item> itemList = new ArrayList<Item>();

                for (int i = 0; i < colorList.length(); i++) {
                    Item item = new Item();
                    item.setTextItem(colorListName[i]);
                    item.setColorItem(colorList.getColor(i,0));
                    item.setTitleColorItem(titleColorList.getColor(i,0));
                    if (i == backColorNum) {
                        item.setChecked(true);
                    } else {
                        item.setChecked(false);
                    }
                    itemList.add(item);
                }
                colorList.recycle();
                titleColorList.recycle();

                // Each colour dialog builds its own adapter over a fresh list, so no selection
                // state carries over between dialogs.
                final CustomAdapter adapter = new CustomAdapter(getApplicationContext(), 0, itemList);

                ListView listView = new ListView(SettingsActivity.this);
                listView.setAdapter(adapter);
                listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                // Marks the stored background colour as the list's checked position.
                listView.setItemChecked(backColorNum,true);
                listView.setDivider(null);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        for(int i = 0; i < adapter.getCount(); i++) {
                            // Because item ids equal positions, this compares each row's index
                            // with the tapped one.
                            if(adapter.getItemId(i) == id ) {
                                adapter.getItem(i).setChecked(true);
                            } else {
                                adapter.getItem(i).setChecked(false);
                            }
                        }

                        adapter.notifyDataSetChanged();

                        SharedPreferences pref = getSharedPreferences("settings", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();

                        // Only the preference changes here. The restarted onCreate reads it back
                        // for the summary text and swatch.
                        editor.putInt("backColor",position);
                        editor.apply();

                        // Recreates the activity, just as the text-colour handler does.
                        finish();
                        startActivity(getIntent());
                    }
                });

                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setTitle(getString(R.string.backgroundColor));
                builder.setNegativeButton(getString(R.string.cancel), null);
                builder.setView(listView);

                AppCompatDialog alert = builder.create();
                alert.show();
            }
        });
    }

    // リスト設定のためのクラス
    public class CustomAdapter extends ArrayAdapter<Item> {

        /**
         * Obtained once from the context passed to the constructor and reused for every row.
         */
        private LayoutInflater inflater;

        public CustomAdapter(Context context, int resource,
                             List<Item> objects) {
            super(context, resource, objects);
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            Item item = getItem(position);

            // A recycled row view is reused as is, and a new one is inflated only when none is
            // supplied. A null root means the row's root layout parameters are not applied against
            // the list.
            if (v == null) {
                v = inflater.inflate(R.layout.custom_listview, null);
            }

            // Both child views are looked up on every call, because a recycled row may have shown
            // a different item.
            TextView listTextView = (TextView) v.findViewById(R.id.list_textView);
            RadioButton radiobutton = (RadioButton) v.findViewById(R.id.radiobutton);

            listTextView.setText(item.getTextItem());
            // Each row draws its name in the title colour over its own colour, so the list
            // previews every choice.
            listTextView.setTextColor(item.getTitleColorItem());
            listTextView.setBackgroundColor(item.getColorItem());
            // The radio button follows the Item flag, not the ListView's choice state, so the flag
            // must be kept current.
            radiobutton.setChecked(item.getChecked());

            return v;
        }

    }

    /**
     * Row data for the colour lists: a display name, the swatch colour, a readable text colour for
     * that swatch, and whether it is the current choice.
     */
    public class Item {

        private String textItem;
        private int colorItem;
        private int titleColorItem;
        /**
         * This flag is the only thing that decides whether a row's radio button shows as selected.
         */
        private boolean isChecked;

        public void setTextItem(String text) {
            textItem = text;
        }

        public String getTextItem() {
            return textItem;
        }

        public void setColorItem(int color) {
            colorItem = color;
        }

        public int getColorItem() {
            return colorItem;
        }

        public void setTitleColorItem(int color) {
            titleColorItem = color;
        }

        public int getTitleColorItem() {
            return titleColorItem;
        }

        public void setChecked(boolean isCheck) {
            isChecked = isCheck;
        }

        public boolean getChecked() {
            return isChecked;
        }

    }

    /**
     * Turns the stored language code into a Locale and pushes it into the default locale and the
     * base context's resources. Any unrecognised code falls back to English.
     */
    public void setLanguage() {
        SharedPreferences pref = getSharedPreferences("settings", Activity.MODE_PRIVATE);
        String lang = pref.getString("language",getString(R.string.lang));
        Locale locale;

        if(lang.equals("ja")) {
            locale = Locale.JAPANESE;
        } else if(lang.equals("en")) {
            locale = Locale.ENGLISH;
        } else if(lang.equals("de")) {
            locale = Locale.GERMAN;
        } else if(lang.equals("fr")) {
            locale = Locale.FRENCH;
        } else if(lang.equals("ru")) {
            // Russian has no ready-made Locale constant, so one is built from its language code.
            locale = new Locale("ru");
        } else if(lang.equals("ko")) {
            locale = Locale.KOREAN;
        } else if(lang.equals("cn")) {
            // The stored codes "cn" and "tw" are this app's own labels and map to simplified and
            // traditional Chinese.
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if(lang.equals("tw")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else {
            locale = Locale.ENGLISH;
        }

        Locale.setDefault(locale);
        // A fresh Configuration carries only the locale. Passing null metrics to
        // updateConfiguration keeps the current display metrics.
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, null);
    }

    /**
     * Maps a language code to its position in the language lists, using the same order as
     * setLanguage's branches. An unknown code returns 1, matching setLanguage's English fallback,
     * and the argument must not be null because equals is called on it.
     */
    public int langToInt(String string) {
        int i;
        if(string.equals("ja")) {
            i = 0;
        } else if(string.equals("en")) {
            i = 1;
        } else if(string.equals("de")) {
            i = 2;
        } else if(string.equals("fr")) {
            i = 3;
        } else if(string.equals("ru")) {
            i = 4;
        } else if(string.equals("ko")) {
            i = 5;
        } else if(string.equals("cn")) {
            i = 6;
        } else if(string.equals("tw")) {
            i = 7;
        } else {
            i = 1;
        }
        return i;
    }
}
