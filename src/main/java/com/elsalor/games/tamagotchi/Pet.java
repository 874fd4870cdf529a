package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.sounds.Sounds;

/**
 * The chosen pet: it walks where it is sent, facing its way, then does the action it was sent for.
 * While it acts (ready) it does not walk.
 */
public class Pet
{
	/**
	 * NONE means plain walking: reaching the target does nothing.
	 */
	private static final int NONE = 0, EAT = 1, SLEEP = 2, SHOWER = 3, POOH = 4, FISHING = 5, HUNT = 6, SPACE = 7;

	private Device device;
	private Update update;
	private Sounds sounds;
	private Paint paint;
	private Bitmap[] frames;
	private int x, y, targetX, targetY, width, height;
	private int action = NONE;
	private boolean right = true, visible = true, ready = false;
	// end of a timed action (sleep, shower)
	private long endTime;

	public Pet(Resources res)
	{
		device = Device.getInstance();
		update = Update.getInstance();
		sounds = Sounds.getInstance();
		paint = new Paint();
		paint.setFilterBitmap(true);
		frames = Graphics.GetInstance().getPet();
		width = frames[0].getWidth();
		height = frames[0].getHeight();
		x = targetX = device.getWidth()/2 - width/2;
		y = targetY = device.getHeight()*80/100 - height;
	}

	/**
	 * One step of the walk, then the frame: 0-1 walking, 2 acting, 3-5 the same facing left.
	 */
	public void draw(Canvas canvas)
	{
		if(update.getPetSelected() == 0)
			return;
		// Taken before this frame's step, so the frame that reaches the target still shows as a
		// walking frame.
		boolean walking = x != targetX || y != targetY;
		if(ready)
		{
			// POOH has no end time: it stays ready until setReady(false).
			if(action != POOH && endTime <= SystemClock.uptimeMillis())
				setReady(false);
		}
		else
		{
			int speed = device.speedNormal();
			// Facing changes only with horizontal movement; a purely vertical walk keeps the last
			// facing.
			if(targetX != x)
				right = targetX > x;
			// Each axis moves at most speed per frame and lands exactly on the target.
			x += Math.max(-speed, Math.min(speed, targetX - x));
			y += Math.max(-speed, Math.min(speed, targetY - y));
			// act() runs once: each case either sets ready, which stops the walk, or clears
			// action.
			if(x == targetX && y == targetY && action != NONE)
				act();
		}

		// The walking frames alternate every 300 ms.
		int f = ready ? 2 : (walking && SystemClock.uptimeMillis()/300 % 2 == 1 ? 1 : 0);
		if(visible)
		{
			// For example, pet 1 at level 2 facing left and acting gives (0*3 + 1)*6 + 2 + 3 = 11.
			canvas.drawBitmap(frames[((update.getPetSelected()-1)*3 + update.getLevel()-1)*6 + f + (right ? 0 : 3)], x, y, paint);
			update.getHairstyle().draw(canvas);
			update.getGlasses().draw(canvas);
		}
	}

	// the pet has come where it was sent
	private void act()
	{
		switch(action)
		{
			case EAT:
				update.getFruit().get(update.getPos()).eat();
				sounds.peteat();
				update.setNbrFruit(update.getNbrFruit()-1);
				// Eating has no wait: it is finished at once.
				finish();
				return;
			case SLEEP:
				visible = false;
				endTime = SystemClock.uptimeMillis() + 5000;
				break;
			case SHOWER:
				update.setSoapGame(true);
				endTime = SystemClock.uptimeMillis() + 20000;
				break;
			case POOH:
				visible = false;
				update.getBush().animate();
				break;
			case FISHING:
				update.setFishing(true);
				// These only open an area: no ready, no need filled, no exp.
				action = NONE;
				return;
			case HUNT:
				update.setHunting(true);
				action = NONE;
				return;
			case SPACE:
				update.setSpaceArea(true);
				action = NONE;
				return;
		}
		// Sleep, shower and pooh wait here until setReady(false) or, for sleep and shower,
		// endTime.
		ready = true;
	}

	// a care action is done: the need is filled, exp +1 and a star
	private void finish()
	{
		State state = update.getState();
		switch(action)
		{
			case EAT:
				state.setFood(10);
				update.setNeed_eat(update.getNeed_eat()+1);
				break;
			case SLEEP:
				state.setSleep(10);
				update.setNeed_sleep(update.getNeed_sleep()+1);
				break;
			case SHOWER:
				update.setSoapGame(false);
				state.setClean(10);
				update.setNeed_water(update.getNeed_water()+1);
				break;
			case POOH:
				state.setPooh(10);
				update.setNeed_pooh(update.getNeed_pooh()+1);
				break;
		}
		// Every finished care action adds one exp and raises a star.
		update.setExp(update.getExp()+1);
		update.setUpStar(true);
		visible = true;
		ready = false;
		action = NONE;
	}

	/**
	 * Sends the pet to (x, its feet at y), kept on the grass; nothing while it acts.
	 */
	private void go(float x, float y, int action)
	{
		// An action in progress cannot be replaced by a new walk.
		if(ready)
			return;
		this.action = action;
		// x is where the pet's centre should be; clamped so the whole pet stays on the screen.
		targetX = (int) Math.max(0, Math.min(device.getWidth() - width, x - width/2));
		// The feet stay between 60% and 95% of the height; targetY is then the top of the pet.
		targetY = (int) Math.max(device.getHeight()*60/100, Math.min(device.getHeight()*95/100, y)) - height;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public void animate(float x, float y)
	{
		go(x, y, NONE);
	}

	public void goAt(float x)
	{
		// Keeps the feet on their current line; only x changes.
		go(x, y + height, NONE);
	}

	public void goEat(float x, float y)
	{
		go(x, y, EAT);
	}

	public void goSleep(float x, float y)
	{
		go(x, y, SLEEP);
	}

	// under the waterfall
	public void goShower(float x)
	{
		go(x, update.getWaterfall().getY() + update.getWaterfall().getHeight(), SHOWER);
	}

	public void goPooh(float x, float y)
	{
		go(x, y, POOH);
	}

	// onto the portal
	public void goFishing()
	{
		// width/2 and height undo the centring and the feet offset of go(), so the pet's corner
		// lands on the portal's.
		go(update.getPortal().getX() + width/2, update.getPortal().getY() + height, FISHING);
	}

	// to the right panel
	public void goHunt()
	{
		go(update.getRightPanel().getX(), update.getRightPanel().getY() + height, HUNT);
	}

	public void goSpaceArea(float x, float y)
	{
		go(x, y, SPACE);
	}

	/**
	 * Drops an action that the pet is still walking to.
	 */
	public void cancelAction()
	{
		// Once the pet is ready, only setReady(false) ends the action.
		if(!ready)
			action = NONE;
	}

	public boolean isReady()
	{
		return ready;
	}

	/**
	 * setReady(false) ends the action in progress.
	 */
	public void setReady(boolean ready)
	{
		// Only a change from true to false runs finish(), so a repeated false does nothing.
		if(this.ready && !ready)
			finish();
		this.ready = ready;
	}
}
