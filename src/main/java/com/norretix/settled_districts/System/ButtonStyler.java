/*
 * Turns a Button's text red when its form's flag in the Validation_Values preferences is true.
 * Other views are skipped, and buttons whose flag is false or absent keep their color.
 */
package com.norretix.settled_districts.System;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import app.form.map.FormRegistry;

public class ButtonStyler extends Activity {
    public Context context;
    public  ButtonStyler(Context context){
        this.context = context;
    }
    public void applyPreferenceColors(View... buttons)
    {
    SharedPreferences sharedPreferences = context.getSharedPreferences("Validation_Values",
                MODE_PRIVATE);
    for (View btn:buttons
             ) {
            if(btn instanceof  Button) {
                Button button = (Button) btn;
               Log.e("Button","value="+button.getText());
                // The label with all whitespace removed must equal a FormRegistry constant name,
                // or valueOf throws IllegalArgumentException; for example, "Head Info" would look
                // up HeadInfo.
                FormRegistry e = FormRegistry.valueOf(button.getText().toString().replaceAll("\\s+",""));
                Class className = e.target;
                int lastDot = className.toString().lastIndexOf('.');
                // The key is the text after the last dot of the target class's toString, so "class
                // a.b.Form" gives "Form".
                String key = className.toString().substring(lastDot+1);
                boolean value = sharedPreferences.getBoolean(key, false);
                Log.e("PrefrenceValue",""+value);
                if(value)
                {
                    button.setTextColor(Color.RED);
                }
            }
        }

    }
}
