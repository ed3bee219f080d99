package com.dalvevel.commonutils;

import b.i.c.b_2;

/**
 * Empty subclass; all provider behaviour is inherited from b_2 under this package's name.
 */
public class MyFileProvider extends b_2 {
}
