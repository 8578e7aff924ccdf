/*
 * Checks that WebAdView.show2 puts exactly one child into the given container, with a WebView as
 * that child's first child. It also checks that show2 adds nothing once the show_ad_flag
 * preference in ShowAdFlag is false.
 */
package com.free.pinchengyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebAdViewTest {

	@Test
	public void show2PutsTheAdWebViewIntoItsContainerUnlessSwitchedOff() {
		Context context = RuntimeEnvironment.getApplication();
		LinearLayout container = new LinearLayout(context);
		new WebAdView(context, "app", container, null).show2();
		assertEquals(1, container.getChildCount());
		assertTrue(((ViewGroup) container.getChildAt(0)).getChildAt(0) instanceof WebView);

		// commit writes at once, so the second show2 already sees the flag as false.
		context.getSharedPreferences("ShowAdFlag", Context.MODE_PRIVATE).edit().putBoolean("show_ad_flag", false).commit();
		LinearLayout none = new LinearLayout(context);
		new WebAdView(context, "app", none, null).show2();
		assertEquals(0, none.getChildCount());
	}
}
