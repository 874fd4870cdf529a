package com.elsalor.games.tamagotchi;

import android.os.SystemClock;

/**
 * The pet's needs, 10 when met: every minute of play one of them, in turn, drops by one. Also
 * starts the thief game after five minutes of play on the main scene with no mini-game running.
 */
public class State
{
	// 0 clean, 1 food, 2 pooh, 3 sleep
	private int[] needs = {10, 10, 10, 10};
	private int turn = 0;
	private long needTime, thiefTime, thiefEnd;
	private Update update;

	public State()
	{
		update = Update.getInstance();
		needTime = SystemClock.uptimeMillis() + 60000;
		// The first thief game comes five minutes after start: 60000 + 240000 ms.
		thiefTime = needTime + 240000;
	}

	/**
	 * Called each frame.
	 */
	public void update()
	{
		long now = SystemClock.uptimeMillis();
		if(now >= needTime)
		{
			needTime = now + 60000;
			// Needs never go below zero; with one drop a minute in turn, each need drops every
			// four minutes.
			needs[turn] = Math.max(0, needs[turn] - 1);
			turn = (turn + 1) % 4;
		}

		// Ends one minute after it began.
		if(update.isThiefGame() && now >= thiefEnd)
			update.setThiefGame(false);

		// the five minutes start again while a mini-game runs or an area is open
		if(update.isThiefGame() || update.isSoapGame() || update.isFishing() || update.isHunting() || update.isSpaceArea())
			thiefTime = now + 300000;
		else if(now >= thiefTime)
		{
			update.setThiefGame(true);
			thiefEnd = now + 60000;
		}
	}

	/**
	 * The lowest need when it is 7 or less (0 clean, 1 food, 2 pooh, 3 sleep), else 5.
	 */
	public int need()
	{
		int min = 0;
		for(int i = 1; i < 4; i++)
			if(needs[i] < needs[min])
				min = i;
		// Ties go to the lowest index; 5 means no need is pressing.
		return needs[min] <= 7 ? min : 5;
	}

	public int getClean()
	{
		return needs[0];
	}

	public int getSleep()
	{
		return needs[3];
	}

	public void setClean(int clean)
	{
		needs[0] = clean;
	}

	public void setFood(int food)
	{
		needs[1] = food;
	}

	public void setPooh(int pooh)
	{
		needs[2] = pooh;
	}

	public void setSleep(int sleep)
	{
		needs[3] = sleep;
	}
}
