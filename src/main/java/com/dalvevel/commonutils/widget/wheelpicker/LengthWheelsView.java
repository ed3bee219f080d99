/*
 * Two wheel pickers edit a length. For unit 0, an integer wheel and a one-digit wheel read
 * together as int.fraction. For units 1 and 2, a feet wheel and an inches wheel in 0.1 steps hold
 * a value kept in inches. init must run first, because it stores unit and fills both wheels.
 * setValue splits a value into wheel positions through updatePickers, and
 * getSelectedValueInCmOrInc rebuilds the value from the current positions.
 */
package com.dalvevel.commonutils.widget.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.valvino.bodydiary.R;

import app.core.FormatStrings;
import app.ui.widget.wheel.WheelTouchListener;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The Length Wheels View class
 * */
public class LengthWheelsView extends FrameLayout {

	public final static String logTag = LengthWheelsView.class.getSimpleName();

	public WheelPicker intPicker;
	public WheelPicker fractionPicker;
	public TextView decimalPointTv;
	public TextView unitSymbolTv;

	public Locale locale = Locale.UK;
	public int unit;

	/**
	 * The Constructor
	 * @param context The Context
	 * @param attrs The Attribute Set 
	 *
	 */
	public LengthWheelsView(Context context, AttributeSet attrs) {
		super (context, attrs);

		View rootView = inflate (getContext (), R.layout.length_wheels, this);

		// INT
		intPicker = (WheelPicker) rootView.findViewById(R.id.int_picker);
		new WheelTouchListener(getContext(), intPicker, 7);

		decimalPointTv = (TextView) rootView.findViewById(R.id.decimal_point_tv);

		// FRACTION
		fractionPicker = (WheelPicker) rootView.findViewById(R.id.fraction_picker);
		new WheelTouchListener(getContext(), fractionPicker, 7);

		unitSymbolTv = (TextView) rootView.findViewById(R.id.unit_symbol_tv);
	}

	/**
	 * Initialize
	 * @param unit the unit
	 * @param intMax highest value of the integer picker
	 * @param fractionMax highest value of the fraction picker
	 *
	 */
	public void init(int unit, int intMax, double fractionMax) {
		
		AppLogger.logDebug(logTag, "init() unit: " + unit);

		this.unit = unit;

		// Any other unit leaves both labels as they are, and the fraction wheel is then filled as
		// for feet and inches.
		switch (unit) {
		case 1:
		case 2:
			unitSymbolTv.setText(FormatStrings.unitLength(unit));
			decimalPointTv.setText("ft");
			break;
		case 0:
			unitSymbolTv.setText(FormatStrings.unitLength(unit));
			decimalPointTv.setText(".");
			break;
		}

		// INT
		List<String> list = new ArrayList<String>();
		// Position i holds the value i, which updatePickers and getSelectedValueInCmOrInc rely on
		// when they treat positions as values.
		for (int i = 0; i <= intMax; i++) {
			list.add(String.valueOf(i));
		}
		intPicker.setData(list);

		// FRAC
		List<String> listFrac = new ArrayList<String>();

		if (unit == 0) {
			// fractionMax is truncated, so 9.0 gives ten entries, 0 to 9.
			int fractionMaxIntValue = (int) fractionMax;
			for (int i = 0; i <= fractionMaxIntValue; i++) {
				listFrac.add(String.valueOf(i));
			}
		} else {
			// Entry i shows i tenths with one decimal, so a position is ten times the inches it
			// shows. Locale.UK keeps a dot as the separator.
			for (double i = 0; i <= fractionMax; i = i + 0.1) {
				listFrac.add(String.format(locale, "%.1f", i));
			}
		}
		fractionPicker.setData(listFrac);
		
	}

	public final void updatePickers (final int intValue, final double fractionValue) {

		AppLogger.logDebug(logTag, "updatePickers() intValue: " + intValue
				+ ", fractionValue: " + fractionValue);

		// This is only valid while intValue lies within 0..intMax, since the value is used
		// directly as a position.
		intPicker.setSelectedItemPosition(intValue);

		int fractionPosition;

		if (unit == 0) {
			fractionPosition = (int) fractionValue;
		} else {
			// INCH and FEET
			String fractionValueStr = String.format(locale, "%.1f", fractionValue * 10d);
			// For example, 3.5 inches formats as "35.0", and its integer part 35 is the position
			// of the "3.5" entry.
			String[] values = fractionValueStr.split(Pattern.quote("."));
			fractionPosition = Integer.parseInt(values[0]);
		}
		
		fractionPicker.setSelectedItemPosition (fractionPosition);

		AppLogger.logDebug(logTag, "updatePickers() intPosition: " + intValue
				+ ", fractionPosition: " + fractionPosition);
		
	}
	
	/**
	 * Set Length Wheel Value
	 * @param unit The unit
	 * @param lengthValue the value to show
	 *
	 */
	public void setValue(int unit, double lengthValue) {
		
		if (unit == 0) {

			// Rounding to one decimal gives, for example, 172.46 as "172.5", so the int wheel goes
			// to 172 and the fraction wheel to 5.
			final String formattedValue = String.format(locale, "%.1f",lengthValue);

			AppLogger.logDebug(logTag, "updatePickers " + lengthValue
					+ " formattedValue " + formattedValue);

			final String[] values = formattedValue.split(Pattern.quote("."));
			updatePickers(Integer.parseInt(values[0]), Integer.parseInt(values[1]));

		} else if (unit == 1 || unit == 2) {
			
			double inchesValue = lengthValue;

			// inches to feet
			double feetValue = inchesValue / 12d;

			AppLogger.logDebug(logTag, "inchesToFeet: " + inchesValue + " -> " + feetValue);
			
			String feetStr = String.format(locale, "%.3f", feetValue);
			
			String[] feetParts = feetStr.split(Pattern.quote("."));
			
			int intPartStr = Integer.parseInt(feetParts[0]);
			
			AppLogger.logDebug(logTag, "feet part int: " + feetStr + " -> " + intPartStr);

			
			// decimal part of the feet value
			double fracPartDouble = Double.parseDouble("0." + feetParts[1]);
			AppLogger.logDebug(logTag, "feet part frac: " + feetStr + " -> " + fracPartDouble);

			// fractional feet to inches
			double feetToInches = Double.parseDouble(String.format(locale, "%.1f", fracPartDouble * 12d));
			
			AppLogger.logDebug(logTag, "feetToInches: " + fracPartDouble + " -> " + feetToInches);
			
			updatePickers(intPartStr, feetToInches);
		}
		
	}

	public Double getSelectedValueInCmOrInc() {

		Double selectedValue;

		if (unit == 0) {
			// The fraction position becomes the digits after the point, so it only counts as
			// tenths while it is below 10.
			selectedValue = Double.valueOf(intPicker.getCurrentItemPosition() + "."
					+ fractionPicker.getCurrentItemPosition());
		} else {
			// For example, feet position 5 and fraction position 35 give 60 + 3.5 = 63.5 inches.
			Double inchesFractionValue = (double) fractionPicker.getCurrentItemPosition() / 10;
			Double totalinches = (intPicker.getCurrentItemPosition() * 12.0) + inchesFractionValue;
			selectedValue = totalinches;
		}

		AppLogger.logDebug(logTag, "getSelectedValueInCmOrInc " + selectedValue + ", unit: " + unit);
		return selectedValue;
	}

	/**
	 * Returns the user unit metric system: CM/INCH 
	 * @return The unit
	 *
	 */
	public int getUnit() {
		return unit;
	}

	/**
	 * Returns The Unit Symbol Text View
	 *
	 */
	public TextView getUnitSymbolTv() {
		return unitSymbolTv;
	}

}
