/*
 * Declares an Activity subclass with no added fields or behavior.
 */
package com.cydevex.app.pro;

import android.app.Activity;

public class ExampleActivity extends Activity {
}
