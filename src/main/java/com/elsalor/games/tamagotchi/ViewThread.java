/*
 * Runs the Game's draw loop on its own thread: each pass locks the holder's canvas, gives
 * Game.doDraw the ms since the previous frame, posts the canvas and sleeps out the rest of about
 * 33 ms. setRunning(true) must come before start, and isStop turns true when run ends.
 */
package com.elsalor.games.tamagotchi;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draw loop of the Game view: about 30 frames a second, each drawn by Game.doDraw on the holder's
 * canvas.
 */
public class ViewThread extends Thread
{
	private Game mGame;
	private SurfaceHolder mHolder;
	private volatile boolean mRun = false;
	private volatile boolean stop = false;
	private long mStartTime;
	private long mElapsed;

	public ViewThread(Game game)
	{
		mGame = game;
		mHolder = game.getHolder();
	}

	public void setRunning(boolean run)
	{
		mRun = run;
	}

	public boolean isStop()
	{
		return stop;
	}

	@Override
	public void run()
	{
		mStartTime = System.currentTimeMillis();
		while(mRun)
		{
			long frame = System.currentTimeMillis();
			Canvas canvas = null;
			try
			{
				canvas = mHolder.lockCanvas();
				if(canvas != null)
				{
					synchronized (mHolder)
					{
						mElapsed = frame - mStartTime;
						mStartTime = frame;
						mGame.doDraw(mElapsed, canvas);
					}
				}
			}
			finally
			{
				if(canvas != null)
					mHolder.unlockCanvasAndPost(canvas);
			}
			try
			{
				// A frame that took 10 ms sleeps 23; one over 33 ms sleeps 0 rather than a
				// negative time.
				Thread.sleep(Math.max(0, 33 - (System.currentTimeMillis() - frame)));
			}
			catch(InterruptedException e)
			{
				mRun = false;
			}
		}
		stop = true;
	}
}
