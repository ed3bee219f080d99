/*
 * Lists diet presets as fat, carb and protein percentages, with each row summing to 100. fromIndex
 * falls back to DefaultSettings.defaultDiet when the index is out of range.
 */
package com.valvino.bodydiary.datasource.model;

import androidx.annotation.Keep;

import app.settings.DefaultSettings;

@Keep
public enum Diet {

	STANDARD(25, 50, 25),
	BODY_BUILDER(20, 40, 40),
	ZONE_DIET(30, 40, 30),
	LOW_FAT(15, 60, 25),
	LOW_CARB(35, 25, 40),
	KETOGENIC(65, 5, 30);

	public int carbs;
	public int proteins;
	public int fats;

	/**
	 * Arguments come in the order fats, carbs, proteins, so STANDARD(25, 50, 25) means 25% fat and
	 * 50% carbs.
	 */
	Diet(int fats, int carbs, int proteins) {
		this.carbs = carbs;
		this.proteins = proteins;
		this.fats = fats;
	}

	public static Diet fromIndex(int index) {
		if ((index >= 0 && index < Diet.values().length)) {
			return values()[index];
		} else {
			return DefaultSettings.defaultDiet;
		}
	}

	public int getCarbsPerc() {
		return carbs;
	}

	public int getFatsPerc() {
		return fats;
	}

	public int getProteinsPerc() {
		return proteins;
	}
}
