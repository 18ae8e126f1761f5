package com.tallanor.jklshopping;

import android.app.Activity;

/** The plain screen that some screens extend; each sets its own content. */
public class BaseActivity extends Activity {
}
