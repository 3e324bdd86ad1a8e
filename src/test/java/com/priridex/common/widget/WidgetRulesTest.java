/*
 * Robolectric tests that build four widgets on the application context and drive them through the
 * calls a screen would make: appended text, raw touch events, clicks and setText. Each test
 * collects its listener's calls in a list, so the assertions check the widget's state and also how
 * many times, and in what order, callbacks fired. No activity or measure pass is involved: the
 * rating bar gets its size from a direct layout call, and the drop-down's tabs and popup are
 * reached by child index.
 */
package com.priridex.common.widget;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import com.priridex.common.R;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.widget.dropdown.DropDownMenu;
import com.priridex.common.widget.edit.PinEntryEditText;
import com.priridex.common.widget.watcher.MoneyTextWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The rules the login, evaluation and recharge screens rest on: a verification code is handed on
 * once all its digits are in, a tap rates that many stars, and a typed amount keeps at most two
 * decimals; the site list's drop-down opens and closes its menus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pinEntryCallsBackOnceTheLastDigitIsEntered() {
        // maxLength is passed through an attribute set, as a layout would give it, and the test
        // expects 6 to be both the cap on the text and the length that fires the listener.
        PinEntryEditText pin = new PinEntryEditText(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.maxLength, "6").build());
        final List<String> entered = new ArrayList<>();
        pin.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence code) {
                entered.add(code.toString());
            }
        });

        // Five of six digits, so the listener must not have been called yet.
        pin.append("12345");
        assertEquals(0, entered.size());
        pin.append("6");
        assertEquals("[123456]", entered.toString());
        // A seventh digit must be refused: the text stays at six digits and the listener is not
        // called a second time.
        pin.append("7");
        assertEquals("123456", pin.getText().toString());
        assertEquals(1, entered.size());
    }

    @Test
    public void ratingBarRatesTheTappedStarOnceAListenerIsSet() {
        RatingBar bar = new RatingBar(context);
        // Gives the bar a 500 by 100 pixel size without a parent, so the touch positions below
        // land at known points.
        bar.layout(0, 0, 500, 100);
        final List<Float> rated = new ArrayList<>();
        // A tap with no listener set must leave the selection at 0, so a listener is needed before
        // a tap rates anything.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 350, 50, 0));
        assertEquals(0f, bar.getSelectedStar(), 0f);

        bar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float rating) {
                rated.add(rating);
            }
        });
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 350, 50, 0));
        // x=350 is 70% of the 500-pixel width; the test expects that tap to select the fourth star
        // and to pass 4.0 to the listener.
        assertEquals(4f, bar.getSelectedStar(), 0f);
        assertEquals("[4.0]", rated.toString());
    }

    @Test
    public void dropDownMenuOpensTheTappedTabsMenuAndClosesIt() {
        DropDownMenu menu = new DropDownMenu(context, null);
        final List<String> events = new ArrayList<>();
        // Each tab gets its own menu layout; both init entries come before any tab opens, so menus
        // are inflated when set, and both report tv_confirm as found.
        menu.setDropDownMenu(Arrays.asList("sort", "area"), Arrays.asList(R.layout.dialog_confirm, R.layout.dialog_confirm_title),
                new DropDownMenu.OnInitMenuListener() {
                    @Override
                    public void onInitMenu(ViewHolder holder, int layoutId) {
                        events.add("init " + (holder.getView(R.id.tv_confirm) != null));
                    }
                });
        menu.setSwitchListener(new DropDownMenu.OnSwitchListener() {
            @Override
            public void onSwitch(int currentPos) {
                events.add("open " + currentPos);
            }
        });
        // Child 0 holds the tab views, child 1 a container whose first child is the popup, and the
        // popup's child 1 is the second tab's menu.
        ViewGroup tabs = (ViewGroup) menu.getChildAt(0);
        View popup = ((ViewGroup) menu.getChildAt(1)).getChildAt(0);
        View areaMenu = ((ViewGroup) popup).getChildAt(1);

        tabs.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals(View.VISIBLE, areaMenu.getVisibility());
        // setTabText takes no index; the test expects it to rename the tab that is open.
        menu.setTabText("near");
        assertEquals("near", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Clicking the popup view itself closes it, and no further event is logged, so closing
        // does not call onSwitch.
        popup.performClick();
        assertEquals(View.GONE, popup.getVisibility());
        assertEquals("[init true, init true, open 1]", events.toString());
    }

    @Test
    public void moneyWatcherKeepsTwoDecimalsAndNoLeadingZeros() {
        EditText amount = new EditText(context);
        amount.addTextChangedListener(new MoneyTextWatcher(amount));
        // Pairs of typed text and the text the field must then hold: a third decimal is cut, not
        // rounded (12.345 to 12.34), a leading point gets a 0, leading zeros go, and zeros after
        // the point stay.
        String[][] cases = {{"12.345", "12.34"}, {".5", "0.5"}, {"007", "7"}, {"0.05", "0.05"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            // The typed text is the failure message, so a failing case names itself.
            assertEquals(c[0], c[1], amount.getText().toString());
        }
    }
}
