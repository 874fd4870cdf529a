/*
 * Market offer panel built entirely in code from a value and a bonus: a vertical layout holding
 * two rows, the first with the value text and a green star image, the second with the bonus text
 * and a buy image, on a background bitmap from Graphics. For valeur 100 and bonus 20 the rows read
 * "100" beside the star and "+20" beside the buy image.
 */
package com.elsalor.games.tamagotchi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsalor.games.tamagotchi.Device;
import com.elsalor.games.tamagotchi.graphics.Graphics;

/** 
 * Classe qui permet la creation d'un objet du Market complet
 * 
 *
 */
public class MarketButtonPurchase extends LinearLayout{

	//res
	private LinearLayout valueStarsLayout;
	private LinearLayout valueBonusAndButton;
	private ImageView stars;
	private ImageView buyImage;
	private TextView valueTextView;
	private TextView bonusTextView;
	private MarketButton buy;
	
	//divers
	private Typeface typeFace;
	private Bitmap starsBitmap;
	private Bitmap buyBitmap;
	private Bitmap background;
	private Device device;
	private Graphics graphics;
	private double coef;
	
	
	
	public MarketButtonPurchase(Context context,int valeur,int bonus) {
		super(context);
		
		//init
		device = Device.getInstance();
		graphics = Graphics.GetInstance();
		// The two inner layouts keep LinearLayout's default horizontal orientation, so each row
		// places its text and image side by side.
		valueStarsLayout = new LinearLayout(context);
		valueBonusAndButton = new LinearLayout(context);
		stars = new ImageView(context);
		buyImage = new ImageView(context);
		valueTextView = new TextView(context);
		bonusTextView = new TextView(context);
		coef = device.getCoefreal();
		starsBitmap = graphics.getStarGreen();
		buyBitmap = graphics.getBuy();
		typeFace = Typeface.createFromAsset(getResources().getAssets(),"JFRocOut.ttf");
		
		//image
		stars.setImageBitmap(starsBitmap);
		buyImage.setImageBitmap(buyBitmap);
		
		//text
		valueTextView.setTypeface(typeFace);
		bonusTextView.setTypeface(typeFace);
		valueTextView.setTextColor(Color.BLACK);
		valueTextView.setTextSize(30);
		// The integer becomes text by string concatenation; the bonus below gets a plus sign in
		// front.
		valueTextView.setText(valeur+"");
		valueTextView.setPadding(30, 0, 20, 0);
		
		bonusTextView.setTextColor(Color.rgb(34, 177, 76));
		bonusTextView.setTextSize(20);
		bonusTextView.setText("+"+bonus);
		bonusTextView.setPadding(30, 0, 0, 0);
		
		stars.setPadding(0, 10, 0, 0);
		
		//design
		valueStarsLayout.addView(valueTextView);
		// Padding values given to setPadding are in pixels, while the setTextSize values above are
		// in scaled points.
		valueStarsLayout.setPadding(0, 20, 40, 0);
		valueStarsLayout.addView(stars);
		valueBonusAndButton.addView(bonusTextView);
		valueBonusAndButton.addView(buyImage);
		// Only the outer panel is vertical, which stacks the value row above the bonus row in the
		// order they are added below.
		this.setOrientation(VERTICAL);
		this.setPadding(0, 20, 20, 0);
		background = graphics.getPurchaseButton();
	    this.setBackgroundDrawable(new BitmapDrawable(background));
		this.addView(valueStarsLayout);
		this.addView(valueBonusAndButton);

		
	}//fin de constructeur
}
