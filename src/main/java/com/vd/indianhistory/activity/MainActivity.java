/*
 * Launch screen that only runs the superclass setup and then inflates activity_main, so everything
 * the main screen does comes from what that layout hosts.
 */
package com.vd.indianhistory.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vd.indianhistory.R;

/**
 * The launcher activity: its layout holds MainFragment.
 */
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

}
