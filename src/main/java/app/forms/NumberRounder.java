package app.forms;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds a number to a number of decimal places, halves away from zero: round(33.12345, 4) is
 * 33.1235.
 */
public class NumberRounder {

	public NumberRounder() {
		super();
	}

	public double round(double value, int places) {
		return new BigDecimal(Double.toString(value)).setScale(places, RoundingMode.HALF_UP).doubleValue();
	}
}
