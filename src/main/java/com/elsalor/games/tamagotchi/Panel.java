/*
 * Builds the market in code as three rows: the star count with a close button, five tab buttons,
 * and a horizontal scroll of the chosen tab's buttons. open() clears and refills that last row
 * each time a tab is chosen, and refreshes the star count. Item buttons call buy(), which spends
 * stars through the counter and applies the choice to both Update and the matching element. Star
 * packs instead hand a product id to the billing helper.
 */
package com.elsalor.games.tamagotchi;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.elsalor.games.billing.BillingHelper;
import com.elsalor.games.tamagotchi.view.ChickenTextView;
import com.elsalor.games.tamagotchi.view.MarketButton;
import com.elsalor.games.tamagotchi.view.MarketButtonItem;
import com.elsalor.games.tamagotchi.view.MarketButtonPurchase;

/**
 * The market over the game: tabs of items bought with stars, and the packs of stars sold by the
 * Market. Hidden until startMarket().
 */
public class Panel extends LinearLayout
{
	/**
	 * Stars in each pack and the bonus added to it, paired by index; their sum names the product,
	 * so 150 and 12 give "stars_162".
	 */
	private static final int[] VALUES = { 150, 400, 900, 1600, 3200 };
	private static final int[] BONUS = { 12, 24, 110, 320, 640 };
	private static final int[] LABELS = { R.string.markethairstyle, R.string.marketglasses,
			R.string.marketbush, R.string.marketevolution, R.string.marketstars };

	private Update update;
	private MarketButton[] tabs = new MarketButton[5];
	private LinearLayout items;
	private ChickenTextView stars;

	public Panel(Context context)
	{
		super(context);
		update = Update.getInstance();
		setOrientation(VERTICAL);
		setBackgroundColor(Color.argb(200, 0, 0, 0));
		// the game under the panel gets no touch while it is open
		setClickable(true);
		// Starts hidden; startMarket() shows it and the close button hides it again.
		setVisibility(View.GONE);

		// stars and close
		LinearLayout head = new LinearLayout(context);
		stars = new ChickenTextView(context);
		stars.setTextSize(25);
		// Width 0 with weight 1 lets the count take the row's spare width, which pushes the close
		// button to the right edge.
		stars.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		MarketButton close = new MarketButton(context);
		close.setText(R.string.marketclose);
		close.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				setVisibility(View.GONE);
				// Releases the pressed look of the shop icon in the scene.
				update.getMarket().clic(false);
			}
		});
		head.addView(stars);
		head.addView(close);
		addView(head);

		// tabs
		LinearLayout row = new LinearLayout(context);
		for(int t = 0; t < 5; t++)
		{
			// A final copy of the loop index, which the listener below needs.
			final int tab = t;
			tabs[t] = new MarketButton(context);
			tabs[t].setText(LABELS[t]);
			tabs[t].setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					open(tab);
				}
			});
			row.addView(tabs[t]);
		}
		addView(row);

		// items
		HorizontalScrollView scroll = new HorizontalScrollView(context);
		items = new LinearLayout(context);
		scroll.addView(items);
		addView(scroll);
	}

	public void startMarket()
	{
		open(0);
		setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the items of a tab: 0 hairstyles, 1 glasses, 2 bushes, 3 levels, 4 packs of stars.
	 */
	private void open(int tab)
	{
		for(int t = 0; t < 5; t++)
			if(t == tab)
				tabs[t].select();
			else
				tabs[t].unSelect();
		stars.setText("" + update.getNbrStars());
		// Drops the previous tab's buttons before this tab's buttons are added.
		items.removeAllViews();

		if(tab == 4)
		{
			for(int k = 0; k < 5; k++)
			{
				final String id = "stars_" + (VALUES[k] + BONUS[k]);
				MarketButtonPurchase pack = new MarketButtonPurchase(getContext(), VALUES[k], BONUS[k]);
				pack.setOnClickListener(new OnClickListener()
				{
					public void onClick(View v)
					{
						BillingHelper.getInstance().REQUEST_PURCHASE_STARS(id);
					}
				});
				items.addView(pack);
			}
			return;
		}

		// Item counts: 2 levels on tab 3, 5 bushes on tab 2, and 8 hairstyles or glasses on tabs 0
		// and 1.
		int count = tab == 3 ? 2 : tab == 2 ? 5 : 8;
		for(int k = 1; k <= count; k++)
		{
			// The levels are numbered 2 and 3, so on tab 3 k = 1 maps to 2; the other tabs number
			// their items from 1.
			final int index = tab == 3 ? k + 1 : k;
			// Prices: level 2 costs 100 and level 3 costs 300, a bush 60, a hairstyle or glasses
			// 30.
			final int price = tab == 3 ? (k == 1 ? 100 : 300) : tab == 2 ? 60 : 30;
			final int which = tab;
			MarketButtonItem item = new MarketButtonItem(getContext());
			String label = tab == 3 ? getContext().getString(k == 1 ? R.string.marketlevel2 : R.string.marketlevel3)
					: getContext().getString(LABELS[tab]) + " " + k;
			item.setText(label + "\n" + price);
			item.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					buy(which, index, price);
				}
			});
			items.addView(item);
		}
	}

	/**
	 * With enough stars, spends them and puts the item on; with too few, nothing happens.
	 */
	private void buy(int tab, int index, int price)
	{
		// Exactly enough stars is accepted: 30 stars buy a 30-star hairstyle and leave 0.
		if(update.getNbrStars() < price)
			return;
		// A negative amount to the counter spends stars; the label is reread from Update right
		// after.
		update.getCountStars().addstars(-price);
		stars.setText("" + update.getNbrStars());
		switch(tab)
		{
			case 0:
				update.setHairstyleSelected(index);
				update.getHairstyle().select(index);
				break;
			case 1:
				update.setGlassesSelected(index);
				update.getGlasses().select(index);
				break;
			case 2:
				update.setBushSelected(index);
				update.getBush().select(index);
				break;
			// Only tab 3 reaches here, and it only unlocks the level; the pet's level itself is
			// raised by the evolution window.
			default:
				if(index == 2)
					update.setLevel2(true);
				else
					update.setLevel3(true);
		}
	}
}
