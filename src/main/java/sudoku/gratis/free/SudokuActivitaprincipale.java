/*
 * Runs one Sudoku game screen: it builds the board view, keypad and ad banner, then either
 * generates a new puzzle or restores a cached one, depending on an intent extra. Puzzle creation,
 * the menu, the keypad and the layout buttons all work on the grid that
 * `sudokuView.getSudokuGuessValues()` returns. That grid is first checked with
 * `SudokuSolver.getInappropriate` for conflicting cells, and only then tried with a solver. The
 * static flag `Constanti.inizio` is shared with other code: `onContentChanged` sets it, and ad
 * clicks and new-puzzle requests clear it. The view's state is uploaded on every pause.
 */
package sudoku.gratis.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import sud.custom.view.LinearGradientsLayout;
import sud.custom.view.NumericKeypadView;

import sudoku.gratis.free.algorithm.SudokuGenerator;
import sudoku.gratis.free.algorithm.SudokuSolver;
import sudoku.gratis.free.render.SudokuDataCache;
import sudoku.gratis.free.view.SudokuView;

/**
 * Activity that owns the board view, the keypad and the "clear" control, and routes every input
 * and menu action through the same conflict-check-then-solve sequence.
 */
public class SudokuActivitaprincipale extends Activity {

    private AdView adView;
    /**
     * Ad unit id handed to each interstitial created in `mostrapu`.
     */
    private static final String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private InterstitialAd interstitial;
    /**
     * Set to true by `generateUniqueSudokuPuzzle1` once the generated grid is conflict-free and
     * solvable, and reset to false in `nuovo` before a new puzzle is requested.
     */
    private Boolean finito = false;

    private Intent intentInitiator = null;
    private LinearLayout layoutContainer = null;
    private LinearGradientsLayout lglSudokuViewContainer = null;
    private SudokuView sudokuView = null;
    private NumericKeypadView viewNumericKeypad = null;
    private LinearGradientsLayout lglClear = null;

    /**
     * Cache object loaded in `initialization`; it is passed on only when the intent asks to
     * continue rather than start a new puzzle.
     */
    private SudokuDataCache cache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The keep-screen-on flag is added to the window before the content view is set, so the
        // display does not sleep during a game.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//cosi non si spegne lo schermo

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sudoku);
        // Replaces the default transition with this app's enter and exit animations.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_scale_out);

        // `setupViews` must run first: `initialization` draws the puzzle into `sudokuView`, which
        // only exists after `setupViews` has created it.
        setupViews();
        initialization();
    }

    @Override
    public void onContentChanged (){
        // `setContentView` in `onCreate` triggers this callback once per instance. If the static
        // flag is already 1, the new instance closes itself at once. In this file the flag goes
        // back to 0 only when the banner is clicked or when `mostrapu` requests a new puzzle.
        if (Constanti.inizio == 1){
            finish();
        }
        Constanti.inizio = 1;
    }

    private void setupViews() {
        layoutContainer = findViewById(R.id.layout_container);
        lglSudokuViewContainer = findViewById(R.id.lgl_sudoku_view_container);
        viewNumericKeypad = findViewById(R.id.view_numeric_keypad);
        lglClear = findViewById(R.id.lgl_clear);

        // The configuration's orientation value is passed straight to the container, and
        // `onConfigurationChanged` repeats this after rotation.
        layoutContainer.setOrientation(getResources().getConfiguration().orientation);

        // The board view is created in code rather than inflated, and it fills its gradient
        // container in both directions.
        sudokuView = new SudokuView(this);
        lglSudokuViewContainer.addView(sudokuView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

        // The listener fields are initialised at construction time, before `onCreate` runs, so
        // they are already non-null when they are registered here.
        viewNumericKeypad.setOnNumericKeypadViewListener(onNumericKeypadViewListener);

        lglClear.setOnClickListener(lglClearOnClickListener);

        //_________________________________________________________________________________________
        RelativeLayout bannerLayout = findViewById(R.id.rel2);

        adView = new AdView(this);

        adView.setAdSize(AdSize.BANNER);

        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        // The request marks the emulator and the two listed devices as test devices.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("47F68F386A319EBA6813B06628F9E404")
                .addTestDevice("D34C073B1CBA02E90C4FC5CB46E6980D")
                .build();

        bannerLayout.addView(adView);

        // Clicking the banner clears `Constanti.inizio`, so the next `onContentChanged` does not
        // close the activity.
        adView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Constanti.inizio = 0;
            }
        });

        // Start loading the ad.
        adView.loadAd(adRequest);

        //___________________________________________________________________________________________
    }
    private long startTime = 0L;
    long timeInMilliseconds = 0L;
    int iniziale = 0;
    long timeSwapBuff = 0L;
    int sectempoi = 0;
    int mintempoi = 0;
    int mins = 0;
    int hh = 0;
    int indicec = 0;
    long updatedTime = 0L;

    /**
     * Reads the "start new puzzle" extra, whose key is a string resource, with a default of true.
     * A missing intent or extra therefore always produces a fresh puzzle.
     */
    private void initialization() {
        intentInitiator = getIntent();
        if (intentInitiator == null) {
            intentInitiator = new Intent();
        }

        boolean newPuzzle = intentInitiator.getBooleanExtra(getResources().getString(R.string.action_start_new_puzzle), true);
        // The cache is read from settings on every start, even when it will be ignored because a
        // new puzzle was requested.
        cache = (SudokuDataCache) Settings.downloadObject(this, getString(R.string.sudoku_data_cache));

        // Passing null forces generation. If the extra is false but nothing was cached, the null
        // cache also leads to a new puzzle.
        generateUniqueSudokuPuzzle(newPuzzle ? null : cache);
    }

    /**
     * Generates only when `cache` is null, repeating until a board both passes `isAppropriate` and
     * yields a positive `solve(1)` result; otherwise it hands the cache to the view unchanged.
     */
    private void generateSudokuPuzzle(SudokuDataCache cache) {
        if (cache == null) {
            SudokuSolver solver = new SudokuSolver();
            SudokuGenerator sudokuGenerator = new SudokuGenerator();
            int[][] board;

            do {
                board = sudokuGenerator.getImcompleteSudokuByInitRandomizedBlocks(SudokuGenerator.RANDOM_BLOCKS_048);
                if (SudokuSolver.isAppropriate(board)) {
                    solver.setBoard(board);
                    if (solver.solve(1) > 0) {
                        // Leaving the loop is the only way out of `while (true)`, so the loop ends
                        // only when a board passes both tests.
                        break;
                    }
                }
            } while (true);
            int level = Settings.getLevelID(SudokuActivitaprincipale.this);
            // The difficulty level is read from settings and passed both to the view and to
            // `generateUnique`, which derives the puzzle from the full board.
            sudokuView.generateSudokuPuzzle(level, board, sudokuGenerator.generateUnique(board, level));
        } else {
            sudokuView.generateSudokuPuzzle(cache);
        }
    }

    /**
     * The argument is not read: a fresh board is always generated. The method then validates the
     * grid the view ends up showing.
     */
    private void generateUniqueSudokuPuzzle1(SudokuDataCache cache) {
        SudokuSolver solver = new SudokuSolver();
        SudokuGenerator sudokuGenerator = new SudokuGenerator();
        int[][] board;

        // Draws boards until one passes `isAppropriate`; unlike `generateSudokuPuzzle`,
        // solvability is not required to leave this loop.
        do {
            board = sudokuGenerator.getImcompleteSudokuByInitRandomizedBlocks(SudokuGenerator.RANDOM_BLOCKS_048);
        } while (!SudokuSolver.isAppropriate(board));
        solver.setBoard(board);
        solver.solve(1);
        int level = Settings.getLevelID(getApplicationContext());
        sudokuView.generateSudokuPuzzle(level, board, sudokuGenerator.generateUnique(board, level));

        // The check runs on the view's grid, not on `board`, so it validates what the player
        // actually sees after `generateUnique`.
        SparseIntArray checkInappropriateBeforeSolve = SudokuSolver.getInappropriate(sudokuView.getSudokuGuessValues());
        if (checkInappropriateBeforeSolve.size() == 0) {
            SudokuSolver solver1 = new SudokuSolver();
            solver1.setBoard(sudokuView.getSudokuGuessValues());

            // A conflict-free grid with at least one solution marks the game as ready. An
            // unsolvable one triggers a recursive retry with no depth limit. A grid with conflicts
            // leads to neither branch.
            if (solver1.solve(1) > 0) {
                finito = true;

            } else {
                generateUniqueSudokuPuzzle1(null);
            }
        }
    }

    /**
     * Builds or restores a puzzle and then re-validates the displayed grid. This is the path used
     * on start and by the menu's new-puzzle action.
     */
    private void generateUniqueSudokuPuzzle(SudokuDataCache cache) {
        if (cache == null) {
            SudokuSolver solver = new SudokuSolver();
            SudokuGenerator sudokuGenerator = new SudokuGenerator();
            int[][] board;

            do {
                board = sudokuGenerator.getImcompleteSudokuByInitRandomizedBlocks(SudokuGenerator.RANDOM_BLOCKS_048);
            } while (!SudokuSolver.isAppropriate(board));
            solver.setBoard(board);
            // The return value is not used here; solvability is judged later, on the grid the view
            // shows.
            solver.solve(1);
            int level = Settings.getLevelID(this);

            sudokuView.generateSudokuPuzzle(level, board, sudokuGenerator.generateUnique(board, level));
        } else {
            // A restored cache is shown as saved. The check below still replaces it if it has no
            // solution.
            sudokuView.generateSudokuPuzzle(cache);
        }

        SparseIntArray checkInappropriateBeforeSolve = SudokuSolver.getInappropriate(sudokuView.getSudokuGuessValues());
        // Only a conflict-free grid is tested for solvability. A grid with conflicting cells,
        // including one from the cache, stays on screen untouched.
        if (checkInappropriateBeforeSolve.size() == 0) {
            SudokuSolver solver = new SudokuSolver();
            solver.setBoard(sudokuView.getSudokuGuessValues());

            // a puzzle without a solution is replaced by a new one
            if (solver.solve(1) <= 0) {
                generateUniqueSudokuPuzzle(null);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds three items ordered 0, 1 and 2 because `Menu.NONE` is 0. The ids come from
        // `Constanti` and are matched in `onOptionsItemSelected`.
        menu.add(Menu.NONE, Constanti.MENU_ITEMID_START_NEW_PUZZLE, Menu.NONE, R.string.action_start_new_puzzle);
        menu.add(Menu.NONE, Constanti.MENU_ITEMID_SOLVE_PUZZLE, Menu.NONE + 1, R.string.action_solve_puzzle);
        menu.add(Menu.NONE, Constanti.MENU_ITEMID_CHECK, Menu.NONE + 2, R.string.action_check);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case Constanti.MENU_ITEMID_START_NEW_PUZZLE:
                // Nothing changes until the player confirms; cancelling leaves the current grid in
                // place.
                new AlertDialog.Builder(this).setTitle(R.string.are_you_sure).setMessage(R.string.infomation_new_puzzle).setPositiveButton(R.string.action_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        generateUniqueSudokuPuzzle(null);
                    }

                }).setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // User clicked Cancel
                    }
                }).create().show();
                break;

            case Constanti.MENU_ITEMID_SOLVE_PUZZLE:
                // Solving has two gates. Conflicting cells are highlighted and reported first, and
                // only a conflict-free grid is handed to the solver.
                SparseIntArray checkInappropriateBeforeSolve = SudokuSolver.getInappropriate(sudokuView.getSudokuGuessValues());

                if (checkInappropriateBeforeSolve.size() == 0) {
                    // `final` lets the confirm callback below reach the solver, whose board
                    // already holds the solution.
                    final SudokuSolver solver = new SudokuSolver();
                    solver.setBoard(sudokuView.getSudokuGuessValues());

                    if (solver.solve(1) > 0) {
                        new AlertDialog.Builder(this).setTitle(R.string.are_you_sure).setMessage(R.string.infomation_solve_puzzle).setPositiveButton(R.string.action_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The solution is applied only after confirmation, replacing the
                                // player's entries through the view.
                                sudokuView.solvedSudokuPuzzle(solver.getBoard());
                            }

                        }).setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // User clicked Cancel
                            }
                        }).create().show();
                    } else {
                        // Vibration depends on the user's vibrate setting, but the toast is always
                        // shown.
                        if (Settings.getVibrateValue(this)) {
                            Settings.vibrating(this);
                        }
                        Constanti.showToast(this, R.string.no_solution);
                    }
                } else {
                    sudokuView.setInappropriate(checkInappropriateBeforeSolve);
                    if (Settings.getVibrateValue(this)) {
                        Settings.vibrating(this);
                    }
                    Constanti.showToast(this, R.string.inappropriate);
                }
                break;

            case Constanti.MENU_ITEMID_CHECK:
                // Only a conflict-free grid gets the "correct" dialog. This does not mean the grid
                // is complete or solvable.
                SparseIntArray checkInappropriate = SudokuSolver.getInappropriate(sudokuView.getSudokuGuessValues());

                if (checkInappropriate.size() == 0) {
                    if (Settings.getVibrateValue(this)) {
                        Settings.vibrating(this);
                    }
                    new AlertDialog.Builder(this)
                            .setTitle(getResources().getString(R.string.corretto))
                            .setMessage(getResources().getString(R.string.no_problem1))
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                }
                            }).create().show();
                } else {
                    // Conflicting cells are highlighted in the view before the toast and the error
                    // dialog appear.
                    sudokuView.setInappropriate(checkInappropriate);
                    if (Settings.getVibrateValue(this)) {
                        Settings.vibrating(this);
                    }
                    Constanti.showToast(this, R.string.inappropriate);
                    new AlertDialog.Builder(this)
                            .setTitle("Oppsss...!")
                            .setMessage(getResources().getString(R.string.errato))
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                }
                            }).create().show();
                }

                break;

            default:
                break;
        }// close the default switch menu

        // Every branch falls through to the superclass, so an item handled here still reaches its
        // default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each digit from the keypad is written to the view, then `verificafine` re-evaluates the
     * whole grid after every entry.
     */
    private NumericKeypadView.OnNumericKeypadViewListener onNumericKeypadViewListener = new NumericKeypadView.OnNumericKeypadViewListener() {
        @Override
        public void onClickNumeric(int num) {
            sudokuView.onNumericKeyEvent(num);
            verificafine();//controlla se è finito
        }
    };

    private View.OnClickListener lglClearOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends digit 0, which `verificafine` treats as an empty cell, so this clears the
            // selected entry. The completion check is not run afterwards.
            sudokuView.onNumericKeyEvent(0);
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Re-applies the new orientation to the container; this is needed only when the activity
        // handles configuration changes itself instead of being recreated.
        layoutContainer.setOrientation(newConfig.orientation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The null check covers a pause before `setupViews` has created the board view.
        super.onPause();
        if (sudokuView != null) {
            // Asks the view to store its current data cache each time the activity leaves the
            // foreground.
            sudokuView.uploadSudokuDataCache();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Public method with a single `View` parameter, the signature Android needs for a layout click
     * handler. It performs the same check as the menu's check item.
     */
    public void men(View v) {

        // An empty result from `getInappropriate` means no conflicting cells; empty cells do not
        // count as conflicts here.
        SparseIntArray checkInappropriate = SudokuSolver.getInappropriate(sudokuView.getSudokuGuessValues());//per controllare che sia tutto ok

        if (checkInappropriate.size() == 0) {
            if (Settings.getVibrateValue(this)) {
                Settings.vibrating(this);
            }
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.corretto))
                    .setMessage(getResources().getString(R.string.no_problem1))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    }).create().show();
        } else {
            sudokuView.setInappropriate(checkInappropriate);
            if (Settings.getVibrateValue(this)) {
                Settings.vibrating(this);
            }
            Constanti.showToast(this, R.string.inappropriate);
            new AlertDialog.Builder(this)
                    .setTitle("Oppsss...!")
                    .setMessage(getResources().getString(R.string.errato))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    }).create().show();
        }
    }//fine men

    /**
     * Layout-button version of the menu's solve action: check for conflicts, try `solve(1)`, then
     * ask before replacing the grid.
     */
    public void riso(View v) {
        SparseIntArray checkInappropriateBeforeSolve = SudokuSolver.getInappropriate(sudokuView.getSudokuGuessValues());

        if (checkInappropriateBeforeSolve.size() == 0) {
            final SudokuSolver solver = new SudokuSolver();
            solver.setBoard(sudokuView.getSudokuGuessValues());
            if (solver.solve(1) > 0) {
                new AlertDialog.Builder(this).setTitle(R.string.are_you_sure).setMessage(R.string.infomation_solve_puzzle).setPositiveButton(R.string.action_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        sudokuView.solvedSudokuPuzzle(solver.getBoard());
                    }

                }).setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // User clicked Cancel
                    }
                }).create().show();
            } else {
                if (Settings.getVibrateValue(this)) {
                    Settings.vibrating(this);
                }
                Constanti.showToast(this, R.string.no_solution);
            }

        } else {
            sudokuView.setInappropriate(checkInappropriateBeforeSolve);
            if (Settings.getVibrateValue(this)) {
                Settings.vibrating(this);
            }
            Constanti.showToast(this, R.string.inappropriate);
        }
    }

    /**
     * Runs after each keypad digit in two phases. First it warns when the grid has conflicts, or
     * when it is conflict-free but no longer solvable. Then, only if no cell is 0, it reports the
     * filled grid as solved or wrong.
     */
    public void verificafine() {

        int finit = 0;

        SparseIntArray checkInappropriateBeforeSolve = SudokuSolver.getInappropriate(sudokuView.getSudokuGuessValues());
        //controlla se la soluzione è ok e ha ancora una soluzione
        if (checkInappropriateBeforeSolve.size() == 0) {
            SudokuSolver solver = new SudokuSolver();
            solver.setBoard(sudokuView.getSudokuGuessValues());

            // A grid that is valid so far but has no solution gets a warning only if the
            // corresponding setting is enabled; the player is not stopped.
            if (solver.solve(1) <= 0) {
                if (Settings.getWornValue(this)) {
                    new AlertDialog.Builder(this)
                            .setTitle(getResources().getString(R.string.attenzione))
                            .setMessage(
                                    getResources().getString(R.string.secontinui))
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                }
                            }).create().show();
                }
            }
        } else {
            // Conflicts are always highlighted, but vibration and the long toast depend on the
            // rules setting rather than the vibrate setting.
            sudokuView.setInappropriate(checkInappropriateBeforeSolve);
            if (Settings.getRegoleValue(this)) {
                Settings.vibrating(this);
                Toast.makeText(this, R.string.erroredibase, Toast.LENGTH_LONG).show();
            }
        }

        // Scans every cell, calling `getSudokuGuessValues` on each step; any single 0 sets `finit`
        // to 1 and skips the final verdict. For example, 80 filled cells and one empty cell
        // produce no dialog.
        for (int i = 0; i < sudokuView.getSudokuGuessValues().length; i++) {
            for (int j = 0; j < sudokuView.getSudokuGuessValues()[i].length; j++) {
                if (sudokuView.getSudokuGuessValues()[i][j] == 0) {
                    finit = 1;
                }
            }
        }
        //controlla se è solutio e corretta
        if (finit == 0) {
            // The filled grid is checked again so that only a conflict-free full grid earns the
            // congratulations dialog; any conflict shows the error dialog instead.
            SparseIntArray checkInappropriate = SudokuSolver.getInappropriate(sudokuView.getSudokuGuessValues());
            if (checkInappropriate.size() == 0) {
                if (Settings.getVibrateValue(this)) {
                    Settings.vibrating(this);
                }
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.comlimenti))
                        .setMessage(getResources().getString(R.string.risolto))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        }).create().show();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("Oppsss...!")
                        .setMessage(getResources().getString(R.string.errato))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        }).create().show();
            }
        }
    }
    //------------------------CHIEDI NUOVA TABELLA------------------------------//
    public void nuovo(View v) {
        // Layout-button action for a new puzzle; nothing happens unless the player confirms.
        new AlertDialog.Builder(this)
                .setTitle(R.string.are_you_sure)
                .setMessage(R.string.infomation_new_puzzle)
                .setPositiveButton(R.string.action_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cleared before generation so that `generateUniqueSudokuPuzzle1` can set
                        // it again once the new grid is validated.
                        finito = false;
                        pDialog = new ProgressDialog(SudokuActivitaprincipale.this);
                        pDialog.setMessage("....");
                        pDialog.setIndeterminate(false);
                        pDialog.setCancelable(true);
                        mostrapu();

                    }//close the onClick
                })
                .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // User clicked Cancel
                    }
                }).create().show();
    }
    private ProgressDialog pDialog;
    /**
     * Generates and validates a new puzzle synchronously, clears `Constanti.inizio`, then requests
     * an interstitial that is shown only when the load succeeds.
     */
    public void mostrapu() {

        generateUniqueSudokuPuzzle1(null);

        Constanti.inizio = 0;
        interstitial = new InterstitialAd(SudokuActivitaprincipale.this);
        interstitial.setAdUnitId(AD_UNIT_ID);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("47F68F386A319EBA6813B06628F9E404").addTestDevice("D34C073B1CBA02E90C4FC5CB46E6980D").build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdLoaded() {
                // The `isLoaded` check guards the `show` call, so a closed or failed ad shows
                // nothing and leaves the game as it is.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });

    }

    /**
     * Sets the static `Constanti.sharex` flag to 1 and closes this activity. Nothing in this class
     * reads `sharex`.
     */
    public void share1(View v) {

        Constanti.sharex = 1;
        finish();

    }

}//fine tutto
