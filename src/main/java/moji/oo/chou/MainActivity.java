/*
 * An activity that shows the text typed into an edit box in a large display area, with colours
 * taken from the saved "settings" preferences. onCreate applies a theme chosen by the saved
 * "textColor" index, then builds the display (viewSet), colours it (colorSet) and restores the
 * saved text (textSet, which ends in jikkou). jikkou rebuilds the display view, sets the text size
 * in pixels, copies the edit box text into it and saves that text. It runs on focus changes,
 * configuration changes and the play button. onCreate also stores the applied index as
 * "themeColor", so that onRestart can tell when the colour changed in another screen.
 */
package moji.oo.chou;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Covers the deprecated Configuration.locale and updateConfiguration calls in setLanguage.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		TypedArray colorListDark = getResources().obtainTypedArray(R.array.colorListDark);
		SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
		// The default of 1 means that with no saved choice the bars use colorListDark entry 1 and
		// the theme is AppThemeBlack.
		int nm = sp.getInt("textColor", 1);

		Window window = this.getWindow();

		// Lollipop and later can colour the status and navigation bars directly; KitKat can only
		// make them translucent.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(colorListDark.getColor(nm, 0));
			window.setNavigationBarColor(colorListDark.getColor(nm, 0));
		} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		colorListDark.recycle();


		// setTheme must run before super.onCreate and setContentView, or the inflated views keep
		// the old theme. An index outside 0 to 20 sets no theme here.
		if (nm == 0) {
			this.setTheme(R.style.AppThemeWhite);
		} else if (nm == 1) {
			this.setTheme(R.style.AppThemeBlack);
		} else if (nm == 2) {
			this.setTheme(R.style.AppThemeRed);
		} else if (nm == 3) {
			this.setTheme(R.style.AppThemeDeepOrange);
		} else if (nm == 4) {
			this.setTheme(R.style.AppThemeOrange);
		} else if (nm == 5) {
			this.setTheme(R.style.AppThemeAmber);
		} else if (nm == 6) {
			this.setTheme(R.style.AppThemeYellow);
		} else if (nm == 7) {
			this.setTheme(R.style.AppThemeLime);
		} else if (nm == 8) {
			this.setTheme(R.style.AppThemeLightGreen);
		} else if (nm == 9) {
			this.setTheme(R.style.AppThemeGreen);
		} else if (nm == 10) {
			this.setTheme(R.style.AppThemeTeal);
		} else if (nm == 11) {
			this.setTheme(R.style.AppThemeCyan);
		} else if (nm == 12) {
			this.setTheme(R.style.AppThemeLightBlue);
		} else if (nm == 13) {
			this.setTheme(R.style.AppThemeBlue);
		} else if (nm == 14) {
			this.setTheme(R.style.AppThemeIndigo);
		} else if (nm == 15) {
			this.setTheme(R.style.AppThemeDeepPurple);
		} else if (nm == 16) {
			this.setTheme(R.style.AppThemePurple);
		} else if (nm == 17) {
			this.setTheme(R.style.AppThemePink);
		} else if (nm == 18) {
			this.setTheme(R.style.AppThemeBrown);
		} else if (nm == 19) {
			this.setTheme(R.style.AppThemeGrey);
		} else if (nm == 20) {
			this.setTheme(R.style.AppThemeBlueGrey);
		}

		super.onCreate(savedInstanceState);
		setLanguage();
		this.invalidateOptionsMenu();
		setContentView(R.layout.activity_main);

		// View(@ID)の設定
		viewSet();
		// textSet calls jikkou, which calls viewSet again, so the display view is built twice
		// during creation.
		colorSet();
		textSet();

		// toolbarの設定
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.app_name));
		setSupportActionBar(toolbar);
		// Must follow setSupportActionBar so the toolbar is in place before the overflow button is
		// forced on.
		customOverflowMenu();

		SharedPreferences.Editor editor = sp.edit();
		// Records the theme actually applied; onRestart compares it with "textColor" to detect a
		// change made while the activity was stopped.
		editor.putInt("themeColor", nm);
		editor.apply();


		final AdView adview = (AdView)this.findViewById(R.id.adView1);
		AdRequest adreq = new AdRequest.Builder().build();
		adview.loadAd(adreq);

		mainActivityMain();
	}

	
	@Override
	public void onRestart() {
		super.onRestart();
		SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
		int textColorNum = sp.getInt("textColor", 1);
		int themeColorNum = sp.getInt("themeColor", 1);

		// A theme can only be applied before the views are created, so a changed colour forces a
		// full restart with the same intent. Otherwise the language, views, colours and text are
		// refreshed in place.
		if (textColorNum != themeColorNum) {
			finish();
			startActivity(getIntent());
		} else {

			setLanguage();
			this.invalidateOptionsMenu();

			// toolbarの設定

			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			toolbar.setTitle(getString(R.string.app_name));

			viewSet();
			colorSet();
			textSet();

			final AdView adview = (AdView)this.findViewById(R.id.adView1);
			AdRequest adreq = new AdRequest.Builder().build();
			adview.loadAd(adreq);
		}
	}


	@Override
	public void onPause() {
		// The ad view is paused, resumed and destroyed along with the activity.
		final AdView adview = (AdView)this.findViewById(R.id.adView1);
		adview.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		final AdView adview = (AdView)this.findViewById(R.id.adView1);
		adview.resume();
	}

	@Override
	public void onDestroy() {
		final AdView adview = (AdView)this.findViewById(R.id.adView1);
		adview.destroy();
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean Focus){
		super.onWindowFocusChanged(Focus);
		// The display layout has zero width and height until it is laid out. Focus arrives after
		// layout, so jikkou then gets real sizes.
		jikkou();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// An orientation change alters both the available size and the choice of scroll container,
		// so the display is rebuilt.
		jikkou();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Resets the locale before inflating so the menu titles use the chosen language.
		setLanguage();
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		if (id == R.id.action_settings) {
			Intent intent = new Intent(this, SettingsActivity.class);
			startActivity(intent);
		} else if (id == R.id.action_info) {
			Intent intent = new Intent(this, InfoActivity.class);
			startActivity(intent);
		} else if (id == R.id.action_help) {
			Intent intent = new Intent(this, HelpActivity.class);
			startActivity(intent);
		}
		// The super result is returned even when an item was handled here.
		return super.onOptionsItemSelected(item);
	}

	protected void mainActivityMain() {
		ImageButton imageButton2 = (ImageButton) findViewById(R.id.button1);
		imageButton2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Clears the edit box, the display and the saved text, so a restart does not bring
				// the old text back.
				EditText et = (EditText) findViewById(R.id.editText);
				TextView tv = (TextView) findViewById(R.id.textView);
				et.setText("");
				tv.setText("");
				SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("text", "");
				editor.apply();
			}
		});

		ImageButton imageButton1 = (ImageButton) findViewById(R.id.button0);
		imageButton1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// Hides the keyboard before jikkou measures the layout.
				imm.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				jikkou();
			}
		});
	}


	public void jikkou() {
		viewSet();

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		EditText et = (EditText) findViewById(R.id.editText);
		TextView tv = (TextView) findViewById(R.id.textView);
		String inText = et.getText().toString();

		SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
		// With "expanding" on, the text fills one dimension and scrolls along the other. With it
		// off, Calculation.calc0 picks a size from the text length and the layout size.
		boolean exp = sp.getBoolean("expanding", true);
		int lc = 0;
		// For example, portrait with a width of 1000 px gives a size of (int)(1000 * 0.98) = 980
		// px, while landscape with a height of 600 px gives 588 px. An orientation that is neither
		// leaves lc at 0.
		int lw = findViewById(R.id.linearLayout).getWidth();
		int lh = findViewById(R.id.linearLayout).getHeight();
		int inlength = et.length();
		Resources res = getResources();
		Configuration config = res.getConfiguration();
		if (exp) {
			if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
				lc = (int)(lw * 0.98);
			} else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				lc = (int)(lh * 0.98);
			}
		} else {
			lc = Calculation.calc0(inlength, lw, lh);
		}

		// COMPLEX_UNIT_PX makes lc a raw pixel size, not scaled sp.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, lc);
		tv.setText(inText);

		SharedPreferences.Editor editor = sp.edit();
		// Saved so that textSet can restore the text in onCreate, onRestart and any later run.
		editor.putString("text", inText);
		editor.apply();
	}

	public void colorSet() {
		TypedArray cl1 = getResources().obtainTypedArray(R.array.colorList);
		SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
		int nm0 = sp.getInt("textColor", 1);
		// The bar behind the buttons takes the text colour; the display background defaults to
		// colorList entry 6.
		int nm1 = sp.getInt("backColor", 6);
		LinearLayout rl0 = (LinearLayout) findViewById(R.id.uibarlayout);
		LinearLayout rl1 = (LinearLayout) findViewById(R.id.linearLayout);
		ImageButton ib0 = (ImageButton) findViewById(R.id.button0);
		ImageButton ib1 = (ImageButton) findViewById(R.id.button1);
		rl0.setBackgroundColor(cl1.getColor(nm0, 0));
		rl1.setBackgroundColor(cl1.getColor(nm1, 0));
		cl1.recycle();
		int nm = sp.getInt("textColor", 1);
		// The listed indices get black icons and black button backgrounds. Every other index gets
		// the white versions.
		if (nm == 0 || nm == 4 || nm == 5 || nm == 6 || nm == 7 || nm == 8 || nm == 9 || nm == 11 || nm == 12 || nm == 19) {
			ib0.setImageResource(R.drawable.ic_btn_play_black54);
			ib1.setImageResource(R.drawable.ic_btn_delete_black54);
			ib0.setBackgroundResource(R.drawable.button_black);
			ib1.setBackgroundResource(R.drawable.button_black);
		} else {
			ib0.setImageResource(R.drawable.ic_btn_play_white70);
			ib1.setImageResource(R.drawable.ic_btn_delete_white70);
			ib0.setBackgroundResource(R.drawable.button_white);
			ib1.setBackgroundResource(R.drawable.button_white);
		}
	}


	public void viewSet() {
		LinearLayout rl1 = (LinearLayout) findViewById(R.id.linearLayout);

		SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
		boolean exp = sp.getBoolean("expanding", true);
		Resources res = getResources();
		Configuration config = res.getConfiguration();


		// A new TextView is built on every call and given the id R.id.textView, so later
		// findViewById calls in jikkou reach this one. The previous view is dropped by
		// removeAllViews, so its text is lost until jikkou sets it again.
		final ScrollView scv = new ScrollView(this);
		final HorizontalScrollView hscv = new HorizontalScrollView(this);
		final TextView textview = new TextView(this);
		textview.setId(R.id.textView);

		rl1.removeAllViews();


		// In expanding mode, portrait wraps the text in a vertical ScrollView and landscape in a
		// HorizontalScrollView. Otherwise the TextView sits directly in the layout.
		if (exp && config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			rl1.addView(scv);
			scv.addView(textview);
		} else if (exp && config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			rl1.addView(hscv);
			hscv.addView(textview);
		} else {
			rl1.addView(textview);
		}
		// The font is loaded from the assets again on every rebuild.
		final Typeface typeface = Typeface.createFromAsset(MainActivity.this.getAssets(), "NotoSansCJKjp-Light.otf");
		textview.setTypeface(typeface);
		// Removing the font padding lets glyphs at the computed size use the full layout height or
		// width.
		textview.setIncludeFontPadding(false);
		TypedArray cl1 = getResources().obtainTypedArray(R.array.colorList);
		int nm0 = sp.getInt("textColor", 1);
		textview.setTextColor(cl1.getColor(nm0, 0));
		cl1.recycle();


		// Each touch goes to the gesture detector, and a double tap opens FullscreenActivity.
		// Returning true consumes the event, so the TextView does no touch handling of its own.
		textview.setOnTouchListener(new View.OnTouchListener() {
			private GestureDetector gestureDetector = new GestureDetector(
					MainActivity.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent e) {
					Intent intent = new Intent(MainActivity.this, FullscreenActivity.class);
					startActivity(intent);
					return super.onDoubleTap(e);
				}
			});

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				return true;
			}
		});
	}

	public void textSet() {
		EditText et = (EditText) findViewById(R.id.editText);
		SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
		String inText = sp.getString("text", "");
		et.setText(inText);
		// Runs jikkou so the restored text is also shown in the display.
		jikkou();
	}

	public void setLanguage() {
		SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
		// With no saved choice, the language string resource supplies the key. Any key not listed
		// falls back to English. Russian has no Locale constant, so it is built from its code.
		String use_key = sp.getString("language", getString(R.string.lang));
		final Locale locale;
		if (use_key.equals("ja")) {
			locale = Locale.JAPANESE;
		} else if (use_key.equals("en")) {
			locale = Locale.ENGLISH;
		} else if (use_key.equals("de")) {
			locale = Locale.GERMAN;
		} else if (use_key.equals("fr")) {
			locale = Locale.FRENCH;
		} else if (use_key.equals("ru")) {
			locale = new Locale("ru");
		} else if (use_key.equals("ko")) {
			locale = Locale.KOREAN;
		} else if (use_key.equals("cn")) {
			locale = Locale.SIMPLIFIED_CHINESE;
		} else if (use_key.equals("tw")) {
			locale = Locale.TRADITIONAL_CHINESE;
		} else {
			locale = Locale.ENGLISH;
		}
		// Sets both the JVM default locale and the base context resources, so that later getString
		// calls use the chosen language.
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, null);
	}



	// Forces the overflow menu button to show even on devices with a hardware menu key
	private void customOverflowMenu(){
		try{
			ViewConfiguration config = ViewConfiguration.get(this);
			// Overwrites the private static flag through reflection so the menu key is treated as
			// absent. Any exception is printed and otherwise ignored, leaving the system behaviour
			// unchanged.
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if(menuKeyField != null){
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

}
