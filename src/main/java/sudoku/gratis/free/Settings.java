/*
 * Serves as the preference screen loaded from R.layout.settings and as a set of static helpers
 * over the default SharedPreferences. Every key is the string of a resource id, so readers and
 * writers must resolve the same resource. Most helpers commit each write synchronously. Objects
 * and JPEG bitmaps are turned into Base64 strings so they fit in a string preference, and
 * downloadObject and downloadDrawable reverse that. Setup hosts this fragment and keeps the
 * difficulty summary current after changes.
 */
package sudoku.gratis.free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

import org.apache.commons.codec.binary.Base64;

@SuppressLint("NewApi")
public class Settings extends PreferenceFragment {

	public static final int VIBRATE_TIME = 20;
	
	private ListPreference lpDifficulty = null;
	

	public static final int SHAREDPREFERENCES_KEY_VIBRATE = R.string.vibrate;
	public static final int SHAREDPREFERENCES_KEY_VIBRATE_DEFAULT_VALUE = R.string.vibrate_default_value;
	
	public static final int SHAREDPREFERENCES_KEY_LEVEL = R.string.level_id;
	public static final int SHAREDPREFERENCES_KEY_LEVEL_DEFAULT_ID = R.string.level_default_id;
	
	public static final int SHAREDPREFERENCES_KEY_SUDOKU_DATA_CACHE = R.string.sudoku_data_cache;
	public static final int SHAREDPREFERENCES_KEY_SUDOKU_DATA_CACHE_FLAG = R.string.sudoku_data_cache_flag;
	public static final int SHAREDPREFERENCES_KEY_SUDOKU_IMAGE_CACHE = R.string.sudoku_image_cache;
	
	public static final int SHAREDPREFERENCES_KEY_Warn = R.string.worn;
	public static final int SHAREDPREFERENCES_KEY_Warn_DEFAULT_VALUE = R.string.worn_default_value;
    public static final int SHAREDPREFERENCES_KEY_Regole = R.string.regole;
    public static final int SHAREDPREFERENCES_KEY_Regole_DEFAULT_VALUE = R.string.regole_default_value;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The preference hierarchy has to be inflated before setupViews runs, because
		// findPreference returns nothing until then.
		addPreferencesFromResource(R.layout.settings);
		setupViews();
		initialization();
	}

	private void setupViews(){
		lpDifficulty = (ListPreference) findPreference(getResources().getString(R.string.level_id));
		// The summary shows the label of the chosen entry, not the stored value. Setup's change
		// listener repeats this step whenever the level changes.
		lpDifficulty.setSummary(lpDifficulty.getEntry());
	}
	
	private void initialization() {}
	
	
	public static final boolean getVibrateValue(Context context){
		// The default is parsed from a string resource with Boolean.valueOf, so any text other
		// than "true" in any letter case gives false.
		return PreferenceManager.getDefaultSharedPreferences(context)
							    .getBoolean(context.getResources().getString(R.string.vibrate), 
							    			Boolean.valueOf(context.getResources().getString(R.string.vibrate_default_value)));
	}
	public static final boolean getWornValue(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context)
			    .getBoolean(context.getResources().getString(R.string.worn),
			    			Boolean.valueOf(context.getResources().getString(R.string.worn_default_value)));
	}
    public static final boolean getRegoleValue(Context context){
    	return PreferenceManager.getDefaultSharedPreferences(context)
    		    .getBoolean(context.getResources().getString(R.string.regole),
    		    			Boolean.valueOf(context.getResources().getString(R.string.regole_default_value)));
    }
	public static final int getLevelID(Context context){
		// A ListPreference stores its value as a string, so the level is kept as text. For
		// example, setLevel(2) stores "2" and this method returns 2. A stored value that is not
		// numeric makes Integer.valueOf throw NumberFormatException.
		return Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context)
						   .getString(context.getResources().getString(R.string.level_id), 
						    		  context.getResources().getString(R.string.level_default_id)));
	}

	public static final void setLevel(Context context, int levelID){
		PreferenceManager.getDefaultSharedPreferences(context)
		   .edit()
		   .putString(context.getResources().getString(R.string.level_id), 
				      String.valueOf(levelID))
		   .commit();
	}
	
	public static final void setSudokuDataCacheFlag(Context context, boolean isExist) {
		PreferenceManager.getDefaultSharedPreferences(context)
		   .edit()
		   .putBoolean(context.getResources().getString(R.string.sudoku_data_cache_flag), isExist)
		   .commit();
	}
	
	public static final boolean getSudokuDataCacheFlag(Context context) {
		// Returns false when the flag has never been written.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				                   context.getResources().getString(R.string.sudoku_data_cache_flag), false);
	}
	
	
	public static final void vibrating(Context context){
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for VIBRATE_TIME, which is 20 ms. If the service lookup returns null, the call
		// is skipped.
		if (vibrator!=null) vibrator.vibrate(VIBRATE_TIME);
	}
	
	
	// Serializes the object and stores it Base64-encoded in the default preferences under the given key.
	public static final boolean uploadObject(Context context, Object object, String keyName){
		// Set to true only when the whole object is written and stored.
		boolean isSuccess = false;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			// The object must be Serializable. If writing fails, nothing is stored.
			oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			isSuccess = true;
		} catch (IOException e) {}
		
		// Encoding happens only after writeObject succeeded. From then on, the result of commit()
		// becomes the method's return value, so a failed disk write also yields false.
		if (isSuccess) {
			String objectEncode = new String(Base64.encodeBase64(baos.toByteArray()));
			isSuccess = PreferenceManager.getDefaultSharedPreferences(context).edit().putString(keyName, objectEncode).commit();
		}
		
		try {
			baos.close();
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	/**
	 * Reverses uploadObject. It decodes the Base64 string and deserializes it. It returns null
	 * when the key is absent or when any read or class lookup fails, and the caller must cast the
	 * result.
	 */
	public static final Object downloadObject(Context context, String keyName){
		Object object = null;
		String objectEncode = PreferenceManager.getDefaultSharedPreferences(context).getString(keyName, "");
		// A missing key comes back as the default "", which skips decoding entirely.
		if (!objectEncode.equals("")){
			ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decodeBase64(objectEncode.getBytes()));
			
			ObjectInputStream ois = null;
			try {
				ois = new ObjectInputStream(bais);
				object = ois.readObject();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			
			try {
				bais.close();
				// ois is null when the ObjectInputStream constructor threw, so only the byte
				// stream is closed in that case.
				if (ois != null) ois.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return object;
	}
	
	/**
	 * Decodes Base64 image bytes, such as those written by uploadBitmap, into a Drawable. It
	 * returns null when the key is missing, and it may also return null when the bytes cannot be
	 * decoded as an image.
	 */
	public static final Drawable downloadDrawable(Context context, String keyName){
		Drawable drawable = null;
		String objectEncode = PreferenceManager.getDefaultSharedPreferences(context).getString(keyName, "");
		if (!objectEncode.equals("")){
			ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decodeBase64(objectEncode.getBytes()));
			drawable = Drawable.createFromStream(bais, keyName);
			try {
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return drawable;
	}
	
	// Compresses the bitmap as JPEG and stores it Base64-encoded in the default preferences under the given key.
	public static final boolean uploadBitmap(Context context, Bitmap bitmap, int bitmapQuality, String keyName){
		boolean isSuccess = false;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    // bitmapQuality is passed to Bitmap.compress, which takes a value from 0 to 100, and the
	    // JPEG bytes collect in memory.
	    bitmap.compress(Bitmap.CompressFormat.JPEG, bitmapQuality, baos);
	
	    String bitmapEncode = new String(Base64.encodeBase64(baos.toByteArray()));
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(keyName, bitmapEncode).commit();
		
		// The method reports true once the string has been passed to commit(), whatever commit()
		// returned.
		isSuccess = true;
		
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return isSuccess;
	}
	
	
		
}
