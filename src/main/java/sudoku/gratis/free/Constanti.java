/*
 * Holds shared constants and mutable static state for the puzzle screens, along with two small
 * helpers that need a Context: one reads the app's version name and one shows a short toast. The
 * numeric constants size a 729 × 324 table: each group of 81 columns starts at a multiple of 81
 * (0, 81, 162, 243). The static fields are shared by every caller in the process and are not
 * synchronized.
 */
package sudoku.gratis.free;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import sudoku.gratis.free.render.NodeRender;
import sudoku.gratis.free.render.SudokuDataCache;

public class Constanti {
	
	
	public static final int REQUESTCODE_SUDOKU = 1;
	public static final int REQUESTCODE_MORE = 0;
	public static final int MENU_GROUPID_SUDOKU = 0;
	public static final int MENU_ITEMID_START_NEW_PUZZLE = 0;
	public static final int MENU_ITEMID_SOLVE_PUZZLE = 1;
	public static final int MENU_ITEMID_CHECK = 2;
	public static final int MATRIX_OFFSET_CELL = 0;
	/**
	 * Each offset is the previous one plus 81 = 9 × 9, so there are 4 (SUDOKU_REQUIREMENTS_COUNT)
	 * groups of 81 and 4 × 81 = 324 columns in total.
	 */
	public static final int MATRIX_OFFSET_ROW = 81;
	public static final int MATRIX_OFFSET_COLUMN = 162;
	public static final int MATRIX_OFFSET_BLOCK = 243;
	public static final int MATRIX_COLUMNS_COUNT = 324;
	/**
	 * 729 = 9 × 81, so there is one row for each of the 9 values in each of the 81 cells.
	 */
	public static final int MATRIX_ROWS_COUNT = 729;
	public static final int SUDOKU_SIZE = 9;
	public static final int SUDOKU_REQUIREMENTS_COUNT = 4;
	public static int publicita=1;
	public static int resh;
	public static int resm;
	public static int ress;
	static long startTime=0;
	public static int resh1;
	public static int resm1;
	public static int ress1;
	public static int pausetim=0;
	public static int[][] varliv;
	public static int inizio=0;
	public static int varzero;
	public static int sharex=0;

	
	public static final int SUDOKU_BLOCK_SIZE = 3;
	public static final int SUDOKU_BLOCKS_COUNT = 9;
	
	public static NodeRender[][] varnodes;
	/**
	 * Has ten slots. The slots start as null until something assigns them.
	 */
	public static SudokuDataCache[] cache0 = new SudokuDataCache[10];
	
	
	/**
	 * Reads versionName from the package manager for this app's own package. It returns null when
	 * the lookup throws NameNotFoundException.
	 */
	public static final String getVersionName(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static final void showToast(Context context, int messageID) {
		Toast.makeText(context, messageID, Toast.LENGTH_SHORT).show();
	}

}
