/*
 * Shows the color picker screen by inflating its layout when the activity is created.
 */
package com.veldabex.korner;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ColorPickerViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_picker_view);
    }
}
