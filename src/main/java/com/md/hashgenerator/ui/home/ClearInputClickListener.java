/*
 * Resets the home screen on click: empties the input box, hides the keyboard, blanks the stored
 * input and checksum, and hides the loader and result panels.
 */
package com.md.hashgenerator.ui.home;

import android.view.View;

public class ClearInputClickListener  implements View.OnClickListener
{
    public final HomeFragment homeFragment;
public ClearInputClickListener(HomeFragment  fragment){
    homeFragment=fragment;
}

    @Override
    public void onClick(View v) {
        homeFragment.binding.inputEditText.setText("");
        HomeFragment.hideKeyboard(homeFragment);
        homeFragment.inputText="";
        // Blank, not null, so the case toggle can still call toUpperCase on it.
        homeFragment.checksum="";

        homeFragment.binding.loaderLayout.setVisibility(View.GONE);
        homeFragment.binding.outputLayout.setVisibility(View.GONE);

    }
}
