package com.dalvevel.commonutils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: empty, so Glide's defaults apply; GeneratedAppGlideModuleImpl registers it.
 */
public class CustomAppGlideModule extends AppGlideModule {
}
