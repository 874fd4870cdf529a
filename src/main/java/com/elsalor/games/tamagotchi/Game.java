/*
 * Runs the main pet scene as a SurfaceView. The constructor builds every scene element and
 * registers the shared ones with the Update singleton. A ViewThread started in surfaceCreated
 * calls doDraw with a Canvas on each frame. doDraw first advances the State, then draws either one
 * of three mini-game areas (hunting, fishing, space) or the home scene with its decor, fruit,
 * stars, thief and soap games and overlays. onTouchEvent routes each touch to the first matching
 * handler in a similar priority order, and timers compare SystemClock.uptimeMillis deadlines.
 */
package com.elsalor.games.tamagotchi;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.elsalor.games.tamagotchi.games.ColorBirds;
import com.elsalor.games.tamagotchi.games.Fishing;
import com.elsalor.games.tamagotchi.games.Soap;
import com.elsalor.games.tamagotchi.games.Thief;
import com.elsalor.games.tamagotchi.games.hunting.Hunting;
import com.elsalor.games.tamagotchi.games.space.Space;
import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.graphics.TouchIt;
import com.elsalor.games.tamagotchi.sounds.Sounds;

import java.util.Vector;

public class Game extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * Render loop thread. surfaceCreated replaces it with a new instance once the old one has
	 * ended, because a finished Thread cannot be started again.
	 */
	private ViewThread mThread;

	// Sound
	private Sounds sounds;

	// Resources
	private Resources res;

	// Graphics
	private Graphics graphics;
	
	// Paint
	private Paint paint;
	
	// State
	private State state;
	
	// Update
	private Update update;
	
	// Hairstyle
	private Hairstyle hairstyle;
	
	// Glasses
	private Glasses glasses;
	
	// Pet
	private Pet pet;
	
	// Decor
	private Tree treeA,treeB;
	private Egg egg;
	private Cloud cloud;
	private Sun sun;
	private CountStars countStars;
	private Market market;
	private UserTouch userTouch;
	private Waterfall waterfall;
	
	// Fruit
	private Vector<Fruit> listFruit;
	/**
	 * Fruit count copied from Update each time generateFruit runs; a new fruit appears only while
	 * this is below 6.
	 */
	private int nbrFruit = 0;
	/**
	 * Offset from mStartTime at which generateFruit may next add a fruit; starting at 0 lets the
	 * very first frame add one.
	 */
	private long saveElapsed = 0;
	
	// Stars
	private Vector<Stars> listStars;
	
	// Mini-game
	private Vector<Thief> listThief;
	private Vector<Soap> listSoap;
	private String thiefText;
	private String soapText;
	/**
	 * Uptime deadlines for spawning the next thief or soap.
	 */
	private long thiefElapsed;
	private long soapElapsed;
	
	// Birds
	private ColorBirds colorBirds;
	
	// Select
	private PetSelection petSelection;
	
	// Evolution
	private Evolution evolution;
	
	// Text
	private String comelaterText;
	private String petishappyText;
	private AffText affText;
	
	// Bull
	private Bull bull;
	
	// Panels
	private Portal portal;
	private RightPanel rightPanel;
	private LeftPanel leftPanel;
	
	// Areas
	private Bush bush; 
	private Hut hut;
	private Bitmap background;
	
	// Areas game	
	private Fishing fishing;
	private Hunting hunting;
	private Space space;
	
	// Device
	private Device device;
	/**
	 * Last surface size reported by surfaceChanged, held in static fields shared by all instances.
	 */
	public static float mWidth,mHeight;
	
	// Others
	private boolean petIsDraw = false;
	private long mStartTime;
	/**
	 * Uptime deadline of the next one-second tick of gameTime.
	 */
	private long gameElapsed = 0;
    /**
     * Seconds left in the current thief or soap game; both games share it. The value -1 means no
     * game has started, which makes gameThief or gameSoap run its setup branch.
     */
    private int gameTime = -1;
	private TutoFirstLaunch tutoFirstLaunch;
	/**
	 * True while the egg is shown instead of the pet. It is read from Update only on first launch,
	 * and becomes false when egg.OnTouchEvent returns false.
	 */
	private boolean openEgg = false;

	public Game(Context context)
	{
		super(context);
		// Registering this view as the holder callback lets surfaceCreated, surfaceChanged and
		// surfaceDestroyed control the render thread.
		getHolder().addCallback(this);
		mThread = new ViewThread(this);
		device = Device.getInstance();
		// Create Sound
		sounds = Sounds.getInstance();
		
		// Create Resources
		res = getResources();
		
		// Create Graphics
		graphics = Graphics.GetInstance();
		
		// Create Text
		thiefText = getResources().getString(R.string.gamethief);
		soapText = getResources().getString(R.string.gamesoap);
        comelaterText = getResources().getString(R.string.petneednothinga);
        petishappyText = getResources().getString(R.string.petneednothingb);
		
		// Create PAINT
		paint = new Paint();
		// Text size scales with the device coefficient; for example, a coefficient of 1.5 gives
		// 75.
		paint.setTextSize((float) (50*device.getCoefreal()));
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		paint.setTypeface(Typeface.createFromAsset(res.getAssets(), "JFRocSol.ttf"));
		
		// Create State
		state = new State();
		
		// Create Update
		update = Update.getInstance();
		// Objects handed to Update become reachable from other classes through it; Glasses and
		// Hairstyle read the pet from Update when they draw.
		update.setContext(getContext());
		
		// Create Hairstyle
		hairstyle = new Hairstyle(res);
		
		// Create Glasses
		glasses = new Glasses(res);
		
		// Insert Elements
		update.setHairstyle(hairstyle);
		update.setGlasses(glasses);
		update.setState(state);
		
		// Create Pet
        pet = new Pet(res);
        update.setPet(pet);
        
        // Create Trees
        treeA = new Tree(res,device.getWidth()/6);
        // Trees sit at one sixth and three fifths of the device width; for example, a width of
        // 1080 gives 180 and 648.
        treeB = new Tree(res,(device.getWidth()*3)/5);

        // Create Egg
        egg = new Egg();
        
        // Create cloud
        cloud = new Cloud(res);
        
        // Create sun
        sun = new Sun(res);
        
        // Create count stars
        countStars = new CountStars(res);

        // Create market
        market = new Market(res);
        
        // Create UserTouch
        userTouch = new UserTouch(res);      
        
        // Create waterfall
        waterfall = new Waterfall(res);
        
        // Create Fruit
        listFruit = new Vector<Fruit>();
        
        // Create Stars
        listStars = new Vector<Stars>();
        
        // Create Games
        listThief = new Vector<Thief>();
        listSoap = new Vector<Soap>();
        
        // Create Birds
        colorBirds = new ColorBirds(res);
        
        // Create Select
        petSelection = new PetSelection(res);
        
        // Create Evolution
        evolution = new Evolution(res);
        
        // Create affText
        affText = new AffText(res);
        
        // Create bull
        bull = new Bull(res);
        
        // Create Panel
        portal = new Portal(res);
        rightPanel = new RightPanel(false);
        leftPanel = new LeftPanel();
        
        // First Tuto
        tutoFirstLaunch = new TutoFirstLaunch();
        
        // Areas
        bush = new Bush(res);
        hut = new Hut(res);
        background = graphics.getBackgroundsmallfull();

        // insert elements
        update.setHut(hut);
        update.setBush(bush);
		update.setTreeA(treeA);
		update.setTreeB(treeB);
		update.setCloud(cloud);
		update.setWaterfall(waterfall);
		update.setFruit(listFruit);
		update.setUserTouch(userTouch);
		update.setCountStars(countStars);
		update.setAffText(affText);
		update.setPortal(portal);
		update.setRightPanel(rightPanel);
		update.setMarket(market);
		update.setSun(sun);
		update.setBull(bull);

		// Area games
		fishing = new Fishing(res);
		hunting = new Hunting();
		space = new Space();
		
        // Reference point for the 20-second spacing used by generateFruit.
        mStartTime = SystemClock.uptimeMillis();
        
        // The egg can be shown only on first launch; otherwise the pet is visible at once.
        if(update.getFirstLaunch())
        openEgg = update.getOpenEgg();
        else
        openEgg = false;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height)
	{
		mWidth = width;
		mHeight = height;
	}

	public void surfaceCreated(SurfaceHolder holder)
	{
		// Creates a fresh ViewThread whenever the previous one has ended, for example after the
		// surface was destroyed and is created again.
		if(!mThread.isAlive())
		{
			mThread = new ViewThread(this);
			mThread.setRunning(true);
			mThread.start();
		}

	}

	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Only tells the loop to stop; it does not wait for the thread to finish.
		if (mThread.isAlive()) {
			mThread.setRunning(false);
		}	
	}
	
	/**
	 * Draws one frame; the elapsed argument is not used here. The area checks run in the order
	 * hunting, fishing, space area, and only the home-scene branch runs the fruit, star, evolution
	 * and mini-game logic.
	 */
	public void doDraw(long elapsed,Canvas canvas)
	{
		update.getState().update();	
		
		if(update.isHunting())
		hunting.draw(canvas);
		
		else if(update.isFishing())
		fishing.draw(canvas);	
		
		else if(update.isSpaceArea())
		space.draw(canvas);
			
		else	
		{		
			// Fetches the background again if its bitmap was recycled, since drawing a recycled
			// bitmap throws.
			if(background.isRecycled())
				background = graphics.getBackgroundsmallfull();
			
			canvas.drawBitmap(background, 0, 0,paint);	
			
			
			portal.draw(canvas);
			rightPanel.draw(canvas);
			leftPanel.draw(canvas);
			
			// decor
			orderDraw(canvas,treeA);
			orderDraw(canvas,treeB);
			orderDraw(canvas,hut);
			orderDraw(canvas,bush);
			orderDraw(canvas,waterfall);
	
			// Hiding the pet also stops Glasses and Hairstyle from drawing, because both check the
			// pet's visibility.
			if(openEgg)
			{
				pet.setVisible(false);
				egg.draw(canvas);
			}
			
			sun.draw(canvas);
			colorBirds.draw(canvas);
			
			// Reached with the pet still undrawn when every decor bottom edge lies above the
			// pet's, so the pet is drawn in front of all of them.
			if(!petIsDraw)
			pet.draw(canvas);
			
			// draw fruit&stars
			generateFruit();
			affFruit(canvas);
			affStars(canvas);
			petIsDraw = false;
			
			// A selection of 0 means no pet has been chosen yet, so the selection overlay is
			// drawn.
			if(update.getPetSelected() == 0)
			petSelection.draw(canvas);
			
			// Each star request raised through Update adds one star, and the flag is cleared so
			// the same request is not counted twice.
			if(update.isUpStar())
			{
				addStars();
				update.setUpStar(false);
			}
			
			// While a level-up is pending, the evolution overlay is drawn and onTouchEvent sends
			// touches to evolution.select.
			if(levelup())
			evolution.draw(canvas);
			
			tamaGame(canvas);
			
			affText.draw(canvas);
			bull.draw(canvas);
		}
		

		// Clouds, the touch effect and the market are skipped whenever update.isSpace() is true;
		// the star counter is drawn in every case.
		if(!update.isSpace())
		{
			cloud.draw(canvas);
			userTouch.draw(canvas);	
			market.draw(canvas);			
		}
		
		countStars.draw(canvas);	
		

		
		// The tutorial is drawn last so it covers the rest of the frame.
		if(update.getFirstLaunch())
		tutoFirstLaunch.draw(canvas);	
		
	}
	
	/**
	 * Both games are checked on every frame; each one acts only while its Update flag is set, or
	 * to score the objects it still holds once the flag is off.
	 */
	private void tamaGame(Canvas canvas)
	{
		gameThief(canvas);
		gameSoap(canvas);
	}
	
	private void gameThief(Canvas canvas)
	{
		// On the first frame of a thief game (gameTime is -1), the game shows its text for 5 s,
		// sets a 60 s countdown, starts the fight sound and schedules the first thief 5 s later.
		if(update.isThiefGame())
		{
			// set timer
            if(gameTime == -1)
            {
                    affText.defineText(thiefText,5000L);
                    gameTime = 60;
								     
                    sounds.startFight();
                    thiefElapsed = SystemClock.uptimeMillis() + 5000;
            }
		   
			// Counts down one second each time the deadline has passed; the game ends only when
			// update.isThiefGame() turns false.
			if(gameElapsed <= SystemClock.uptimeMillis())
        	{
                gameElapsed = SystemClock.uptimeMillis() + 1000;
        		gameTime--;
        	}
		   
			// The countdown is drawn beside the hut, offset horizontally by the hut's height.
			canvas.drawText(""+gameTime, hut.getX()+hut.getHeight(), hut.getY(), paint);
	    	
	        // After the first thief, a new thief spawns every 2.5 s.
	        if(thiefElapsed <= SystemClock.uptimeMillis())
	        {
	             thiefElapsed = SystemClock.uptimeMillis() + 2500;
	             listThief.add(new Thief(res));
	        }
	
	        for(Thief e : listThief)
	        {
		 		e.draw(canvas);
			}
		}
		else
		{
		   	// Once the flag is off and thieves remain, the game is scored a single time. Stars
		   	// awarded equal 3 minus the thieves whose isOut is true: 1 out gives 2 stars, and 3 or
		   	// more gives none. Clearing the list prevents scoring again.
		   	if(!listThief.isEmpty())
		{
				gameTime = -1;	
				
				sounds.stopFight();
				
				int countOut = 0;
				
				for(Thief e : listThief)
				if(e.isOut())
				{
					countOut += 1;
				}

				for(int i=3-countOut;i>0;i--)
				addStars();

				listThief.clear();
			}
		}
	}
	
	private void gameSoap(Canvas canvas)
	{
		if(update.isSoapGame())
		{
			// set timer			   
		    if(gameTime == -1)
		    {
		    	gameTime = 20;
		    	affText.defineText(soapText,3000L);
		    	soapElapsed = SystemClock.uptimeMillis() + 5000;
		    }
			   
			if(gameElapsed <= SystemClock.uptimeMillis())
		    {
			   gameElapsed = SystemClock.uptimeMillis() + 1000;
			   gameTime--;
		    }
			   
			// The countdown is drawn at the waterfall's x and the hut's y.
			canvas.drawText(""+gameTime, waterfall.getX(), hut.getY(), paint);
			   
			// After the first soap, a new soap spawns every 300 ms.
			if(soapElapsed <= SystemClock.uptimeMillis())
		    {
				soapElapsed = SystemClock.uptimeMillis() + 300;
			    listSoap.add(new Soap(res,getContext()));
		    }
			   
			for(Soap e : listSoap)
		    {
				e.draw(canvas);
		    }
		}	
		else
		{
			// Scored like the thief game: 3 minus the soaps that are out, never below zero, then
			// the list is cleared.
			if(!listSoap.isEmpty())
			{
				gameTime = -1;	
				   
				int countOut = 0;
				   
				for(Soap e : listSoap)
				if(e.isOut())
				{
					countOut += 1;
				}
				   
				for(int i=3-countOut;i>0;i--)
				addStars();
					   
				listSoap.clear();
			}		   
		}
	}


	
	/**
	 * Compares bottom edges: with the pet's bottom at 400 and a tree's bottom at 500, the pet is
	 * drawn first and so appears behind the tree. The petIsDraw flag keeps the pet from being
	 * drawn twice in one frame.
	 */
	private void orderDraw(Canvas canvas,Element element)
	{
		if(pet.getY()+pet.getHeight() <= element.getY()+element.getHeight())
		{
			if(!petIsDraw)
			{
				pet.draw(canvas);
				petIsDraw = true;
			}
			
			element.draw(canvas);
		}
		else
		element.draw(canvas);
	}
	
	private void affStars(Canvas canvas)
	{
		// verifTakeStars locks the same list when it walks it during touch handling.
		synchronized (listStars)
		{
		for(Stars e : listStars)
		e.draw(canvas);
		}
	}
	
	private void affFruit(Canvas canvas)
	{
		// Eaten fruit stay in the list and are only skipped here, until generateFruit replaces
		// one.
		for(Fruit e : listFruit)
		if (!e.iseat())
		e.draw(canvas);
	}
	
	/**
	 * Every 20 s of uptime since construction, while Update reports fewer than 6 fruit, this adds
	 * one fruit, reusing the slot of the first eaten fruit if there is one. For example, fruit
	 * appear at 0 s, 20 s, 40 s and so on.
	 */
	private void generateFruit()
	{
		long Melapsed = SystemClock.uptimeMillis()-mStartTime;
		boolean newFruit = false;
		nbrFruit = update.getNbrFruit();
		
		if((Melapsed >= saveElapsed) && (nbrFruit < 6))
		{
			saveElapsed = Melapsed + 20000;
			
			for(Fruit e : listFruit)
			if(e.iseat())
			{
				// Breaking right after changing the list ends the for-each before its iterator can
				// throw ConcurrentModificationException.
				listFruit.remove(e);	
				listFruit.add(new Fruit(getResources()));
				newFruit = true;
				break;
			}
				
			if(!newFruit)
			{
				listFruit.add(new Fruit(getResources()));
			}
				
			// The count rises even when an eaten fruit was replaced, and it is pushed back to
			// Update together with the list.
			nbrFruit += 1;
			update.setFruit(listFruit);
			update.setNbrFruit(nbrFruit);
		}
		
	}
	
	/**
	 * Each touch first cancels the pet's current action, then goes to the first matching handler
	 * in this order: tutorial, fishing, hunting, space area, home scene (a pet is chosen and no
	 * level-up is pending), evolution, and otherwise pet selection. userTouch receives every
	 * touch. When update.isSpace() is true the event is consumed; otherwise SurfaceView handles
	 * it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		eraseAction();
		
		if(update.getFirstLaunch())
		{
			// Each touch advances the tutorial; when goNext returns false, first launch is marked
			// finished.
			if(!tutoFirstLaunch.goNext())
			update.setFirstLaunch(false);	
		}
		else if(update.isFishing())
		{
			fishing.onTouchEvent(event.getX(), event.getY());
		}
		else if(update.isHunting())
		{
			hunting.onTouchEvent(event.getX(), event.getY());
		}
		else if(update.isSpaceArea())
		{
			space.onTouchEvent(event);
		}
		else if( update.getPetSelected() != 0 && !levelup())
		verifTouch(event);
		else if(levelup())
		evolution.select(event);
		else
		petSelection.select(event);
		
		userTouch.touch(event.getX(), event.getY());
		
		if(update.isSpace())
		return true;
		else
		return super.onTouchEvent(event);
	}
	
	/**
	 * True when a level-up is pending: at level 1 with exp of at least 48 and isLevel2, or at
	 * level 2 with exp of at least 240 and isLevel3. For example, exp 50 at level 1 with isLevel2
	 * gives true.
	 */
	private boolean levelup(){
		return ((update.getExp() >= 48 && update.isLevel2() && update.getLevel() == 1) || (update.getExp() >= 240 && update.isLevel3() && update.getLevel() == 2));
	}

	private void verifTouch(MotionEvent event)
	{
		int touchX = (int) event.getX(), touchY = (int) event.getY();

		// While the egg is shown, touches go only to the egg, and the pet becomes visible once it
		// opens.
		if (openEgg)
		{
			openEgg = egg.OnTouchEvent(touchX, touchY);
			if(!openEgg)
			pet.setVisible(true);
		}	
		else if(!verifTakeStars(event))
		{		
			// Portal, right and left panels lead to the fishing, hunting and space areas; none of
			// them responds while a thief or soap game is running.
			if(portal.isTouch(touchX, touchY) && !update.isThiefGame() && !update.isSoapGame() )
			{
				pet.goFishing();
			}
			else if(rightPanel.isTouch(touchX, touchY) && !update.isThiefGame() && !update.isSoapGame())
			pet.goHunt();
			else if(leftPanel.isTouch(touchX, touchY) && !update.isThiefGame() && !update.isSoapGame())
			{
				pet.goSpaceArea(leftPanel.getX()+leftPanel.getWidth(),leftPanel.getY()+leftPanel.getHeight());
			}
			else if(!verifThief(event) && !verifSoap(event) && !verifTreeA(event) && !verifTreeB(event) && !verifEatFruit(event) && !verifNeed(event) && !verifHut(event) && !verifBush(event) && !verifWaterfall(event))
			{
				// A bird touch gives a star only when the birds are neither colored nor final.
				// During a mini-game the market is not checked and the pet simply walks to the
				// touch.
				if(!colorBirds.isColor() && !colorBirds.isFinal() && colorBirds.verif(event))
				addStars();
				
				else if(!update.isSoapGame() && !update.isThiefGame())
				{					
					if(!verifMarket(event))
					pet.animate(event.getX(),event.getY());
				}
				else
				pet.animate(event.getX(),event.getY());
			}
		}		
	}
	
	private void addStars()
	{
		listStars.add(new Stars(res));
	}

	private boolean verifThief(MotionEvent event)
	{
		float touchX = event.getX(), touchY = event.getY();
		boolean find = false;
		
		float x,y;
		int width,height;
		// Touches every thief whose box contains the point, edges included, so overlapping thieves
		// can all be hit by a single tap.
		synchronized (listThief)
		{	
		for(Thief e : listThief)
		{
			x = e.getX();
			y = e.getY();
			width = e.getWidth();
			height = e.getHeight();
			
			// verif thief
			if ((width+x >= touchX && x <= touchX) && (touchY >= y && height+y >= touchY))
            {	
				e.touch();
                find = true;	            
            }	
		}
		}
		
		return find;
	}
	
	private boolean verifSoap(MotionEvent event)
	{
		float touchX = event.getX(), touchY = event.getY();
		boolean find = false;
		
		float x,y;
		int width,height;
		// Same inclusive box test as verifThief, applied to soaps.
		synchronized (listSoap)
		{	
		for(Soap e : listSoap)
		{
			x = e.getX();
			y = e.getY();
			width = e.getWidth();
			height = e.getHeight();
			
			// verif soap
			if ((width+x >= touchX && x <= touchX) && (touchY >= y && height+y >= touchY))
            {	
				e.touch();
                find = true;	            
            }	
		}
		}
		
		return find;
	}
	
	private boolean verifTakeStars(MotionEvent event)
	{
		// The empty check guards get(0); the first star's size is then used for every star, and
		// only the first star hit is taken.
		if(!listStars.isEmpty())
		{
		float touchX = event.getX(), touchY = event.getY();
		int width = listStars.get(0).getWidth(),height =  listStars.get(0).getHeight();
		
	    synchronized (listStars)
	    {
		for(Stars e : listStars)
		{
			if (TouchIt.isTouch(height, width, e.getX(), e.getY(), touchX, touchY))
			{
				e.take();
				return true;
			}			
		}
		}
	}	
	return false;
	}


	

	/**
	 * A tap on the pet always shows its need bubble and increments the touch counter in Update;
	 * when state.need() returns 5, it also shows the two texts for 3 s.
	 */
	private boolean verifNeed(MotionEvent event)
	{
		float touchX = event.getX(), touchY = event.getY();
		float x = pet.getX(),y = pet.getY();
		int width = pet.getWidth(), height = pet.getHeight();
			
		// verif pet
		if ((width+x >= touchX && touchX >= x) && (touchY >= y && height+y >= touchY))
        {	
			if(state.need() == 5)
			affText.defineText(comelaterText,petishappyText, 3000);
			
			bull.affneed();

			update.setTouch_pet(update.getTouch_pet()+1);
            return true;	            
        }	
		return false;
	}
	
	private boolean verifWaterfall(MotionEvent event)
	{
		float touchX = event.getX(), touchY = event.getY();
		float x = waterfall.getX(),y = waterfall.getY();
		int width = waterfall.getWidth(), height = waterfall.getHeight();	
		
		// verif waterfall
		if ((width+x >= touchX && touchX >= x) && (touchY >= y && height+y >= touchY))
        {
			// A shower is allowed only when clean is 7 or less, and the pet walks to one third of
			// the way across the waterfall; either way the touch is consumed.
			if(state.getClean() <= 7)
			pet.goShower(x + width/3);
			else
			bull.affnNoShower();

            return true;
        }
		return false;
	}
	
	private void eraseAction()
	{
		pet.cancelAction();
	}
	
	private boolean verifBush(MotionEvent event)
	{
		float touchX = event.getX(), touchY = event.getY();
		float x = bush.getX(),y = bush.getY();
		int width = bush.getWidth(), height = bush.getHeight();
		
		// verif bush
		if ((width+x >= touchX && touchX >= x) && (touchY >= y && height+y >= touchY))
		{
			// The pet walks to the bush's horizontal middle, at the height of the touch.
			pet.goPooh((x + width/2), touchY);
            return true;
        }
		return false;
	}
	
	private boolean verifEatFruit(MotionEvent event)
	{
		if(listFruit.isEmpty())
		return false;
		
		boolean find = false;
		
		float touchX = event.getX(), touchY = event.getY();
		// The first fruit's size is used for all fruit. The box stretches one size left and up: a
		// 40×40 fruit at (100,200) accepts x from 60 to 140 and y from 160 to 240.
		int width = listFruit.get(0).getWidth(), height = listFruit.get(0).getHeight();
		
		float x,y;
		
		synchronized (listFruit)
		{
		for(Fruit e : listFruit)
		{
			x = e.getX();
			y = e.getY();
			
			// verif fruit
			if ((width+x >= touchX && touchX >= x - width) && (touchY >= y - height && height+y >= touchY) && !e.iseat())
            { 
				// If several uneaten fruit match, later matches overwrite the stored index, so the
				// last one found wins.
				update.setPos(listFruit.indexOf(e));
				pet.goEat(touchX, touchY);
				find = true;	            
            }	
		}
		}
		return find;
	}
	
	private void verifFruit(float x,float y)
	{		
		synchronized (listFruit)
		{
		for(Fruit e : listFruit)
		{
			// Animates fruit whose x lies from the tree's x to that x plus treeA's width; treeA's
			// width is used for both trees.
			if(((e.getX() - x) <= treeA.getWidth()) && x <= e.getX())
			{
				e.animate();
			}
		}
		}
	}

	private boolean verifTreeA(MotionEvent event)
	{
		float touchX = event.getX(), touchY = event.getY();
		float x = treeA.getX(),y = treeA.getY();
		// Only the upper two thirds of the tree react; for a height of 300, that is the top 200
		// px.
		int width = treeA.getWidth(), height = (treeA.getHeight()*2)/3;
		
		// verif tree
		if ((width+x >= touchX && touchX >= x) && (touchY >= y && height+y >= touchY))
		{	
			treeA.animate();
			verifFruit(x,y);
            return true;
        }
		return false;
	}

	private boolean verifTreeB(MotionEvent event)
	{
		float touchX = event.getX(), touchY = event.getY();
		float x = treeB.getX(),y = treeB.getY();
		int width = treeB.getWidth(), height = (treeB.getHeight()*2)/3;
		
		// verif tree
		if ((width+x >= touchX && touchX >= x) && (touchY >= y && height+y >= touchY))
        {	
			treeB.animate();
			verifFruit(x,y);			
            return true;
        }
		return false;
	}
	
	private boolean verifHut(MotionEvent event)
	{
		float touchX = event.getX(), touchY = event.getY();
		float x = hut.getX(),y = hut.getY();
		int width = hut.getWidth(), height = hut.getHeight();
		
		// verif hut
		if ((width+x >= touchX && touchX >= x) && (touchY >= y && height+y >= touchY))
        {	
			// Sleep is allowed only when the sleep value is 7 or less; otherwise a refusal bubble
			// is shown.
			if(state.getSleep() <= 7)
			pet.goSleep(touchX, touchY);
			else
			bull.affnNoSleep();

            return true;
        }
		return false;
	}
	
	private boolean verifMarket(MotionEvent event)
	{
		float touchX = event.getX(), touchY = event.getY();
		float x = market.getX(),y = market.getY();
		int width = market.getWidth(), height = market.getHeight();
		
		// verif market
		if ((width+x >= touchX && touchX >= x) && (touchY >= y && height+y >= touchY))
        {	
			// Opens the market panel that Update holds.
			market.clic(true);
			update.getPanel().startMarket();
            return true;
        }
		return false;
	}
	
	/**
	 * Stops the loop and empties the fruit, soap, star and thief lists without waiting for the
	 * thread to end.
	 */
	public void stop() 
	{
		mThread.setRunning(false);
		listFruit.clear();
		listSoap.clear();
		listStars.clear();
		listThief.clear();
	}
	
	public void setThreadRunning(boolean run)
	{
		mThread.setRunning(run);
	}
	
	public boolean isThreadStop()
	{
		return mThread.isStop();
	}
}
