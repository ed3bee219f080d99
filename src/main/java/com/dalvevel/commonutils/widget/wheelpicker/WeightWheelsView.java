package com.dalvevel.commonutils.widget.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.valvino.bodydiary.R;

import app.core.FormatStrings;
import app.units.UnitFormat;
import app.ui.widget.wheel.WheelTouchListener;
import app.log.AppLogger;
import app.util.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The Weight Wheels View class
 * */
public class WeightWheelsView extends FrameLayout {

	public final static String logTag = WeightWheelsView.class.getSimpleName();

	public boolean twoDigitFraction;
	public int intMax, lbsMax, stoneMax;

	// kgs fraction picker, or stone fraction picker
	public WheelPicker fractionPicker;

	// the lbs fraction picker
	public WheelPicker fractionPicker2;
	public View fractionPicker2Container;

	public WheelPicker intPicker;
	public TextView decimalPointTv;
	public TextView unitSymbolTv;
	public int unit;

	/**
	 * The Constructor
	 * @param context The Context
	 * @param attrs The Attribute Set 
	 *
	 */
	public WeightWheelsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View rootView = inflate (getContext (), R.layout.weight_wheels, this);

		
		// INT
		intPicker = (WheelPicker) rootView.findViewById(R.id.int_picker);

		new WheelTouchListener(getContext(), intPicker, 7);

		// FRACTION
		fractionPicker = (WheelPicker) rootView
				.findViewById(R.id.fraction_picker);
		new WheelTouchListener(getContext(), fractionPicker, 7);

		// FRACTION 2 CONTAINER
		fractionPicker2Container = rootView
				.findViewById(R.id.fraction_picker_2_container);
		// FRACTION 2
		fractionPicker2 = (WheelPicker) rootView
				.findViewById(R.id.fraction_picker_2);
		new WheelTouchListener(getContext(), fractionPicker2, 7);

		decimalPointTv = (TextView) rootView.findViewById(R.id.decimal_point_tv);
		unitSymbolTv = (TextView) rootView.findViewById(R.id.unit_symbol_tv);
	}

	/**
	 * Initialize 
	 * @param unit  the Unit Metric System: KGs/LBs
	 * @param twoDigitFraction whether the fraction picker shows two digits
	 * @param intMax the int Max Value
	 * @param lbsMax the int Max Value for lbs
	 * @param stoneMax the int Max Value for stones
	 *
	 */
	public void init(int unit, boolean twoDigitFraction, int intMax, int lbsMax, int stoneMax) {

		this.unit = unit;
		this.intMax = intMax;
		this.lbsMax = lbsMax;
		this.stoneMax = stoneMax;

		this.twoDigitFraction = twoDigitFraction;

		int maxMain = 0;
		switch (unit) {
		case 0:
			unitSymbolTv.setText(FormatStrings.unitWeight(unit));

			maxMain = intMax;
			break;
		case 1:
			unitSymbolTv.setText(FormatStrings.unitWeight(unit));
			maxMain = lbsMax;
			break;
		case 2:
			unitSymbolTv.setText(FormatStrings.unitWeight(1));
			maxMain = stoneMax;
			break;
		}

		// INT
		final List<String> listInt = new ArrayList<>();
		for (int i = 0; i <= maxMain; i++) {
			listInt.add(String.valueOf(i));
		}
		intPicker.setData(listInt);

		// FRAC
		final List<String> listFrac = new ArrayList<>();
		int maxValue;
		if (twoDigitFraction) {
			maxValue = 99;
		} else {
			maxValue = 9;
		}
		for (int i = 0; i <= maxValue; i++) {
			// With two digits, labels below ten get a leading zero so 5 reads as "05", matching
			// getSelectedValue.
			listFrac.add(twoDigitFraction && (i < 10) ? StringHelper
					.concatStrIntPlain("0", i) : String.valueOf(i));
		}

		// For stones the first fraction wheel holds pounds 0 to 13 and the second holds the pound
		// decimals.
		if (unit == 2) {

			// stone and lbs
			fractionPicker2Container.setVisibility(View.VISIBLE);

			// lbs
			final List<String> listFrac2 = new ArrayList<>();
			for (int i = 0; i < 14; i++) {
				listFrac2.add(String.valueOf(i));
			}
			fractionPicker.setData(listFrac2);

			fractionPicker2.setData(listFrac);

			// Stone symbol is shown between the stone and pound wheels instead of a decimal point.
			decimalPointTv.setText(FormatStrings.unitWeight(2) + "  ");

		} else {
			fractionPicker2Container.setVisibility(View.GONE);
			// single fraction picker (ex. 56.54) shown
			fractionPicker.setData(listFrac);

			decimalPointTv.setText(".");
		}
	}

	/**
	 * Reset the Pickers
	 * 
	 *
	 */
	public void resetPickers() {

		if (unit == 2) {
			// stone
			updatePickers3(unit, 11, 0, 0, 0);
		} else if (unit == 0) {
			updatePickers3(unit, 70, 0, 0, 0);
		} else if (unit == 1) {
			updatePickers3(unit, 154, 0, 0, 0);
		} 
		
	}


	public void setValue (final int unit, final double valueInGrams) {

			AppLogger.logDebug(logTag, "updatePickers " + valueInGrams
					+ ", unit: " + FormatStrings.unitWeight(unit));

			try {

				
				// Parsing assumes the formatter writes "." as separator and, for stones, "st lb"
				// text; any failure is logged and the pickers are left unchanged.
				final String formattedValue = UnitFormat.formatOptionalUnit(unit, valueInGrams, false);
				AppLogger.logDebug(logTag, "updatePickers() formattedValue: " + formattedValue);

				int intIntPart, intFracPart, lbsFracPart, lbsDecimalPart;
				intIntPart = intFracPart = lbsFracPart = lbsDecimalPart = 0;

				if (unit == 0 || unit == 1) {
					// separator: .
					final String[] values = formattedValue.split(Pattern.quote("."));
					intIntPart = Integer.parseInt(values[0]);

					intFracPart = Integer.parseInt(values[1]);
				} else if (unit == 2) {

					int valuesStartIndex = 0;

					final String[] values = formattedValue.split(FormatStrings.unitWeight(2));

					String intStr = null;
					// A stone string may have no stone part, in which case the whole text is
					// parsed as pounds and the stone wheel goes to 0.
					if (values.length == 2) {
						intStr = values[0];
						intIntPart = Integer.parseInt(intStr);

						valuesStartIndex = 1;
					}

					final String[] fractionValues = values[valuesStartIndex].replace(FormatStrings.unitWeight(1), "").replace(" ", "").split(Pattern.quote("."));

					lbsFracPart = Integer.parseInt(fractionValues[0]);
					// A pound value without a decimal point throws here and is caught below.
					lbsDecimalPart = Integer.parseInt(fractionValues[1]);
				}

				updatePickers3(unit, intIntPart, intFracPart, lbsFracPart, lbsDecimalPart);


			} catch (Exception e) {
				AppLogger.logThrowable(logTag, e);
			}
		
	}

	/**
	 * Update the Weight Wheels Pickers
	 * @param unit the Unit Metric System
	 * @param intIntPart the integer picker position
	 * @param intFracPart the fraction picker position
	 * @param lbsFracPart the lbs picker position
	 * @param newDecimalValue the lbs fraction picker position
	 *
	 */
	public void updatePickers3(final int unit, final int intIntPart,
			final int intFracPart, final Integer lbsFracPart,
			final Integer newDecimalValue) {

		AppLogger.logDebug(logTag, "updatePickers() intValue: " + intIntPart
				+ ", fractionValue: " + intFracPart + ", lbsIntValue: "
				+ lbsFracPart + " lbsFractionValue: " + newDecimalValue);

		intPicker.setSelectedItemPosition(intIntPart);

		switch (unit) {

		case 0:
		case 1:
			fractionPicker.setSelectedItemPosition(intFracPart);
			break;

		case 2:
			fractionPicker.setSelectedItemPosition(lbsFracPart);
			fractionPicker2.setSelectedItemPosition(newDecimalValue);
			break;
		}
	}

	/**
	 * Returns the value inserted by the user
	 * 
	 *
	 */
	public Double getSelectedValue() {

		// Falls to zero only if no branch runs; every unit other than 0 and 1 is read as stones.
		Double selectedValue = 0D;

		switch (unit) {

		case 0:
		case 1:

			int currentFractionItem = fractionPicker.getCurrentItemPosition();

			// The leading zero keeps two-digit fractions positional, e.g. position 8 reads ".08"
			// not ".8".
			String fractionPart = (twoDigitFraction
					&& currentFractionItem < 10 ? "0" : "") + currentFractionItem;

			selectedValue = Double.valueOf(intPicker.getCurrentItemPosition()
					+ "." + fractionPart);
			break;
		default:

			// Actually it's lbs
			int subFractionItemPosition = fractionPicker2.getCurrentItemPosition();

			// Subfraction
			String subfraction = (twoDigitFraction
					&& subFractionItemPosition < 10 ? "0" : "")
					+ subFractionItemPosition;

			// Ex. 13.08
			final Double subFractionPart = Double.valueOf(fractionPicker.getCurrentItemPosition()
					+ "." + subfraction);

			// lbs converted to stones
			final double lbsFractionPart = subFractionPart / 14;

			// Ex stone
			final double stoneValue = Double.valueOf(intPicker.getCurrentItemPosition());

			// Complete stone value (Stone part +  lbs part)
			selectedValue = lbsFractionPart + stoneValue;
			break;
		}

		AppLogger.logDebug(logTag,"getPickerValue " + selectedValue);

		return selectedValue;

	}


	/**
	 * Returns the user unit metric system: KG/LB/ST
	 * @return The unit
	 *
	 */	public int getUnit() {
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
