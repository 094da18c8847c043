/*
 * Hosts the Settings fragment and watches the default preferences while it lives. It registers the
 * listener in onCreate and unregisters it in onDestroy. Any preference change sets RESULT_OK with
 * the launching intent, so the caller learns that settings changed. A difficulty change also
 * refreshes that list's summary. Two helpers build intents, one for a store listing and one for an
 * email chooser.
 */
package sudoku.gratis.free;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import sud.custom.view.LinearGradientsLayout;

public class Setup extends Activity {
	
	private Settings settings = null;
	
	private LinearGradientsLayout lglHowToPlay = null;

	private LinearGradientsLayout lglAbout = null;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_scale_out);
		setupViews();
		initialization();
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		PreferenceManager.getDefaultSharedPreferences(this).
							   unregisterOnSharedPreferenceChangeListener(sharedPreferencesChangeListener);
	}
	
	private void setupViews(){
		settings = new Settings();
		// Puts the fragment into R.id.layout_settings. The settings field keeps a reference so the
		// listener can look up preferences later.
		getFragmentManager().beginTransaction().replace(R.id.layout_settings, settings).commit();
	}
	
	private void jumpToAppMarket(String packageName){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id="+packageName));
		startActivity(intent);
	}
	
	private void contactUs(String[] emails){
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
	    intent.putExtra(android.content.Intent.EXTRA_EMAIL, emails);
	    // The subject is the app name followed directly by the version name, with no separator.
	    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name)+Constanti.getVersionName(this));
	    intent.setType("message/rfc822");
	    Intent mailer = Intent.createChooser(intent, getString(R.string.action_email_chooser));
	    startActivity(mailer);
	}
	
	
	private Intent intentInitiator = null;
	
	private void initialization(){
		intentInitiator = getIntent();
		// Falls back to an empty Intent so that setResult always gets a non-null intent.
		if (intentInitiator==null) intentInitiator = new Intent();
		// With readAgain set to false, the XML defaults are written only the first time, so values
		// the user saved are kept.
		PreferenceManager.setDefaultValues(this, R.layout.settings, false);
		PreferenceManager.getDefaultSharedPreferences(this).
							   registerOnSharedPreferenceChangeListener(sharedPreferencesChangeListener);
	}

	/**
	 * SharedPreferences holds its listeners weakly, so this field is the strong reference that
	 * keeps the listener alive. It also ensures the same instance is unregistered in onDestroy.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener sharedPreferencesChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// The result is set before the key is checked, so a change to any key, even one with
			// no branch below, marks the result OK.
			setResult(RESULT_OK, intentInitiator);
			if (key.equals(getResources().getString(R.string.vibrate))){	
			}else if (key.equals(getResources().getString(R.string.level_id))) {
				// Repeats the summary update from Settings.setupViews so the label follows the
				// newly chosen entry.
				ListPreference lp = (ListPreference) settings.findPreference(getResources().getString(R.string.level_id));
				lp.setSummary(lp.getEntry());
			}
		}
	};
		

}
