// Stand-in for the forecast client's HourlyData (be.hcpl.android.forecast): not served, and the
// service it named is gone. Gson fills the fields by name from the service's JSON.
package be.hcpl.android.forecast.model;

import java.util.List;

public class HourlyData {

    private List<HourlyWeatherData> data;

    public List<HourlyWeatherData> getData() {
        return data;
    }
}
