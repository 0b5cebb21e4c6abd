// Stand-in for Material's BottomNavigationView: the bottom bar of activity_main (see
// navbar.BottomNavigationBar).
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import navbar.BottomNavigationBar;

public class BottomNavigationView extends BottomNavigationBar {

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
