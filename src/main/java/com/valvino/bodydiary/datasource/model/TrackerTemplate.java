/*
 * Defines colour schemes as enum constants. Each constant bundles four Android colour resource
 * ids, used for titles, values, the value background and the main background, and they can be read
 * through the getters or the public fields. demoValues returns a fixed, hand-picked selection of
 * nine templates. values() and ordinal() follow declaration order rather than the number in the
 * name, so T64 comes first.
 */
package com.valvino.bodydiary.datasource.model;

import androidx.annotation.Keep;

import com.valvino.bodydiary.R;

@Keep
public enum TrackerTemplate {

	//Colors in the order: titles, values, value background, main background
	T64(R.color.p8c4, R.color.white, R.color.p8c4, R.color.white),
	/**
	 * T64 is declared above this line, so it has ordinal 0 and T1 has ordinal 1. Moving or
	 * inserting a constant shifts the ordinal of every constant after it.
	 */
	T1(R.color.p1c4, R.color.p1c3, R.color.p1c4, R.color.p1c3),
	/**
	 * Titles and values share one colour here, so only the two backgrounds set them apart.
	 */
	T2(R.color.p1c3, R.color.p1c3, R.color.p1c1, R.color.p1c2),
	T3(R.color.p1c5, R.color.p1c3, R.color.p1c5, R.color.white),
	T4(R.color.p2c5, R.color.p1c3, R.color.p2c4, R.color.p1c3),
	T5(R.color.p2c2, R.color.p2c4, R.color.p2c2, R.color.p2c4),
	T6(R.color.p2c4, R.color.p2c2, R.color.p2c4, R.color.p2c2),
	T7(R.color.p2c5, R.color.p2c3, R.color.p2c4, R.color.p2c3),
	/**
	 * Titles and the value background share one colour, and values share the main background, here
	 * white. The value text therefore matches the background around its box.
	 */
	T8(R.color.p2c4, R.color.white, R.color.p2c4, R.color.white),
	T9(R.color.p2c5, R.color.white, R.color.p2c5, R.color.white),
	T10(R.color.p2c4, R.color.p2c4, R.color.p2c2, R.color.white),
	T11(R.color.p2c5, R.color.p2c5, R.color.p2c2, R.color.white),
	T12(R.color.p2c3, R.color.p2c5, R.color.p2c3, R.color.p2c5),
	T13(R.color.p3c5, R.color.p3c3, R.color.p3c5, R.color.p3c3),
	T14(R.color.p3c4, R.color.p3c1, R.color.p3c4, R.color.p3c1),
	T15(R.color.p3c3, R.color.p3c3, R.color.p3c5, R.color.p3c4),
	T16(R.color.p3c1, R.color.p3c1, R.color.p3c5, R.color.p3c4),
	T17(R.color.p3c5, R.color.p3c1, R.color.p3c5, R.color.p3c1),
	T18(R.color.p3c1, R.color.p3c4, R.color.p3c1, R.color.p3c4),
	T19(R.color.p3c3, R.color.p3c1, R.color.p3c5, R.color.p3c1),
	T20(R.color.p3c3, R.color.p3c1, R.color.p3c3, R.color.p3c1),
	T21(R.color.p4c4, R.color.p4c4, R.color.p4c5, R.color.p4c3),
	T22(R.color.p4c1, R.color.white, R.color.p4c1, R.color.white),
	T23(R.color.p4c5, R.color.p4c3, R.color.p4c5, R.color.p4c3),
	T24(R.color.p4c4, R.color.white, R.color.p4c4, R.color.white),
	T25(R.color.p4c1, R.color.p4c2, R.color.p4c1, R.color.p4c2),
	T26(R.color.p4c2, R.color.white, R.color.p4c2, R.color.white),
	T27(R.color.p4c5, R.color.p4c2, R.color.p4c5, R.color.p4c2),
	T28(R.color.p4c5, R.color.white, R.color.p4c5, R.color.white),
	T29(R.color.p5c1, R.color.p5c4, R.color.p5c2, R.color.p5c3),
	T30(R.color.p5c2, R.color.p5c4, R.color.p5c1, R.color.p5c4),
	T31(R.color.p5c1, R.color.p5c4, R.color.p5c2, R.color.p5c5),
	T32(R.color.p5c2, R.color.p5c4, R.color.p5c1, R.color.white),
	/**
	 * Uses p11c3 for the value background, while the other three roles use p6 resources.
	 */
	T33(R.color.p6c1, R.color.p6c4, R.color.p11c3, R.color.p6c4),
	T34(R.color.p6c4, R.color.p6c4, R.color.p6c1, R.color.white),
	T35(R.color.p6c1, R.color.p6c4, R.color.p6c2, R.color.p6c4),
	T36(R.color.p6c4, R.color.p6c4, R.color.p6c2, R.color.white),
	T37(R.color.p6c1, R.color.p6c4, R.color.p6c1, R.color.p6c4),
	T38(R.color.p6c4, R.color.p6c1, R.color.p6c5, R.color.white),
	T39(R.color.p6c4, R.color.p6c1, R.color.p6c3, R.color.p6c1),
	T40(R.color.p6c4, R.color.p6c1, R.color.p6c5, R.color.p6c1),
	T41(R.color.p6c5, R.color.p6c2, R.color.p6c5, R.color.p6c3),
	T42(R.color.p6c5, R.color.p6c5, R.color.p6c1, R.color.p6c3),
	T43(R.color.p6c5, R.color.p6c5, R.color.p6c2, R.color.p6c1),
	T44(R.color.p6c5, R.color.p6c5, R.color.p6c2, R.color.p6c3),
	T45(R.color.p6c5, R.color.p6c5, R.color.p9c5, R.color.p6c1),
	T46(R.color.p9c5, R.color.p6c5, R.color.p9c5, R.color.p6c3),
	T47(R.color.p7c5, R.color.p7c1, R.color.p7c4, R.color.p7c1),
	T48(R.color.p7c3, R.color.p7c1, R.color.p7c3, R.color.white),
	T49(R.color.p7c4, R.color.p7c1, R.color.p7c4, R.color.p7c1),
	T50(R.color.p7c4, R.color.white, R.color.p7c3, R.color.white),
	T51(R.color.p7c5, R.color.p7c2, R.color.p7c4, R.color.p7c2),
	T52(R.color.p7c5, R.color.white, R.color.p7c4, R.color.white),
	/**
	 * Titles and values come from p6 resources and both backgrounds from p8 ones; T55 to T57
	 * follow the same split.
	 */
	T53(R.color.p6c1, R.color.p6c4, R.color.p8c3, R.color.p8c4),
	T54(R.color.p6c2, R.color.p6c4, R.color.p6c1, R.color.p8c4),
	T55(R.color.p6c2, R.color.p6c2, R.color.p8c5, R.color.p8c4),
	T56(R.color.p6c2, R.color.p6c4, R.color.p8c2, R.color.p8c4),
	T57(R.color.p6c2, R.color.p6c4, R.color.p8c3, R.color.p8c4),
	T58(R.color.p8c4, R.color.p8c2, R.color.p8c5, R.color.p8c3),
	T59(R.color.p8c4, R.color.p8c4, R.color.p8c2, R.color.p8c3),
	T60(R.color.p8c4, R.color.p8c2, R.color.p8c4, R.color.p8c3),
	T61(R.color.p8c4, R.color.p8c4, R.color.p8c3, R.color.p8c2),
	T62(R.color.p8c4, R.color.p8c2, R.color.p8c1, R.color.p8c3),
	T63(R.color.p8c1, R.color.p8c2, R.color.p8c1, R.color.p8c2),
	/**
	 * T64 does not sit between T63 and T65 because it is declared at the top of the list.
	 */
	T65(R.color.p8c4, R.color.p8c2, R.color.p8c4, R.color.p8c2),
	T66(R.color.p8c4, R.color.white, R.color.p8c3, R.color.white),
	T67(R.color.p8c1, R.color.white, R.color.p8c1, R.color.white),
	T68(R.color.p9c5, R.color.p9c5, R.color.p9c1, R.color.p9c4),
	T69(R.color.p9c5, R.color.p9c5, R.color.p9c3, R.color.p9c2),
	T70(R.color.p9c1, R.color.p9c5, R.color.p9c1, R.color.p9c5),
	T71(R.color.p9c1, R.color.white, R.color.p9c1, R.color.white),
	T72(R.color.p6c5, R.color.white, R.color.p9c2, R.color.white),
	T73(R.color.p9c4, R.color.p9c2, R.color.p9c5, R.color.white),
	/**
	 * Titles and the value background are white, and the values use the same colour as the main
	 * background, so the value text matches the area around the white box.
	 */
	T74(R.color.white, R.color.p10c4, R.color.white, R.color.p10c4),
	T75(R.color.p10c4, R.color.white, R.color.p10c4, R.color.white),
	T76(R.color.white, R.color.p10c2, R.color.white, R.color.p10c2),
	T77(R.color.p10c5, R.color.white, R.color.p10c4, R.color.p10c3),
	T78(R.color.p10c2, R.color.white, R.color.p10c2, R.color.white),
	T79(R.color.p10c5, R.color.white, R.color.p10c5, R.color.white),
	T80(R.color.p11c5, R.color.p11c5, R.color.p11c3, R.color.p11c4),
	T81(R.color.p11c2, R.color.p11c2, R.color.p11c4, R.color.white),
	T82(R.color.p11c5, R.color.p11c5, R.color.p10c4, R.color.p11c4),
	T83(R.color.p11c2, R.color.p11c2, R.color.p11c3, R.color.white),
	T84(R.color.p12c1, R.color.p11c5, R.color.p10c4, R.color.p12c3),
	T85(R.color.p10c4, R.color.p11c2, R.color.p11c3, R.color.white),
	T86(R.color.p12c4, R.color.p12c4, R.color.p12c1, R.color.p12c2),
	T87(R.color.p12c4, R.color.white, R.color.p12c3, R.color.white),
	T88(R.color.white, R.color.p12c4, R.color.p12c1, R.color.p12c2),
	T89(R.color.p12c3, R.color.white, R.color.p12c3, R.color.white),
	T90(R.color.white, R.color.p12c4, R.color.p12c1, R.color.p12c3),
	T91(R.color.p12c3, R.color.white, R.color.p12c3, R.color.p12c1),
	T92(R.color.p12c2, R.color.p12c4, R.color.p12c2, R.color.p12c3),
	T93(R.color.p12c3, R.color.white, R.color.p12c1, R.color.white),
	T94(R.color.p13c3, R.color.p13c3, R.color.p13c1, R.color.p13c2),
	T95(R.color.p13c5, R.color.p13c5, R.color.p13c3, R.color.white),
	T96(R.color.p13c3, R.color.p13c3, R.color.p13c1, R.color.p13c5),
	T97(R.color.p13c2, R.color.white, R.color.p13c2, R.color.white),
	T98(R.color.p14c1, R.color.p14c1, R.color.p14c3, R.color.p14c2),
	T99(R.color.p14c2, R.color.p14c3, R.color.p14c2, R.color.white),
	T100(R.color.white, R.color.p14c1, R.color.p14c3, R.color.p14c4),
	T101(R.color.p14c4, R.color.p14c3, R.color.p14c4, R.color.white),
	T102(R.color.p14c1, R.color.p14c1, R.color.p14c3, R.color.p14c5),
	T103(R.color.p14c4, R.color.p14c1, R.color.p14c5, R.color.white),
	T104(R.color.p14c4, R.color.p14c5, R.color.p14c4, R.color.p14c5),
	T105(R.color.p14c1, R.color.p14c3, R.color.p14c1, R.color.p14c5),
	;

	/**
	 * Builds a new array on every call, so a caller can change or reorder it without affecting
	 * other callers. The nine slots are filled by hand, so each index must stay below the array
	 * size.
	 */
	public static TrackerTemplate[] demoValues() {
		TrackerTemplate[] trackerTemplates = new TrackerTemplate[9];

		trackerTemplates[0] = T71;
		trackerTemplates[1] = T53;
		trackerTemplates[2] = T35;
		trackerTemplates[3] = T34;
		trackerTemplates[4] = T70;
		trackerTemplates[5] = T66;
		trackerTemplates[6] = T91;
		trackerTemplates[7] = T101;
		trackerTemplates[8] = T101;

		return trackerTemplates;
	}

	/**
	 * These fields hold resource ids such as R.color.white, not ARGB values, so they must be
	 * resolved through a Context before painting.
	 */
	public int mainBackgroundColor;
	public int titlesColor;
	public int valueBackgroundColor;
	public int valuesColor;

	/**
	 * The fields are assigned in a different order from the one they are declared in, so this
	 * constructor, not the field list, decides what each argument position means.
	 */
	TrackerTemplate(int colorA, int colorB, int colorC, int colorD) {
		this.titlesColor = colorA;
		this.valuesColor = colorB;
		this.valueBackgroundColor = colorC;
		this.mainBackgroundColor = colorD;
	}

	/**
	 * Each getter returns the same value as its public field, so reading either one gives the same
	 * result.
	 */
	public int getMainBackgroundColor() {
		return mainBackgroundColor;
	}

	public int getTitlesColor() {
		return titlesColor;
	}

	public int getValueBackgroundColor() {
		return valueBackgroundColor;
	}

	public int getValuesColor() {
		return valuesColor;
	}
}
