/*
 * Holds one process-wide instance, reached through getInstance(), through which the activity, the
 * elements and the market panel share the same objects and values. The activity calls load()
 * before building the game and save() on pause. Both use the "data" preferences, and save() also
 * needs the context that load() or setContext() stored. The scene's elements are handed in through
 * the setters. isLoad() reports whether the pet is held, and free() releases some bitmaps and
 * drops the elements.
 */
package com.elsalor.games.tamagotchi;

import android.content.Context;
import android.content.SharedPreferences;

import com.elsalor.games.tamagotchi.menu.Achievements;

import java.util.Vector;

/**
 * Shared state of the game: the elements that the classes hand each other, the flags of the areas
 * and mini-games, the player's progress and the counters of the achievements. The progress is kept
 * in the "data" preferences, under the keys that MenuActivity reads.
 */
public class Update
{
	/**
	 * The single instance, created by the first getInstance() call and kept for the life of the
	 * process.
	 */
	private static Update update;
	private Context context;
	private int width;
	private int height;
	private State state;
	private Pet pet;
	private Hairstyle hairstyle;
	private Glasses glasses;
	private Hut hut;
	private Bush bush;
	private Tree treeA;
	private Tree treeB;
	private Cloud cloud;
	private Waterfall waterfall;
	private Vector<Fruit> fruit;
	private UserTouch userTouch;
	private CountStars countStars;
	private AffText affText;
	private Portal portal;
	private RightPanel rightPanel;
	private Market market;
	private Sun sun;
	private Bull bull;
	private Panel panel;
	private Achievements achievements;
	/**
	 * The counters from here to total_stars, except notifications, are written by save() for the
	 * achievements.
	 */
	private int notifications;
	private int levelButterFly;
	private int nbr_fishs;
	private int nbr_birds;
	private int space_distance;
	private int time_game;
	private int need_eat;
	private int need_pooh;
	private int need_water;
	private int need_sleep;
	private int touch_pet;
	private int total_stars;
	private boolean firstLaunch = true;
	private boolean openEgg = true;
	/**
	 * 0 means no pet chosen yet; Pet.draw then draws nothing, and PetSelection sets 1 to 4.
	 */
	private int petSelected;
	/**
	 * Pet frames are laid out as 6 per level and 3 levels per pet, at ((petSelected-1)*3 +
	 * level-1)*6. Pet 2 at level 1 starts at frame 18, the frame PetSelection shows for it.
	 */
	private int level = 1;
	/**
	 * Raised by one each time Pet.finish ends a care action.
	 */
	private int exp;
	/**
	 * level2 and level3 are set when the market sells the level.
	 */
	private boolean level2;
	private boolean level3;
	private int nbrStars;
	private int hairstyleSelected;
	private int glassesSelected;
	private int bushSelected;
	/**
	 * Lowered by one when the pet eats a fruit.
	 */
	private int nbrFruit;
	/**
	 * Index in the fruit vector of the fruit that the pet eats when it arrives.
	 */
	private int pos;
	/**
	 * Set by Pet.finish after each care action.
	 */
	private boolean upStar;
	/**
	 * While any of the next five flags is set, State keeps pushing the thief game five minutes
	 * away.
	 */
	private boolean thiefGame;
	private boolean soapGame;
	private boolean fishing;
	private boolean hunting;
	private boolean spaceArea;
	private boolean space;

	/**
	 * Lazily creates the instance on first use; later calls return the same object.
	 */
	public static Update getInstance()
	{
		if(update == null)
			update = new Update();
		return update;
	}

	/**
	 * Reads the game from the "data" preferences; the first launch is the default.
	 */
	public void load(Context context)
	{
		this.context = context;
		// Mode 0 is private to the app.
		SharedPreferences settings = context.getSharedPreferences("data", 0);
		// A missing key falls back to a new game: first launch, no pet, level 1, no stars, nothing
		// selected.
		firstLaunch = settings.getBoolean("firstlaunch", true);
		petSelected = settings.getInt("petselected", 0);
		level = settings.getInt("level", 1);
		exp = settings.getInt("exp", 0);
		level2 = settings.getBoolean("level2", false);
		level3 = settings.getBoolean("level3", false);
		nbrStars = settings.getInt("stars", 0);
		hairstyleSelected = settings.getInt("hairstyle", 0);
		glassesSelected = settings.getInt("glasses", 0);
		bushSelected = settings.getInt("bush", 0);
	}

	/**
	 * Writes the game and every counter of the achievements to the "data" preferences.
	 */
	public void save()
	{
		// Needs the context from load() or setContext(); with no context set this call fails.
		SharedPreferences.Editor editor = context.getSharedPreferences("data", 0).edit();
		editor.putBoolean("firstlaunch", firstLaunch);
		editor.putInt("petselected", petSelected);
		editor.putInt("level", level);
		editor.putInt("exp", exp);
		editor.putBoolean("level2", level2);
		editor.putBoolean("level3", level3);
		editor.putInt("stars", nbrStars);
		editor.putInt("hairstyle", hairstyleSelected);
		editor.putInt("glasses", glassesSelected);
		editor.putInt("bush", bushSelected);
		editor.putInt("levelbutterfly", levelButterFly);
		editor.putInt("fishs", nbr_fishs);
		editor.putInt("birds", nbr_birds);
		editor.putInt("distance", space_distance);
		editor.putInt("timegame", time_game);
		editor.putInt("needeat", need_eat);
		editor.putInt("needpooh", need_pooh);
		editor.putInt("needwater", need_water);
		editor.putInt("needsleep", need_sleep);
		editor.putInt("touchpet", touch_pet);
		editor.putInt("totalstars", total_stars);
		// commit writes the preferences synchronously before save returns.
		editor.commit();
	}

	/**
	 * True while the elements of a game are held.
	 */
	public boolean isLoad()
	{
		// The pet stands for the whole scene: the elements count as held from setPet until free().
		return pet != null;
	}

	/**
	 * Frees the bitmaps that the held elements own, then lets the elements go.
	 */
	public void free()
	{
		// These four free their bitmaps first, while the references still exist; the nulling below
		// then makes isLoad() false.
		cloud.free();
		countStars.free();
		hairstyle.free();
		glasses.free();
		state = null; pet = null; hairstyle = null; glasses = null; hut = null; bush = null;
		treeA = null; treeB = null; cloud = null; waterfall = null; fruit = null; userTouch = null;
		countStars = null; affText = null; portal = null; rightPanel = null; market = null; sun = null;
		// The panel is dropped too, so it has to be set again with setPanel before getPanel is
		// used.
		bull = null; panel = null;
	}

	public Context getContext()
	{
		return context;
	}

	public void setContext(Context context)
	{
		this.context = context;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public State getState()
	{
		return state;
	}

	public void setState(State state)
	{
		this.state = state;
	}

	public Pet getPet()
	{
		return pet;
	}

	/**
	 * Setting a pet makes isLoad() true; Element.definePos also reads the pet's ready state.
	 */
	public void setPet(Pet pet)
	{
		this.pet = pet;
	}

	public Hairstyle getHairstyle()
	{
		return hairstyle;
	}

	public void setHairstyle(Hairstyle hairstyle)
	{
		this.hairstyle = hairstyle;
	}

	public Glasses getGlasses()
	{
		return glasses;
	}

	public void setGlasses(Glasses glasses)
	{
		this.glasses = glasses;
	}

	public void setHut(Hut hut)
	{
		this.hut = hut;
	}

	public Bush getBush()
	{
		return bush;
	}

	public void setBush(Bush bush)
	{
		this.bush = bush;
	}

	public Tree getTreeA()
	{
		return treeA;
	}

	public void setTreeA(Tree treeA)
	{
		this.treeA = treeA;
	}

	public Tree getTreeB()
	{
		return treeB;
	}

	public void setTreeB(Tree treeB)
	{
		this.treeB = treeB;
	}

	public void setCloud(Cloud cloud)
	{
		this.cloud = cloud;
	}

	public Waterfall getWaterfall()
	{
		return waterfall;
	}

	public void setWaterfall(Waterfall waterfall)
	{
		this.waterfall = waterfall;
	}

	public Vector<Fruit> getFruit()
	{
		return fruit;
	}

	public void setFruit(Vector<Fruit> fruit)
	{
		this.fruit = fruit;
	}

	public void setUserTouch(UserTouch userTouch)
	{
		this.userTouch = userTouch;
	}

	public CountStars getCountStars()
	{
		return countStars;
	}

	public void setCountStars(CountStars countStars)
	{
		this.countStars = countStars;
	}

	public void setAffText(AffText affText)
	{
		this.affText = affText;
	}

	public Portal getPortal()
	{
		return portal;
	}

	public void setPortal(Portal portal)
	{
		this.portal = portal;
	}

	public RightPanel getRightPanel()
	{
		return rightPanel;
	}

	public void setRightPanel(RightPanel rightPanel)
	{
		this.rightPanel = rightPanel;
	}

	public Market getMarket()
	{
		return market;
	}

	public void setMarket(Market market)
	{
		this.market = market;
	}

	public void setSun(Sun sun)
	{
		this.sun = sun;
	}

	public void setBull(Bull bull)
	{
		this.bull = bull;
	}

	public Panel getPanel()
	{
		return panel;
	}

	public void setPanel(Panel panel)
	{
		this.panel = panel;
	}

	public void setAchievements(Achievements achievements)
	{
		this.achievements = achievements;
	}

	public int getNotifications()
	{
		return notifications;
	}

	public void setNotifications(int notifications)
	{
		this.notifications = notifications;
	}

	public int getLevelButterFly()
	{
		return levelButterFly;
	}

	public void setLevelButterFly(int levelButterFly)
	{
		this.levelButterFly = levelButterFly;
	}

	public int getNbr_fishs()
	{
		return nbr_fishs;
	}

	public void setNbr_fishs(int nbr_fishs)
	{
		this.nbr_fishs = nbr_fishs;
	}

	public int getNbr_birds()
	{
		return nbr_birds;
	}

	public void setNbr_birds(int nbr_birds)
	{
		this.nbr_birds = nbr_birds;
	}

	public int getSpace_distance()
	{
		return space_distance;
	}

	public void setSpace_distance(int space_distance)
	{
		this.space_distance = space_distance;
	}

	public int getTime_game()
	{
		return time_game;
	}

	public void setTime_game(int time_game)
	{
		this.time_game = time_game;
	}

	public int getNeed_eat()
	{
		return need_eat;
	}

	public void setNeed_eat(int need_eat)
	{
		this.need_eat = need_eat;
	}

	public int getNeed_pooh()
	{
		return need_pooh;
	}

	public void setNeed_pooh(int need_pooh)
	{
		this.need_pooh = need_pooh;
	}

	public int getNeed_water()
	{
		return need_water;
	}

	public void setNeed_water(int need_water)
	{
		this.need_water = need_water;
	}

	public int getNeed_sleep()
	{
		return need_sleep;
	}

	public void setNeed_sleep(int need_sleep)
	{
		this.need_sleep = need_sleep;
	}

	public int getTouch_pet()
	{
		return touch_pet;
	}

	public void setTouch_pet(int touch_pet)
	{
		this.touch_pet = touch_pet;
	}

	public int getTotal_stars()
	{
		return total_stars;
	}

	public void setTotal_stars(int total_stars)
	{
		this.total_stars = total_stars;
	}

	public boolean getFirstLaunch()
	{
		return firstLaunch;
	}

	public void setFirstLaunch(boolean firstLaunch)
	{
		this.firstLaunch = firstLaunch;
	}

	public boolean getOpenEgg()
	{
		return openEgg;
	}

	public int getPetSelected()
	{
		return petSelected;
	}

	public void setPetSelected(int petSelected)
	{
		this.petSelected = petSelected;
	}

	public int getLevel()
	{
		return level;
	}

	/**
	 * Kept from 1 to 3 so the frame index stays within this pet's 18 frames; Evolution shows the
	 * frame at level, the next one up.
	 */
	public void setLevel(int level)
	{
		this.level = level;
	}

	public int getExp()
	{
		return exp;
	}

	public void setExp(int exp)
	{
		this.exp = exp;
	}

	public boolean isLevel2()
	{
		return level2;
	}

	public void setLevel2(boolean level2)
	{
		this.level2 = level2;
	}

	public boolean isLevel3()
	{
		return level3;
	}

	public void setLevel3(boolean level3)
	{
		this.level3 = level3;
	}

	public int getNbrStars()
	{
		return nbrStars;
	}

	/**
	 * Panel reads this value for the label after each purchase.
	 */
	public void setNbrStars(int nbrStars)
	{
		this.nbrStars = nbrStars;
	}

	public int getHairstyleSelected()
	{
		return hairstyleSelected;
	}

	public void setHairstyleSelected(int hairstyleSelected)
	{
		this.hairstyleSelected = hairstyleSelected;
	}

	public int getGlassesSelected()
	{
		return glassesSelected;
	}

	public void setGlassesSelected(int glassesSelected)
	{
		this.glassesSelected = glassesSelected;
	}

	public int getBushSelected()
	{
		return bushSelected;
	}

	public void setBushSelected(int bushSelected)
	{
		this.bushSelected = bushSelected;
	}

	public int getNbrFruit()
	{
		return nbrFruit;
	}

	public void setNbrFruit(int nbrFruit)
	{
		this.nbrFruit = nbrFruit;
	}

	public int getPos()
	{
		return pos;
	}

	/**
	 * Must be a valid index into the fruit vector by the time the pet arrives to eat.
	 */
	public void setPos(int pos)
	{
		this.pos = pos;
	}

	public boolean isUpStar()
	{
		return upStar;
	}

	public void setUpStar(boolean upStar)
	{
		this.upStar = upStar;
	}

	public boolean isThiefGame()
	{
		return thiefGame;
	}

	/**
	 * State sets this after five quiet minutes and clears it one minute later.
	 */
	public void setThiefGame(boolean thiefGame)
	{
		this.thiefGame = thiefGame;
	}

	public boolean isSoapGame()
	{
		return soapGame;
	}

	/**
	 * Pet sets this on reaching the waterfall and clears it when the shower ends.
	 */
	public void setSoapGame(boolean soapGame)
	{
		this.soapGame = soapGame;
	}

	public boolean isFishing()
	{
		return fishing;
	}

	/**
	 * Pet sets this on reaching the portal; it then takes no further action until sent again.
	 */
	public void setFishing(boolean fishing)
	{
		this.fishing = fishing;
	}

	public boolean isHunting()
	{
		return hunting;
	}

	public void setHunting(boolean hunting)
	{
		this.hunting = hunting;
	}

	public boolean isSpaceArea()
	{
		return spaceArea;
	}

	/**
	 * Pet sets this on arrival, and State treats it like a running mini-game.
	 */
	public void setSpaceArea(boolean spaceArea)
	{
		this.spaceArea = spaceArea;
	}

	public boolean isSpace()
	{
		return space;
	}

	public void setSpace(boolean space)
	{
		this.space = space;
	}
}
