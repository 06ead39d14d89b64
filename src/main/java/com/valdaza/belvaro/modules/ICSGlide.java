package com.valdaza.belvaro.modules;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds nothing to AppGlideModule.
 */
public final class ICSGlide extends AppGlideModule {
}
