/*
 * Shows a sudoku board on a SurfaceView and saves the game when asked. A SudokuRender holds the
 * board and takes touch and key input. A RenderThread, made when the surface is created, draws
 * that renderer on the surface. Most calls that change the board change the renderer first and
 * then ask the thread to refresh, if it exists. Touch events wake the thread and pause it again.
 * The game is saved through a SudokuDataCache, which is set by either generateSudokuPuzzle
 * overload, so one of them must run before uploadSudokuDataCache.
 */
package sudoku.gratis.free.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import sudoku.gratis.free.R;
import sudoku.gratis.free.Settings;
import sudoku.gratis.free.render.NodeDataCache;
import sudoku.gratis.free.render.RenderThread;
import sudoku.gratis.free.render.SudokuDataCache;
import sudoku.gratis.free.render.SudokuRender;

public class SudokuView extends SurfaceView implements SurfaceHolder.Callback {
	
	// ------------------------------------------------------------------------
	// 成员变量
	
	private SurfaceHolder surfaceHolder = null;
	/**
	 * Stays null until surfaceCreated runs, which is why board updates check it before refreshing.
	 */
	private RenderThread renderThread = null;		// 渲染线程
	private SudokuRender sudokuRender = null;		// 数独渲染器
	
	/**
	 * Set by either generateSudokuPuzzle overload; uploadSudokuDataCache writes node data into it,
	 * so saving before a puzzle is loaded fails on null.
	 */
	private SudokuDataCache cache = null;			// 数独数据缓存对象
	
	/**
	 * Passed to every RenderThread this view creates.
	 */
	private static final int FPS = 50;
	
	// ------------------------------------------------------------------------
	// 成员函数
	
	/**
	 * 构造函数
	 * @param context - 上下文对象
	 */
	public SudokuView(Context context) {
		super(context);
		
		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(this);
		
		// With the view clickable, the base onTouchEvent consumes ACTION_DOWN, so the later MOVE,
		// UP and CANCEL events still reach this view.
		setClickable(true);
		
		// 初始化
		initialization();
	}
	
	/**
	 * 成员变量初始化函数
	 */
	private void initialization() {
		
		sudokuRender = new SudokuRender();
		
	}
	
	/**
	 * 生成数独难题
	 * @param level - 难度
	 * @param value - 数独题目数值
	 * @param guessValue - 用户猜测数值
	 */
	public void generateSudokuPuzzle(int level, int value[][], int guessValue[][]) {
		// Node state is cleared before the new values load, so no leftover state from the last
		// game is kept.
		sudokuRender.clearNodesState();
		sudokuRender.generateSudokuPuzzle(value, guessValue);
		
		if (null != renderThread) {
			renderThread.refresh();
		}
		
		// A fresh cache holds only the level; its node data is filled in later by
		// uploadSudokuDataCache.
		cache = new SudokuDataCache(level);
	}
	
	public void generateSudokuPuzzle(SudokuDataCache cache) {
		// The given cache object is kept, so a later save writes into it and does not build a new
		// one.
		this.cache = cache;
		sudokuRender.generateSudokuPuzzle(cache.getNodesDataCache());
		sudokuRender.clearNodesState();
		
		if (null != renderThread) {
			renderThread.refresh();
		}
	}
	
	public void solvedSudokuPuzzle(int puzzles[][]) {
		sudokuRender.solvedSudokuPuzzle(puzzles);
		sudokuRender.clearNodesState();
		
		if (null != renderThread) {
			renderThread.refresh();
		}
	}
	
	public void setInappropriate(SparseIntArray inappropriate) {
		sudokuRender.setInappropriate(inappropriate);
		sudokuRender.clearNodesState();
		
		if (null != renderThread) {
			renderThread.refresh();
		}
	}
	
	public int [][] getSudokuGuessValues(){
		return sudokuRender.getGuessValues();
	}
	
	
	
	/**
	 * 设置数独画布大小
	 * @param width - 画布宽度
	 * @param height - 画布高度
	 */
	private void setCanvasSize(int width, int height) {
		sudokuRender.setRect(0, 0, width, height);
		
		if (null != renderThread) {
			renderThread.refresh();
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
		// 设置数独画布大小
		setCanvasSize(width, height);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// 实例化渲染线程
		if (null == renderThread || Thread.State.TERMINATED == renderThread.getState()) {
			renderThread = new RenderThread(holder, sudokuRender, FPS);
		}
		
		// 启动渲染线程（启动线程，然后暂停）
		renderThread.onStart();
		renderThread.onPause();
		
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// 停止渲染线程
		renderThread.onStop();
	}
	
	/**
	 * 处理数字键盘事件。
	 * @return 成功填写返回 true。
	 */
	public boolean onNumericKeyEvent(int keyCode) {
		// Stays false when no node is selected; in that case there is no vibration either.
		boolean ret = false;
		if (null != sudokuRender.getCurrentNode()) {
			ret = sudokuRender.getCurrentNode().onNumericKeyEvent(keyCode);
			if (ret) {
				sudokuRender.refreshNodesState();
				if (null != renderThread) {
					renderThread.refresh();
				}
			}else if (Settings.getVibrateValue(getContext())){
				Settings.vibrating(getContext());
			}
		}
		return ret;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// The renderer sees every event before the thread state changes; after a touch ends, UP
		// calls onPause(true) and CANCEL calls onPause().
		sudokuRender.onTouchEvent(event);
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			renderThread.onResume();
			break;
			
		case MotionEvent.ACTION_MOVE:
			break;
			
		case MotionEvent.ACTION_UP:
			renderThread.onPause(true);
			break;
		case MotionEvent.ACTION_CANCEL:
			renderThread.onPause();
			break;
		}
		
		return super.onTouchEvent(event);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (null != renderThread) {
			renderThread.onWindowFocusChanged(hasWindowFocus);
		}
	}
	
	/**
	 * Board data is read back from the renderer, so the saved state includes the user's entries.
	 */
	public void uploadSudokuDataCache() {
		// 获得数独数据
		NodeDataCache nodesDataCache[][] = sudokuRender.getNodesDataCache();
		cache.setNodesDataCache(nodesDataCache);
		
		// The saved-game flag is written only when the upload succeeds, but the screenshot below
		// is taken either way.
		boolean successed = Settings.uploadObject(getContext(), cache, getContext().getString(R.string.sudoku_data_cache));
		
		// 截屏
		screenshot();
		
		// 如果保存成功，写入存档状态
		if (successed) {
			Settings.setSudokuDataCacheFlag(getContext(), successed);
		}
	}
	
	public void screenshot(){
		// The bitmap matches the view's current size, so both must be above zero for createBitmap
		// to work.
		Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
		renderThread.screenshot(bitmap);
		Settings.uploadBitmap(getContext(), bitmap, 50, getContext().getString(R.string.sudoku_image_cache));
	}
	
}
