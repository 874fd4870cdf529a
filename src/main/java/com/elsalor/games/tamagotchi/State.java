package com.elsalor.games.tamagotchi;


/**
 * TODO
 */
public class State
{
	public State()
	{
	}

	public void update()
	{
	}

	public int need()
	{
		return 5;
	}

	public int getClean()
	{
		return 10;
	}

	public int getSleep()
	{
		return 10;
	}

	public void setClean(int clean)
	{
	}

	public void setFood(int food)
	{
	}

	public void setPooh(int pooh)
	{
	}

	public void setSleep(int sleep)
	{
	}
}
