/*
 * Builds a two-wheel time picker in a dialog. One NumberPicker lists the hour entries of the given
 * Time list, and the other lists the minute entries of whichever hour is selected. Changing the
 * hour reloads the minute wheel and keeps its position where it fits. The positive button copies
 * both wheel positions into poss, then reports the parsed hour and minute numbers together with
 * those positions; the negative button's handler does nothing itself.
 */
package com.priridex.aloe.widget.wheelmanage.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.priridex.aloe.widget.wheelmanage.bean.Time;

import java.util.ArrayList;

/**
 * Bottom dialog with two wheels: the hours of the given list and the minutes of the chosen hour.
 * It starts at the positions in poss and writes the chosen positions back into it.
 */
public class TimeWheelDialog {

    /**
     * The shared instance holds no state; each show call builds new pickers and a new dialog.
     */
    private static final TimeWheelDialog INSTANCE = new TimeWheelDialog();

    /**
     * Receives the chosen hour and minute (the numbers their entries are named with), then their
     * positions on the two wheels.
     */
    public interface TimeSelectListener {
        void onTimeSelected(int hour, int minute, int hourIndex, int minuteIndex);
    }

    public static TimeWheelDialog getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, final ArrayList<Time> times, final int[] poss, final TimeSelectListener listener) {
        final NumberPicker hours = new NumberPicker(activity);
        final NumberPicker minutes = new NumberPicker(activity);
        // times must not be empty: times.get(0) supplies the unit labels, and an empty list would
        // give setMaxValue(-1).
        String[] hourNames = new String[times.size()];
        for (int i = 0; i < hourNames.length; i++) {
            hourNames[i] = times.get(i).name;
        }
        setValues(hours, hourNames, poss[0]);
        // Reads hours.getValue() rather than poss[0] because setValues clamps: with poss {5, 2}
        // and 3 hours, hour index 2 and its minutes are shown.
        setMinutes(minutes, times.get(hours.getValue()), poss[1]);
        hours.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Keeps the current minute index, clamped to the new hour: moving from an hour
                // with 60 minutes at index 45 to one with 30 lands on index 29.
                setMinutes(minutes, times.get(newVal), minutes.getValue());
            }
        });

        LinearLayout content = new LinearLayout(activity);
        content.setGravity(Gravity.CENTER);
        content.addView(hours);
        content.addView(label(activity, times.get(0).hourUnit));
        content.addView(minutes);
        content.addView(label(activity, times.get(0).minuteUnit));

        new AlertDialogBuilder(activity).build()
                .addContentView(content)
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Time time = times.get(hours.getValue());
                        poss[0] = hours.getValue();
                        poss[1] = minutes.getValue();
                        // Names are trimmed and parsed as integers, so each hour and minute name
                        // must be a plain number; any other text throws NumberFormatException.
                        listener.onTimeSelected(Integer.parseInt(time.name.trim()),
                                Integer.parseInt(time.minutes.get(poss[1]).name.trim()), poss[0], poss[1]);
                    }
                })
                .show();
    }

    private static void setMinutes(NumberPicker picker, Time hour, int position) {
        String[] names = new String[hour.minutes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = hour.minutes.get(i).name;
        }
        setValues(picker, names, position);
    }

    private static void setValues(NumberPicker picker, String[] names, int position) {
        // The old names are cleared before the range changes, so NumberPicker never pairs a new,
        // larger range with an older, shorter names array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Clamps the position into the range: -1 gives 0, and 10 with 4 names gives 3.
        picker.setValue(Math.max(0, Math.min(position, names.length - 1)));
    }

    private static TextView label(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        return view;
    }
}
