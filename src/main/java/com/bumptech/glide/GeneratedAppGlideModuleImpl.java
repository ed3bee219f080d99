/*
 * Glide creates this class by reflection and calls applyOptions, registerComponents and
 * isManifestParsingEnabled, each forwarded to one CustomAppGlideModule held for the object's life;
 * getRequestManagerFactory decides the type of request managers it builds.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.dalvevel.commonutils.CustomAppGlideModule;

import java.util.Collections;
import java.util.Set;

import app.core.AppRequestManager;

/**
 * What Glide's annotation processor generates for the app's module: Glide.with(..) finds this class
 * by name, applies CustomAppGlideModule and builds AppRequestManager request managers.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CustomAppGlideModule appGlideModule = new CustomAppGlideModule();

    /**
     * Glide passes a Context when it creates this class; nothing here needs it, since the module
     * is made in the field initializer.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no other Glide module.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference fits the factory's single build method, so each request
        // manager Glide makes is an AppRequestManager built from the same arguments.
        return AppRequestManager::new;
    }
}
