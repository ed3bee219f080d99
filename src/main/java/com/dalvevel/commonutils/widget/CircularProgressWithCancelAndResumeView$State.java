/*
 * Three named states, kept by @Keep so their names survive code shrinking.
 */
package com.dalvevel.commonutils.widget;

import androidx.annotation.Keep;

@Keep
public enum CircularProgressWithCancelAndResumeView$State {
  RUNNING,
  INIT,
  PAUSED
}
