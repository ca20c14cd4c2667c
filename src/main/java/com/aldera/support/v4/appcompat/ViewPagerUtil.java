/*
 * Builds a row of radio-button page indicators inside a FrameLayout and keeps it in step with a
 * ViewPager both ways. setRadioNavbyParentFrameLayout must run first: it stores the pager and
 * circular flag, fills the shared radioButtons list and registers PageSelectionListener. Taps
 * reach the pager through onClick, swipes check the matching button through onPageSelected. In
 * circular mode page positions map onto buttons modulo the button count.
 */
package com.aldera.support.v4.appcompat;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerUtil implements OnClickListener{
	private RadioGroup radioGroup;
	private ViewPager viewPager;
	private List<RadioButton> radioButtons = new ArrayList<RadioButton>();
	private boolean circular = false;

	private RadioGroup addRadioButtonforRadioGroup(Activity context,
			int Quantity) {
		RadioGroup rg = new RadioGroup(context);
		radioButtons.clear();
		for (int i = 1; i <= Quantity; i++) {
			RadioButton rb = new RadioButton(context);
			// Tags are 1-based; onClick subtracts 1 to get the page index.
			rb.setTag(new Integer(i));
			radioButtons.add(rb);
			rg.addView(rb);
			rb.setOnClickListener(this);
		}
		return rg;
	}

	private static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. 15dp at density 1.5 gives
		// 22.5 + 0.5 = 23.
		return (int) (dipValue * scale + 0.5f);
	}

	public RadioGroup getNavRadioGroup() {
		return radioGroup;
	}

	@Override
	public void onClick(View view) {
		int clickPosition;
		if (!circular) {
			clickPosition = (Integer) view.getTag() - 1;
			viewPager.setCurrentItem(clickPosition);
		} else {
			clickPosition = (Integer) view.getTag() - 1;
			// Stay in the current round of pages: drop its offset, add the tapped dot's.
			int index = viewPager.getCurrentItem() % radioButtons.size();
			// With 4 dots, current page 9 and the third dot tapped: 9 - 1 + 2 = 10.
			viewPager.setCurrentItem(viewPager.getCurrentItem() - index + clickPosition);
		}
	}

	public void remove() {
		this.radioGroup.removeAllViews();
	}

	public void setRadioNavbyParentFrameLayout(Activity context,
			ViewPager viewPager, FrameLayout frameLayout, int Quantity, boolean circular) {
		this.viewPager = viewPager;
		this.circular = circular;
		radioGroup = addRadioButtonforRadioGroup(context, Quantity);
		radioGroup.setPadding(0, 0, 0, dip2px(context, 16));
		radioGroup.setOrientation(RadioGroup.HORIZONTAL);
		radioGroup.setGravity(Gravity.BOTTOM | Gravity.CENTER);
		// Quantity must be at least 1, or get(0) throws.
		radioButtons.get(0).setChecked(true);
		frameLayout.addView(radioGroup);
		
		// 针对滑动切换页面所造成的页码变化，要添加 PageChangeListener，同步选中对应的 RadioButton
		viewPager.setOnPageChangeListener(new PageSelectionListener(circular, Quantity));
	}

	class PageSelectionListener implements OnPageChangeListener{
		
		private final boolean circular;
		private final int Quantity;
		
		PageSelectionListener(boolean circular, int Quantity) {
			this.circular = circular;
			this.Quantity = Quantity;
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			if(!circular) {
				// Positions map one to one onto buttons here, so a position at or past Quantity
				// would throw.
				radioButtons.get(position).setChecked(true);
			} else {
				int index = position % Quantity;
				// Java's % keeps the dividend's sign, so -1 % 4 is -1; adding Quantity gives 3.
				index = index >= 0 ? index : index + Quantity;
				radioButtons.get(index).setChecked(true);
			}
		}
		
	}
}
