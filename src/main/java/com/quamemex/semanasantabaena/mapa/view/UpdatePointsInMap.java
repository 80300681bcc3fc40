package com.quamemex.semanasantabaena.mapa.view;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Polls server status through the fragment, first immediately and then every TIME_UPDATE
 * milliseconds (20000, i.e. 20 s).
 */
public class UpdatePointsInMap
{
    Timer timer;
    boolean stop = false;
    int TIME_UPDATE = 20000;

    MapFragment fragment;

    public UpdatePointsInMap(MapFragment fragment)
    {
        this.fragment  = fragment;
    }

    public void start() {
        stop = false;
        timer = new Timer();
        timer.schedule(new task(),0);
    }
    public void repeat() {
        stop = false;
        timer = new Timer();
        // Each repeat schedules a single delayed run on a new Timer.
        timer.schedule(new task(),TIME_UPDATE);
    }
    public void stop() {
        stop = true;
    }

    private class task extends TimerTask {

        @Override
        public void run() {

            // The flag is read only when a run fires. A pending run then cancels its timer, so
            // stopping takes effect up to 20 s later.
            if (!stop) {
                fragment.checkServers();
                repeat();
            } else {
                timer.cancel();

            }
        }
    }

}
