/*
 * Binds the color-picker layout to AppColorsActivity. For the back arrow and each of the 27
 * swatches it finds the required view by id, stores it in a field and sets a click listener that
 * calls into the activity. The back arrow goes to onBackIvClicked, and every swatch goes to the
 * one method onColorClicked with the tapped view, which tells swatches apart by getId. The base
 * class binding runs first through super. Utils.findRequiredView throws if an id is absent from
 * source, so the layout must contain every id listed here.
 */
package com.valvino.bodydiary.view.menu.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.ToolbarActivityBase_ViewBinding;

public class AppColorsActivity_ViewBinding extends ToolbarActivityBase_ViewBinding {

	/**
	 * One field per bound view, in the same order as the bindings below, each keeping a reference
	 * to a view that has a listener attached.
	 */
	public View backView;
	public View orangeView;
	public View limeView;
	public View tealView;
	public View blueView;
	public View pinkView;
	public View purpleView;
	public View redView;
	public View deepPurpleView;
	public View indigoView;
	public View lightBlueView;
	public View cyanView;
	public View greenView;
	public View lightGreenView;
	public View brownView;
	public View greyView;
	public View blueGreyView;
	public View palette1View;
	public View palette2View;
	public View palette3View;
	public View palette4View;
	public View palette5View;
	public View palette6View;
	public View palette7View;
	public View palette8View;
	public View palette9View;
	public View palette10View;
	public View palette11View;

	/**
	 * target is final because every anonymous listener below captures it and calls into it at
	 * click time, after the constructor has returned.
	 */
	public AppColorsActivity_ViewBinding(final AppColorsActivity target, View source) {
		super(target, source);

		View view;

		// The description string is used only in the exception message when R.id.back_iv is
		// missing from the layout.
		view = Utils.findRequiredView(source, R.id.back_iv, "method 'onBackIvClicked'");
		backView = view;
		// DebouncingOnClickListener suppresses rapid repeated clicks. This keeps a double tap from
		// calling finish or setResult twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackIvClicked();
			}
		});

		// The listener passes p0, the tapped view, rather than a fixed id. onColorClicked switches
		// on p0.getId(), so each swatch's id must match a case there. An unmatched tap does
		// nothing for premium users and opens the go-premium dialog for everyone else.
		view = Utils.findRequiredView(source, R.id.app_color_orange, "method 'onColorClicked'");
		orangeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_lime, "method 'onColorClicked'");
		limeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_teal, "method 'onColorClicked'");
		tealView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_blue, "method 'onColorClicked'");
		blueView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_pink, "method 'onColorClicked'");
		pinkView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_purple, "method 'onColorClicked'");
		purpleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		// From red onward the swatches are premium ones, yet they get the same listener as the
		// free ones. The lock icon set in AppColorsActivity only shows an image, so the premium
		// check happens inside onColorClicked on each tap.
		view = Utils.findRequiredView(source, R.id.app_color_red, "method 'onColorClicked'");
		redView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_deep_purple, "method 'onColorClicked'");
		deepPurpleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_indigo, "method 'onColorClicked'");
		indigoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_light_blue, "method 'onColorClicked'");
		lightBlueView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_cyan, "method 'onColorClicked'");
		cyanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_green, "method 'onColorClicked'");
		greenView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_light_green, "method 'onColorClicked'");
		lightGreenView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		// Brown, grey and blue grey are the last named colors; the activity maps them to THEME_14
		// to THEME_16.
		view = Utils.findRequiredView(source, R.id.app_color_brown, "method 'onColorClicked'");
		brownView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_grey, "method 'onColorClicked'");
		greyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_blue_grey, "method 'onColorClicked'");
		blueGreyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		// The eleven palette swatches follow; palette1 to palette11 map to THEME_17 to THEME_27 in
		// onColorClicked.
		view = Utils.findRequiredView(source, R.id.app_color_palette1, "method 'onColorClicked'");
		palette1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_palette2, "method 'onColorClicked'");
		palette2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_palette3, "method 'onColorClicked'");
		palette3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_palette4, "method 'onColorClicked'");
		palette4View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_palette5, "method 'onColorClicked'");
		palette5View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		// Each binding repeats the same three steps: find, store, listen. A new swatch therefore
		// needs a new field, a block like this one and a matching case in the activity.
		view = Utils.findRequiredView(source, R.id.app_color_palette6, "method 'onColorClicked'");
		palette6View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_palette7, "method 'onColorClicked'");
		palette7View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_palette8, "method 'onColorClicked'");
		palette8View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_palette9, "method 'onColorClicked'");
		palette9View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.app_color_palette10, "method 'onColorClicked'");
		palette10View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});

		// Last binding; after it, every swatch id that setAllColorsLocked touches has both a
		// stored view and a click listener.
		view = Utils.findRequiredView(source, R.id.app_color_palette11, "method 'onColorClicked'");
		palette11View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onColorClicked(p0);
			}
		});
	}
}
