/*
 * Runs the drawing loop on its own thread: callers flip running, paused and refresh under the
 * thread's monitor and notify it, and run reads them in the same monitor before each frame. The
 * thread starts once through onStart and ends through onStop.
 */
package sudoku.gratis.free.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws the board on the surface: a frame every 1000/fps ms while resumed, one frame after each
 * refresh while paused.
 */
public class RenderThread extends Thread {

	private final SurfaceHolder surfaceHolder;
	private final SudokuRender sudokuRender;
	private final long frameTime;

	private boolean running = false;
	private boolean paused = false;
	private boolean refresh = true;

	public RenderThread(SurfaceHolder surfaceHolder, SudokuRender sudokuRender, int fps) {
		this.surfaceHolder = surfaceHolder;
		this.sudokuRender = sudokuRender;
		// Integer milliseconds: 60 fps gives 16, 30 gives 33.
		this.frameTime = 1000 / fps;
	}

	public synchronized void onStart() {
		// A Thread starts only once, so repeat calls are ignored and a stopped thread cannot be
		// started again.
		if (State.NEW != getState()) return;
		running = true;
		start();
	}

	public synchronized void onPause() {
		paused = true;
	}

	/**
	 * @param refresh - draw once more before pausing
	 */
	public synchronized void onPause(boolean refresh) {
		paused = true;
		if (refresh) refresh();
	}

	public synchronized void onResume() {
		paused = false;
		notifyAll();
	}

	public synchronized void refresh() {
		refresh = true;
		notifyAll();
	}

	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (hasWindowFocus) refresh();
	}

	/**
	 * Ends the loop and waits for it, so the thread is TERMINATED when this returns.
	 */
	public void onStop() {
		synchronized (this) {
			running = false;
			notifyAll();
		}
		try {
			// Returns at once if the thread was never started.
			join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void screenshot(Bitmap bitmap) {
		sudokuRender.draw(new Canvas(bitmap));
	}

	@Override
	public void run() {
		while (true) {
			synchronized (this) {
				while (running && paused && !refresh) {
					try {
						wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				if (!running) return;
				// Cleared before drawing, so a refresh that arrives during the draw brings one
				// more frame.
				refresh = false;
			}
			Canvas canvas = surfaceHolder.lockCanvas();
			// the surface may give no canvas: that frame is skipped
			if (null != canvas) {
				try {
					sudokuRender.draw(canvas);
				} finally {
					// In finally, so the canvas is posted back even if drawing throws.
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
			synchronized (this) {
				if (running && !paused && !refresh) {
					try {
						wait(frameTime);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}
	}
}
