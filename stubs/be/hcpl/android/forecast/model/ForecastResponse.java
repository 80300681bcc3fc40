// Stand-in for the forecast client's ForecastResponse (be.hcpl.android.forecast): not served, and
// the service it named is gone. Gson fills the fields by name from the service's JSON.
package be.hcpl.android.forecast.model;

public class ForecastResponse {

    private double latitude;
    private double longitude;
    private String timezone;
    private HourlyWeatherData currently;
    private HourlyData hourly;

    public HourlyWeatherData getCurrently() {
        return currently;
    }

    public HourlyData getHourly() {
        return hourly;
    }
}
