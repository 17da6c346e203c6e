/*
 * Shows one switch bound to the stored "saveDate" flag: it starts in the saved state and writes 1
 * or 0 each time the user flips it.
 */
package zalbelix.zalbelix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // "saveDate" is 1 when MainActivity should put the last calculated birthdate back.
        Switch saveDate = (Switch) findViewById(R.id.saveDate);
        // A key that was never saved loads as 0, so the switch starts off.
        saveDate.setChecked(PrefLoader.LoadPref("saveDate", this) == 1);
        // The listener is attached after setChecked, so restoring the state writes nothing.
        saveDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefLoader.SavePref("saveDate", isChecked ? 1 : 0, SettingsActivity.this);
            }
        });
    }
}
