// Stand-in for the forecast client's ForecastCallBuilder (be.hcpl.android.forecast): not served,
// and the service it named is gone. Callers subclass it and build the URL themselves.
package be.hcpl.android.forecast;

public class ForecastCallBuilder {

    public ForecastCallBuilder key(String apiKey) {
        return this;
    }

    public ForecastCallBuilder longitude(double longitude) {
        return this;
    }

    public ForecastCallBuilder latitude(double latitude) {
        return this;
    }

    public ForecastCallBuilder time(String time) {
        return this;
    }

    public ForecastCallBuilder units(Units units) {
        return this;
    }

    public String getUrl() {
        throw new UnsupportedOperationException("Subclasses build the URL");
    }
}
