// Stand-in for the forecast client's HourlyWeatherData (be.hcpl.android.forecast): not served, and
// the service it named is gone. Gson fills the fields by name from the service's JSON.
package be.hcpl.android.forecast.model;

public class HourlyWeatherData {

    /** Seconds since the epoch. */
    private long time;
    private String icon;
    private double temperature;

    public long getTime() {
        return time;
    }

    public String getIcon() {
        return icon;
    }

    public double getTemperature() {
        return temperature;
    }
}
