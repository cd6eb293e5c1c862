/*
 * Computes sunrise and sunset as epoch milliseconds for a time and position, and stores both times
 * plus whether it is day in the instance fields.
 */
package unnamed;

public final class SunTimes {
	public static SunTimes instance;
	/** 0 while the sun is up at the computed time, 1 otherwise. */
	public int state;
	public long riseTime;
	public long setTime;

	/**
	 * Computes sunrise and sunset around {@code time} for the given position;
	 * both times are -1 when the sun does not rise or set that day.
	 */
	public final void computeSunTimes(long time, double latitude, double longitude) {
		// Converts milliseconds to fractional days from the reference instant by dividing by
		// 86400000 ms per day.
		float daysSince2000 = (time - 946728000000L) / 8.64E07F;
		float meanAnomaly = 0.01720197F * daysSince2000 + 6.24006F;
		double anomaly = meanAnomaly;
		double center1 = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
		double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center1;
		double eclipticLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;
		double longitudeFraction = -longitude / 360.0;
		double approximateNoon = Math.round(daysSince2000 - 0.0009F - longitudeFraction) + 0.0009F + longitudeFraction;
		double transitBase = Math.sin(anomaly) * 0.0053 + approximateNoon;
		double solarTransit = Math.sin(2.0 * eclipticLongitude) * -0.0069 + transitBase;
		double sinEclipticLongitude = Math.sin(eclipticLongitude);
		double declination = Math.asin(Math.sin(0.4092797040939331) * sinEclipticLongitude);
		double latitudeRadians = 0.01745329238474369 * latitude;
		double sinAltitude = Math.sin(-0.10471975803375244);
		double sinLatitude = Math.sin(latitudeRadians);
		double numerator = sinAltitude - Math.sin(declination) * sinLatitude;
		double cosLatitude = Math.cos(latitudeRadians);
		double cosHourAngle = numerator / (Math.cos(declination) * cosLatitude);
		// A cosine at or above 1 means the sun never reaches the horizon altitude that day, so
		// state is 1; at or below -1 it never sets, so state is 0.
		if (cosHourAngle >= 1.0d) {
			this.state = 1;
			this.setTime = -1L;
			this.riseTime = -1L;
		} else if (cosHourAngle <= -1.0d) {
			this.state = 0;
			this.setTime = -1L;
			this.riseTime = -1L;
		} else {
			// Dividing by 2π turns the hour angle into a fraction of a day, which is added to the
			// transit to get sunset and subtracted to get sunrise.
			float hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586d);
			this.setTime = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
			this.riseTime = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L;
			// It counts as day only strictly between rise and set; a time equal to either counts
			// as night.
			if (this.riseTime < time && this.setTime > time) {
				this.state = 0;
			} else {
				this.state = 1;
			}
		}
	}
}
