/*
 * Loads every bitmap of the game into one shared instance: GetInstance(Context) builds it,
 * decoding all bitmaps in the constructor, and GetInstance() then returns that same object to the
 * scenes. Each bitmap passes through decode, which finds a drawable by name in the app's package
 * and scales it, while decodeArray and decodeList load numbered series. freeNormal recycles the
 * main-scene bitmaps; of these only getBackgroundsmallfull decodes its bitmap again, so the other
 * getters hand out what they last held.
 */
package com.elsalor.games.tamagotchi.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elsalor.games.tamagotchi.Device;

import java.util.Arrays;
import java.util.List;

/**
 * Every bitmap of the game, decoded once from res/drawable and scaled to the screen: the
 * drawables are made for an 800x480 screen and scaled by Device.getCoefreal(), the backgrounds to
 * the whole screen. A drawable is named as its getter without "get", in lower case, and the
 * arrays add the index (pet0 to pet71).
 */
public class Graphics
{
	/**
	 * Null until GetInstance(Context) first runs, and replaced by each later call.
	 */
	private static Graphics graphics;
	/**
	 * res and packageName stay for the life of the instance because getBackgroundsmallfull may
	 * call decode after construction.
	 */
	private Resources res;
	private String packageName;
	/**
	 * Supplies the screen size and scale factor that decode uses.
	 */
	private Device device;

	private Bitmap backgroundsmallfull;
	private Bitmap afftextwindow;
	private Bitmap bullClean;
	private Bitmap bullFood;
	private Bitmap bullPooh;
	private Bitmap bullSleep;
	private Bitmap bullNoSleep;
	private Bitmap bullNoShower;
	private Bitmap busha;
	private Bitmap bushb;
	private Bitmap bushPiratea;
	private Bitmap bushPirateb;
	private Bitmap bushBonbona;
	private Bitmap bushBonbonb;
	private Bitmap bushEgyptea;
	private Bitmap bushEgypteb;
	private Bitmap bushNeigea;
	private Bitmap bushNeigeb;
	private Bitmap bushCowboya;
	private Bitmap bushCowboyb;
	private Bitmap clouda;
	private Bitmap cloudb;
	private Bitmap cloudc;
	private Bitmap cloudd;
	private Bitmap starGreen;
	private Bitmap starBlue;
	private Bitmap starPurple;
	private Bitmap egg01;
	private Bitmap egg02;
	private Bitmap egg03;
	private Bitmap shadowSmall;
	private Bitmap spaceship;
	private Bitmap buttonRetry;
	private Bitmap buttonMarketGreen;
	private Bitmap buttonMarketBlue;
	private Bitmap buy;
	private Bitmap purchaseButton;
	private Bitmap sun;
	private Bitmap tree;
	private Bitmap treeShaking;
	private Bitmap hut;
	private Bitmap waterfalla;
	private Bitmap waterfallb;
	private Bitmap fruit;
	private Bitmap portal;
	private Bitmap rightpanel;
	private Bitmap leftpanel;
	private Bitmap market;
	private Bitmap marketPressed;
	private Bitmap userTouch;
	private Bitmap shadow;
	private Bitmap thief;
	private Bitmap thiefStunned;
	private Bitmap soap;
	private Bitmap asteroid;
	private Bitmap backgroundFishing;
	private Bitmap backgroundHunting;
	private Bitmap backgroundSpace;
	private Bitmap[] pet;
	private Bitmap[] hairstyle;
	private Bitmap[] glasses;
	private Bitmap[] birds;
	private Bitmap[] butterfly;
	private Bitmap[] butterflypurple;
	private Bitmap[] butterflyyellow;
	private List<Bitmap> listFish;
	private List<Bitmap> animBull;

	public Graphics(Context context)
	{
		// These three must be set before the first decode below, which reads all of them.
		res = context.getResources();
		packageName = context.getPackageName();
		device = Device.getInstance();
		backgroundsmallfull = decode("backgroundsmallfull");
		afftextwindow = decode("afftextwindow");
		bullClean = decode("bullclean");
		bullFood = decode("bullfood");
		bullPooh = decode("bullpooh");
		bullSleep = decode("bullsleep");
		bullNoSleep = decode("bullnosleep");
		bullNoShower = decode("bullnoshower");
		busha = decode("busha");
		bushb = decode("bushb");
		bushPiratea = decode("bushpiratea");
		bushPirateb = decode("bushpirateb");
		bushBonbona = decode("bushbonbona");
		bushBonbonb = decode("bushbonbonb");
		bushEgyptea = decode("bushegyptea");
		bushEgypteb = decode("bushegypteb");
		bushNeigea = decode("bushneigea");
		bushNeigeb = decode("bushneigeb");
		bushCowboya = decode("bushcowboya");
		bushCowboyb = decode("bushcowboyb");
		clouda = decode("clouda");
		cloudb = decode("cloudb");
		cloudc = decode("cloudc");
		cloudd = decode("cloudd");
		starGreen = decode("stargreen");
		starBlue = decode("starblue");
		starPurple = decode("starpurple");
		egg01 = decode("egg01");
		egg02 = decode("egg02");
		egg03 = decode("egg03");
		shadowSmall = decode("shadowsmall");
		spaceship = decode("spaceship");
		buttonRetry = decode("buttonretry");
		buttonMarketGreen = decode("buttonmarketgreen");
		buttonMarketBlue = decode("buttonmarketblue");
		buy = decode("buy");
		purchaseButton = decode("purchasebutton");
		sun = decode("sun");
		tree = decode("tree");
		treeShaking = decode("treeshaking");
		hut = decode("hut");
		waterfalla = decode("waterfalla");
		waterfallb = decode("waterfallb");
		fruit = decode("fruit");
		portal = decode("portal");
		rightpanel = decode("rightpanel");
		leftpanel = decode("leftpanel");
		market = decode("market");
		marketPressed = decode("marketpressed");
		userTouch = decode("usertouch");
		shadow = decode("shadow");
		thief = decode("thief");
		thiefStunned = decode("thiefstunned");
		soap = decode("soap");
		asteroid = decode("asteroid");
		backgroundFishing = decode("backgroundfishing");
		backgroundHunting = decode("backgroundhunting");
		backgroundSpace = decode("backgroundspace");
		// Each count is how many numbered drawables are read from index 0; it must not exceed the
		// drawables that exist, since a missing name gives decode no resource.
		pet = decodeArray("pet", 72);
		hairstyle = decodeArray("hairstyle", 18);
		glasses = decodeArray("glasses", 13);
		birds = decodeArray("birds", 7);
		butterfly = decodeArray("butterfly", 2);
		butterflypurple = decodeArray("butterflypurple", 2);
		butterflyyellow = decodeArray("butterflyyellow", 2);
		listFish = decodeList("listfish", 12);
		animBull = decodeList("animbull", 2);
	}

	/**
	 * Makes a new instance for this context; GetInstance() then returns it.
	 */
	public static Graphics GetInstance(Context context)
	{
		// Each call decodes the whole set again into a new instance; the previous instance's
		// bitmaps are left untouched.
		graphics = new Graphics(context);
		return graphics;
	}

	public static Graphics GetInstance()
	{
		return graphics;
	}

	private Bitmap decode(String name)
	{
		// getIdentifier looks the name up among the drawables of this package and gives 0 when
		// none matches.
		Bitmap bitmap = BitmapFactory.decodeResource(res, res.getIdentifier(name, "drawable", packageName));
		int width, height;
		// Backgrounds are stretched to the exact screen size, so their aspect ratio follows the
		// screen's; other drawables keep theirs and are scaled by the factor.
		if(name.startsWith("background"))
		{
			width = device.getWidth();
			height = device.getHeight();
		}
		else
		{
			// The cast truncates, e.g. 333 pixels at 0.6 give 199.8 and then 199; a side below one
			// pixel is raised to 1, as createScaledBitmap rejects a zero size.
			width = (int) Math.max(1, bitmap.getWidth() * device.getCoefreal());
			height = (int) Math.max(1, bitmap.getHeight() * device.getCoefreal());
		}
		// Returning early here matters: when sizes match, createScaledBitmap may give back the
		// source itself, which the recycle below would then destroy.
		if(width == bitmap.getWidth() && height == bitmap.getHeight())
			return bitmap;
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
		// The unscaled original is no longer needed once the scaled copy exists, so its memory is
		// released now.
		bitmap.recycle();
		return scaled;
	}

	private Bitmap[] decodeArray(String name, int count)
	{
		Bitmap[] array = new Bitmap[count];
		// Names get the bare index with no padding, e.g. "birds" with 7 reads birds0 to birds6.
		for(int i = 0; i < count; i++)
			array[i] = decode(name + i);
		return array;
	}

	private List<Bitmap> decodeList(String name, int count)
	{
		// Arrays.asList wraps the array in a fixed-size list, so get and set work but add and
		// remove throw UnsupportedOperationException.
		return Arrays.asList(decodeArray(name, count));
	}

	/**
	 * Recycles the bitmaps of the main scene.
	 */
	public void freeNormal()
	{
		// Only backgroundsmallfull is decoded again on demand; the other six stay recycled in this
		// instance, and Canvas refuses to draw a recycled bitmap.
		backgroundsmallfull.recycle();
		tree.recycle();
		treeShaking.recycle();
		hut.recycle();
		waterfalla.recycle();
		waterfallb.recycle();
		sun.recycle();
	}

	public Bitmap getBackgroundsmallfull()
	{
		// Reloads the background when freeNormal has recycled it, so this getter stays usable
		// after freeNormal.
		if(backgroundsmallfull.isRecycled())
			backgroundsmallfull = decode("backgroundsmallfull");
		return backgroundsmallfull;
	}

	public Bitmap getafftextwindow()
	{
		return afftextwindow;
	}

	public Bitmap getBullClean()
	{
		return bullClean;
	}

	public Bitmap getBullFood()
	{
		return bullFood;
	}

	public Bitmap getBullPooh()
	{
		return bullPooh;
	}

	public Bitmap getBullSleep()
	{
		return bullSleep;
	}

	public Bitmap getBullNoSleep()
	{
		return bullNoSleep;
	}

	public Bitmap getBullNoShower()
	{
		return bullNoShower;
	}

	public Bitmap getBusha()
	{
		return busha;
	}

	public Bitmap getBushb()
	{
		return bushb;
	}

	public Bitmap getBushPiratea()
	{
		return bushPiratea;
	}

	public Bitmap getBushPirateb()
	{
		return bushPirateb;
	}

	public Bitmap getBushBonbona()
	{
		return bushBonbona;
	}

	public Bitmap getBushBonbonb()
	{
		return bushBonbonb;
	}

	public Bitmap getBushEgyptea()
	{
		return bushEgyptea;
	}

	public Bitmap getBushEgypteb()
	{
		return bushEgypteb;
	}

	public Bitmap getBushNeigea()
	{
		return bushNeigea;
	}

	public Bitmap getBushNeigeb()
	{
		return bushNeigeb;
	}

	public Bitmap getBushCowboya()
	{
		return bushCowboya;
	}

	public Bitmap getBushCowboyb()
	{
		return bushCowboyb;
	}

	public Bitmap getClouda()
	{
		return clouda;
	}

	public Bitmap getCloudb()
	{
		return cloudb;
	}

	public Bitmap getCloudc()
	{
		return cloudc;
	}

	public Bitmap getCloudd()
	{
		return cloudd;
	}

	public Bitmap getStarGreen()
	{
		return starGreen;
	}

	public Bitmap getStarBlue()
	{
		return starBlue;
	}

	public Bitmap getStarPurple()
	{
		return starPurple;
	}

	public Bitmap getEgg01()
	{
		return egg01;
	}

	public Bitmap getEgg02()
	{
		return egg02;
	}

	public Bitmap getEgg03()
	{
		return egg03;
	}

	public Bitmap getShadowSmall()
	{
		return shadowSmall;
	}

	public Bitmap getSpaceship()
	{
		return spaceship;
	}

	public Bitmap getButtonRetry()
	{
		return buttonRetry;
	}

	public Bitmap getButtonMarketGreen()
	{
		return buttonMarketGreen;
	}

	public Bitmap getButtonMarketBlue()
	{
		return buttonMarketBlue;
	}

	public Bitmap getBuy()
	{
		return buy;
	}

	public Bitmap getPurchaseButton()
	{
		return purchaseButton;
	}

	public Bitmap getSun()
	{
		return sun;
	}

	public Bitmap getTree()
	{
		return tree;
	}

	public Bitmap getTreeShaking()
	{
		return treeShaking;
	}

	public Bitmap getHut()
	{
		return hut;
	}

	public Bitmap getWaterfalla()
	{
		return waterfalla;
	}

	public Bitmap getWaterfallb()
	{
		return waterfallb;
	}

	public Bitmap getFruit()
	{
		return fruit;
	}

	public Bitmap getPortal()
	{
		return portal;
	}

	public Bitmap getRightpanel()
	{
		return rightpanel;
	}

	public Bitmap getLeftpanel()
	{
		return leftpanel;
	}

	public Bitmap getMarket()
	{
		return market;
	}

	public Bitmap getMarketPressed()
	{
		return marketPressed;
	}

	public Bitmap getUserTouch()
	{
		return userTouch;
	}

	public Bitmap getShadow()
	{
		return shadow;
	}

	public Bitmap getThief()
	{
		return thief;
	}

	public Bitmap getThiefStunned()
	{
		return thiefStunned;
	}

	public Bitmap getSoap()
	{
		return soap;
	}

	public Bitmap getAsteroid()
	{
		return asteroid;
	}

	public Bitmap getBackgroundFishing()
	{
		return backgroundFishing;
	}

	public Bitmap getBackgroundHunting()
	{
		return backgroundHunting;
	}

	public Bitmap getBackgroundSpace()
	{
		return backgroundSpace;
	}

	/**
	 * Returns the stored array itself, so a change a caller makes to it is seen by every user of
	 * this instance.
	 */
	public Bitmap[] getPet()
	{
		return pet;
	}

	public Bitmap[] getHairstyle()
	{
		return hairstyle;
	}

	public Bitmap[] getGlasses()
	{
		return glasses;
	}

	/**
	 * ColorBirds uses index 0 as the grey bird and 1 to 6 as the coloured ones, matching the seven
	 * decoded here.
	 */
	public Bitmap[] getBirds()
	{
		return birds;
	}

	/**
	 * Each butterfly array holds two frames, which Hunting alternates by index 0 or 1.
	 */
	public Bitmap[] getButterfly()
	{
		return butterfly;
	}

	public Bitmap[] getButterflypurple()
	{
		return butterflypurple;
	}

	public Bitmap[] getButterflyyellow()
	{
		return butterflyyellow;
	}

	/**
	 * The fixed-size list built by decodeList; the fishing game picks a random index from its
	 * size.
	 */
	public List<Bitmap> getListFish()
	{
		return listFish;
	}

	/**
	 * Like listFish, a fixed-size list shared by all callers.
	 */
	public List<Bitmap> getAnimBull()
	{
		return animBull;
	}
}
