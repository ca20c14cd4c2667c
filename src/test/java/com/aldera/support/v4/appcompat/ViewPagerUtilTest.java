/*
 * Robolectric tests check that ViewPagerUtil adds a row of three radio dots to a FrameLayout
 * holding an eight-page ViewPager, and keeps the checked dot and the pager page in step in both
 * directions. Each attach call builds a fresh activity, frame, pager and util, so a second call
 * inside a test switches to the other circular setting.
 */
package com.aldera.support.v4.appcompat;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerUtilTest {
	private FrameLayout frame;
	private ViewPager pager;
	private ViewPagerUtil util;

	private void attach(boolean circular) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		frame = new FrameLayout(activity);
		pager = new ViewPager(activity);
		pager.setAdapter(new PagerAdapter() {
			// Eight pages against three dots, so in circular mode several pages share one dot.
			public int getCount() { return 8; }
			public boolean isViewFromObject(View view, Object object) { return view == object; }
			public Object instantiateItem(ViewGroup container, int position) {
				View view = new View(container.getContext());
				container.addView(view);
				return view;
			}
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		frame.addView(pager);
		activity.setContentView(frame);
		util = new ViewPagerUtil();
		// Runs after the frame becomes the content view; the first test expects the dot group to
		// be a child of this same frame.
		util.setRadioNavbyParentFrameLayout(activity, pager, frame, 3, circular);
	}

	private RadioButton dot(int index) {
		return (RadioButton) util.getNavRadioGroup().getChildAt(index);
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void attachesCheckedDotsAtTheBottom() {
		attach(false);
		RadioGroup group = util.getNavRadioGroup();
		assertSame(frame, group.getParent());
		assertEquals(3, group.getChildCount());
		assertEquals(RadioGroup.HORIZONTAL, group.getOrientation());
		assertTrue(dot(0).isChecked());
		// 24 pixels at hdpi's 1.5 scale is 16dp.
		assertEquals(24, group.getPaddingBottom());
	}

	@Test
	public void tappingDotMovesPager() {
		attach(false);
		dot(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		// Fresh views; the checks below run with circular set to true.
		attach(true);
		dot(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		dot(0).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertTrue(dot(0).isChecked());
	}

	@Test
	public void pageChangeChecksDot() {
		attach(false);
		pager.setCurrentItem(1);
		assertTrue(dot(1).isChecked());
		attach(true);
		pager.setCurrentItem(7);
		// Page 7 checks dot 1, matching 7 mod 3.
		assertTrue(dot(1).isChecked());
	}

	@Test
	public void removeDropsDots() {
		attach(false);
		util.remove();
		assertEquals(0, util.getNavRadioGroup().getChildCount());
		// The frame was built with the activity, so its context casts back to it, letting the same
		// pager and frame be set up again.
		util.setRadioNavbyParentFrameLayout((Activity) frame.getContext(), pager, frame, 3, false);
		assertTrue(dot(0).isChecked());
		pager.setCurrentItem(1);
		assertTrue(dot(1).isChecked());
	}
}
