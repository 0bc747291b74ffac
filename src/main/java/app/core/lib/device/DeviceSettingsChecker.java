package app.core.lib.device;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 * Reads the device settings a visit must be saved under: airplane mode off and the automatic
 * network time on.
 */
public class DeviceSettingsChecker {

	public DeviceSettingsChecker() {
		super();
	}

	/** True when airplane mode is off and automatic time is on. */
	public boolean checkDeviceSettings(Context context) {
		ContentResolver resolver = context.getContentResolver();
		return getAirplaneMode(resolver) == 0 && getAutoTimeSetting(resolver) == 1;
	}

	/** 1 when airplane mode is on, else 0. */
	public int getAirplaneMode(ContentResolver resolver) {
		return Settings.Global.getInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 0);
	}

	/** 1 when the date and time come from the network, 0 when they are set by hand. */
	public int getAutoTimeSetting(ContentResolver resolver) {
		// Devices ship with automatic time on, so an unset value counts as on.
		return Settings.Global.getInt(resolver, Settings.Global.AUTO_TIME, 1);
	}
}
