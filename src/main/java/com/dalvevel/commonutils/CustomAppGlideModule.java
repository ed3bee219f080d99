package com.dalvevel.commonutils;

import f.d.a.n.a_2;

/**
 * Empty subclass, so every behaviour comes from a_2; it only gives that parent a class under this
 * package.
 */
public class CustomAppGlideModule extends a_2 {
}
