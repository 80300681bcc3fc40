// Stand-in for the forecast client's HttpServiceOutput (be.hcpl.android.forecast): not served, and
// the service it named is gone.
package be.hcpl.android.forecast.http;

import be.hcpl.android.forecast.model.ForecastResponse;

public class HttpServiceOutput {

    private ForecastResponse forecastResponse;
    private int statusCode;
    private Exception exception;

    public HttpServiceOutput() {
    }

    public ForecastResponse getForecastResponse() {
        return forecastResponse;
    }

    public void setForecastResponse(ForecastResponse forecastResponse) {
        this.forecastResponse = forecastResponse;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
